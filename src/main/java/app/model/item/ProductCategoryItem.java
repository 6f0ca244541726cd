/*
 * Adds two category fields to Product; the constructor passes every other value to Product
 * unchanged and leaves both category fields null until they are assigned.
 */
package app.model.item;

import app.model.Product;

/**
 * A product row joined with the name and description of its category.
 */
public class ProductCategoryItem extends Product {
    public String categoryName;
    public String categoryDescription;

    public ProductCategoryItem(int categoryId, String name, String sku,
                               String priceA, String priceB, String priceC, String priceD, String priceE,
                               String photoUri, String date) {
        super(categoryId, name, sku, priceA, priceB, priceC, priceD, priceE, photoUri, date);
    }
}

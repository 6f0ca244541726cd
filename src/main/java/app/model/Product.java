/*
 * Holds one product: its id, category id, name, SKU, five price strings, photo URI and date.
 * Values come from the constructors or from a JSON object, and toJson writes them back under the
 * same snake_case keys, passing SKU, prices and photo URI through getters that substitute defaults
 * for missing values.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Product {

    public int id;

    public int categoryId;

    public String name;

    public String sku;

    public String priceA;

    public String priceB;

    public String priceC;

    public String priceD;

    public String priceE;

    public String photoUri;

    public String date;

	/**
	 * Leaves the numbers at 0 and the strings null.
	 */
	public Product() {
	}

    public Product(int id, int categoryId, String name, String sku,
                   String priceA, String priceB, String priceC, String priceD, String priceE,
                   String photoUri, String date) {
        this.id = id;
        this.categoryId = categoryId;
        this.name = name;
        this.sku = sku;
        this.priceA = priceA;
        this.priceB = priceB;
        this.priceC = priceC;
        this.priceD = priceD;
        this.priceE = priceE;
        this.photoUri = photoUri;
        this.date = date;
    }

    public Product(int categoryId, String name, String sku,
                   String priceA, String priceB, String priceC, String priceD, String priceE,
                   String photoUri, String date) {
        // Same as the full constructor but without an id, which stays 0.
        this.categoryId = categoryId;
        this.name = name;
        this.sku = sku;
        this.priceA = priceA;
        this.priceB = priceB;
        this.priceC = priceC;
        this.priceD = priceD;
        this.priceE = priceE;
        this.photoUri = photoUri;
        this.date = date;
    }

    public Product(JSONObject jProduct) throws JSONException {
        // The id key is not read, so a product built from JSON always has id 0; a missing
        // category_id gives 0, missing text fields give an empty string and missing prices give
        // "0".
        categoryId = jProduct.has("category_id") ? jProduct.getInt("category_id") : 0;
        name = jProduct.has("name") ? jProduct.getString("name") : "";
        sku = jProduct.has("sku") ? jProduct.getString("sku") : "";
        priceA = jProduct.has("price_a") ? jProduct.getString("price_a") : "0";
        priceB = jProduct.has("price_b") ? jProduct.getString("price_b") : "0";
        priceC = jProduct.has("price_c") ? jProduct.getString("price_c") : "0";
        priceD = jProduct.has("price_d") ? jProduct.getString("price_d") : "0";
        priceE = jProduct.has("price_e") ? jProduct.getString("price_e") : "0";
        photoUri = jProduct.has("photo_uri") ? jProduct.getString("photo_uri") : "";
        date = jProduct.has("date") ? jProduct.getString("date") : "";
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jProduct = new JSONObject();
        // name and date are written as stored; the other text fields go through their getters, so
        // a null SKU becomes "" and an empty price becomes "0".
        jProduct.put("id", id);
        jProduct.put("category_id", categoryId);
        jProduct.put("name", name);
        jProduct.put("sku", getSku());
        jProduct.put("price_a", getPriceA());
        jProduct.put("price_b", getPriceB());
        jProduct.put("price_c", getPriceC());
        jProduct.put("price_d", getPriceD());
        jProduct.put("price_e", getPriceE());
        jProduct.put("photo_uri", getPhotoUri());
        jProduct.put("date", date);
        return jProduct;
    }

    public String getPhotoUri() {
        return photoUri != null ? photoUri : "";
    }

    public String getPriceA() {
        // Null and empty both map to "0", so "" gives "0" and "4.50" stays "4.50"; the photo URI
        // and SKU getters replace only null.
        return priceA != null && !priceA.isEmpty() ? priceA : "0";
    }

    public String getPriceB() {
        return priceB != null && !priceB.isEmpty() ? priceB : "0";
    }

    public String getPriceC() {
        return priceC != null && !priceC.isEmpty() ? priceC : "0";
    }

    public String getPriceD() {
        return priceD != null && !priceD.isEmpty() ? priceD : "0";
    }

    public String getPriceE() {
        return priceE != null && !priceE.isEmpty() ? priceE : "0";
    }

    public String getSku() {
        return sku != null ? sku : "";
    }
}

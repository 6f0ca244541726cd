/*
 * Copies each list emitted by the product query into the list view model's products
 * MediatorLiveData, casting the raw value to the item list.
 */
package app.viewmodel;

import androidx.lifecycle.Observer;

import app.model.item.ProductCategoryItem;

import java.util.List;

public final class ProductsObserver implements Observer {
    public final ProductListViewModel viewModel;

    public ProductsObserver(ProductListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object o) {
        viewModel.products.setValue((List<ProductCategoryItem>) o);
    }
}

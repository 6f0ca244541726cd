package app.viewmodel;

import c.q.r;

import app.model.relation.ProductCategoryItem;

import java.util.List;

public final class ProductsObserver implements r {
    public final ProductListViewModel viewModel;

    public ProductsObserver(ProductListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * The unchecked cast expects the source to deliver a List of ProductCategoryItem; any other
     * element type fails only when an element is read.
     */
    @Override
    public final void a(Object o) {
        viewModel.products.h((List<ProductCategoryItem>) o);
    }
}

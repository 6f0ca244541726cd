/*
 * Copies each list emitted by the categories query into the view model's categories
 * MediatorLiveData, casting the raw value to a category list.
 */
package app.viewmodel;

import androidx.lifecycle.Observer;

import app.model.Category;

import java.util.List;

public final class CategoriesObserver implements Observer {
    public final CategoryViewModel viewModel;

    public CategoriesObserver(CategoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object o) {
        viewModel.categories.setValue((List<Category>) o);
    }
}

/*
 * Stores each new category list on the fragment and fills its spinner with a placeholder entry
 * followed by the category names, in list order. A category id in the fragment's arguments becomes
 * the initial selection, on the first update only. An empty list is stored but leaves the spinner
 * as it was.
 */
package app.listeners;

import app.model.Category;
import com.soltevan.pricelist.fragments.ViewProductsFragment;

import java.util.ArrayList;
import java.util.List;

public final class CategoryFilterObserver implements androidx.lifecycle.Observer {

    public final ViewProductsFragment fragment;

    public CategoryFilterObserver(ViewProductsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        List list = (List) o;
        fragment.categoryList = list;
        // The filter id is read once, then reset to 0, so later list updates do not select it
        // again.
        int filterCategoryId = fragment.args.containsKey("filter_category") ? fragment.args.getInt("filter_category") : 0;
        fragment.args.putInt("filter_category", 0);
        if (list.size() > 0) {
            ArrayList names = new ArrayList<>();
            names.add("Choose Category");
            // Spinner position is list index plus one because position 0 is the placeholder. A
            // match at index 2 selects position 3, and -1 means nothing matched.
            int selection = -1;
            for (int i = 0; i < list.size(); i++) {
                names.add(((Category) list.get(i)).name);
                // The loop does not stop at a match, so with duplicate ids the last one is
                // selected.
                if (((Category) list.get(i)).id == filterCategoryId) {
                    selection = i + 1;
                }
            }
            fragment.setCategories((String[]) names.toArray(new String[0]), selection);
        }
    }
}

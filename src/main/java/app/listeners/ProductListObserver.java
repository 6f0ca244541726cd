/*
 * Observes the product list and redraws the products table from it. A non-empty list becomes the
 * adapter's items and is turned into column headers, numbered row headers and a grid of cells,
 * which are pushed to the adapter together before the table is made visible. An empty list shows
 * the empty box instead and relabels its action button by whether a search is open or a category
 * filter is chosen. Headers and cells follow the same purchasePending check and price type list,
 * in the same order.
 */
package app.listeners;

import android.widget.TextView;

import app.pricelist.common.UiHelper;
import app.list.adapters.ProductSectionAdapter;
import app.backup.BillingManager;
import app.model.PriceType;
import app.model.item.ProductCategoryItem;
import com.soltevan.pricelist.fragments.ViewProductsFragment;

import java.util.ArrayList;
import java.util.List;

public final class ProductListObserver implements androidx.lifecycle.Observer {

    public final ViewProductsFragment fragment;

    public ProductListObserver(ViewProductsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        // The observed value must be a List of ProductCategoryItem, since the items are later
        // iterated as that type.
        List list = (List) o;
        if (list.size() > 0) {
            ProductSectionAdapter adapter = fragment.productTableAdapter;
            // The adapter takes the new list as its items before anything below reads
            // adapter.items.
            adapter.items = list;
            if (list.size() > 0) {
                ArrayList columnHeaders = new ArrayList<>();
                // Name is the first column in every case.
                columnHeaders.add("Name");
                BillingManager billingManager = BillingManager.getInstance(adapter.context);
                // The Category column is added only while purchasePending is set on the
                // BillingManager instance; each row checks the same flag so the headers and cells
                // line up.
                if (billingManager.purchasePending) {
                    columnHeaders.add("Category");
                }
                List<PriceType> priceTypes = adapter.priceTypes;
                if (priceTypes != null) {
                    for (PriceType priceType : priceTypes) {
                        // Only non-null, active price types get a header, in list order; for
                        // example, with the first type inactive and the next two active, the
                        // headers are Name followed by those two labels.
                        if (priceType != null && priceType.isActive()) {
                            columnHeaders.add(priceType.label);
                        }
                    }
                }
                ArrayList rowHeaders = new ArrayList<>();
                // Row headers are 1-based numbers, so three items give 1, 2 and 3.
                for (int i = 1; i <= adapter.items.size(); i++) {
                    rowHeaders.add(String.valueOf(i));
                }
                ArrayList cells = new ArrayList<>();
                for (ProductCategoryItem item : adapter.items) {
                    if (item != null) {
                        ArrayList row = new ArrayList<>();
                        // Every cell carries the item's id alongside its label.
                        row.add(adapter.new LabelPair(item.id, item.name));
                        BillingManager rowBillingManager = BillingManager.getInstance(adapter.context);
                        if (rowBillingManager.purchasePending) {
                            row.add(adapter.new LabelPair(item.id, item.categoryName));
                        }
                        if (adapter.priceTypes != null) {
                            // Each enabled price type adds the matching value column
                            for (int i = 0; i < adapter.priceTypes.size(); i++) {
                                // Example: if only indices 0, 2 and 6 are active, a row reads
                                // name, SKU, price B and date, with the category after the name
                                // when purchasePending is set.
                                if (adapter.priceTypes.get(i).isActive()) {
                                    ProductSectionAdapter.LabelPair cell;
                                    // The index in the price types picks the field: 0 is the SKU,
                                    // 1 to 5 are prices A to E, 6 is the date, and any later index
                                    // adds no cell.
                                    switch (i) {
                                        case 0:
                                            cell = adapter.new LabelPair(item.id, item.getSku());
                                            break;
                                        case 1:
                                            cell = adapter.new LabelPair(item.id, item.getPriceA());
                                            break;
                                        case 2:
                                            cell = adapter.new LabelPair(item.id, item.getPriceB());
                                            break;
                                        case 3:
                                            cell = adapter.new LabelPair(item.id, item.getPriceC());
                                            break;
                                        case 4:
                                            cell = adapter.new LabelPair(item.id, item.getPriceD());
                                            break;
                                        case 5:
                                            cell = adapter.new LabelPair(item.id, item.getPriceE());
                                            break;
                                        case 6:
                                            cell = adapter.new LabelPair(item.id, item.date);
                                            break;
                                        default:
                                            continue;
                                    }
                                    row.add(cell);
                                }
                            }
                        }
                        // A row is added only for a non-null item.
                        cells.add(row);
                    }
                }
                // Column headers, row headers and cells are pushed together; the table makes the
                // corner view itself.
                adapter.setAllItems(columnHeaders, rowHeaders, cells);
            }
            // Index 1 picks the table view out of the three views passed.
            UiHelper.showOnly(1, fragment.emptyBox, fragment.tableView, fragment.progressBar);
        } else {
            // Index 0 picks the empty box, hiding the table and the progress bar.
            UiHelper.showOnly(0, fragment.emptyBox, fragment.tableView, fragment.progressBar);
            TextView actionButton;
            String text;
            // An open search takes priority, so the button reads Clear Search even when a category
            // is selected.
            if (fragment.searchExpanded) {
                actionButton = fragment.bringProductButton;
                text = "Clear Search";
            } else {
                int selectedItemPosition = fragment.categorySpinner.getSelectedItemPosition();
                actionButton = fragment.bringProductButton;
                // Spinner position 0 is the no-filter placeholder, as in
                // CategoryFilterSelectionListener; any other position labels the button Clear
                // Filters, and otherwise it reads Add Product.
                text = selectedItemPosition != 0 ? "Clear Filters" : "Add Product";
            }
            actionButton.setText(text);
        }
    }
}

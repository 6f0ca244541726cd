package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.pricelist.common.UiHelper;
import app.list.adapters.ProductSectionAdapter;
import app.backup.BillingManager;
import app.model.PriceType;
import app.model.items.ProductCategoryItem;
import com.soltevan.pricelist.R;
import com.soltevan.pricelist.fragments.ViewProductsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds the product table each time the observed list changes. An empty list only switches to
 * the empty view and leaves the adapter's previous data in place.
 */
public final class ProductListObserver implements c.q.r {

    public final ViewProductsFragment fragment;

    public ProductListObserver(ViewProductsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object o) {
        ViewProductsFragment fragment = this.fragment;
        List list = (List) o;
        if (list.size() > 0) {
            ProductSectionAdapter adapter = fragment.tableAdapter;
            adapter.products = list;
            if (list.size() > 0) {
                // Column order must match the cell order built for each row below: name, then
                // category for premium users only, then one column per enabled price type.
                ArrayList columnHeaders = new ArrayList<>();
                columnHeaders.add("Name");
                BillingManager billingManager = BillingManager.getInstance(adapter.context);
                if (billingManager.isPremium) {
                    columnHeaders.add("Category");
                }
                List<PriceType> priceTypes = adapter.priceTypes;
                if (priceTypes != null) {
                    for (PriceType priceType : priceTypes) {
                        if (priceType != null && priceType.isEnabled()) {
                            columnHeaders.add(priceType.name);
                        }
                    }
                }
                ArrayList rowHeaders = new ArrayList<>();
                // Row headers are 1-based positions, so three products give "1", "2" and "3".
                for (int i = 1; i <= adapter.products.size(); i++) {
                    rowHeaders.add(String.valueOf(Integer.valueOf(i)));
                }
                ArrayList cells = new ArrayList<>();
                for (ProductCategoryItem item : adapter.products) {
                    if (item != null) {
                        ArrayList row = new ArrayList<>();
                        row.add(adapter.new Cell(item.id, item.name));
                        // Premium status is read again for each row. Header and cells must agree
                        // on it, or the columns shift.
                        BillingManager rowBillingManager = BillingManager.getInstance(adapter.context);
                        if (rowBillingManager.isPremium) {
                            row.add(adapter.new Cell(item.id, item.categoryName));
                        }
                        if (adapter.priceTypes != null) {
                            // Each enabled price type adds the matching value column
                            for (int i = 0; i < adapter.priceTypes.size(); i++) {
                                if (adapter.priceTypes.get(i).isEnabled()) {
                                    ProductSectionAdapter.Cell cell;
                                    // The index in priceTypes picks the field. Indexes 0 to 5 map
                                    // to price1 through price6, 6 maps to the note, and any later
                                    // index adds no cell.
                                    switch (i) {
                                        case 0:
                                            cell = adapter.new Cell(item.id, item.getPrice1());
                                            break;
                                        case 1:
                                            cell = adapter.new Cell(item.id, item.getPrice2());
                                            break;
                                        case 2:
                                            cell = adapter.new Cell(item.id, item.getPrice3());
                                            break;
                                        case 3:
                                            cell = adapter.new Cell(item.id, item.getPrice4());
                                            break;
                                        case 4:
                                            cell = adapter.new Cell(item.id, item.getPrice5());
                                            break;
                                        case 5:
                                            cell = adapter.new Cell(item.id, item.getPrice6());
                                            break;
                                        case 6:
                                            cell = adapter.new Cell(item.id, item.note);
                                            break;
                                        default:
                                            continue;
                                    }
                                    row.add(cell);
                                }
                            }
                        }
                        cells.add(row);
                    }
                }
                // Column headers, row headers and cells are pushed in that order. Each list is
                // stored on the adapter before it is handed on, so the listeners see the new data.
                adapter.g = columnHeaders;
                adapter.j.getColumnHeaderLayoutManager().H.clear();
                adapter.c.k(adapter.g);
                adapter.h = rowHeaders;
                adapter.d.k(rowHeaders);
                List rowHeaderItems = adapter.h;
                List rowListeners = adapter.k;
                // A null listener list is skipped. Otherwise every listener gets the new row
                // headers here and the new cells below.
                if (rowListeners != null) {
                    for (e.b.a.d.b_2 listener : (List<e.b.a.d.b_2>) rowListeners) {
                        listener.b(rowHeaderItems);
                    }
                }
                adapter.i = cells;
                adapter.j.getCellLayoutManager().L.clear();
                adapter.e_4.k(adapter.i);
                List cellItems = adapter.i;
                List cellListeners = adapter.k;
                if (cellListeners != null) {
                    for (e.b.a.d.b_2 listener : (List<e.b.a.d.b_2>) cellListeners) {
                        listener.a(cellItems);
                    }
                }
                // The corner view is created once and afterwards only shown or hidden
                e.b.a.a tableView;
                // The corner is added only when all three lists are non-empty, a table view exists
                // and no corner has been created yet.
                if (!columnHeaders.isEmpty() && !rowHeaders.isEmpty() && !cells.isEmpty() && (tableView = adapter.j) != null && adapter.f == null) {
                    ViewGroup group = (ViewGroup) tableView;
                    View cornerView = adapter.f = LayoutInflater.from(group.getContext())
                            .inflate(R.layout.layout_price_list_table_corner, group, false);
                    adapter.j.addView(cornerView, new FrameLayout.LayoutParams(adapter.a, adapter.b));
                } else if (adapter.f != null) {
                    // 0 is View.VISIBLE and 8 is View.GONE.
                    if (!rowHeaders.isEmpty()) {
                        adapter.f.setVisibility(0);
                    } else {
                        adapter.f.setVisibility(8);
                    }
                }
            }
            UiHelper.showOnly(1, fragment.emptyView, fragment.contentView, fragment.loadingView);
        } else {
            UiHelper.showOnly(0, fragment.emptyView, fragment.contentView, fragment.loadingView);
            // Empty-state button: "Clear Search" while searching, "Clear Filters" when any spinner
            // entry other than the first is selected, otherwise "Add Product".
            TextView actionButton;
            String text;
            if (fragment.isSearching) {
                actionButton = fragment.emptyActionButton;
                text = "Clear Search";
            } else {
                int selectedItemPosition = fragment.categorySpinner.getSelectedItemPosition();
                actionButton = fragment.emptyActionButton;
                text = selectedItemPosition != 0 ? "Clear Filters" : "Add Product";
            }
            actionButton.setText(text);
        }
    }
}

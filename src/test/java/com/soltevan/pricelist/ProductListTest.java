/*
 * Checks the product table screen, whose rows come from products written straight into the
 * database. Each test compares the names in the table adapter's cells, in order. openListOfThree
 * inserts before it opens the list, so the first load already holds three rows. The tests cover a
 * tap that starts ProductActivity with the row's id, a search filter that survives later inserts,
 * the sort menu toggle and the empty-list button.
 */
package com.soltevan.pricelist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import com.soltevan.pricelist.activities.HomeActivity;
import com.soltevan.pricelist.activities.ProductActivity;
import com.soltevan.pricelist.fragments.ViewProductsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import app.list.adapters.ProductSectionAdapter;

@RunWith(RobolectricTestRunner.class)
public class ProductListTest {
    private HomeActivity home;
    private ViewProductsFragment list;

    @Before
    public void setUp() throws Exception {
        Screens.newProcess();
        home = Screens.startApp();
    }

    private void openListOfThree() throws Exception {
        Screens.insert(Screens.product("Tea", "10"), Screens.product("Bread", "3"), Screens.product("Apple", "2"));
        list = Screens.open(home, R.id.nav_view_items);
    }

    /** Waits for the table to show these names, then checks it does. */
    private void assertNames(List<String> expected) {
        // The table fills asynchronously, so the names are polled first. On a timeout, the plain
        // assertEquals runs once more, so the failure shows the expected and actual lists instead
        // of a bare timeout.
        try {
            Screens.waitFor(() -> names().equals(expected));
        } catch (AssertionError timeout) {
            assertEquals(expected, names());
        }
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Each cell row is a list whose first item is the name column's LabelPair; if the column
        // order changes, this cast fails.
        for (Object row : list.productTableAdapter.getCellItems()) {
            names.add(((ProductSectionAdapter.LabelPair) ((List<?>) row).get(0)).name);
        }
        return names;
    }

    @Test
    public void theTableShowsTheProductsAndATapOpensOne() throws Exception {
        openListOfThree();
        assertNames(List.of("Tea", "Bread", "Apple"));
        assertEquals(List.of("Name", "Price A", "Price B", "Price C"), list.productTableAdapter.getColumnHeaderItems());

        // Walks the TableView's child views down to the cell rows; TableRow n holds product n
        // counting from 1, so row 2 is Bread, and child 1 in it is the cell that opens the
        // product.
        ViewGroup table = (ViewGroup) ((ViewGroup) ((ViewGroup) list.tableView.getChildAt(0)).getChildAt(0)).getChildAt(0);
        View breadName = ((TableRow) table.getChildAt(2)).getChildAt(1);
        breadName.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ProductActivity.class.getName(), opened.intent.getComponent().getClassName());
        // The id is read back from the database because the stored row carries it;
        // products().get(1) is Bread, in insert order.
        assertEquals(String.valueOf(Screens.products().get(1).id), opened.intent.getStringExtra("product_id"));
    }

    @Test
    public void searchNarrowsTheListAndALaterChangeKeepsItNarrowed() throws Exception {
        openListOfThree();
        list.searchView.setQuery("ea", false);
        assertNames(List.of("Tea", "Bread"));

        List<Integer> shownSizes = new ArrayList<>();
        // LiveData hands a new observer its current value at once, so clear() drops that replayed
        // list and only the emissions after the insert are counted.
        list.products.observeForever(shown -> shownSizes.add(shown.size()));
        shownSizes.clear();
        // With "ea" still typed, Pear matches and Milk doesn't, so the table grows from 2 to 3
        // rows; any emission of 4 or 5 rows would add another size to the set.
        Screens.insert(Screens.product("Pear", "4"), Screens.product("Milk", "1"));
        assertNames(List.of("Tea", "Bread", "Pear"));
        // No list from before the search comes back when the table changes.
        assertEquals(List.of(3), new ArrayList<>(new java.util.TreeSet<>(shownSizes)));

        // A query that matches nothing turns the empty box's button into Clear Search, and
        // clicking it brings back all five products.
        list.searchView.setQuery("zzz", false);
        Screens.waitFor(() -> list.emptyBox.getVisibility() == View.VISIBLE);
        assertEquals("Clear Search", list.bringProductButton.getText().toString());
        list.bringProductButton.performClick();
        assertNames(List.of("Tea", "Bread", "Apple", "Pear", "Milk"));
    }

    @Test
    public void sortTogglesBetweenNameAndId() throws Exception {
        openListOfThree();
        // The sort action flips between name order, saved as "name" under sort_products_by, and
        // the insert order seen before.
        shadowOf(home).clickMenuItem(R.id.iActionSort);
        assertNames(List.of("Apple", "Bread", "Tea"));
        assertEquals("name", App.preferences.getString("sort_products_by", null));

        shadowOf(home).clickMenuItem(R.id.iActionSort);
        assertNames(List.of("Tea", "Bread", "Apple"));
    }

    @Test
    public void anEmptyListOffersToAddAProduct() {
        list = Screens.open(home, R.id.nav_view_items);
        Screens.waitFor(() -> list.emptyBox.getVisibility() == View.VISIBLE);
        assertEquals("Add Product", list.bringProductButton.getText().toString());
        list.bringProductButton.performClick();
        // A condition that is already true runs exactly one main-looper round, which is enough for
        // the navigation that the click posted.
        Screens.waitFor(() -> true);
        assertEquals("Add Product", home.toolbar.getTitle().toString());
    }
}

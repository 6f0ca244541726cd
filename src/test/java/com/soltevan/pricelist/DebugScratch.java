package com.soltevan.pricelist;

import static org.robolectric.Shadows.shadowOf;

import com.soltevan.pricelist.activities.HomeActivity;
import com.soltevan.pricelist.activities.ProductActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DebugScratch {
    @Test
    public void shots() throws Exception {
        Screens.newProcess();
        HomeActivity home = Screens.startApp();
        Screens.insert(Screens.product("Tea", "10"), Screens.product("Bread", "3.5"));
        int[] ids = {R.id.nav_view_items, R.id.nav_categories, R.id.nav_backup_restore, R.id.nav_export, R.id.nav_premium, R.id.nav_tailored, R.id.nav_transactions, R.id.nav_settings, R.id.nav_about};
        for (int id : ids) {
            Screens.open(home, id);
            Screens.waitFor(() -> true);
            Screens.picture(home.getWindow().getDecorView(), home.getResources().getResourceEntryName(id));
        }
        android.content.Intent i = new android.content.Intent(home, ProductActivity.class).putExtra("product_id", String.valueOf(Screens.products().get(0).id));
        ProductActivity p = Robolectric.buildActivity(ProductActivity.class, i).setup().get();
        Screens.waitFor(() -> p.product != null);
        Screens.waitFor(() -> true);
        Screens.picture(p.getWindow().getDecorView(), "product");
        home.drawerLayout.openDrawer(android.view.Gravity.START, false);
        Screens.waitFor(() -> true);
        Screens.picture(home.getWindow().getDecorView(), "drawer");
    }
}

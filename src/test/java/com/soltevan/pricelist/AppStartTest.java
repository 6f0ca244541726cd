package com.soltevan.pricelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.soltevan.pricelist.activities.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model.PriceType;
import app.pricelist.common.ProductLoader;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        Screens.newProcess();
    }

    @Test
    public void firstStartSeedsPriceTypesAndOpensHome() {
        HomeActivity home = Screens.startApp();

        assertEquals(7, ProductLoader.instance.products.size());
        PriceType sku = ProductLoader.instance.products.get(0);
        assertEquals("sku", sku.name);
        assertTrue(home.authManager != null);
        assertEquals("Add Product", home.toolbar.getTitle().toString());
    }
}

/*
 * Helpers that the Robolectric tests share to run the app end to end. Each test calls newProcess
 * to reset the singletons and the billing store, then startApp to go from MainActivity to
 * HomeActivity. open and current move through the drawer's navigation, and insert and products
 * reach the database on a worker thread. waitFor pumps the main looper between checks, since
 * nearly every app step is posted or runs off the main thread. The order matters: newProcess comes
 * before startApp, and whatever the app should see on its first load, such as PlayStore entries,
 * must be added before startApp.
 */
package com.soltevan.pricelist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.PlayStore;
import com.google.firebase.auth.FirebaseAuth;
import com.squareup.picasso.PicassoProvider;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.soltevan.pricelist.activities.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.backup.BillingManager;
import app.data.dao.ProductDaoImpl;
import app.model.Product;
import app.pricelist.common.ProductLoader;
import app.pricelist.common.UiHelper;

/**
 * Runs the app as Android would under Robolectric: background tasks and the main looper are
 * driven until a condition holds.
 */
public final class Screens {

    /**
     * Forgets the process-wide singletons, as a new process would, and creates the manifest's
     * content provider, as Android does before the app starts.
     */
    public static void newProcess() {
        // Created before the app starts, since Picasso's default instance takes its context from
        // this provider.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Cleared so that the next getInstance builds them afresh; static fields outlive a single
        // test in the same JVM, so without this a database, loader or billing state from the last
        // test would be reused.
        Database.instance = null;
        ProductLoader.instance = null;
        BillingManager.instance = null;
        PlayStore.clear();
        // Fixed so that price text reads "₹2.50" whatever the last test set, as ProductScreenTest
        // expects.
        UiHelper.currencySymbol = "₹";
        // Signed out so that no account carries over from the last test.
        FirebaseAuth.getInstance().signOut();
    }

    /** Names the device's networks (a connected mobile network by default) as Android does. */
    public static void nameNetworks(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : connectivity.getAllNetworkInfo()) {
            // NetworkInfo has no public setter for this, so the private type-name field is set by
            // reflection: WIFI for Wi-Fi entries and MOBILE for every other type.
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
    }

    /** Makes the next start find a paid, acknowledged subscription in the store. */
    public static void premium() throws Exception {
        // Already acknowledged, so the app makes no acknowledge call and the next start finds a
        // paid subscription on its first query.
        PlayStore.addPurchase(new com.android.billingclient.api.Purchase("{\"productId\":\"premium_small\","
                + "\"purchaseState\":0,\"acknowledged\":true,\"purchaseToken\":\"paid\"}", ""));
    }

    /** Runs the main looper and waits for background work until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // The 10-second limit is measured in wall-clock time, not looper time, so it also bounds
        // the wait for real background threads.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Time passes as it would on a device, so delayed work on any thread comes due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // The condition is checked only after a looper round, so even a condition that is
            // already true runs one round first; waitFor(() -> true) relies on this to flush
            // posted work.
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached");
            try {
                // The short sleep gives executor threads, which the looper doesn't drive, time to
                // finish before the next round.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets main-thread time pass, running what was posted for it. */
    public static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Starts the activity that the given one started, waiting until it does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        // The array lets the lambda keep the intent it found; getNextStartedActivity consumes each
        // intent, so calling it again would give the next one or null.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        // If a different activity was started, the test fails with that component's name.
        if (!started[0].getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + started[0].getComponent());
        }
        // Built from the started intent so that its extras reach the new activity; setup runs it
        // through create, start and resume.
        T next = Robolectric.buildActivity(type, started[0]).setup().get();
        waitFor(() -> true);
        return next;
    }

    /** Runs the app from its launcher to its home screen. */
    public static HomeActivity startApp() {
        Activity main = Robolectric.buildActivity(com.soltevan.pricelist.activities.MainActivity.class).setup().get();
        // The loader's price types reaching seven entries marks that startup loading has finished.
        waitFor(() -> ProductLoader.instance != null && ProductLoader.instance.priceTypes != null
                && ProductLoader.instance.priceTypes.size() == 7);
        // A further second of main-looper time lets MainActivity's delayed work come due before
        // the started activity is looked for.
        idleFor(Duration.ofSeconds(1));
        HomeActivity home = follow(main, HomeActivity.class);
        nameNetworks(home);
        return home;
    }

    /** The screen the drawer's navigation shows now. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T current(HomeActivity home) {
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The NavHostFragment's primary navigation fragment is the destination now on screen; the
        // cast is unchecked, so a wrong type fails at the caller's assignment.
        return (T) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Opens a drawer item as a user does, and returns its screen. */
    public static <T extends Fragment> T open(HomeActivity home, int navId) {
        // Runs the drawer menu's own selection handler, the same path a tap takes, then one looper
        // round so that the navigation commits.
        home.navigationView.getMenu().performIdentifierAction(navId, 0);
        waitFor(() -> true);
        return current(home);
    }

    /** Every product row, read off the main thread as Room wants. */
    public static List<Product> products() throws Exception {
        // Cast to ProductDaoImpl to reach getAll; the query runs on an executor, because Room
        // refuses queries on the main thread.
        ProductDaoImpl dao = (ProductDaoImpl) Database.getInstance(RuntimeEnvironment.getApplication()).productDao();
        return Executors.newSingleThreadExecutor().submit(dao::getAll).get();
    }

    /** Stores products as the save screen does, and waits until they are in. */
    public static void insert(Product... products) throws Exception {
        ProductDaoImpl dao = (ProductDaoImpl) Database.getInstance(RuntimeEnvironment.getApplication()).productDao();
        // get() blocks until every insert is done and rethrows any failure; the looper round after
        // it lets observers see the new rows.
        Executors.newSingleThreadExecutor().submit(() -> {
            for (Product product : products) dao.insert(product);
        }).get();
        waitFor(() -> true);
    }

    /** A product with a name and its first price. */
    public static Product product(String name, String priceA) {
        // Every product made here has id 0 and the same date; only the name and price A differ.
        return new Product(0, name, "", priceA, "", "", "", "", "", "2026-12-01");
    }

    /** Draws a window's views into a PNG file. */
    public static File picture(View root, String name) throws IOException {
        // Measures and lays out the view at its current size, so it needs a width and height
        // already; a size of zero makes createBitmap throw.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and a file with the same name is
        // overwritten.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

/*
 * Exercises the import and export cards end to end: an XLS export that imports back, a .pll
 * import, printing and a cancelled export. Each test starts the app with Tea and Bread inserted
 * and opens the import and export screen. Every card passes a premium dialog and then an ad step
 * that, with no ad to load, shows a toast and goes on; tap waits for that toast. File choices are
 * answered by feeding results to the requests the activity recorded.
 */
package com.soltevan.pricelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.nbsp.materialfilepicker.ui.FilePickerActivity;
import com.soltevan.pricelist.activities.HomeActivity;
import com.soltevan.pricelist.fragments.ImportExportFragment;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import app.export.Backup;
import app.export.PriceListReader;
import app.model.Product;
import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ImportExportTest {
    private HomeActivity home;
    private ImportExportFragment screen;

    @Before
    public void setUp() throws Exception {
        Screens.newProcess();
        home = Screens.startApp();
        Screens.insert(Screens.product("Tea", "10"), Screens.product("Bread", "3"));
        screen = Screens.open(home, R.id.nav_export);
    }

    /** Taps a card and goes through the ad gate: with no ad to load and a network it goes on. */
    private void tap(int card) {
        screen.rootView.findViewById(card).performClick();
        SweetAlertDialog gate = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("\nPremium Operation", gate.getTitleText());
        gate.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Later steps wait for this toast, which shows the ad step gave up and the operation went
        // on.
        Screens.waitFor(() -> "Failed to load ad. Processing anyways :)".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Answers the file picker the card opened with a file. */
    private void pick(File file) {
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        // Imports must go through the library's file picker activity.
        assertEquals(FilePickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(FilePickerActivity.RESULT_FILE_PATH, file.getPath()));
        Screens.waitFor(() -> true);
    }

    private String confirmImport() {
        String count = ((TextView) screen.confirmView.findViewById(R.id.tvImportCountProducts)).getText().toString();
        screen.confirmView.findViewById(R.id.tvBtnImport).performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText().equals("\nImport Complete"));
        return count;
    }

    private List<String> names() throws Exception {
        List<String> names = new ArrayList<>();
        for (Product product : Screens.products()) names.add(product.name);
        return names;
    }

    @Test
    public void anExportedXlsImportsBackInPlaceOfTheProducts() throws Exception {
        tap(R.id.cvBtnExportXLS);
        // The save request follows the product load, so it is awaited.
        Screens.waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult save = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, save.intent.getAction());
        // A file in the cache directory is given as the chosen place; exportXls writes it through
        // the content resolver.
        File xls = new File(home.getCacheDir(), "prices.xls");
        shadowOf(home).receiveResult(save.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(xls)));
        Screens.waitFor(() -> true);
        assertEquals("\nExport Complete", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
        // PriceListReader reads the exported file back, with Bread second as inserted.
        assertEquals("Bread", new PriceListReader(xls.getPath()).readPriceList().get(1).name);

        // Milk is added before the import, which replaces the list, so Milk must be gone
        // afterwards.
        Screens.insert(Screens.product("Milk", "1"));
        tap(R.id.cvBtnImportXLS);
        // The XLS import shows an explanation dialog that is dismissed before the picker opens.
        screen.importXlsDialog.findViewById(R.id.tvBtnUnderstood).performClick();
        pick(xls);
        assertEquals("2", confirmImport());
        assertEquals(List.of("Tea", "Bread"), names());
        // Bread's Price A comes through the round trip as 3.
        assertEquals("3", Screens.products().get(1).priceA);
    }

    @Test
    public void aPllFileReplacesTheSectionsItHolds() throws Exception {
        JSONArray products = new JSONArray().put(Screens.product("Honey", "7").toJson());
        File pll = new File(home.getCacheDir(), "list.pll");
        try (FileWriter out = new FileWriter(pll)) {
            // A backup with products only and empty arrays in its other two sections.
            out.write(new Backup(home, new JSONArray(), products, new JSONArray()).toString());
        }
        tap(R.id.cvBtnImportPLL);
        pick(pll);
        // The count is shown as Unknown for a .pll file, and its products replace Tea and Bread.
        assertEquals("Unknown", confirmImport());
        assertEquals(List.of("Honey"), names());
    }

    @Test
    public void printHandsTheTableToAndroidPrinting() {
        tap(R.id.cvBtnPrint);
        Screens.waitFor(() -> screen.exporter.printView != null);
        String html = shadowOf(screen.exporter.printView).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<tr><th>Name</th><th>Price A</th><th>Price B</th><th>Price C</th></tr>"));
        // Bread's row shows 3 for Price A and 0 for the two prices it was not given.
        assertTrue(html, html.contains("<tr><td>Bread</td><td>3</td><td>0</td><td>0</td></tr>"));
    }

    @Test
    public void aCancelledExportSaysSo() {
        tap(R.id.cvBtnExportXLS);
        Screens.waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // The toast is checked right after the result, with no wait.
        assertEquals("You canceled export!", ShadowToast.getTextOfLatestToast());
    }
}

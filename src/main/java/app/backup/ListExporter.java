/*
 * Runs an export in two phases: export stores the format, shows progress and starts the product
 * load with this object as callback; onResult stores the list, then asks where to save an XLS file
 * or prints. The products field is read by buildTable and exportXls, so neither works before
 * onResult has run. For XLS the progress stays up across the save request until exportXls or
 * showFailure dismisses it. Printing goes through an off-screen WebView whose finished page load
 * starts the print job.
 */
package app.backup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.print.PrintManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soltevan.pricelist.activities.HomeActivity;
import com.soltevan.pricelist.fragments.ImportExportFragment;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import app.data.tasks.ResultCallback;
import app.export.HtmlTable;
import app.model.PriceType;
import app.model.Product;
import app.pricelist.common.ProductLoader;
import app.pricelist.common.UiHelper;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Exports the product list: as a table handed to Android's printing, where it is printed or saved
 * as a PDF, or as an XLS workbook whose header names are the ones PriceListReader reads back.
 */
public class ListExporter implements ResultCallback {

    public enum ExportFormat {
        PDF, XLS
    }

    /**
     * Each entry is both the header text written in row 0 and the JSON key read from
     * Product.toJson for that column, so renaming one changes both the file layout and which value
     * fills the column.
     */
    public static final String[] XLS_COLUMNS = {"id", "name", "sku", "price_a", "price_b", "price_c",
            "price_d", "price_e", "date"};

    public final HomeActivity activity;
    public final ImportExportFragment fragment;
    public ExportFormat format;
    public List<Product> products;
    public WebView printView;

    public ListExporter(HomeActivity activity, ImportExportFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * Loads the products first; onResult goes on with the chosen format.
     */
    public void export(ExportFormat format) {
        this.format = format;
        UiHelper.showProgress(activity);
        // LoadProductsTask is an inner class of the repository, hence the qualified new; its
        // result comes back through onResult.
        fragment.productRepository.new LoadProductsTask(this).execute();
    }

    /**
     * For XLS the user is asked where to save; the fragment hands the chosen place to exportXls.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onResult(Object result) {
        // The cast only checks that result is a List; element types are checked when buildTable or
        // exportXls reads them.
        products = (List<Product>) result;
        if (format == ExportFormat.XLS) {
            Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("application/vnd.ms-excel")
                    .putExtra(Intent.EXTRA_TITLE, "price_list.xls");
            // Request code 100 marks this save request when its result reaches the fragment.
            fragment.startActivityForResult(intent, 100);
        } else {
            UiHelper.dismissProgress();
            print();
        }
    }

    /**
     * A header row of Name and the active price types' labels, then a row per product.
     */
    public final HtmlTable buildTable() throws JSONException {
        HtmlTable table = new HtmlTable();
        List<PriceType> priceTypes = ProductLoader.getInstance(activity).priceTypes;
        HtmlTable.HtmlRow header = new HtmlTable.HtmlRow(HtmlTable.HtmlRow.CellType.Header);
        header.cells.add("Name");
        for (PriceType priceType : priceTypes) {
            // The body loop applies the same isActive filter in the same order, so every row has
            // as many cells as the header; with types A to E of which A, B and C are active, the
            // header is Name plus three labels.
            if (priceType.isActive()) header.cells.add(priceType.label);
        }
        table.headerRows.add(header);
        for (Product product : products) {
            HtmlTable.HtmlRow row = new HtmlTable.HtmlRow();
            // A price type's name is the product's JSON key for its value, e.g. price_a.
            JSONObject values = product.toJson();
            // optString gives a blank for a missing key instead of throwing, so a product lacking
            // a value gets an empty cell.
            row.cells.add(values.optString("name"));
            for (PriceType priceType : priceTypes) {
                if (priceType.isActive()) row.cells.add(values.optString(priceType.name));
            }
            table.bodyRows.add(row);
        }
        return table;
    }

    public final void print() {
        try {
            String html = "<html><body>" + buildTable() + "</body></html>";
            printView = new WebView(activity);
            printView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
                    printManager.print("Price List", view.createPrintDocumentAdapter("Price List"), null);
                }
            });
            printView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        } catch (JSONException e) {
            showFailure();
        }
    }

    public void exportXls(Uri uri) throws IOException, WriteException, JSONException {
        // Opening through the content resolver lets any document URI from the save request be
        // written, not only file paths.
        OutputStream out = activity.getContentResolver().openOutputStream(uri);
        WritableWorkbook workbook = Workbook.createWorkbook(out);
        WritableSheet sheet = workbook.createSheet("Price List", 0);
        for (int column = 0; column < XLS_COLUMNS.length; column++) {
            sheet.addCell(new Label(column, 0, XLS_COLUMNS[column]));
        }
        // Data rows start at sheet row 1 under the headers: the product at list index 1 goes to
        // row 2.
        for (int row = 0; row < products.size(); row++) {
            JSONObject values = products.get(row).toJson();
            for (int column = 0; column < XLS_COLUMNS.length; column++) {
                sheet.addCell(new Label(column, row + 1, values.optString(XLS_COLUMNS[column])));
            }
        }
        // write puts the cells into the stream; close finishes the workbook before the stream
        // itself is closed.
        workbook.write();
        workbook.close();
        out.close();
        UiHelper.dismissProgress();
        UiHelper.showMessage(activity, UiHelper.MessageType.SUCCESS, "Export Complete",
                "Your price list is exported successfully!", "Great");
    }

    public void showFailure() {
        UiHelper.dismissProgress();
        UiHelper.showMessage(activity, UiHelper.MessageType.ERROR, "Export Failed",
                "The price list couldn't be exported!", "Okay");
    }
}

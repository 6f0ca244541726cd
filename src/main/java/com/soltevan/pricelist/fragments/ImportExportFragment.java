/*
 * Hosts five cards for importing and exporting a price list, and routes each tap through an
 * interstitial ad request before the chosen action runs. Activity results come back to
 * onActivityResult keyed by request code. Code 100 hands the chosen location to
 * ListExporter.exportXls, 1055 parses a file into Product objects with PriceListReader, and 1054
 * reads a file as raw text. Both import paths store their data in fields, then fill and show the
 * shared confirmation dialog, whose Cancel and Import buttons are wired to listeners that receive
 * this fragment. onCreateView must run first, since it creates the exporter, dialogs and
 * confirmView that the other methods use.
 */
package com.soltevan.pricelist.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.soltevan.pricelist.Database;
import com.soltevan.pricelist.activities.HomeActivity;

import app.pricelist.common.Callback;
import app.pricelist.common.UiHelper;
import app.listeners.ExportPdfAction;
import app.listeners.ShowDialogAction;
import app.listeners.PllFilePickAction;
import app.listeners.ImportConfirmClickListener;
import app.listeners.ImportCancelClickListener;
import app.listeners.ExportXlsAction;
import app.listeners.XlsFilePickClickListener;
import app.backup.ListExporter;
import app.backup.InterstitialAdManager;
import app.data.tasks.ProductTasks;

import jxl.write.WriteException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import org.json.JSONException;

import app.export.PriceListReader;
import app.model.Product;

public class ImportExportFragment extends Fragment implements View.OnClickListener {
    /**
     * Equal to Activity.RESULT_CANCELED (0), so the export branch below treats it as the user
     * backing out rather than as a failure.
     */
    public static final int NO_RESULT_CODE = 0;
    public View rootView;
    public HomeActivity activity;
    public AlertDialog importXlsDialog;
    public AlertDialog importConfirmDialog;
    public CardView importPllCard, importXlsCard, printCard, exportPdfCard, exportXlsCard;
    public ProductTasks productRepository;
    public View confirmView;
    /**
     * Filled by request code 1055 from PriceListReader; the raw-text path leaves it null.
     */
    public List<Product> importedProducts;
    /**
     * Raw text from request code 1054 with its line breaks removed; the parsed path leaves it
     * null.
     */
    public String fileContent;
    public ListExporter exporter;
    public InterstitialAdManager adManager;

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case 100:
                // RESULT_OK with a null Intent fails this check, and because RESULT_OK is -1 and
                // not 0, it falls through to showFailure rather than to the cancel toast.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    try {
                        exporter.exportXls(data.getData());
                    } catch (IOException | WriteException | JSONException e) {
                        exporter.showFailure();
                    }
                } else if (resultCode == NO_RESULT_CODE) {
                    UiHelper.showToast(activity, "You canceled export!");
                    UiHelper.dismissProgress();
                } else {
                    exporter.showFailure();
                }
                break;

            case 1055:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The picked path comes back in the "result_file_path" extra, not in the
                    // Intent's data Uri that case 100 uses.
                    String filePath = data.getStringExtra("result_file_path");
                    try {
                        // The fields are cleared before parsing, so if the reader throws, both
                        // stay null rather than holding an earlier pick.
                        resetImportState();
                        PriceListReader reader = new PriceListReader(filePath);
                        importedProducts = reader.readPriceList();
                        File file = new File(filePath);
                        // An empty list gives only a toast and no dialog. The size is whole
                        // kilobytes by integer division: a 2600-byte file gives 2600/1024 = "2
                        // KB(s)", and anything under 1024 bytes shows "0 KB(s)".
                        if (importedProducts.size() > 0)
                            showImportConfirmation(file.getName(), (file.length() / 1024) + " KB(s)", importedProducts.size());
                        else
                            UiHelper.showToast(activity, "No products in the file to import!");
                    } catch (IOException io) {
                        // On an IOException only a toast is shown, and no dialog.
                        UiHelper.showToast(activity, "Failed to read the file!");
                    }
                } else {
                    UiHelper.showToast(activity, "You didn't choose any file!");
                }
                break;

            case 1054:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String filePath = data.getStringExtra("result_file_path");
                    try {
                        File file = new File(filePath);

                        StringBuilder text = new StringBuilder();
                        BufferedReader br = new BufferedReader
                                (new InputStreamReader(new FileInputStream(file)));

                        String line;
                        while ((line = br.readLine()) != null) {
                            // readLine strips line terminators and nothing is appended between
                            // lines, so a file holding "a\nb" becomes "ab".
                            text.append(line);
                        }
                        br.close();
                        // Unlike case 1055, state is reset only after a successful read, so an
                        // IOException above leaves the previous fields as they were.
                        resetImportState();
                        fileContent = text.toString();
                        // The text is not parsed here, so -101 is passed and the dialog shows
                        // "Unknown" for the count.
                        showImportConfirmation(file.getName(), (file.length() / 1024) + " KB(s)", -101);
                    } catch (IOException io) {
                        UiHelper.showToast(activity, "Failed to read the file!");
                    }
                } else {
                    UiHelper.showToast(activity, "You didn't choose any file!");
                }
                break;

            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(com.soltevan.pricelist.R.layout.fragment_import_export, container, false);
        // The host is cast, so attaching this fragment to any other activity throws
        // ClassCastException.
        activity = (HomeActivity) getActivity();

        importPllCard = rootView.findViewById(com.soltevan.pricelist.R.id.cvBtnImportPLL);
        importXlsCard = rootView.findViewById(com.soltevan.pricelist.R.id.cvBtnImportXLS);
        printCard = rootView.findViewById(com.soltevan.pricelist.R.id.cvBtnPrint);
        exportPdfCard = rootView.findViewById(com.soltevan.pricelist.R.id.cvBtnExportPDF);
        exportXlsCard = rootView.findViewById(com.soltevan.pricelist.R.id.cvBtnExportXLS);

        exporter = new ListExporter(activity, this);
        adManager = new InterstitialAdManager(activity);
        // Both dialogs are created empty. UiHelper.inflateInto below gives them their content and
        // returns the inflated view that is used to find their buttons.
        importXlsDialog = new AlertDialog.Builder(activity).create();
        importConfirmDialog = new AlertDialog.Builder(activity).create();
        productRepository = new ProductTasks(Database.getInstance(activity).productDao());

        // Configuring Import PLL card
        ImageView pllIcon = importPllCard.findViewById(com.soltevan.pricelist.R.id.ivIcon);
        pllIcon.setImageResource(com.soltevan.pricelist.R.drawable.img_file);
        TextView pllLabel = importPllCard.findViewById(com.soltevan.pricelist.R.id.tvLabel);
        pllLabel.setText("Import PLL");

        // Configuring Import XLS card
        ImageView xlsIcon = importXlsCard.findViewById(com.soltevan.pricelist.R.id.ivIcon);
        xlsIcon.setImageResource(com.soltevan.pricelist.R.drawable.img_xls);
        TextView xlsLabel = importXlsCard.findViewById(com.soltevan.pricelist.R.id.tvLabel);
        xlsLabel.setText("Import XLS");

        // Configuring Print card
        ImageView printIcon = printCard.findViewById(com.soltevan.pricelist.R.id.ivIcon);
        printIcon.setImageResource(com.soltevan.pricelist.R.drawable.img_printer);
        TextView printLabel = printCard.findViewById(com.soltevan.pricelist.R.id.tvLabel);
        printLabel.setText("Print");

        // Configuring Export PDF card
        ImageView exportPdfIcon = exportPdfCard.findViewById(com.soltevan.pricelist.R.id.ivIcon);
        exportPdfIcon.setImageResource(com.soltevan.pricelist.R.drawable.img_pdf);
        TextView exportPdfLabel = exportPdfCard.findViewById(com.soltevan.pricelist.R.id.tvLabel);
        exportPdfLabel.setText("Export PDF");

        // Configuring Export XLS card
        ImageView exportXlsIcon = exportXlsCard.findViewById(com.soltevan.pricelist.R.id.ivIcon);
        exportXlsIcon.setImageResource(com.soltevan.pricelist.R.drawable.img_xls);
        TextView exportXlsLabel = exportXlsCard.findViewById(com.soltevan.pricelist.R.id.tvLabel);
        exportXlsLabel.setText("Export XLS");

        // Configuring Import XLS instructions dialog
        View xlsDialogView = UiHelper.inflateInto(activity, importXlsDialog, com.soltevan.pricelist.R.layout.dialog_import_xls_instructions);
        TextView understoodButton = xlsDialogView.findViewById(com.soltevan.pricelist.R.id.tvBtnUnderstood);
        understoodButton.setOnClickListener(new XlsFilePickClickListener(this));

        // Kept in a field because showImportConfirmation looks up its text views on every call.
        confirmView = UiHelper.inflateInto(activity, importConfirmDialog, com.soltevan.pricelist.R.layout.dialog_import_confirmation);
        TextView cancelButton = confirmView.findViewById(com.soltevan.pricelist.R.id.tvBtnCancel);
        cancelButton.setOnClickListener(new ImportCancelClickListener(this));

        TextView importButton = confirmView.findViewById(com.soltevan.pricelist.R.id.tvBtnImport);
        importButton.setOnClickListener(new ImportConfirmClickListener(this));

        // Configure click listeners
        importPllCard.setOnClickListener(this);
        importXlsCard.setOnClickListener(this);
        printCard.setOnClickListener(this);
        exportPdfCard.setOnClickListener(this);
        exportXlsCard.setOnClickListener(this);

        return rootView;
    }

    /**
     * Both import branches call this, so the fields describe only the latest pick.
     */
    public final void resetImportState() {
        fileContent = null;
        importedProducts = null;
    }

    /**
     * Fills the file name, size and count labels of the confirmation layout, then shows the
     * dialog; for example, a productsSize of 5 shows "5".
     */
    public final void showImportConfirmation(String fileName, String size, int productsSize) {
        // -101 marks a file whose product count is not known before import
        String productsCount = productsSize != -101 ? String.valueOf(productsSize) : "Unknown";
        TextView fileNameView = confirmView.findViewById(com.soltevan.pricelist.R.id.tvImportFileName);
        fileNameView.setText(fileName);
        TextView fileSizeView = confirmView.findViewById(com.soltevan.pricelist.R.id.tvImportFileSize);
        fileSizeView.setText(size);
        TextView productCountView = confirmView.findViewById(com.soltevan.pricelist.R.id.tvImportCountProducts);
        productCountView.setText(productsCount);
        importConfirmDialog.show();
    }

    @Override
    public void onClick(final View view) {
        Callback callback = null;
        switch (view.getId()) {
            case com.soltevan.pricelist.R.id.cvBtnImportPLL:
                callback = new PllFilePickAction(this);
                break;

            case com.soltevan.pricelist.R.id.cvBtnImportXLS:
                callback = new ShowDialogAction(this);
                break;

            // Print and Export PDF share ExportPdfAction, so both taps start the same action.
            case com.soltevan.pricelist.R.id.cvBtnPrint:
            case com.soltevan.pricelist.R.id.cvBtnExportPDF:
                callback = new ExportPdfAction(this);
                break;

            case com.soltevan.pricelist.R.id.cvBtnExportXLS:
                callback = new ExportXlsAction(this);
                break;

            default:
                // Unknown ids return early, so requestAd is never called with a null callback.
                return;
        }

        // No card action runs directly; each one is passed to adManager as a callback.
        adManager.requestAd(callback);
    }
}

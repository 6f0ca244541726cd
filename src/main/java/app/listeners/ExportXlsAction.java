/*
 * Callback that ignores its result argument and asks the import-export fragment's exporter to
 * export the list in XLS format; ExportPdfAction does the same for PDF.
 */
package app.listeners;

import app.pricelist.common.Callback;
import app.backup.ListExporter;
import com.soltevan.pricelist.fragments.ImportExportFragment;

public final class ExportXlsAction implements Callback {

    public final ImportExportFragment fragment;

    public ExportXlsAction(ImportExportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object result) {
        fragment.exporter.export(ListExporter.ExportFormat.XLS);
    }
}

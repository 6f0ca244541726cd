/*
 * Click handler that closes the import XLS dialog and launches the file picker activity for .xls
 * files. It builds the same kind of filter as PllFilePickAction, a hidden-file filter plus a name
 * pattern, and puts it into the intent with the closeable flag and a title. The picker is started
 * for a result from the fragment, so the fragment's onActivityResult receives the chosen file
 * under request code 1055.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.soltevan.pricelist.fragments.ImportExportFragment;
import com.nbsp.materialfilepicker.filter.CompositeFilter;
import com.nbsp.materialfilepicker.filter.FileFilter;
import com.nbsp.materialfilepicker.filter.HiddenFilter;
import com.nbsp.materialfilepicker.filter.PatternFilter;
import com.nbsp.materialfilepicker.ui.FilePickerActivity;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class XlsFilePickClickListener implements View.OnClickListener {

    public final ImportExportFragment fragment;

    public XlsFilePickClickListener(ImportExportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The dialog opened by ShowDialogAction is closed here, whether or not a file is then
        // picked.
        fragment.importXlsDialog.dismiss();
        Boolean closeable = Boolean.TRUE;
        // Only names ending in .xls pass, so a file named prices.xlsx is not offered.
        Pattern pattern = Pattern.compile(".*\\.(xls)$");
        Integer requestCode = 1055;
        if (requestCode == null) {
            throw new RuntimeException("You must pass request code by calling withRequestCode method");
        }
        ArrayList<FileFilter> filters = new ArrayList<>();
        filters.add(new HiddenFilter());
        if (pattern != null) {
            filters.add(new PatternFilter(pattern, false));
        }
        // CompositeFilter wraps both filters into the one object sent as the arg_filter extra.
        CompositeFilter compositeFilter = new CompositeFilter(filters);
        FragmentActivity activity = fragment.getActivity();
        Intent intent = new Intent(activity, FilePickerActivity.class);
        intent.putExtra("arg_filter", compositeFilter);
        intent.putExtra("arg_closeable", closeable);
        intent.putExtra("arg_title", "Choose XLS file to import");
        // Request code 1055 separates this pick's result from the PLL pick, which uses 1054.
        fragment.startActivityForResult(intent, requestCode);
    }
}

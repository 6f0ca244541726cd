/*
 * Launches the file picker activity so the user can choose a .pll file to import. It combines a
 * hidden-file filter with a file name pattern into one composite filter, puts that filter, the
 * closeable flag and a title into the intent, and starts the picker for a result from the
 * fragment. The picked file comes back to that fragment's onActivityResult under request code
 * 1054.
 */
package app.listeners;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.pricelist.common.Callback;
import com.soltevan.pricelist.fragments.ImportExportFragment;
import com.nbsp.materialfilepicker.filter.CompositeFilter;
import com.nbsp.materialfilepicker.filter.FileFilter;
import com.nbsp.materialfilepicker.filter.HiddenFilter;
import com.nbsp.materialfilepicker.filter.PatternFilter;
import com.nbsp.materialfilepicker.ui.FilePickerActivity;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class PllFilePickAction implements Callback {

    public final ImportExportFragment fragment;

    public PllFilePickAction(ImportExportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object result) {
        Boolean closeable = Boolean.TRUE;
        // The pattern matches names ending in .pll; for example report.pll passes while report.xls
        // does not.
        Pattern pattern = Pattern.compile(".*\\.(pll)$");
        Integer requestCode = 1054;
        if (requestCode == null) {
            throw new RuntimeException("You must pass request code by calling withRequestCode method");
        }
        ArrayList<FileFilter> filters = new ArrayList<>();
        filters.add(new HiddenFilter());
        if (pattern != null) {
            filters.add(new PatternFilter(pattern, false));
        }
        // CompositeFilter wraps the hidden-file filter and the pattern filter into the single
        // object sent as the arg_filter extra.
        CompositeFilter compositeFilter = new CompositeFilter(filters);
        FragmentActivity activity = fragment.getActivity();
        Intent intent = new Intent(activity, FilePickerActivity.class);
        intent.putExtra("arg_filter", compositeFilter);
        intent.putExtra("arg_closeable", closeable);
        intent.putExtra("arg_title", "Choose PLL file to import");
        // Request code 1054 separates this result from the XLS pick, which uses 1055.
        fragment.startActivityForResult(intent, requestCode);
    }
}

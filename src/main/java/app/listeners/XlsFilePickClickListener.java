package app.listeners;

import android.content.Intent;
import android.view.View;

import com.soltevan.pricelist.fragments.ImportExportFragment;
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
        ImportExportFragment fragment = this.fragment;
        // The import dialog is closed before the picker opens.
        fragment.importXlsDialog.dismiss();
        Boolean closeable = Boolean.TRUE;
        // The pattern is anchored with $, so "prices.xls" matches but "prices.xlsx" does not.
        Pattern pattern = Pattern.compile(".*\\.(xls)$");
        // The picker result comes back tagged 1055. It must stay distinct from 1054, which the PLL
        // picker uses.
        Integer requestCode = 1055;
        if (requestCode == null) {
            throw new RuntimeException("You must pass request code by calling withRequestCode method");
        }
        // Both filters are combined into one composite, passed as "arg_filter".
        ArrayList<e.h.a.a.b_2> filters = new ArrayList<>();
        filters.add(new e.h.a.a.c_2());
        if (pattern != null) {
            filters.add(new e.h.a.a.d_2(pattern, false));
        }
        e.h.a.a.a compositeFilter = new e.h.a.a.a(filters);
        c.m.b.e_2 activity = fragment.k();
        Intent intent = new Intent(activity, FilePickerActivity.class);
        intent.putExtra("arg_filter", compositeFilter);
        intent.putExtra("arg_closeable", closeable);
        intent.putExtra("arg_title", (CharSequence) "Choose XLS file to import");
        fragment.startActivityForResult(intent, requestCode);
    }
}

// Stand-in for nbsp's MaterialFilePicker (not served here): a plain list of the folders and files
// that pass the filters, starting at external storage; a tapped file's path is the result.
package com.nbsp.materialfilepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilePickerActivity extends Activity implements AdapterView.OnItemClickListener {
    public static final String RESULT_FILE_PATH = "result_file_path";

    private final List<File> entries = new ArrayList<>();
    private FileFilter filter;
    private ListView list;
    private File directory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filter = (FileFilter) getIntent().getSerializableExtra("arg_filter");
        CharSequence title = getIntent().getCharSequenceExtra("arg_title");
        if (title != null) setTitle(title);
        list = new ListView(this);
        list.setOnItemClickListener(this);
        setContentView(list);
        // Always starts at external storage and reads only the filter and title extras; the
        // library's picker can also be given a start path.
        show(Environment.getExternalStorageDirectory());
    }

    /** Lists the folder: its parent first (as ".."), then its folders and files by name. */
    private void show(File folder) {
        directory = folder;
        entries.clear();
        File[] found = folder.listFiles(filter);
        if (found != null) {
            Arrays.sort(found);
            entries.addAll(Arrays.asList(found));
        }
        List<String> names = new ArrayList<>();
        if (folder.getParentFile() != null) names.add("..");
        for (File file : entries) names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (directory.getParentFile() != null) {
            if (position == 0) {
                show(directory.getParentFile());
                return;
            }
            position--;
        }
        File file = entries.get(position);
        if (file.isDirectory()) {
            show(file);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(RESULT_FILE_PATH, file.getPath()));
            finish();
        }
    }
}

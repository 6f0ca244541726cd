// Stand-in for nbsp's MaterialFilePicker (not served here): a plain list of the folders and files
// that pass the filters, starting at external storage; a tapped file's path is the result.
package com.nbsp.materialfilepicker.filter;

import java.io.File;
import java.util.ArrayList;

/** Passes a file that every one of its filters passes. */
public class CompositeFilter implements FileFilter {
    private final ArrayList<FileFilter> filters;

    public CompositeFilter(ArrayList<FileFilter> filters) {
        this.filters = filters;
    }

    @Override
    public boolean accept(File file) {
        for (FileFilter filter : filters) {
            if (!filter.accept(file)) return false;
        }
        return true;
    }
}

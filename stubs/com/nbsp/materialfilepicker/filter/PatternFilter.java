// Stand-in for nbsp's MaterialFilePicker (not served here): a plain list of the folders and files
// that pass the filters, starting at external storage; a tapped file's path is the result.
package com.nbsp.materialfilepicker.filter;

import java.io.File;
import java.util.regex.Pattern;

/** Passes files whose name matches; folders pass too unless directories are filtered as well. */
public class PatternFilter implements FileFilter {
    private final Pattern pattern;
    private final boolean directoryFilter;

    public PatternFilter(Pattern pattern, boolean directoryFilter) {
        this.pattern = pattern;
        this.directoryFilter = directoryFilter;
    }

    @Override
    public boolean accept(File file) {
        return file.isDirectory() && !directoryFilter || pattern.matcher(file.getName()).matches();
    }
}

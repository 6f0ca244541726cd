// Stand-in for nbsp's MaterialFilePicker (not served here): a plain list of the folders and files
// that pass the filters, starting at external storage; a tapped file's path is the result.
package com.nbsp.materialfilepicker.filter;

import java.io.File;

/** Passes files that are not hidden. */
public class HiddenFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return !file.isHidden();
    }
}

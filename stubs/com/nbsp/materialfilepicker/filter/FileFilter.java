// Stand-in for nbsp's MaterialFilePicker (not served here): a plain list of the folders and files
// that pass the filters, starting at external storage; a tapped file's path is the result.
package com.nbsp.materialfilepicker.filter;

import java.io.Serializable;

public interface FileFilter extends java.io.FileFilter, Serializable {
}

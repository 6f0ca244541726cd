// Stand-in for evrencoskun's TableView (not served here): lays the adapter's corner, column
// headers, row headers and cells out as one plain scrolling table and reports taps on its cells.
package com.evrencoskun.tableview.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface ITableViewListener {
    /**
     * The real interface also has header and long-press callbacks.
     */
    void onCellClicked(RecyclerView.ViewHolder cellView, int column, int row);
}

// Stand-in for evrencoskun's TableView (not served here): lays the adapter's corner, column
// headers, row headers and cells out as one plain scrolling table and reports taps on its cells.
package com.evrencoskun.tableview.adapter.recyclerview.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractViewHolder extends RecyclerView.ViewHolder {
    public enum SelectionState {
        SELECTED, UNSELECTED, SHADOWED
    }

    public AbstractViewHolder(View itemView) {
        super(itemView);
    }

    public void setSelected(SelectionState selectionState) {
        itemView.setSelected(selectionState == SelectionState.SELECTED);
    }
}

// Stand-in for evrencoskun's TableView (not served here): lays the adapter's corner, column
// headers, row headers and cells out as one plain scrolling table and reports taps on its cells.
package com.evrencoskun.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evrencoskun.tableview.listener.ITableViewListener;

import java.util.List;

public class TableView extends FrameLayout {
    private final TableLayout table;
    private AbstractTableAdapter adapter;
    private ITableViewListener listener;

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        table = new TableLayout(context);
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        horizontal.addView(table);
        ScrollView vertical = new ScrollView(context);
        vertical.addView(horizontal);
        addView(vertical);
    }

    public void setAdapter(AbstractTableAdapter adapter) {
        this.adapter = adapter;
        adapter.setTableView(this);
    }

    public void setTableViewListener(ITableViewListener listener) {
        this.listener = listener;
    }

    /** Lays the table out again from the adapter's items. */
    @SuppressWarnings("unchecked")
    public void refresh() {
        // Every refresh drops all views and builds every row at once, with no recycling as in the
        // real RecyclerView-based TableView.
        table.removeAllViews();
        TableRow header = new TableRow(getContext());
        header.addView(adapter.onCreateCornerView(header));
        List<Object> columns = adapter.getColumnHeaderItems();
        for (int column = 0; column < columns.size(); column++) {
            AbstractViewHolder holder = adapter.onCreateColumnHeaderViewHolder(header, adapter.getColumnHeaderItemViewType(column));
            adapter.onBindColumnHeaderViewHolder(holder, columns.get(column), column);
            header.addView(holder.itemView);
        }
        table.addView(header);
        List<Object> rows = adapter.getRowHeaderItems();
        List<List<Object>> cells = adapter.getCellItems();
        for (int row = 0; row < rows.size(); row++) {
            TableRow line = new TableRow(getContext());
            AbstractViewHolder rowHeader = adapter.onCreateRowHeaderViewHolder(line, adapter.getRowHeaderItemViewType(row));
            adapter.onBindRowHeaderViewHolder(rowHeader, rows.get(row), row);
            line.addView(rowHeader.itemView);
            List<Object> rowCells = cells.get(row);
            for (int column = 0; column < rowCells.size(); column++) {
                AbstractViewHolder cell = adapter.onCreateCellViewHolder(line, adapter.getCellItemViewType(column));
                adapter.onBindCellViewHolder(cell, rowCells.get(column), column, row);
                // Only cells get a tap listener; headers and the corner report nothing, unlike the
                // real TableView's header callbacks.
                cell.itemView.setOnClickListener(new CellClick(cell, column, row));
                line.addView(cell.itemView);
            }
            table.addView(line);
        }
    }

    private final class CellClick implements View.OnClickListener {
        private final AbstractViewHolder holder;
        private final int column, row;

        CellClick(AbstractViewHolder holder, int column, int row) {
            this.holder = holder;
            this.column = column;
            this.row = row;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) listener.onCellClicked(holder, column, row);
        }
    }
}

/*
 * Feeds a TableView with cells, column headers, row headers and a corner view, creating each
 * holder from a layout and then binding items to it. Cell items must be LabelPair objects, and
 * each cell keeps its pair's id. Header items are shown through String.valueOf. Every bind forces
 * the UNSELECTED state, and each holder's setSelected paints a fixed color whatever the state. As
 * a result, headers stay logo_bg_dark and cells stay white.
 */
package app.list.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import com.soltevan.pricelist.App;
import com.soltevan.pricelist.R;

import app.model.PriceType;
import app.model.item.ProductCategoryItem;
import app.pricelist.common.ProductLoader;
import app.pricelist.common.UiHelper;

import java.util.List;

public class ProductSectionAdapter extends AbstractTableAdapter {

    public final Context context;
    public final List<PriceType> priceTypes;
    public List<ProductCategoryItem> items;

    public ProductSectionAdapter(final Context context) {
        this.context = context;
        // Price types are read once, when the adapter is built, from the ProductLoader instance
        // for this context.
        this.priceTypes = ProductLoader.getInstance(context).priceTypes;
        // A null or empty price type list shows the error dialog, but construction still completes,
        // so priceTypes may be null or empty afterwards.
        if(priceTypes == null || priceTypes.size() <= 0) App.showErrorDialog(context);
    }

    @Override
    public AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        return new TextItemViewHolder(context, inflate(R.layout.layout_price_list_table_cell, parent));
    }

    @Override
    public void onBindCellViewHolder(AbstractViewHolder holder, Object cellItem, int columnPosition, int rowPosition) {
        TextItemViewHolder cell = (TextItemViewHolder) holder;
        // Any cell item that is not a LabelPair throws ClassCastException here.
        LabelPair pair = (LabelPair) cellItem;
        // The cell keeps the product id, so a tapped cell knows its product.
        cell.productId = pair.id;
        cell.textView.setText(pair.name);
        // Forcing UNSELECTED runs the overridden setSelected, which resets a recycled cell's
        // background to white.
        cell.setSelected(AbstractViewHolder.SelectionState.UNSELECTED);
    }

    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType) {
        return new HeaderViewHolder(inflate(R.layout.layout_price_list_table_header, parent));
    }

    @Override
    public void onBindColumnHeaderViewHolder(AbstractViewHolder holder, Object columnHeaderItem, int columnPosition) {
        ((HeaderViewHolder) holder).textView.setText(String.valueOf(columnHeaderItem));
        holder.setSelected(AbstractViewHolder.SelectionState.UNSELECTED);
    }

    @Override
    public AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType) {
        // Row headers reuse the column header layout but get an ItemViewHolder.
        return new ItemViewHolder(inflate(R.layout.layout_price_list_table_header, parent));
    }

    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder holder, Object rowHeaderItem, int rowPosition) {
        ((ItemViewHolder) holder).textView.setText(String.valueOf(rowHeaderItem));
        holder.setSelected(AbstractViewHolder.SelectionState.UNSELECTED);
    }

    @Override
    public View onCreateCornerView(ViewGroup parent) {
        return inflate(R.layout.layout_price_list_table_corner, parent);
    }

    @Override
    public int getColumnHeaderItemViewType(int position) {
        // All three view-type methods return 0, so each table area uses a single holder type.
        return 0;
    }

    @Override
    public int getRowHeaderItemViewType(int position) {
        return 0;
    }

    @Override
    public int getCellItemViewType(int position) {
        return 0;
    }

    public final View inflate(int layoutId, ViewGroup parent) {
        // The parent is passed so its layout params apply, while attachToRoot is false because the
        // table's RecyclerView attaches the view itself.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /**
     * The id is kept as text: a LabelPair built with id 42 holds "42".
     */
    public class LabelPair {
        public final String id;
        public final String name;

        public LabelPair(int id, String name) {
            this.id = String.valueOf(id);
            this.name = name;
        }
    }

    public class HeaderViewHolder extends AbstractViewHolder {
        public final TextView textView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView;
        }

        @Override
        public void setSelected(SelectionState child) {
            super.setSelected(child);
            final int color = UiHelper.getColor(context, R.color.logo_bg_dark);
            itemView.setBackgroundColor(color);
        }
    }

    public class ItemViewHolder extends AbstractViewHolder {
        public final TextView textView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView;
        }

        @Override
        public void setSelected(SelectionState child) {
            super.setSelected(child);
            final int color = UiHelper.getColor(context, R.color.logo_bg_dark);
            itemView.setBackgroundColor(color);
        }
    }

    /**
     * As a static class it has no adapter reference, so the context is passed in explicitly.
     */
    public static class TextItemViewHolder extends AbstractViewHolder {
        public final Context context;
        public final View itemView;
        public String productId;
        public final TextView textView;

        public TextItemViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            this.itemView = itemView;
            textView = itemView.findViewById(R.id.tv);
        }

        @Override
        public void setSelected(SelectionState child) {
            // Cells always get a white background, whatever the selection state.
            super.setSelected(child);
            final int color = UiHelper.getColor(context, R.color.white);
            itemView.setBackgroundColor(color);
        }
    }
}

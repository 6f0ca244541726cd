package app.list.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.soltevan.pricelist.App;
import com.soltevan.pricelist.R;

import app.model.PriceType;
import app.model.ProductCategoryItem;
import app.pricelist.common.ProductLoader;
import app.pricelist.common.UiHelper;

import java.util.List;

public class ProductSectionAdapter extends e.b.a.d.a {

    public final Context context;
    public final List<PriceType> products;
    public List<ProductCategoryItem> items;

    public ProductSectionAdapter(final Context context) {
        this.context = context;
        this.products = ProductLoader.getInstance(context).products;
        // A null or empty product list shows the error dialog, but construction still completes,
        // so products may be null or empty afterwards.
        if(products == null || products.size() <= 0) App.showErrorDialog(context);
    }

    public class LabelPair {
        public final String id;
        public final String name;

        public LabelPair(int id, String name) {
            // The id is kept as its decimal string, e.g. 7 becomes "7".
            this.id = String.valueOf(id);
            this.name = name;
        }
    }

    public class HeaderViewHolder extends e.b.a.d.d.g.a {
        public final TextView textView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // The item view itself must be a TextView, or this cast throws ClassCastException.
            textView = (TextView) itemView;
        }

        @Override
        public void w(e.b.a.d.d.g.a.a_2 child) {
            super.w(child);
            // After the superclass step the background is set to logo_bg_dark; TextItemViewHolder
            // uses white instead.
            final int color = UiHelper.getColor(context, R.color.logo_bg_dark);
            a_4.setBackgroundColor(color);
        }
    }

    public class ItemViewHolder extends e.b.a.d.d.g.a {
        public final TextView textView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView;
        }

        @Override
        public void w(e.b.a.d.d.g.a.a_2 child) {
            super.w(child);
            final int color = UiHelper.getColor(context, R.color.logo_bg_dark);
            a_4.setBackgroundColor(color);
        }
    }

    /**
     * Static, so it holds its own Context rather than the adapter's; its text view is the child
     * with id tv, not the item view itself.
     */
    public static class TextItemViewHolder extends e.b.a.d.d.g.a {
        public final Context context;
        public final View itemView;
        public String label;
        public final TextView textView;

        public TextItemViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            this.itemView = itemView;
            textView = itemView.findViewById(R.id.tv);
        }

        @Override
        public void w(e.b.a.d.d.g.a.a_2 child) {
            super.w(child);
            final int color = UiHelper.getColor(context, R.color.white);
            a_4.setBackgroundColor(color);
        }
    }
}

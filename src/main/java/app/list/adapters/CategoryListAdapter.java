/*
 * Shows categories in a ListView, each row with a name, an optional description, and edit and
 * delete icons. The icons pass the row's Category to the callbacks given to the constructor. The
 * public categories list is the data source, bound through a recycled view holder whose category
 * field is replaced on each getView. Because of that, a tap always reports the category currently
 * shown.
 */
package app.list.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltevan.pricelist.R;

import app.model.Category;
import app.pricelist.common.Callback;

import java.util.ArrayList;
import java.util.List;

public class CategoryListAdapter extends BaseAdapter {

    public final Context context;
    /**
     * Either callback may be null; its icon then gets no click listener.
     */
    public final Callback editListener, deleteListener;

    public List<Category> categories = new ArrayList<>();

    public CategoryListAdapter(final Context context, final Callback editListener, final Callback deleteListener) {
        this.context = context;
        this.editListener = editListener;
        this.deleteListener = deleteListener;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end gives null rather than throwing.
        return position >= getCount() ? null : categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the category's own id, not its position, so it stays with the category
        // when the list is reordered.
        return (position >= getCount() ? null : categories.get(position)).id;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CategoryViewHolder holder;

        if (view == null) {
            final LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.layout_categories_list_row, null);
            holder = new CategoryViewHolder(view);
            view.setTag(holder);
        }
        else {
            holder = (CategoryViewHolder) view.getTag();
        }

        // The holder's category is reassigned before binding, since the icon listeners read it at
        // click time.
        holder.category = categories.get(i);

        holder.nameView.setText(holder.category.name);
        // An empty description collapses its view with GONE so the row shrinks to the name.
        if(holder.category.getDescription().isEmpty()) {
            holder.descriptionView.setVisibility(View.GONE);
        }
        else {
            // Visibility must be restored here because a recycled row may have been hidden for an
            // earlier category.
            holder.descriptionView.setVisibility(View.VISIBLE);
            holder.descriptionView.setText(holder.category.getDescription());
        }

        return view;
    }

    public class CategoryViewHolder {
        public final TextView nameView, descriptionView;
        public final ImageView editButton, deleteButton;
        public Category category;

        public CategoryViewHolder (final View view) {
            nameView = view.findViewById(R.id.tvName);
            descriptionView = view.findViewById(R.id.tvDescription);
            editButton = view.findViewById(R.id.ivBtnEdit);
            deleteButton = view.findViewById(R.id.ivBtnDelete);
            // The listener takes the holder's category field at the moment of the click, not at
            // construction.
            if(editListener != null) editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) { editListener.onResult(category); }
            });
            if(deleteListener != null) deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) { deleteListener.onResult(category); }
            });
        }
    }
}

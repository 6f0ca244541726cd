/*
 * Lists backup files in a ListView, showing each file's name through UiHelper.formatTimestamp and
 * giving each row a restore button. The restore button opens a warning dialog whose confirm action
 * is a RestoreDriveFileListener built from the fragment and that row's file. Callers fill the
 * public backups list, and the list view then reads it through getCount, getItem and getView. Rows
 * are recycled through a view holder kept in the view's tag.
 */
package app.list.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.api.services.drive.model.File;
import com.soltevan.pricelist.R;
import com.soltevan.pricelist.fragments.BackupRestoreFragment;

import app.listeners.RestoreDriveFileListener;
import app.pricelist.common.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class BackupListAdapter extends BaseAdapter {

    public final Context context;
    public final BackupRestoreFragment fragment;

    /**
     * Public and mutable, this is the only data source; it starts empty, so the list shows no rows
     * until it is filled, and as with any BaseAdapter the view redraws only after
     * notifyDataSetChanged.
     */
    public List<File> backups = new ArrayList<>();

    public BackupListAdapter(final Context context, final BackupRestoreFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return backups.size();
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end gives null instead of throwing.
        if(position >= getCount()) return null;
        return backups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it changes when backups are inserted or removed.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BackupViewHolder holder;

        // Only a new row inflates the layout and looks up its views; a recycled row reuses the
        // holder stored in its tag.
        if (view == null) {
            final LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.layout_backups_list_row, null);
            holder = new BackupViewHolder(view);
            view.setTag(holder);
        }
        else {
            holder = (BackupViewHolder) view.getTag();
        }

        final File file = backups.get(i);
        // The file is rebound on every call, and the click listener reads this field when tapped,
        // so a recycled row restores the file it now shows.
        holder.file = file;

        final String backupTimestamp = UiHelper.formatTimestamp(file.getName());

        holder.nameView.setText(backupTimestamp);

        return view;
    }

    /**
     * This is an inner class so the click listener can reach the adapter's fragment.
     */
    public class BackupViewHolder {
        public final TextView nameView, restoreButton;
        public File file;

        public BackupViewHolder (final View view) {
            nameView = view.findViewById(R.id.tvTimeline);
            restoreButton = view.findViewById(R.id.tvBtnRestore);
            // Ask for confirmation before restoring the selected backup
            restoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog title is the same formatted timestamp the row displays.
                    UiHelper.showDialogWithAction(fragment.homeActivity,
                            UiHelper.MessageType.WARNING,
                            UiHelper.formatTimestamp(file.getName()),
                            "Restoring a backup will replace your current data. Do you want to continue?",
                            "Restore",
                            new RestoreDriveFileListener(fragment, file),
                            "Cancel", null);
                }
            });
        }
    }
}

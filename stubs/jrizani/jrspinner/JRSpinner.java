// Stand-in for jrizani's JRSpinner (not served here): a read-only text field that, when tapped and
// no click listener of the app's is set, offers its items in a dialog and shows the one chosen.
package jrizani.jrspinner;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class JRSpinner extends AppCompatEditText implements DialogInterface.OnClickListener {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private String[] items = new String[0];
    private OnItemClickListener listener;

    public JRSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        setClickable(true);
    }

    public void setItems(String[] items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        if (hasOnClickListeners()) return super.performClick();
        new AlertDialog.Builder(getContext()).setItems(items, this).show();
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        setText(items[which]);
        if (listener != null) listener.onItemClick(which);
    }
}

/*
 * Static helpers for SweetAlert dialogs, a shared progress dialog, toasts, required-field checks,
 * view switching, preference reads, analytics and value parsing. showMessage and showDialog both
 * go through buildDialog, which wires up ConfirmDialogListener and CancelDialogListener, so every
 * button calls its callback and then dismisses the dialog. showProgress and dismissProgress share
 * the static progressDialog.
 */
package app.pricelist.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.util.text.format.TextFormatter;

import com.soltevan.pricelist.App;
import com.soltevan.pricelist.R;
import com.soltevan.pricelist.widgets.LabeledEditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class UiHelper {
    /**
     * Mutable static with no setter here; any code may reassign it.
     */
    public static String currencySymbol = "₹";
    /**
     * Holds only the latest progress dialog; showProgress dismisses the previous one before
     * replacing it.
     */
    public static AlertDialog progressDialog;

    // Enums

    public enum MessageType {
        SUCCESS,
        INFO,
        WARNING,
        ERROR,
        NONE
    }

    // Dialogs

    public static void showMessage(Context context, MessageType type, Object title, Object msg,
                                   String positiveText) {
        // With a null callback the button only dismisses the dialog.
        showDialog(context, type, title, msg, positiveText, null);
    }

    public static void showDialog(Context context, MessageType type, Object title, Object message,
                                  String positiveButtonText, Callback positiveButtonCallback) {
        SweetAlertDialog dialog = buildDialog(context, type, title, message, positiveButtonText,
                positiveButtonCallback, null, null, true);
        dialog.show();
    }

    public static void showDialogWithAction(Context context, MessageType type, Object title,
                                            Object message, String positiveButtonText,
                                            Callback positiveButtonCallback, String negativeButtonText,
                                            Callback negativeButtonCallback) {
        SweetAlertDialog dialog = buildDialog(context, type, title, message, positiveButtonText,
                positiveButtonCallback, negativeButtonText, negativeButtonCallback, true);
        dialog.show();
    }

    public static void showProgress(Context context) {
        // Dismisses any dialog still showing, so at most one progress dialog is visible.
        dismissProgress();
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        // Back cannot close it; callers must call dismissProgress().
        dialog.setCancelable(false);

        // getWindow() can return null, hence the check.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        inflateInto(context, dialog, R.layout.layout_progress_dialog);
        progressDialog = dialog;
        progressDialog.show();
    }

    public static void dismissProgress() {
        // Null until the first showProgress(), and a dismissed dialog stays referenced, hence both
        // checks.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    // Toasts

    public static void showToast(Context context, Object message) {
        // String.valueOf turns a null message into the text "null".
        Toast.makeText(context, String.valueOf(message), Toast.LENGTH_SHORT).show();
    }

    // Input

    public static boolean validateFields(Activity activity, LabeledEditText... fields) {
        for (LabeledEditText editText : fields) {
            // Stops at the first empty required field. A null getText() becomes "null", which is
            // not empty and passes. With no fields the method returns true.
            if (editText.required && String.valueOf(editText.getText()).isEmpty()) {
                showMessage(activity, MessageType.WARNING, "Incomplete Data", "Please make sure you have filled " +
                        "all the required (*) fields with valid data!", "Ok");

                return false;
            }
        }

        return true;
    }

    // Event Handling

    // Shows the view at position; with an invalid position, moves on from the visible view to the next one
    public static void showOnly(int position, View... views) {
        // With an invalid position, count ends as the index after the first visible view. Example
        // with three views and view 1 visible: view 1 is hidden and view 2 is shown. If view 2 is
        // the visible one, count reaches 3, which wraps to view 0. If no view is visible, nothing
        // is shown.
        int count = 0;
        View from = null;

        // A valid position hides every view and then shows only that one.
        if (position >= 0 && position < views.length) {
            for (View v2 : views) {
                v2.setVisibility(View.GONE);
            }

            from = views[position];
        } else {
            for (View v : views) {
                if (v.getVisibility() == View.VISIBLE) {
                    v.setVisibility(View.GONE);
                    count++;

                    if (count >= views.length) {
                        from = views[0];
                    } else {
                        from = views[count];
                    }

                    break;
                }

                count++;
            }
        }

        if (from != null) {
            from.setVisibility(View.VISIBLE);
        }
    }

    @SuppressWarnings("deprecation")
    public static int getColor(Context context, int colorId) {
        // The one-argument getColor ignores the theme, hence the suppressed deprecation warning.
        return context.getResources().getColor(colorId);
    }

    public static SweetAlertDialog buildDialog(Context context, MessageType type, Object title,
                                  Object message, String positiveButtonText,
                                  final Callback positiveButtonCallback, String negativeButtonText,
                                  Callback negativeButtonCallback, boolean cancelable) {
        String padding;
        SweetAlertDialog dialog;

        // INFO and NONE fall to NORMAL_TYPE with no padding; the other three types put a newline
        // before the title.
        switch (type) {
            case SUCCESS:
                dialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
                padding = "\n";
                break;
            case WARNING:
                dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                padding = "\n";
                break;
            case ERROR:
                dialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
                padding = "\n";
                break;
            default:
                dialog = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);
                padding = "";
        }

        dialog.setTitleText(TextFormatter.newBuilder(padding).append(String.valueOf(title)).toString());
        // A null message is concatenated as "null"; the trailing newline adds space under the
        // text.
        dialog.setContentText(message + "\n");

        // A button is added only when its text is non-null and not "null"; otherwise that button
        // gets no listener.
        if (!isNullOrText(positiveButtonText)) {
            ConfirmDialogListener listener = new ConfirmDialogListener(positiveButtonCallback, dialog);
            dialog.setConfirmText(positiveButtonText).setConfirmClickListener(listener);
        }

        if (!isNullOrText(negativeButtonText)) {
            CancelDialogListener listener = new CancelDialogListener(negativeButtonCallback, dialog);
            dialog.setCancelText(negativeButtonText);
            dialog.setCancelClickListener(listener);
        }

        // Controls whether Back or a tap outside the dialog can close it; every shown caller
        // passes true except ScreenLockFailedCallback.
        dialog.setCancelable(cancelable);

        return dialog;
    }

    // Helpers

    public static String getString(Object key, String fallback) {
        // The key goes through String.valueOf, so any object works as a key via its toString().
        return App.preferences.getString(String.valueOf(key), fallback);
    }

    public static boolean getBoolean(Object key, boolean fallback) {
        return App.preferences.getBoolean(String.valueOf(key), fallback);
    }

    public static void logEvent(String key) {
        App.analytics.logEvent(key, null);
    }

    // Types

    public static boolean isNullOrText(Object obj) {
        // True for null and for any object whose string form is "null", including the string
        // "null" itself.
        return obj == null || String.valueOf(obj).equals("null");
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static float toFloat(Object f) {
        try {
            // Any unparsable input, including null (read as "null"), yields 0; for example "12.5"
            // gives 12.5f and "abc" gives 0.
            return Float.parseFloat(String.valueOf(f));
        } catch (NumberFormatException x) {
            return 0;
        }
    }

    public static String formatTimestamp(String rawTimestamp) {
        // Expects text of the form prefix_millis. Without an underscore, parts[1] throws
        // ArrayIndexOutOfBoundsException; a non-numeric second part throws NumberFormatException.
        String[] parts = rawTimestamp.split("_");
        String timestamp = parts[1];
        Date date = new Date(Long.parseLong(timestamp));

        // hh is a 12-hour clock with no AM/PM marker. Example: "x_0" gives "Jan 01, 1970 12:00:00"
        // in UTC, in an English locale.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        return sdf.format(date);
    }

    public static View inflateInto(Context context, AlertDialog dialog, int layoutId) {
        View view = View.inflate(context, layoutId, null);
        dialog.setView(view);
        return view;
    }
}

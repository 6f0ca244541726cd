/*
 * Opens an image picker for the product form with cropping and size limits; when the builder
 * allows both camera and gallery it shows its own chooser dialog, and every choice or cancel
 * reports to one ProviderResultListener.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.github.dhaval2404.imagepicker.ProviderResultListener;
import com.github.dhaval2404.imagepicker.constant.ImageProvider;
import com.github.dhaval2404.imagepicker.util.DialogHelper;

import com.soltevan.pricelist.R;
import com.soltevan.pricelist.fragments.SaveProductFragment;

public final class SaveProductImageClickListener implements View.OnClickListener {
    
    public final SaveProductFragment fragment;
    
    public SaveProductImageClickListener(SaveProductFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View v) {
        ImagePicker.Builder builder = new ImagePicker.Builder(fragment);
        
        // Crop, limit size to 1 MB and resolution to 1080x1080
        builder.crop = true;
        // 1024 * 1024L is 1,048,576 bytes, held as a long, and width and height are each capped at
        // 1080 pixels.
        builder.maxSize = 1024 * 1024L;
        builder.maxWidth = 1080;
        builder.maxHeight = 1080;
        
        if (builder.imageProvider == ImageProvider.BOTH) {
            // Let the user choose between camera and gallery
            Activity activity = builder.activity;
            // 2404 is the same request code used by the direct start below, so results from either
            // path arrive under one code.
            ProviderResultListener resultListener = new ProviderResultListener(builder, 2404);
            
            View customView = LayoutInflater.from(activity).inflate(R.layout.dialog_choose_app, null);
            
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setTitle(R.string.title_choose_image_provider);
            dialogBuilder.setView(customView);
            // Closing the dialog by back press or outside tap and pressing Cancel both report to
            // the same resultListener.
            dialogBuilder.setOnCancelListener(new DialogHelper.CancelListener(resultListener));
            DialogHelper.NegativeClickListener cancelListener = new DialogHelper.NegativeClickListener(resultListener);
            dialogBuilder.setNegativeButton(R.string.action_cancel, cancelListener);
            
            Dialog dialog = dialogBuilder.create();
            // The camera and gallery rows are wired on the inflated view after show(), and each
            // listener also receives the dialog.
            dialog.show();
            
            ((LinearLayout) customView.findViewById(R.id.lytCameraPick))
                    .setOnClickListener(new PickerOptionClickListener(0, resultListener, dialog));
            ((LinearLayout) customView.findViewById(R.id.lytGalleryPick))
                    .setOnClickListener(new PickerOptionClickListener(1, resultListener, dialog));
        } else {
            // With a single provider set on the builder, the picker starts at once and no chooser
            // is shown.
            builder.start(2404);
        }
    }
}

package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertController;

import com.soltevan.pricelist.R;
import com.soltevan.pricelist.fragments.SaveProductFragment;

public final class SaveProductImageClickListener implements View.OnClickListener {
    
    public final SaveProductFragment fragment;
    
    public SaveProductImageClickListener(SaveProductFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View v) {
        SaveProductFragment fragment = this.fragment;
        e.c.a.a.b_2 builder = new e.c.a.a.b_2(fragment);
        
        // Crop, limit size to 1 MB and resolution to 1080x1080
        builder.d = true;
        // 1024 * 1024 = 1,048,576 bytes.
        builder.g = 1024 * 1024L;
        builder.e_4 = 1080;
        builder.f = 1080;
        
        // Both branches use request code 2404, so the result comes back under the same code either
        // way.
        if (builder.b == e.c.a.a.c.a.BOTH) {
            // Let the user choose between camera and gallery
            Activity activity = builder.h;
            e.c.a.a.a resultListener = new e.c.a.a.a(builder, 2404);
            
            View customView = LayoutInflater.from(activity).inflate(R.layout.dialog_choose_app, null);
            
            c.b.c.h_2.a dialogBuilder = new c.b.c.h_2.a(activity);
            AlertController.b_2 params = dialogBuilder.a;
            params.d = params.a.getText(R.string.title_choose_image_provider);
            params.l = customView;
            params.h = new e.c.a.a.f.a(resultListener);
            e.c.a.a.f.b_2 cancelListener = new e.c.a.a.f.b_2(resultListener);
            params.f = params.a.getText(R.string.action_cancel);
            dialogBuilder.a.g = cancelListener;
            
            Dialog dialog = dialogBuilder.a();
            // The pick rows get their listeners after show(), and each listener receives the
            // dialog with the result listener. Index 0 goes with the camera row and 1 with the
            // gallery row.
            dialog.show();
            
            ((LinearLayout) customView.findViewById(R.id.lytCameraPick))
                    .setOnClickListener(new unnamed.ImageSourceClickListener(0, resultListener, dialog));
            ((LinearLayout) customView.findViewById(R.id.lytGalleryPick))
                    .setOnClickListener(new unnamed.ImageSourceClickListener(1, resultListener, dialog));
        } else {
            builder.a(2404);
        }
    }
}

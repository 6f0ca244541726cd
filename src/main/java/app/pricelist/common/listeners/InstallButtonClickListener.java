/*
 * Handles a tap by starting a view intent for a store web address, letting Android choose the app
 * that opens it.
 */
package app.pricelist.common.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.soltevan.pricelist.fragments.TransactionsFragment;

/**
 * Opens the developer's store page, where the transactions app is installed from.
 */
public final class InstallButtonClickListener implements View.OnClickListener {
    public final TransactionsFragment fragment;

    public InstallButtonClickListener(TransactionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
        // Started through the fragment, which must be attached to an activity when the tap
        // arrives.
        fragment.startActivity(intent);
    }
}

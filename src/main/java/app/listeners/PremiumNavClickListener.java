/*
 * Click handler that uses the home activity's navigation controller to open the premium
 * destination, passing no arguments and no navigation options.
 */
package app.listeners;

import android.view.View;

import com.soltevan.pricelist.R;
import com.soltevan.pricelist.fragments.CategoriesFragment;

public final class PremiumNavClickListener implements View.OnClickListener {
    
    public final CategoriesFragment fragment;
    
    public PremiumNavClickListener(CategoriesFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View view) {
        this.fragment.homeActivity.navController.navigate(R.id.nav_premium, null, null);
    }
}

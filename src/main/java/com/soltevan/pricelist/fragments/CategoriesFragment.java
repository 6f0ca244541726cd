/*
 * Shows the category list through the category view model's LiveData, observed for the life of the
 * fragment's view. The list adapter is attached only when the billing manager's purchasePending
 * flag is set. Otherwise the premium box is shown and the list stays empty. Both the menu's add
 * action and the edit path go through showAddDialog, which repeats that check before opening
 * CategoryEditFragment as a dialog. Each listener receives this fragment.
 */
package com.soltevan.pricelist.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.soltevan.pricelist.Database;
import com.soltevan.pricelist.R;
import com.soltevan.pricelist.activities.HomeActivity;

import app.pricelist.common.UiHelper;
import app.list.adapters.CategoryListAdapter;
import app.category.CategoryEditFragment;
import app.listeners.CategoriesLoadedObserver;
import app.listeners.CategoryAddClickListener;
import app.listeners.CategoryDeleteWarningAction;
import app.listeners.CategoryItemClickListener;
import app.listeners.CategorySelectedListener;
import app.listeners.PremiumNavClickListener;
import app.backup.BillingManager;
import app.model.Category;
import app.data.tasks.CategoryTasks;
import app.viewmodel.CategoryViewModel;

import java.util.List;

public class CategoriesFragment extends Fragment {

    public View rootView;
    public HomeActivity homeActivity;

    public ListView categoriesList;
    public LinearLayout emptyBox, premiumBox;
    public TextView addCategoryButton, subscribeButton;

    public CategoryTasks categoryRepo;
    public CategoryListAdapter categoriesAdapter;
    public CategoryViewModel categoriesViewModel;

    public LiveData<List<Category>> categoriesLiveData;

    // Events:

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Show options menu from this fragment.
        setHasOptionsMenu(true);
    }

    @Override public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_categories, container, false);

        homeActivity = (HomeActivity) getActivity();
        categoriesList = rootView.findViewById(R.id.lvMain);
        emptyBox = rootView.findViewById(R.id.llBoxEmpty);
        addCategoryButton = rootView.findViewById(R.id.tvBtnAddCategory);
        premiumBox = rootView.findViewById(R.id.llBoxPremium);
        subscribeButton = rootView.findViewById(R.id.tvBtnSubscribe);

        Database database = Database.getInstance(homeActivity);
        // A CategoryTasks wrapper around the category DAO from the Database singleton.
        categoryRepo = new CategoryTasks(database.categoryDao());

        categoriesAdapter = new CategoryListAdapter(homeActivity,
                new CategorySelectedListener(this), new CategoryDeleteWarningAction(this));

        categoriesViewModel = new ViewModelProvider(this)
                .get(CategoryViewModel.class);

        categoriesLiveData = categoriesViewModel.categories;

        // Only premium users get the list; others see the premium box.
        if (BillingManager.getInstance(homeActivity).purchasePending)
            categoriesList.setAdapter(categoriesAdapter);
        else premiumBox.setVisibility(View.VISIBLE);

        // The item click listener is set even when no adapter is attached.
        categoriesList.setOnItemClickListener(new CategoryItemClickListener(this));

        addCategoryButton.setOnClickListener(new CategoryAddClickListener(this));

        subscribeButton.setOnClickListener(new PremiumNavClickListener(this));

        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and a
        // recreated view does not leave a second active observer.
        categoriesLiveData.observe(getViewLifecycleOwner(), new CategoriesLoadedObserver(this));

        return rootView;
    }

    // Methods:

    @Override public void onCreateOptionsMenu(
            Menu menu, MenuInflater inflater) {

        // Inflated with the activity's menu inflater into the menu passed in.
        homeActivity.getMenuInflater()
                .inflate(R.menu.menu_actions_fragment_categories, menu);
    }

    /**
     * category is null for a new category, as from the menu, or a bundle for an existing one.
     * Without the premium flag the user only sees a toast.
     */
    public final void showAddDialog(Bundle category) {
        BillingManager billingManager = BillingManager.getInstance(homeActivity);

        // Allow a category to be opened for editing if user is a premium member.
        if (!billingManager.purchasePending)
            UiHelper.showToast(homeActivity, "Premium Feature Locked!");
        else  {
            // Open the add new/edit existing category fragment.
            CategoryEditFragment addFragment = new CategoryEditFragment();
            addFragment.setArguments(category); // Pass the category bundle, if any.

            // Show the fragment as a dialog.
            FragmentManager fragmentManager = getParentFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            // show adds the dialog fragment and commits the transaction itself; the tag is empty.
            addFragment.show(fragmentTransaction, "");
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // We serve only one menu item from this fragment,
        // so we will not be comparing it to the integer IDs of other menu actions.
        if (item.getItemId() == R.id.iActionAdd) showAddDialog(null);

        // Returning false marks the item as not consumed, so other handlers still receive it even
        // after the dialog has opened.
        return false;
    }
}

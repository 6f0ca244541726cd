/*
 * Shows and saves the app settings: a default currency symbol, a screen-lock switch, and one row
 * per price type with its id, name, label and active switch. onCreateView fills the rows from the
 * shared ProductLoader's price types by position. It also registers a SettingsSavedListener as the
 * loader's callback, which onDestroyView clears again. The save action writes the currency and
 * screen-lock values to the preferences and updates UiHelper.currencySymbol. It then rebuilds a
 * PriceType from every row and hands the full array to the loader's SaveProductTask.
 */
package com.soltevan.pricelist.fragments;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.soltevan.pricelist.App;
import com.soltevan.pricelist.R;
import com.soltevan.pricelist.activities.HomeActivity;

import app.pricelist.common.ProductLoader;
import app.pricelist.common.UiHelper;
import app.listeners.SettingsSavedListener;
import app.model.PriceType;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetTextI18n")
public class SettingsFragment extends Fragment {

    public HomeActivity activity;
    public View rootView;
    /**
     * The rows are in the same order as the price types, matching SaveProductFragment's fields:
     * SKU, prices A to E, then date.
     */
    public final List<LinearLayout> fieldRows = new ArrayList<>();
    public EditText currencyInput;
    public SwitchMaterial screenLockSwitch;
    public ProductLoader productLoader;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        activity = (HomeActivity) getActivity();

        // A view made again for the same fragment replaces the rows of the old one.
        fieldRows.clear();
        fieldRows.add((LinearLayout) rootView.findViewById(R.id.ptProductSku));
        fieldRows.add((LinearLayout) rootView.findViewById(R.id.ptPriceA));
        fieldRows.add((LinearLayout) rootView.findViewById(R.id.ptPriceB));
        fieldRows.add((LinearLayout) rootView.findViewById(R.id.ptPriceC));
        fieldRows.add((LinearLayout) rootView.findViewById(R.id.ptPriceD));
        fieldRows.add((LinearLayout) rootView.findViewById(R.id.ptPriceE));
        fieldRows.add((LinearLayout) rootView.findViewById(R.id.ptProductDate));

        currencyInput = rootView.findViewById(R.id.etDefaultCurrency);
        screenLockSwitch = rootView.findViewById(R.id.sShowScreenLock);
        // Without a stored currency the field shows the symbol currently in use.
        currencyInput.setText(UiHelper.getString("SHARED_PREF_KEY_DEFAULT_CURRENCY", UiHelper.currencySymbol));
        screenLockSwitch.setChecked(UiHelper.getBoolean("SHARED_PREF_KEY_AUTHENTICATE_SCREEN_LOCK", false));

        productLoader = ProductLoader.getInstance(activity);
        // The listener gets this fragment and stays registered until onDestroyView clears it.
        productLoader.callback = new SettingsSavedListener(this);
        List<PriceType> priceTypes = productLoader.priceTypes;

        // With no price types the rows keep their layout defaults, but save still builds a price
        // type from each of them.
        if (priceTypes == null) {
            App.showErrorDialog(activity);
        } else {
            for (int i = 0; i < priceTypes.size(); i++) {
                LinearLayout fieldRow = fieldRows.get(i);
                PriceType priceType = priceTypes.get(i);

                // Only the displayed name is reformatted, so "price_a" shows as "PRICE A". The raw
                // name goes in the tag, and that is what the save action reads back.
                String name = priceType.name.replace("_", " ").toUpperCase();
                ((TextView) fieldRow.findViewById(R.id.item_id)).setText(String.valueOf(priceType.id));
                ((TextView) fieldRow.findViewById(R.id.name)).setText(name);
                fieldRow.findViewById(R.id.name).setTag(priceType.name);
                ((TextView) fieldRow.findViewById(R.id.label)).setText(priceType.label);
                ((SwitchMaterial) fieldRow.findViewById(R.id.status)).setChecked(priceType.isActive());
            }
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The shared loader outlives this view, so it lets go of the listener that holds it.
        productLoader.callback = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        activity.getMenuInflater().inflate(R.menu.menu_actions_fragment_settings, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        if (item.getItemId() == R.id.iActionSave) {
            UiHelper.showProgress(activity);

            String currentCurrencySymbol = currencyInput.getText().toString();
            SharedPreferences.Editor currencyEditor = App.preferences.edit();
            currencyEditor.putString("SHARED_PREF_KEY_DEFAULT_CURRENCY", currentCurrencySymbol);
            currencyEditor.apply();

            // The preference is written every time, but the in-memory symbol and the analytics
            // event change only when the value differs.
            if (!UiHelper.currencySymbol.equals(currencyInput.getText().toString())) {
                UiHelper.currencySymbol = currencyInput.getText().toString();
                UiHelper.logEvent("default_currency_changed");
            }

            // This must run before the new value is written below. Reading the old preference
            // first lets an event be logged only when the switch actually changed.
            if (screenLockSwitch.isChecked() != UiHelper.getBoolean("SHARED_PREF_KEY_AUTHENTICATE_SCREEN_LOCK", false)) {
                UiHelper.logEvent(screenLockSwitch.isChecked()
                        ? "screen_lock_turned_on" : "screen_lock_turned_off");
            }

            boolean screenLockEnabled = screenLockSwitch.isChecked();
            SharedPreferences.Editor screenLockEditor = App.preferences.edit();
            screenLockEditor.putBoolean("SHARED_PREF_KEY_AUTHENTICATE_SCREEN_LOCK", screenLockEnabled);
            screenLockEditor.apply();

            List<PriceType> priceTypes = new ArrayList<>();
            // The id comes from the shown text, the name from the tag set in onCreateView, and the
            // label and active state from the current inputs.
            for (LinearLayout fieldRow : fieldRows) {
                priceTypes.add(new PriceType(
                        String.valueOf(((TextView) fieldRow.findViewById(R.id.item_id)).getText()),
                        String.valueOf(fieldRow.findViewById(R.id.name).getTag()),
                        String.valueOf(((TextView) fieldRow.findViewById(R.id.label)).getText()),
                        ((SwitchMaterial) fieldRow.findViewById(R.id.status)).isChecked()));
            }

            // SaveProductTask is an inner class of ProductLoader, so it has to be created through
            // the loader instance.
            ProductLoader.SaveProductTask setProductTypesTask =
                    productLoader.new SaveProductTask(productLoader.dao);
            setProductTypesTask.execute(priceTypes.toArray(new PriceType[0]));
        }
        return false;
    }
}

/*
 * Shows a form that either creates a product or edits one passed in through the fragment
 * arguments, with the update_mode flag choosing which. onCreateView rebuilds the product from the
 * arguments and labels or hides the fields from the shared price type list. In update mode it also
 * prefills the fields and starts loading the stored photo, then wires the photo and category
 * listeners. The save action validates the fields, writes any picked photo as a PNG and hands a
 * new Product to InsertProductTask or UpdateProductTask. Those tasks run the DAO off the main
 * thread and dismiss the progress shown before saving. onActivityResult fills photo, the bitmap
 * the save step writes out.
 */
package com.soltevan.pricelist.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.soltevan.pricelist.App;
import com.soltevan.pricelist.Database;
import com.soltevan.pricelist.R;
import com.soltevan.pricelist.activities.HomeActivity;
import com.soltevan.pricelist.widgets.LabeledDatePicker;
import com.soltevan.pricelist.widgets.LabeledEditText;

import app.pricelist.common.ProductLoader;
import app.pricelist.common.UiHelper;
import app.backup.BillingManager;
import app.listeners.CategoryListObserver;
import app.listeners.NoCategoriesClickListener;
import app.listeners.PremiumLockedClickListener;
import app.listeners.ProductImageLoadTarget;
import app.listeners.ProductSpinnerListener;
import app.listeners.SaveProductImageClickListener;
import app.model.Category;
import app.model.PriceType;
import app.model.Product;
import app.data.dao.ProductDao;
import app.data.dao.ProductDaoImpl;
import app.viewmodel.CategoryViewModel;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jrizani.jrspinner.JRSpinner;

@SuppressLint("SetTextI18n")
public class SaveProductFragment extends Fragment {

    public HomeActivity activity;
    public View rootView;
    public ImageView photoView;
    public LabeledEditText productIdField, productNameField, productSkuField,
            priceAField, priceBField, priceCField, priceDField, priceEField;
    public LabeledDatePicker dateField;
    public JRSpinner categorySpinner;
    /**
     * Null means no new photo was picked or loaded, and then the save step writes no file and
     * stores an empty photo path.
     */
    public Bitmap photo = null;
    /** Picasso keeps its target only weakly, so the form holds the one the photo loads into. */
    public Target photoTarget;
    /**
     * Set only from the arguments; it decides the menu icon, what the clear action does, whether
     * save inserts or updates, and whether refreshCategorySpinner keeps the selected category.
     */
    public boolean updateMode = false;
    public Product product;
    public List<Category> categories = new ArrayList<>();
    public LiveData<List<Category>> categoriesLiveData;
    public String[] categoryNames;
    /**
     * Indexes both categories and categoryNames; -1 means no category, which the save step stores
     * as category id 0.
     */
    public int selectedCategoryIndex = -1;
    public Database database;
    public ProductDao productDao;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_save_product, container, false);
        activity = (HomeActivity) getActivity();
        database = Database.getInstance(activity);
        productDao = database.productDao();

        Bundle arguments = getArguments();
        // The arguments are read only when UiHelper.isNullOrText returns false for them; otherwise
        // updateMode stays false and product stays null, so the form opens empty.
        if (!UiHelper.isNullOrText(arguments)) {

            updateMode = arguments.getBoolean("update_mode", false);
            // A key missing from the bundle gives 0 for the int fields and null for the string
            // fields, as Bundle does by default.
            product = new Product(
                    arguments.getInt("product_id"),
                    arguments.getInt("product_category_id"),
                    arguments.getString("product_name"),
                    arguments.getString("product_sku"),
                    arguments.getString("product_price_a"),
                    arguments.getString("product_price_b"),
                    arguments.getString("product_price_c"),
                    arguments.getString("product_price_d"),
                    arguments.getString("product_price_e"),
                    arguments.getString("product_photo_uri"),
                    arguments.getString("product_date")
            );
        }

        photoView = rootView.findViewById(R.id.ivPhoto);

        productIdField = rootView.findViewById(R.id.letProductId);
        productNameField = rootView.findViewById(R.id.letProductName);
        productSkuField = rootView.findViewById(R.id.letProductSku);
        priceAField = rootView.findViewById(R.id.letPriceA);
        priceBField = rootView.findViewById(R.id.letPriceB);
        priceCField = rootView.findViewById(R.id.letPriceC);
        priceDField = rootView.findViewById(R.id.letPriceD);
        priceEField = rootView.findViewById(R.id.letPriceE);
        dateField = rootView.findViewById(R.id.ldpDate);
        categorySpinner = rootView.findViewById(R.id.jrsCategories);

        // The view model is scoped to this fragment, so the category list lives as long as the
        // fragment and not the activity.
        categoriesLiveData = new ViewModelProvider(this).get(CategoryViewModel.class).categories;

        List<PriceType> priceTypes = ProductLoader.getInstance(activity).priceTypes;

        // Without price types no field gets a label and none is hidden, so every field keeps its
        // layout default.
        if (priceTypes == null) {
            App.showErrorDialog(activity);
        } else {
            for (int i = 0; i < priceTypes.size(); i++) {

                PriceType priceType = priceTypes.get(i);
                LabeledEditText labeledEditText = null;

                // A price type's position picks its field: 0 is SKU, 1 to 5 are prices A to E, and
                // 6 is the date. A position past 6 leaves the field null, which setFieldLabel
                // ignores.
                switch (i) {
                    case 0:
                        labeledEditText = productSkuField;
                        break;
                    case 1:
                        labeledEditText = priceAField;
                        break;
                    case 2:
                        labeledEditText = priceBField;
                        break;
                    case 3:
                        labeledEditText = priceCField;
                        break;
                    case 4:
                        labeledEditText = priceDField;
                        break;
                    case 5:
                        labeledEditText = priceEField;
                        break;
                    case 6:
                        labeledEditText = dateField;
                        break;
                }
                setFieldLabel(labeledEditText, priceType);
            }
        }

        if (updateMode && !UiHelper.isNullOrText(product)) {

            productIdField.setText(product.id);
            productNameField.setText(product.name);
            productSkuField.setText(product.getSku());
            priceAField.setText(product.getPriceA());
            priceBField.setText(product.getPriceB());
            priceCField.setText(product.getPriceC());
            priceDField.setText(product.getPriceD());
            priceEField.setText(product.getPriceE());

            // A product saved without a date opens with today's date instead of an empty field.
            if (product.date != null) {
                dateField.setText(product.date);
            } else {
                dateField.setToday();
            }

            // The stored photo path is a plain file path, so it gets the file scheme prefix.
            // NO_STORE keeps the bitmap out of Picasso's memory cache, so a later load of the same
            // path, which an edit overwrites, reads the file again.
            if (!product.getPhotoUri().isEmpty()) {
                RequestCreator request = Picasso.get().load("file://" + product.getPhotoUri());
                request.memoryPolicy(MemoryPolicy.NO_STORE);
                request.into(photoTarget = new ProductImageLoadTarget(this));
            }
            // The id field is made visible only on this edit path.
            productIdField.setVisibility(View.VISIBLE);

            activity.setTitle(R.string.indirect_nav_update_product);
        } else {

            // A new product starts with today's date.
            dateField.setToday();
        }

        photoView.setOnClickListener(new SaveProductImageClickListener(this));
        categorySpinner.setOnItemClickListener(new ProductSpinnerListener(this));

        BillingManager billingManager = BillingManager.getInstance(activity);
        Objects.requireNonNull(billingManager);
        FirebaseAnalytics analytics = App.analytics;
        // categories are only observed for premium users
        if (!billingManager.purchasePending) {
            // With no pending purchase the spinner is refreshed once with the still empty category
            // list, which installs the premium-locked click listener.
            refreshCategorySpinner();
        } else {
            // The observer is tied to the view's lifecycle, so updates stop once the view is
            // destroyed.
            categoriesLiveData.observe(getViewLifecycleOwner(), new CategoryListObserver(this));
        }

        return rootView;
    }

    /**
     * Resets the photo, every input and the selected category. The save path passes true after an
     * insert so only the success toast shows; the product id field is left as it is.
     */
    public final void clearForm(boolean silently) {
        photoView.setImageBitmap(null);
        photo = null;
        productNameField.setText("");
        productSkuField.setText("");
        priceAField.setText("");
        priceBField.setText("");
        priceCField.setText("");
        priceDField.setText("");
        priceEField.setText("");
        dateField.setText("");
        // The date is emptied first and then set to today, so a cleared form still carries a date.
        dateField.setToday();
        categorySpinner.setText("");
        selectedCategoryIndex = -1;

        if (!silently) UiHelper.showToast(activity, "All data cleared!");
    }

    /**
     * Puts the category names into the spinner when there are categories. Otherwise it leaves the
     * list alone and makes a tap show a message: the premium lock when no purchase is pending, the
     * no-categories listener when one is.
     */
    public final void refreshCategorySpinner() {
        if (categories.size() > 0) {
            // Removing the click listener lets the spinner open its own item list.
            categorySpinner.setOnClickListener(null);
            categorySpinner.setItems(categoryNames);
        } else {
            BillingManager billingManager = BillingManager.getInstance(activity);
            Objects.requireNonNull(billingManager);
            FirebaseAnalytics analytics = App.analytics;
            if (!billingManager.purchasePending) {
                categorySpinner.setOnClickListener(new PremiumLockedClickListener(SaveProductFragment.this));
            } else {
                categorySpinner.setOnClickListener(new NoCategoriesClickListener(SaveProductFragment.this));
            }
        }

        // Creating a product always starts with no category. When editing, the stored index is
        // shown only when it falls inside categoryNames, so -1 or a stale index leaves the text
        // unchanged.
        if (!updateMode) {
            selectedCategoryIndex = -1;
        } else if (selectedCategoryIndex > -1 && selectedCategoryIndex < categoryNames.length) {
            categorySpinner.setText(categoryNames[selectedCategoryIndex]);
        }
    }

    /**
     * Labels an active field with its price type label and hides an inactive one. Price fields get
     * the currency symbol appended, so the label "Retail" with the symbol "$" becomes "Retail
     * ($)". A null field, from a price type past position 6, is skipped.
     */
    public final void setFieldLabel(LabeledEditText fieldView, PriceType priceType) {
        if (fieldView == null) return;

        if (priceType != null && priceType.isActive()) {
            String label = priceType.label;
            // SKU and date labels carry no currency
            if (fieldView.getId() != R.id.letProductSku && fieldView.getId() != R.id.ldpDate) {
                label += " (" + UiHelper.currencySymbol + ")";
            }
            fieldView.setLabel(label);
        } else {
            // A null price type hides the field just as an inactive one does.
            fieldView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's options menu callbacks are never called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Inflates into the given menu with the activity's inflater rather than the one passed in.
        activity.getMenuInflater().inflate(R.menu.menu_actions_fragment_save_product, menu);

        if (updateMode) {
            // The item at position 0 of the menu is restyled as a back arrow, because in update
            // mode the clear action goes back.
            MenuItem iActionClear = menu.getItem(0);
            iActionClear.setIcon(R.drawable.ic_action_back);

            // Tooltip text can only be set from API 26 (Oreo) on, so older devices just get the
            // icon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                iActionClear.setTooltipText("Cancel");
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        // In create mode the clear action empties the form with a toast. In update mode it leaves
        // the screen without saving.
        if (itemId == R.id.iActionClear) {
            if (!updateMode) {
                clearForm(false);
            } else {
                activity.onBackPressed();
            }

        } else if (itemId == R.id.iActionSave) {
            // hide the soft keyboard; fails silently when nothing has focus
            try {
                InputMethodManager inputMethodManager =
                        (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                }
            } catch (Exception e) {
            }
            // Nothing is saved and no progress is shown unless the helper accepts the name, SKU
            // and price fields.
            if (UiHelper.validateFields(activity, productNameField, productSkuField, priceAField,
                    priceBField, priceCField, priceDField, priceEField)) {

                UiHelper.showProgress(activity);

                // No selection (-1) saves as category id 0; otherwise the id comes from the
                // category at the selected index.
                int categoryID = (selectedCategoryIndex == -1) ? 0 : categories.get(selectedCategoryIndex).id;
                String name = productNameField.getText();
                String sku = productSkuField.getText();
                String priceA = priceAField.getText();
                String priceB = priceBField.getText();
                String priceC = priceCField.getText();
                String priceD = priceDField.getText();
                String priceE = priceEField.getText();
                String photoUrl = "";

                if (photo != null) {
                    // store the photo as a PNG named after the product and the time, so products
                    // with the same name keep their own photos; an edited product keeps its file
                    File photoFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "/" +
                            String.valueOf(productNameField.getText()).toLowerCase().replace(" ", "_") + "_" + System.currentTimeMillis() + ".png");
                    if (updateMode && !product.getPhotoUri().isEmpty()) photoFile = new File(product.getPhotoUri());

                    try {
                        FileOutputStream outputStream = new FileOutputStream(photoFile);
                        // PNG is lossless, so Bitmap.compress ignores the quality value of 60
                        // here.
                        photo.compress(Bitmap.CompressFormat.PNG, 60, outputStream);
                        outputStream.flush();
                        outputStream.close();
                        UiHelper.logEvent("product_photo_added");
                        photoUrl = photoFile.getAbsolutePath();
                    } catch (IOException e) {
                        UiHelper.showToast(activity, "Failed to save the photo!");
                        // A failed write still saves the product, just with no photo path.
                        photoUrl = "";
                    }
                }

                String date = dateField.getText();

                // Built without an id; an insert gets its id from the DAO, and an update copies it
                // in below.
                Product insertProduct = new Product(categoryID, name, sku,
                        priceA, priceB, priceC, priceD, priceE, photoUrl, date);

                if (!updateMode) {
                    // The task runs in the background, so the form is cleared and the toast shown
                    // before the insert has finished; the task's onPostExecute closes the
                    // progress.
                    new InsertProductTask(productDao).execute(insertProduct);
                    clearForm(true);
                    UiHelper.showToast(activity, "Product added successfully!");
                    UiHelper.logEvent("product_created");
                } else {
                    // The new object takes the edited product's id so the update applies to the
                    // existing row.
                    insertProduct.id = product.id;
                    new UpdateProductTask(productDao).execute(insertProduct);
                    // The screen is left right away while the update task is still running.
                    activity.onBackPressed();
                    UiHelper.showToast(activity, "Product updated successfully!");
                    UiHelper.logEvent("product_updated");
                }
            }
        }
        return false;
    }

    @SuppressLint("StaticFieldLeak")
    public class InsertProductTask extends AsyncTask<Product, Void, Void> {
        public ProductDao dao;

        public InsertProductTask(ProductDao dao) {
            this.dao = dao;
        }

        @Override
        public Void doInBackground(Product... product) {
            ((ProductDaoImpl) dao).insert(product[0]);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            UiHelper.dismissProgress();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class UpdateProductTask extends AsyncTask<Product, Void, Void> {
        public ProductDao dao;

        public UpdateProductTask(ProductDao dao) {
            this.dao = dao;
        }

        @Override
        public Void doInBackground(Product... products) {
            ProductDaoImpl daoImpl = (ProductDaoImpl) dao;
            // update the product inside a database transaction
            daoImpl.database.assertNotSuspendingTransaction();
            daoImpl.database.beginTransaction();
            try {
                daoImpl.updateAdapter.handle(products[0]);
                // Marked successful only if handle did not throw. endTransaction in the finally
                // block then commits, or rolls back after an exception.
                daoImpl.database.setTransactionSuccessful();
            } finally {
                daoImpl.database.endTransaction();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            UiHelper.dismissProgress();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick leaves the current photo untouched.
        if (resultCode == Activity.RESULT_OK) {

            if (data != null) {

                // The bitmap loaded is both shown and kept in photo, which the save action writes
                // out. The other callbacks do nothing, so a failed load keeps the previous photo.
                Picasso.get().load(data.getData()).into(photoTarget = new Target() {

                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        photoView.setImageBitmap(bitmap);
                        photo = bitmap;
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                    }
                });

            } else {
                // An OK result without intent data only shows this toast and leaves the photo as
                // it was.
                UiHelper.showToast(activity, "Failed to get image file!");
            }
        }
    }
}

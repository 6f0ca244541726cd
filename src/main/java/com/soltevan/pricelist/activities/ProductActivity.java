/*
 * Shows one product's details. The product id comes from the launching intent. It then finds the
 * views and hides or labels the SKU, the five prices and the date from the price types that
 * ProductLoader holds. After that it observes a Room query for that product row, so changes to the
 * products table reach the screen. Each click and toggle listener is given the activity and works
 * through its public fields, so those fields are the state this screen shares with its listeners.
 * Observation starts only after every view and listener is in place.
 */
package com.soltevan.pricelist.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomSQLiteQuery;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.soltevan.pricelist.App;
import com.soltevan.pricelist.R;
import com.soltevan.pricelist.widgets.RearrangingGridLayout;
import com.jsibbold.zoomage.ZoomageView;
import com.squareup.picasso.Target;

import app.pricelist.common.ProductLoader;
import app.pricelist.common.UiHelper;
import app.pricelist.listeners.DeleteProductClickListener;
import app.pricelist.listeners.OptionOneCheckListener;
import app.pricelist.listeners.OptionThreeCheckListener;
import app.pricelist.listeners.OptionZeroCheckListener;
import app.pricelist.listeners.ProductLoadObserver;
import app.pricelist.listeners.ReturnResultClickListener;
import app.pricelist.listeners.SaveClickListener;
import app.pricelist.listeners.ShareProductClickListener;
import app.pricelist.listeners.ShowDialogClickListener;
import app.pricelist.listeners.ToggleDetailsClickListener;
import app.pricelist.listeners.ToggleFirstSectionListener;
import app.pricelist.listeners.ToggleSecondSectionListener;
import app.model.PriceType;
import app.model.Product;
import app.data.dao.ProductDaoImpl;
import app.data.dao.SingleProductQuery;
import app.viewmodel.ProductViewModel;
import app.scroller.ScrollHostActivity;

import java.util.List;

import org.fabiomsr.moneytextview.MoneyTextView;

public class ProductActivity extends ScrollHostActivity {

    /**
     * Reference to this activity, used wherever an Activity or Context is needed, such as the
     * dialog builder and ProductLoader.getInstance.
     */
    public Activity activity;

    /**
     * Read from the "product_id" extra of the launching intent; stays null when the intent or its
     * extras are missing.
     */
    public String productId;
    /**
     * Current product; hasPhoto reads it, so it must be non-null before that call.
     */
    public Product product;

    public ProductViewModel viewModel;

    public RelativeLayout bodyLayout;
    public TextView productIdText, dateText, nameText, skuText,
            labelA, labelB, labelC, labelD, labelE, deleteButton, editButton;
    public MoneyTextView priceA, priceB, priceC, priceD, priceE;
    public ImageView mainPhoto, labelsButton, shareButton, photoThumb;
    public RearrangingGridLayout pricesGrid;
    public CardView cardA, cardB, cardC, cardD, cardE;
    public SwitchMaterial toggleA, toggleB, toggleC, toggleD, toggleE;

    public AlertDialog photoDialog;
    public ZoomageView photoView;
    /**
     * The same LiveData instance is also stored in viewModel.productLiveData, so the activity and
     * the view model observe one source.
     */
    public LiveData<Product> liveProduct;
    /** Picasso keeps its target only weakly, so the screen holds the one the photo loads into. */
    public Target photoTarget;

    // Events:

    @Override public void onCreateActivity(final Bundle savedInstanceState) {
        activity = this;
        setContent(getLayoutInflater()
                .inflate(R.layout.activity_product, null, false));

        // finish() only asks for the activity to close; the rest of this method still runs, with
        // productId left null.
        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
        } else productId = getIntent().getExtras().getString("product_id");

        bodyLayout = findViewById(R.id.rlProductBody);
        productIdText = findViewById(R.id.tvProductId);
        dateText = findViewById(R.id.tvProductDate);
        nameText = findViewById(R.id.tvProductName);
        skuText = findViewById(R.id.tvProductSku);
        mainPhoto = findViewById(R.id.photo);
        labelsButton = findViewById(R.id.ivBtnLabels);
        shareButton = findViewById(R.id.ivBtnShare);
        photoThumb = findViewById(R.id.ivPhoto);
        deleteButton = findViewById(R.id.tvBtnDelete);
        editButton = findViewById(R.id.tvBtnEdit);

        pricesGrid = findViewById(R.id.rglPrices);
        cardA = findViewById(R.id.cvPriceA);
        labelA = cardA.findViewById(R.id.tvLabel);
        priceA = cardA.findViewById(R.id.tvPrice);
        cardB = findViewById(R.id.cvPriceB);
        labelB = cardB.findViewById(R.id.tvLabel);
        priceB = cardB.findViewById(R.id.tvPrice);
        cardC = findViewById(R.id.cvPriceC);
        labelC = cardC.findViewById(R.id.tvLabel);
        priceC = cardC.findViewById(R.id.tvPrice);
        cardD = findViewById(R.id.cvPriceD);
        labelD = cardD.findViewById(R.id.tvLabel);
        priceD = cardD.findViewById(R.id.tvPrice);
        cardE = findViewById(R.id.cvPriceE);
        labelE = cardE.findViewById(R.id.tvLabel);
        priceE = cardE.findViewById(R.id.tvPrice);

        toggleA = findViewById(R.id.togglePriceA);
        toggleB = findViewById(R.id.togglePriceB);
        toggleC = findViewById(R.id.togglePriceC);
        toggleD = findViewById(R.id.togglePriceD);
        toggleE = findViewById(R.id.togglePriceE);

        // Created once here and reused for every photo view; its background and content are set
        // further below.
        photoDialog = new AlertDialog.Builder(activity).create();

        // Cache all pricesGrid's children:

        for (int i = 0; i < pricesGrid.getChildCount(); i++) {
            // The cache is filled in inflated order, before any hideChild call below, so it lists
            // every price card whether or not it is later hidden.
            pricesGrid.childViews.add(pricesGrid.getChildAt(i));
        }

        // Load the price labels and their visibility:
        List<PriceType> priceTypes = ProductLoader.getInstance(activity).priceTypes;

        // With null price types an error dialog appears and every label, toggle and visibility
        // keeps its layout default. A shorter list leaves the later fields untouched, and indexes
        // past 6 match no case.
        if (priceTypes == null) App.showErrorDialog(activity);
        else for (int i = 0; i < priceTypes.size(); i++) {
            PriceType entry = priceTypes.get(i);

            // Entry 0 is the SKU, entries 1 to 5
            // are the prices and entry 6 is the date.
            switch (i) {
                case 0:
                    // An inactive SKU entry hides the SKU text. An active one sets its label as a
                    // tooltip, which the platform supports only from API 26 (O).
                    if (!entry.isActive())
                        skuText.setVisibility(View.GONE);
                    else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        skuText.setTooltipText(entry.label);
                    break;
                case 1:
                    // Price entry i maps to grid child i - 1 and one toggle. For example, an
                    // inactive entry 3 hides child 2 and toggleC, while an active one copies its
                    // label onto both labelC and toggleC.
                    if (!entry.isActive()) {
                        pricesGrid.hideChild(0);
                        toggleA.setVisibility(View.GONE);
                    } else {
                        labelA.setText(entry.label);
                        toggleA.setText(entry.label);
                    }

                    break;
                case 2:
                    if (!entry.isActive()) {
                        pricesGrid.hideChild(1);
                        toggleB.setVisibility(View.GONE);
                    } else {
                        labelB.setText(entry.label);
                        toggleB.setText(entry.label);
                    }
                    break;
                case 3:
                    if (!entry.isActive()) {
                        pricesGrid.hideChild(2);
                        toggleC.setVisibility(View.GONE);
                    } else {
                        labelC.setText(entry.label);
                        toggleC.setText(entry.label);
                    }
                    break;
                case 4:
                    if (!entry.isActive()) {
                        pricesGrid.hideChild(3);
                        toggleD.setVisibility(View.GONE);
                    } else {
                        labelD.setText(entry.label);
                        toggleD.setText(entry.label);
                    }
                    break;
                case 5:
                    if (!entry.isActive()) {
                        pricesGrid.hideChild(4);
                        toggleE.setVisibility(View.GONE);
                    } else {
                        labelE.setText(entry.label);
                        toggleE.setText(entry.label);
                    }
                    break;
                case 6:
                    // Only the date's visibility follows its entry; its label is not used.
                    if (!entry.isActive())
                        dateText.setVisibility(View.GONE);
                    break;
            }
        }

        viewModel = new ViewModelProvider(this)
                .get(ProductViewModel.class);

        // An id that is not a number falls back to 0.
        int id = 0;
        try {
            // For example "42" gives 42. A null productId becomes the text "null", which throws
            // and leaves the id at 0.
            id = Integer.parseInt(String.valueOf(productId));
        } catch (NumberFormatException e) {}

        // Observe the product with this id in the database.
        ProductDaoImpl productDao = (ProductDaoImpl) viewModel.dao;
        // The query has one bound argument, and index 1 receives the product id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM products WHERE id=?", 1);
        query.bindLong(1, id);
        // Room's invalidation tracker runs SingleProductQuery again whenever the products table
        // changes while the LiveData is observed. false means the query does not run inside a
        // transaction.
        liveProduct = viewModel.productLiveData = productDao.database.getInvalidationTracker()
                .createLiveData(new String[]{"products"}, false, new SingleProductQuery(productDao, query));

        // Make the photoDialog's background transparent
        // to let the ImageView elements' rounding be visible.

        if (photoDialog.getWindow() != null)
            photoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Prepare the photoDialog's contents:
        photoView = UiHelper.inflateInto(activity, photoDialog, R.layout.dialog_product_photo).findViewById(R.id.zvPhoto);

        // Every listener below receives this activity and reads or changes its public fields
        // instead of holding its own copies.
        mainPhoto.setOnClickListener(new SaveClickListener(this));

        photoThumb.setOnClickListener(new ShowDialogClickListener(this));

        labelsButton.setOnClickListener(new ToggleDetailsClickListener(this));

        shareButton.setOnClickListener(new ShareProductClickListener(this));

        editButton.setOnClickListener(new ReturnResultClickListener(this));

        deleteButton.setOnClickListener(new DeleteProductClickListener(this));

        // Each price toggle gets its own listener class, one per toggle from A to E.
        toggleA.setOnCheckedChangeListener(new OptionZeroCheckListener(this));

        toggleB.setOnCheckedChangeListener(new OptionOneCheckListener(this));

        toggleC.setOnCheckedChangeListener(new ToggleSecondSectionListener(this));

        toggleD.setOnCheckedChangeListener(new OptionThreeCheckListener(this));

        toggleE.setOnCheckedChangeListener(new ToggleFirstSectionListener(this));

        UiHelper.logEvent("product_viewed");

        // Registered last, so every view, dialog and listener already exists when the first value
        // is delivered.
        liveProduct.observe(this, new ProductLoadObserver(this));
    }

    // Methods:
    
    public final boolean hasPhoto() {
        // Empty text counts as no photo: "" gives false and any non-empty URI gives true. A null
        // product throws NullPointerException.
        return (product.getPhotoUri() != null) && !product.getPhotoUri().isEmpty();
    }
}

/*
 * Hosts the app's drawer-based screens, shows a banner ad unless a purchase is pending, and
 * handles Google sign-in linked to Firebase. onCreate finds the views, wires the toolbar and
 * drawer to the NavController, then builds the inner AuthManager, which reads the current Firebase
 * user and draws the drawer header through updateUi. Sign-in runs as startSignIn launching the
 * Google intent with request code 100, then onActivityResult turning the result into an account,
 * then firebaseAuthWithGoogle exchanging its ID token for a Firebase credential. hostActivity and
 * the header views are shared state that must exist before AuthManager is built.
 */
package com.soltevan.pricelist.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.facebook.ads.AdSize;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.soltevan.pricelist.R;
import com.squareup.picasso.Picasso;

import app.backup.BillingManager;
import app.pricelist.common.Callback;
import app.pricelist.common.UiHelper;
import app.pricelist.listeners.SignInClickListener;
import app.pricelist.listeners.SignInCompleteListener;
import app.pricelist.listeners.SignOutClickListener;

public class HomeActivity extends AppCompatActivity {

  public static final int DEFAULT_VALUE = 0;
  public AppBarConfiguration appBarConfiguration;
  public NavController navController;
  public Activity hostActivity;
  public Toolbar toolbar;
  public DrawerLayout drawerLayout;
  public NavigationView navigationView;
  public LinearLayout signInLayout;
  public LinearLayout signOutLayout;
  public ImageView userImage;
  public TextView usernameText;
  public LinearLayout adContainer;
  public com.facebook.ads.AdView adView;
  public AuthManager authManager;
  public View navHeaderView;

  /**
   * Inner class so it can use the activity's getString, hostActivity and updateUi; it can only be
   * constructed once onCreate has set those, because its constructor calls updateUi.
   */
  public class AuthManager {
    public final HomeActivity homeActivity = HomeActivity.this;
    /**
     * Set by loadCurrentUser; isSignedIn and onStart read this stored value rather than asking
     * FirebaseAuth again.
     */
    public FirebaseUser currentUser;
    /**
     * Held so it can be run after sign-in finishes; startSignIn overwrites it on every call.
     */
    public Callback signInCallback;
    public final GoogleSignInClient googleSignInClient;
    public final FirebaseAuth firebaseAuth;

    public AuthManager() {

      // Configure Google Sign In
      String webClientId = getString(R.string.default_web_client_id);
      // Request access to the files the app creates in Google Drive; the account that comes back
      // supplies the token sent to Firebase in firebaseAuthWithGoogle.
      GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
              .requestIdToken(webClientId)
              .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"))
              .requestEmail()
              .build();
      // Uses hostActivity, so the outer onCreate must assign it before creating AuthManager.
      googleSignInClient = GoogleSignIn.getClient(hostActivity, gso);

      firebaseAuth = FirebaseAuth.getInstance();

      // This calls updateUi, which touches the header views, so they must already be looked up
      // when the constructor runs.
      loadCurrentUser();
    }// end constructor

    public final void firebaseAuthWithGoogle(final GoogleSignInAccount acct) {

      // The ID token is present because the options requested it with the web client ID; no access
      // token is passed to the credential.
      String idToken = acct.getIdToken();
      AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);

      // The listener is dropped when the activity stops.
      firebaseAuth.signInWithCredential(credential)
              .addOnCompleteListener(hostActivity, new SignInCompleteListener(AuthManager.this));

    }// end firebaseAuthWithGoogle()

    public final void loadCurrentUser() {
      currentUser = firebaseAuth.getCurrentUser();
      updateUi(currentUser);
    }

    /**
     * Stores the callback to call once sign in completed and then
     * launches the Google Sign In intent
     *
     * @param callback the callback to run when the sign in complete
     */
    public void startSignIn(Callback callback) {
      // The callback is stored before the signed-in check, so for a user who is already signed in
      // it still replaces any earlier callback, but the method returns without launching anything
      // or running it.
      signInCallback = callback;

      if (isSignedIn()) {
        return;
      }

      Intent signInIntent = googleSignInClient.getSignInIntent();
      // Request code 100 must match the check in onActivityResult, which is where the chosen
      // account arrives.
      hostActivity.startActivityForResult(signInIntent, 100);
    }

    public boolean isSignedIn() {
      return currentUser != null;
    }
  }

  /**
   * Switches the drawer header between the signed-out state (sign-in button, default picture, no
   * name) and the signed-in state (sign-out button, display name, photo loaded by Picasso); the
   * signed-out branch is taken whenever UiHelper.isNullOrText returns true for the user.
   */
  public final void updateUi(final FirebaseUser user) {
    if (UiHelper.isNullOrText(user)) {
      signInLayout.setVisibility(View.VISIBLE);
      signOutLayout.setVisibility(View.GONE);
      userImage.setImageResource(R.drawable.default_user);
      usernameText.setVisibility(View.GONE);
    } else {
      signInLayout.setVisibility(View.GONE);
      signOutLayout.setVisibility(View.VISIBLE);
      usernameText.setVisibility(View.VISIBLE);
      usernameText.setText(user.getDisplayName());
      // No callback is given to into, so a failed image load goes unreported here.
      Picasso.get().load(user.getPhotoUrl())
              .into(userImage, null);
    }
  }

  /**
   * Navigates to the given fragment
   */
  public void navigateTo(int navId, Bundle bundle) {
    // No NavOptions are passed, so the destination's default animations and back-stack behaviour
    // apply.
    navController.navigate(navId, bundle, null);
  }

  @Override
  public boolean onSupportNavigateUp() {
    NavController controller = Navigation.findNavController(this, R.id.nav_host_fragment);
    // on a top level destination the up button opens the drawer
    return NavigationUI.navigateUp(controller, appBarConfiguration) || super.onSupportNavigateUp();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 100) {
      Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
      try {
        // getResult throws ApiException when the Google flow fails or is cancelled; that case and
        // a null account both leave the user signed out without calling updateUi.
        GoogleSignInAccount account = task.getResult(ApiException.class);
        if (account != null) {
          authManager.firebaseAuthWithGoogle(account);
        }
      } catch (ApiException exception) {
        // Google sign in failed, the user stays signed out
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_home);
    hostActivity = this;
    toolbar = findViewById(R.id.toolbar);

    drawerLayout = findViewById(R.id.drawer_layout);
    navigationView = findViewById(R.id.nav_view);
    adContainer = findViewById(R.id.llAdContainer);

    navController = Navigation.findNavController(this, R.id.nav_host_fragment);

    // The sign-in and sign-out buttons, user picture and name are looked up inside the first
    // drawer header, not in the activity layout.
    navHeaderView = navigationView.getHeaderView(0);
    signInLayout = navHeaderView.findViewById(R.id.llBtnSignIn);
    signOutLayout = navHeaderView.findViewById(R.id.llBtnSignOut);
    userImage = navHeaderView.findViewById(R.id.ivUser);
    usernameText = navHeaderView.findViewById(R.id.tvUsername);
    adView = new com.facebook.ads.AdView(hostActivity, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

    setSupportActionBar(toolbar);
    // Passing each menu ID as a set of Ids because each
    // menu should be considered as top level destinations.
    appBarConfiguration = new AppBarConfiguration.Builder(
            R.id.nav_save_product, R.id.nav_view_items, R.id.nav_categories,
            R.id.nav_backup_restore, R.id.nav_export, R.id.nav_premium,
            R.id.nav_tailored, R.id.nav_transactions, R.id.nav_settings,
            R.id.nav_about)
            .setOpenableLayout(drawerLayout)
            .build();
    // The toolbar shows the current destination's label and the up or drawer icon; the next call
    // keeps the drawer's checked item in step with navigation.
    NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
    NavigationUI.setupWithNavController(navigationView, navController);
    // A null tint list keeps the menu icons in their own colours.
    navigationView.setItemIconTintList(null);

    adContainer.addView(adView);
    // Built here, after hostActivity and the header views are set, because its constructor uses
    // both.
    authManager = new AuthManager();
    // Ads load only when BillingManager's purchasePending is false; otherwise the whole container
    // is hidden, though the ad view stays added to it.
    if (!BillingManager.getInstance(hostActivity).purchasePending) {
      adView.loadAd();
    } else {
      adContainer.setVisibility(View.GONE);
    }

    //set the listeners after initializing the authManager
    signInLayout.setOnClickListener(new SignInClickListener(this));
    signOutLayout.setOnClickListener(new SignOutClickListener(this));
  }

  @Override
  public void onStart() {
    super.onStart();
    // Redraws the header from the stored user each time the activity becomes visible; it does not
    // query FirebaseAuth again.
    updateUi(authManager.currentUser);
  }

  @Override
  public void setTitle(int titleId) {
    // Only the resource-ID overload is redirected, so callers using setTitle(int) change the
    // toolbar text directly.
    toolbar.setTitle(titleId);
  }

  @Override
  public void onDestroy() {
    UiHelper.dismissProgress();
    // Releases the banner's resources before the activity goes away.
    if (this.adView != null) {
      adView.destroy();
    }
    super.onDestroy();
  }
}

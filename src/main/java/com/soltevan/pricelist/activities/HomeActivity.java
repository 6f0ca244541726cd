package com.soltevan.pricelist.activities;

import android.app.Activity;
import android.content.Context;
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

import c.h.b.f_2;
import c.h.b.r;
import c.j.b.e_2;
import c.u.j_2;
import c.u.k_2;
import c.u.k_2$a;
import c.u.v.c_2;
import c.u.v.d_2;

import com.facebook.ads.AdSize;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.soltevan.pricelist.R;

import e.d.a.b.l.f0;
import e.d.a.b.l.u;
import e.d.d.p.p_2;
import e.d.d.p.s;
import app.backup.BillingManager;
import app.pricelist.common.Callback;
import app.pricelist.common.UiHelper;
import app.pricelist.listeners.SignInClickListener;
import app.pricelist.listeners.SignInCompleteListener;
import app.pricelist.listeners.SignOutClickListener;
import e.j.a.t;
import e.j.a.x;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Hosts the drawer, toolbar, banner ad and the sign-in state shown in the drawer header. Views are
 * looked up in onCreate, and everything else here reads them, so no method may run before onCreate
 * has finished its lookups.
 */
public class HomeActivity extends AppCompatActivity {

  public static final int DEFAULT_VALUE = 0;
  public c_2 appBarConfiguration;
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

  public class AuthManager {
    public p_2 currentUser;
    public Callback signInCallback;
    public final e.d.a.b.b.e.e.a googleSignInClient;
    public final FirebaseAuth firebaseAuth;

    /**
     * Reads hostActivity and ends by calling updateUi, so it may only be built after onCreate has
     * set hostActivity and found the header views.
     */
    public AuthManager() {

      GoogleSignInOptions defaultOptions = GoogleSignInOptions.r;
      Objects.requireNonNull(defaultOptions, "null reference");
      // Copies the default scopes so that adding to the set below leaves the shared default
      // options unchanged.
      HashSet<Scope> scopes = new HashSet<>(defaultOptions.d);

      // Configure Google Sign In
      String webClientId = getString(R.string.default_web_client_id);
      e.d.a.b.e.n.r.e(webClientId);
      // Construction fails if the default options already carry a server client id different from
      // webClientId.
      e.d.a.b.e.n.r.b(defaultOptions.i == null || defaultOptions.i.equals(webClientId),
              "two different server client ids provided");
      // Request access to the files the app creates in Google Drive
      scopes.add(new Scope("https://www.googleapis.com/auth/drive.file"));
      scopes.add(GoogleSignInOptions.n);
      if (scopes.contains(GoogleSignInOptions.q)) {
        Scope redundantScope = GoogleSignInOptions.p;
        if (scopes.contains(redundantScope)) {
          scopes.remove(redundantScope);
        }
      }
      if (defaultOptions.e_4 == null || !scopes.isEmpty()) {
        scopes.add(GoogleSignInOptions.o);
      }
      // webClientId is passed as the server client id; the account that comes back supplies the
      // token sent to Firebase in firebaseAuthWithGoogle.
      GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<>(scopes), defaultOptions.e_4, true,
              defaultOptions.g, defaultOptions.h, webClientId, defaultOptions.j,
              GoogleSignInOptions.E(defaultOptions.k), defaultOptions.l);
      googleSignInClient = new e.d.a.b.b.e.e.a(hostActivity, gso);

      firebaseAuth = FirebaseAuth.getInstance();

      loadCurrentUser();
    }// end constructor

    /**
     * Exchanges the Google account token for a Firebase sign-in and hands the outcome to
     * SignInCompleteListener.
     */
    public final void firebaseAuthWithGoogle(final GoogleSignInAccount acct) {

      String idToken = acct.e_4;
      s credential = new s(idToken, null);

      e.d.a.b.l.i_2<Object> signInTask = firebaseAuth.a(credential);
      SignInCompleteListener completeListener = new SignInCompleteListener(AuthManager.this);
      f0 task = (f0) signInTask;
      Executor executor = e.d.a.b.l.k_2.a;
      u listenerEntry = new u<>(executor, completeListener);
      task.b.b(listenerEntry);
      // drop the listener when the activity stops
      e.d.a.b.e.m.l.h_2 lifecycleFragment = LifecycleCallback.c(hostActivity);
      // The stop callback is looked up by tag, so repeated sign-ins share one callback that is
      // created only on first use.
      f0.a stopCallback = lifecycleFragment.e("TaskOnStopCallback", f0.a.class);
      if (stopCallback == null) {
        stopCallback = new f0.a(lifecycleFragment);
      }
      synchronized (stopCallback.d) {
        stopCallback.d.add(new WeakReference<>(listenerEntry));
      }
      task.t();

    }// end firebaseAuthWithGoogle()

    /**
     * Takes the user Firebase already holds; null means signed out, and the header is refreshed at
     * once.
     */
    public final void loadCurrentUser() {
      currentUser = firebaseAuth.f;
      updateUi(currentUser);
    }

    /**
     * Stores the callback to call once sign in completed and then
     * launches the Google Sign In intent
     *
     * @param callback the callback to run when the sign in complete
     */
    public void startSignIn(Callback callback) {
      // The callback is stored even when already signed in; in that case no intent is started and
      // the callback is not run here.
      signInCallback = callback;

      if (isSignedIn()) {
        return;
      }

      e.d.a.b.b.e.e.a client = googleSignInClient;
      Context context = client.a_4;
      Intent signInIntent;
      switch (e.d.a.b.b.e.e.h_2.a_4[client.c() - 1]) {
        case 1: {
          GoogleSignInOptions options = (GoogleSignInOptions) client.c;
          e.d.a.b.b.e.e.c.h_2.a.a("getFallbackSignInIntent()");
          signInIntent = e.d.a.b.b.e.e.c.h_2.a(context, options);
          signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
          break;
        }
        case 2:
          signInIntent = e.d.a.b.b.e.e.c.h_2.a(context, (GoogleSignInOptions) client.c);
          break;
        default: {
          GoogleSignInOptions options = (GoogleSignInOptions) client.c;
          e.d.a.b.b.e.e.c.h_2.a.a("getNoImplementationSignInIntent()");
          signInIntent = e.d.a.b.b.e.e.c.h_2.a(context, options);
          signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
          break;
        }
      }
      // Request code 100 must match the check in onActivityResult.
      hostActivity.startActivityForResult(signInIntent, 100);
    }

    public boolean isSignedIn() {
      return currentUser != null;
    }
  }

  /**
   * A user that isNullOrText accepts is shown as signed out: the sign-in button and default
   * picture are shown and the name is hidden.
   */
  public final void updateUi(final p_2 user) {
    if (UiHelper.isNullOrText(user)) {
      signInLayout.setVisibility(View.VISIBLE);
      signOutLayout.setVisibility(View.GONE);
      userImage.setImageResource(R.drawable.default_user);
      usernameText.setVisibility(View.GONE);
    } else {
      signInLayout.setVisibility(View.GONE);
      signOutLayout.setVisibility(View.VISIBLE);
      usernameText.setVisibility(View.VISIBLE);
      usernameText.setText(user.D());
      new x(t.d(), user.F(), 0)
              .b(userImage, null);
    }
  }

  /**
   * Navigates to the given fragment
   */
  public void navigateTo(int navId, Bundle bundle) {
    // No navigation options are passed, so the graph's own defaults apply.
    navController.f(navId, bundle, null);
  }

  @Override
  public boolean onSupportNavigateUp() {
    boolean result;
    NavController controller = f_2.s(this, R.id.nav_host_fragment);
    c_2 configuration = appBarConfiguration;
    e_2 openableLayout = configuration.b;
    j_2 currentDestination = controller.d();
    Set<Integer> topLevelDestinations = configuration.a;
    if (openableLayout != null && currentDestination != null
            && f_2.H(currentDestination, topLevelDestinations)) {
      // on a top level destination the up button opens the drawer
      openableLayout.a();
      result = true;
    } else {
      navigateUp:
      {
        if (controller.e() == 1) {
          // only one destination on the back stack: restart the task at the closest parent
          j_2 destination = controller.d();
          int childId;
          k_2 parent;
          // Climbs while the parent's l equals the current id; running out of parents returns
          // false.
          do {
            childId = destination.e_4;
            parent = destination.d;
            destination = parent;
            if (destination == null) {
              result = false;
              break navigateUp;
            }
          } while (parent.l == childId);
          Bundle args = new Bundle();
          Activity controllerActivity = controller.b;
          // When launched from a deep link with data, the original intent and the arguments
          // matched from it are carried into the relaunch.
          if (controllerActivity != null && controllerActivity.getIntent() != null
                  && controller.b.getIntent().getData() != null) {
            args.putParcelable("android-support-nav:controller:deepLinkIntent", controller.b.getIntent());
            j_2.a match = controller.d.n(new c.u.i_2(controller.b.getIntent()));
            if (match != null) {
              args.putAll(match.c.c(match.d));
            }
          }
          Context context = controller.a_4;
          Intent intent;
          // Relaunches the same Activity class when possible; otherwise the package launch intent,
          // or an empty Intent if the package has none.
          if (context instanceof Activity) {
            intent = new Intent(context, context.getClass());
          } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) {
              intent = new Intent();
            }
          }
          // NEW_TASK with CLEAR_TASK replaces the current task, so the back stack is rebuilt from
          // the deep link ids alone.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
          k_2 graph = controller.d;
          if (graph == null) {
            throw new IllegalStateException("You must call setGraph() before calling getGraph()");
          }
          int parentId = destination.e_4;
          // Breadth-first search of the graph for parentId, stopping at the first match.
          ArrayDeque<j_2> pending = new ArrayDeque<>();
          pending.add(graph);
          j_2 target = null;
          while (!pending.isEmpty() && target == null) {
            j_2 candidate = pending.poll();
            if (candidate.e_4 == parentId) {
              target = candidate;
              continue;
            }
            if (candidate instanceof k_2) {
              k_2$a children = new k_2$a((k_2) candidate);
              while (children.hasNext()) {
                pending.add((j_2) children.next());
              }
            }
          }
          if (target == null) {
            String destinationName = j_2.j(context, parentId);
            throw new IllegalArgumentException("Navigation destination " + destinationName
                    + " cannot be found in the navigation graph " + graph);
          }
          intent.putExtra("android-support-nav:controller:deepLinkIds", target.f());
          intent.putExtra("android-support-nav:controller:deepLinkExtras", args);
          if (intent.getIntArrayExtra("android-support-nav:controller:deepLinkIds") == null) {
            throw new IllegalStateException("You must call setDestination() before constructing the deep link");
          }
          r taskStack = new r(context);
          taskStack.c(new Intent(intent));
          // Every intent in the stack gets the deep link intent, not only the last one.
          for (int i = 0; i < taskStack.c_4.size(); i++) {
            taskStack.c_4.get(i).putExtra("android-support-nav:controller:deepLinkIntent", intent);
          }
          taskStack.i();
          // The current activity finishes after the new task is started, so it does not stay
          // behind the relaunch.
          Activity finishingActivity = controller.b;
          if (finishingActivity != null) {
            finishingActivity.finish();
          }
          result = true;
        } else {
          result = controller.h();
        }
      }
    }
    return result || super.onSupportNavigateUp();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Missing data counts as canceled. A missing account takes the returned status, or canceled if
    // there is none. Only a successful status with an account goes on to Firebase.
    if (requestCode == 100) {
      AuthManager manager = authManager;
      Status canceledStatus = Status.i;
      e.d.a.b.b.e.e.b_2 signInResult;
      if (data == null) {
        signInResult = new e.d.a.b.b.e.e.b_2(null, canceledStatus);
      } else {
        Status status = data.getParcelableExtra("googleSignInStatus");
        GoogleSignInAccount resultAccount = data.getParcelableExtra("googleSignInAccount");
        if (resultAccount == null) {
          signInResult = new e.d.a.b.b.e.e.b_2(null, status != null ? status : canceledStatus);
        } else {
          signInResult = new e.d.a.b.b.e.e.b_2(resultAccount, Status.g);
        }
      }
      GoogleSignInAccount signedInAccount = signInResult.d;
      e.d.a.b.l.i_2<GoogleSignInAccount> task = signInResult.c.D() && signedInAccount != null
              ? e.d.a.b.c.a.m(signedInAccount)
              : e.d.a.b.c.a.l(e.d.a.b.c.a.n(signInResult.c));
      try {
        GoogleSignInAccount account = task.j(e.d.a.b.e.m.b_2.class);
        if (account != null) {
          manager.firebaseAuthWithGoogle(account);
        }
      } catch (e.d.a.b.e.m.b_2 exception) {
        // Google sign in failed, the user stays signed out
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_home);
    // Must be set before AuthManager is built below, because the sign-in client and lifecycle
    // lookup use it.
    hostActivity = this;
    toolbar = findViewById(R.id.toolbar);

    drawerLayout = findViewById(R.id.drawer_layout);
    navigationView = findViewById(R.id.nav_view);
    adContainer = findViewById(R.id.llAdContainer);

    navController = f_2.s(this, R.id.nav_host_fragment);

    // The header is the first child, and its views must be found before AuthManager calls
    // updateUi.
    navHeaderView = navigationView.i.d.getChildAt(0);
    signInLayout = navHeaderView.findViewById(R.id.llBtnSignIn);
    signOutLayout = navHeaderView.findViewById(R.id.llBtnSignOut);
    userImage = navHeaderView.findViewById(R.id.ivUser);
    usernameText = navHeaderView.findViewById(R.id.tvUsername);
    adView = new com.facebook.ads.AdView(hostActivity, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

    setSupportActionBar(toolbar);
    // Passing each menu ID as a set of Ids because each
    // menu should be considered as top level destinations.
    c_2.b_2 builder = new c_2.b_2(
            R.id.nav_save_product, R.id.nav_view_items, R.id.nav_categories,
            R.id.nav_backup_restore, R.id.nav_export, R.id.nav_premium,
            R.id.nav_tailored, R.id.nav_transactions, R.id.nav_settings,
            R.id.nav_about);

    builder.b = drawerLayout;
    // Passing drawerLayout makes the up button on top-level destinations open the drawer.
    this.appBarConfiguration = new c_2(builder.a, drawerLayout, null, null);
    navController.a(new c.u.v.b_2(HomeActivity.this, appBarConfiguration));
    NavigationView navView = navigationView;
    NavController navController = this.navController;
    navView.setNavigationItemSelectedListener(new d_2(navController, navView));
    // Held weakly so the destination listener does not keep the NavigationView alive.
    WeakReference<NavigationView> weakReference = new WeakReference<>(navView);
    navController.a(new c.u.v.e_2(weakReference, navController));
    // A null tint list shows menu icons in their own colors.
    navigationView.setItemIconTintList(null);

    adContainer.addView(adView);
    authManager = new AuthManager();
    // The ad view is always added, but it is loaded only without a pending purchase; otherwise the
    // whole container is hidden.
    if (!BillingManager.getInstance(hostActivity).hasPendingPurchase) {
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
    // Redraws from the cached user; currentUser changes only through loadCurrentUser.
    updateUi(authManager.currentUser);
  }

  @Override
  public void setTitle(int titleId) {
    // Sets only the toolbar title, so toolbar must already be assigned.
    toolbar.setTitle(titleId);
  }

  @Override
  public void onDestroy() {
    UiHelper.dismissProgress();
    if (this.adView != null) {
      adView.destroy();
    }
    super.onDestroy();
  }
}

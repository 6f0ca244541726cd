/*
 * Entry activity that can ask for the device screen lock before handing off to
 * ProductLoader.getOrCreate with an OpenHomeCallback. onCreate builds a ScreenLockChecker holding
 * a proceed callback and a failure callback, then reads a stored flag. When the flag is set,
 * authenticateWithDeviceCredential launches the confirm-credential screen with request code 101
 * and onActivityResult passes the outcome to one of the two callbacks; otherwise the flow starts
 * at once.
 */
package com.soltevan.pricelist.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.soltevan.pricelist.R;

import app.pricelist.common.Callback;
import app.pricelist.common.ProductLoader;
import app.pricelist.common.UiHelper;
import app.pricelist.listeners.OpenHomeCallback;
import app.pricelist.listeners.ProceedCallback;
import app.pricelist.listeners.ScreenLockFailedCallback;
import app.backup.ScreenLockChecker;

public class MainActivity extends AppCompatActivity {

  public Activity activity;
  public ScreenLockChecker lockScreenAuthenticator;

  public final void startAuthFlow() {
    ProductLoader.getOrCreate(this, new OpenHomeCallback(this), false);
  }

  /**
   * Asks the user to unlock the device with the screen lock, if one is set up.
   */
  public final void authenticateWithDeviceCredential() {
    // createConfirmDeviceCredentialIntent needs API 21, so older devices skip the lock check and
    // go straight to startAuthFlow.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      //if lock screen is secured
      if (lockScreenAuthenticator.keyguardManager.isKeyguardSecure()) {
        if (lockScreenAuthenticator.keyguardManager.isKeyguardSecure()) {
          // Launched from the checker's activity with code 101, the value onActivityResult
          // matches.
          Intent intent = lockScreenAuthenticator.keyguardManager.createConfirmDeviceCredentialIntent(
                  "Authentication Required", "Unlock your device to continue");
          lockScreenAuthenticator.activity.startActivityForResult(intent, 101);
        }
      } else {
        //if lock screen is not set up
        startAuthFlow();
      }
    } else {
      startAuthFlow();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    //if authentication result
    if (requestCode == 101) {
      // Any result other than RESULT_OK, including the user backing out, counts as failure; a
      // missing callback is skipped instead of throwing.
      if (resultCode == Activity.RESULT_OK) {
        Callback successCallback = lockScreenAuthenticator.successCallback;
        if (successCallback != null) {
          // null is passed because the callbacks receive no data here.
          successCallback.onResult(null);
        }
      } else {
        Callback failureCallback = lockScreenAuthenticator.failureCallback;
        if (failureCallback != null) {
          failureCallback.onResult(null);
        }
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    activity = this;

    lockScreenAuthenticator = new ScreenLockChecker(this, new ProceedCallback(this),
            new ScreenLockFailedCallback(this));

    // If the user has enabled screen lock authentication, the screen lock is asked for first.
    boolean isScreenLockEnabled = UiHelper.getBoolean(
            "SHARED_PREF_KEY_AUTHENTICATE_SCREEN_LOCK", false);
    // The flag defaults to false, so with no stored value the lock step is skipped.
    if (isScreenLockEnabled) {
      authenticateWithDeviceCredential();
    } else {
      startAuthFlow();
    }

  }

  @Override
  public void onDestroy() {
    UiHelper.dismissProgress();
    super.onDestroy();
  }

}

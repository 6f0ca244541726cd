/*
 * Runs the backup screen against a local DriveServer whose root address is stored in preferences
 * before the app starts, so its uploads and downloads reach that server. Sign-in goes through the
 * account picker the app starts for a result, answered with an account name through receiveResult.
 * The tests cover a backup that is listed and restored, an empty list that uploads nothing, the
 * screen's own sign-in button, sign-out from the drawer header and a cancelled picker.
 */
package com.soltevan.pricelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.soltevan.pricelist.activities.HomeActivity;
import com.soltevan.pricelist.fragments.BackupRestoreFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.list.adapters.BackupListAdapter;
import app.model.Product;
import cn.pedant.SweetAlert.SweetAlertDialog;
import localdrive.DriveServer;

@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {
    private DriveServer drive;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        Screens.newProcess();
        drive = new DriveServer();
        // Stored before startApp so it is in place when the app starts.
        App.preferences.edit().putString("SHARED_PREF_KEY_DRIVE_ROOT_URL", drive.rootUrl()).commit();
        home = Screens.startApp();
    }

    @After
    public void tearDown() {
        drive.stop();
    }

    /** Signs in through the drawer header, the account picker handing back this account. */
    private void signIn() {
        home.signInLayout.performClick();
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("authAccount", "ann@example.com").putExtra("displayName", "Ann"));
        // The wait ends once the auth manager reports a signed-in user.
        Screens.waitFor(() -> home.authManager.isSignedIn());
    }

    /** Confirms the dialog on top, as a tap on its confirm button does. */
    private static String confirm() {
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Screens.waitFor(() -> true);
        // Returns the confirmed dialog's title so callers can check which dialog they answered.
        return dialog.getTitleText();
    }

    private static void waitForDialog(String title) {
        // Titles here start with a newline, for example \nBackup Complete, so the argument must
        // include it.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText().equals(title));
    }

    private List<String> names() throws Exception {
        List<String> names = new ArrayList<>();
        for (Product product : Screens.products()) names.add(product.name);
        return names;
    }

    @Test
    public void aBackupIsListedAndItsRestoreBringsTheDataBack() throws Exception {
        Screens.insert(Screens.product("Tea", "10"), Screens.product("Bread", "3"));
        signIn();
        BackupRestoreFragment screen = Screens.open(home, R.id.nav_backup_restore);
        assertEquals(View.GONE, screen.signInRequiredLayout.getVisibility());

        screen.backupButton.performClick();
        // The backup first passes a premium gate; confirming it starts the upload.
        assertEquals("\nPremium Operation", confirm());
        waitForDialog("\nBackup Complete");
        // The count is awaited because the list refresh follows the upload.
        Screens.waitFor(() -> screen.backupAdapter.getCount() == 1);
        assertTrue(drive.names().get(0).startsWith("backup_"));
        assertTrue(screen.lastBackupText.getText().toString().startsWith("Last backup: "));

        // Milk is added after the backup, so a restore that merged rather than replaced would
        // leave three names.
        Screens.insert(Screens.product("Milk", "1"));
        // The row is built from the adapter directly; its tag holds the view holder with the
        // restore button.
        View row = screen.backupAdapter.getView(0, null, new FrameLayout(home));
        ((BackupListAdapter.BackupViewHolder) row.getTag()).restoreButton.performClick();
        // Restoring needs two confirmations: the restore prompt, then the premium gate whose title
        // is checked.
        confirm();
        assertEquals("\nPremium Operation", confirm());
        waitForDialog("\nRestore Complete");
        assertEquals(List.of("Tea", "Bread"), names());
    }

    @Test
    public void withNoProductsNothingIsUploaded() {
        signIn();
        BackupRestoreFragment screen = Screens.open(home, R.id.nav_backup_restore);
        screen.backupButton.performClick();
        confirm();
        // An empty product list is reported by a toast, and nothing reaches the drive.
        Screens.waitFor(() -> "No products in the list to backup!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(drive.names().isEmpty());
    }

    @Test
    public void signedOutTheScreenAsksToSignInAndItsButtonSignsIn() {
        BackupRestoreFragment screen = Screens.open(home, R.id.nav_backup_restore);
        assertEquals(View.VISIBLE, screen.signInRequiredLayout.getVisibility());
        screen.signInButton.performClick();
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        // No displayName is given here, unlike signIn; only the layouts' visibility is checked.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("authAccount", "ann@example.com"));
        Screens.waitFor(() -> screen.signInRequiredLayout.getVisibility() == View.GONE);
        Screens.waitFor(() -> screen.backupsList.getVisibility() == View.VISIBLE);
    }

    @Test
    public void signInThenSignOutChangesTheHeader() {
        signIn();
        assertEquals("Signed you in successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals("Ann", home.usernameText.getText().toString());
        assertEquals(View.VISIBLE, home.signOutLayout.getVisibility());

        home.signOutLayout.performClick();
        assertEquals("\nConfirm Sign Out", confirm());
        // After the confirmation the header returns to its signed-out state.
        assertEquals(View.VISIBLE, home.signInLayout.getVisibility());
        assertEquals(View.GONE, home.usernameText.getVisibility());
    }

    @Test
    public void aCancelledSignInLeavesTheUserSignedOut() {
        home.signInLayout.performClick();
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        Screens.waitFor(() -> true);
        // A cancelled picker leaves the sign-in entry in place.
        assertEquals(View.VISIBLE, home.signInLayout.getVisibility());
    }
}

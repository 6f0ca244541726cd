/*
 * Runs the backup and restore screen. When the user is signed in, it builds a Drive client for
 * that account and lists existing backups. The listing runs on the holder's executor, and
 * BackupListLoadedListener handles the result on the main thread. Signed-out users see a sign-in
 * box, and the sign-in button either starts sign-in with a refresh listener or rebuilds the
 * client. The backup button only asks the interstitial ad manager to run a BackupStartListener,
 * and restores report through RestoreSuccessListener.
 */
package com.soltevan.pricelist.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.soltevan.pricelist.R;
import com.soltevan.pricelist.activities.HomeActivity;

import app.pricelist.common.UiHelper;
import app.list.adapters.BackupListAdapter;
import app.listeners.BackupListLoadedListener;
import app.listeners.BackupRestoreRefreshListener;
import app.listeners.BackupStartListener;
import app.listeners.RestoreSuccessListener;
import app.backup.BackupContext;
import app.backup.ContentLoader;
import app.backup.DriveBackupLister;
import app.backup.DriveHolder;
import app.backup.InterstitialAdManager;

import java.util.Collections;

public class BackupRestoreFragment extends Fragment implements View.OnClickListener {

    public HomeActivity homeActivity;

    public View rootView;
    public TextView backupButton, lastBackupText, signInButton;
    public ProgressBar progressBar;
    public ListView backupsList;
    public LinearLayout signInRequiredLayout;

    public InterstitialAdManager adManager;
    /**
     * Built with a RestoreSuccessListener that receives this fragment.
     */
    public ContentLoader restoreHelper;

    /**
     * Taken from the hosting HomeActivity; initDriveService treats null the same as signed out.
     */
    public HomeActivity.AuthManager signInManager;
    /**
     * Replaced with a new holder each time initDriveService builds a client; fetchBackups runs its
     * work on this holder's executor.
     */
    public DriveHolder driveService;

    public BackupContext backupContext;

    public BackupListAdapter backupAdapter;

    // Constants:

    public static final int defaultValue = 0;

    // Events:

    @Override public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_backup_restore, container, false);

        homeActivity = (HomeActivity) getActivity();
        backupContext = new BackupContext(homeActivity, this);
        restoreHelper = new ContentLoader(homeActivity, new RestoreSuccessListener(this));

        backupButton = rootView.findViewById(R.id.tvBtnBackup);
        lastBackupText = rootView.findViewById(R.id.tvLastBackup);
        signInButton = rootView.findViewById(R.id.tvBtnSignIn);
        backupsList = rootView.findViewById(R.id.lvBackups);
        progressBar = rootView.findViewById(R.id.pbBackups);
        signInRequiredLayout = rootView.findViewById(R.id.llSignInRequired);

        adManager = new InterstitialAdManager(homeActivity);
        signInManager = homeActivity.authManager;

        backupAdapter = new BackupListAdapter(
                homeActivity, this);

        backupsList.setAdapter(backupAdapter);

        // This call may start a fetch at once, so the views, the ad manager, signInManager and the
        // list adapter are set up before it.
        initDriveService();

        backupButton.setOnClickListener(this);
        signInButton.setOnClickListener(this);

        return rootView;
    }

    @Override public void onClick(View view) {
        // Separate button actions:

        switch (view.getId()) {
            case R.id.tvBtnBackup:
                // The click only hands a start listener to adManager. Nothing is backed up
                // directly here.
                adManager.requestAd(new BackupStartListener(BackupRestoreFragment.this));

                break;
            case R.id.tvBtnSignIn:
                // A signed-out user starts the sign-in flow, and its refresh listener gets this
                // fragment to continue afterwards.
                if (!signInManager.isSignedIn()) {
                    signInManager.startSignIn(new BackupRestoreRefreshListener(this));
                } else initDriveService(); // If user is already signed in, skip to this part:

                break;
        }
    }

    // Methods:

    public final void initDriveService() {
        // A null manager or a signed-out user shows the sign-in box, leaving driveService and the
        // list as they are.
        if ((signInManager == null)
                || !signInManager.isSignedIn())
            signInRequiredLayout.setVisibility(View.VISIBLE);
        else {
            // The Drive REST API requires a GoogleAccountCredential object,
            // which we build for the last signed-in account.
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(homeActivity.hostActivity);
            // The drive.file scope limits the client to files that this app created or opened.
            GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(
                    homeActivity.hostActivity,
                    Collections.singleton("https://www.googleapis.com/auth/drive.file"));
            // The credential takes the platform Account held in the last sign-in record.
            credential.setSelectedAccount(account.getAccount());

            Drive googleDrive = new Drive.Builder(
                    new NetHttpTransport(),
                    new GsonFactory(), credential)                    .setApplicationName("Price List Lite")
                            // Drive's own server unless a setting points the client elsewhere.
                            .setRootUrl(UiHelper.getString("SHARED_PREF_KEY_DRIVE_ROOT_URL", Drive.DEFAULT_ROOT_URL))
                            .build();

            // Wrapping the client in a new holder also gives fetchBackups the executor it runs the
            // listing on.
            driveService = new DriveHolder(googleDrive);

            signInRequiredLayout.setVisibility(View.GONE);

            // Fetch the backups from the Drive.
            fetchBackups();
        }
    }

    public final void fetchBackups() {
        // Runs on the calling thread before the task starts: showOnly receives 0 along with the
        // progress bar and the list.
        UiHelper.showOnly(0, progressBar, backupsList);

        // Fetch a backup list.
        // The listing runs on the holder's executor, off the main thread. The success listener
        // runs on the main thread so it can update views.
        Tasks.call(driveService.executor, new DriveBackupLister(driveService))
                .addOnSuccessListener(
                        TaskExecutors.MAIN_THREAD, new BackupListLoadedListener(this));
    }
}

package app.backup;

import com.google.api.services.drive.model.FileList;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.soltevan.pricelist.App;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Lists every non-trashed Drive file of type text/json, following page tokens until none is
 * returned.
 */
public final class DriveBackupLister implements Callable {
    public final DriveHolder service;

    public DriveBackupLister(DriveHolder service) {
        this.service = service;
    }

    @Override
    public final Object call() {
        DriveHolder driveHolder = this.service;
        Objects.requireNonNull(driveHolder);
        FileList res;
        String pageToken = null;
        ArrayList items = null;
        // An IOException on any page, even a later one, discards every page gathered so far, and
        // the method returns null.
        try {
            ArrayList files = new ArrayList<>();

            do {
                res = driveHolder.drive.files().list()
                        .setQ("mimeType='text/json' and trashed=false")
                        .setSpaces("drive")
                        .setFields("nextPageToken, files(id, name)")
                        .setPageToken(pageToken)
                        .execute();
                files.addAll(res.getFiles());
                pageToken = res.getNextPageToken();
            } while (pageToken != null);
            items = files;
        } catch (IOException e) {
            e.getMessage();
            FirebaseAnalytics analytics = App.analytics;
        }

        return items;
    }
}

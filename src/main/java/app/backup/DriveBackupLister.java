/*
 * Lists the non-trashed text/json files in the user's Drive space, following page tokens until
 * none is left, and returns them as one list of id and name records.
 */
package app.backup;

import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DriveBackupLister implements Callable {
    public final DriveHolder service;

    public DriveBackupLister(DriveHolder service) {
        this.service = service;
    }

    @Override
    public final Object call() {
        FileList res;
        String pageToken = null;
        ArrayList items = null;
        try {
            ArrayList files = new ArrayList<>();

            do {
                res = service.drive.files().list()
                        .setQ("mimeType='text/json' and trashed=false")
                        .setSpaces("drive")
                        .setFields("nextPageToken, files(id, name)")
                        .setPageToken(pageToken)
                        .execute();
                files.addAll(res.getFiles());
                pageToken = res.getNextPageToken();
            } while (pageToken != null);
            // items is set only after the last page, so an IOException on any page makes call()
            // return null rather than the pages read so far.
            items = files;
        } catch (IOException e) {
        }

        return items;
    }
}

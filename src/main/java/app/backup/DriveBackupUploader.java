package app.backup;

import com.google.api.client.http.FileContent;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Uploads a backup string as a new file in the "Price List Lite" Drive folder and returns the new
 * file's id.
 */
public final class DriveBackupUploader implements Callable {
    public final DriveHolder service;
    public final String content;

    public DriveBackupUploader(DriveHolder service, String content) {
        this.service = service;
        this.content = content;
    }

    @Override
    public final Object call() throws IOException {
        // Find the backup folder, creating it when missing
        FileList result = service.drive.files().list()
                .setQ("mimeType='application/vnd.google-apps.folder' and name='Price List Lite' and trashed=false")
                .setSpaces("drive")
                .setFields("nextPageToken, files(id, name)")
                .execute();
        // If several folders share this name, the first one returned is used. Otherwise a folder
        // is created, asking only for its id.
        String folderId = null;
        List<File> files = result.getFiles();
        if (files != null && files.size() > 0) {
            folderId = files.get(0).getId();
        } else {
            File folderMetadata = new File();
            folderMetadata.setName("Price List Lite");
            folderMetadata.setMimeType("application/vnd.google-apps.folder");
            folderId = service.drive.files()
                    .create(folderMetadata)
                    .setFields("id")
                    .execute().getId();
        }

        File backupMeta = new File();
        // Each backup gets a new name, "backup_" followed by the current millisecond clock, so
        // earlier backups are kept.
        backupMeta.setName("backup_" + System.currentTimeMillis());
        backupMeta.setParents(Collections.singletonList(folderId));
        // The content is written to a temp file because FileContent reads from a file. The file
        // is deleted once the upload has ended; deleteOnExit covers a VM that exits before that.
        java.io.File tempFile = java.io.File.createTempFile("pattern", ".suffix");
        tempFile.deleteOnExit();
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(tempFile))) {
            writer.write(content);
        }
        final FileContent mediaContent = new FileContent("text/json", tempFile);

        File backupFile = null;
        // Upload errors are caught here, and call() then ends with one IOException for them all.
        try {
            backupFile = service.drive.files().create(backupMeta, mediaContent).execute();
        } catch (Exception e) {
        }
        tempFile.delete();
        if (backupFile == null) {
            throw new IOException("Backup file couldn't be uploaded");
        }
        return backupFile.getId();
    }
}

/*
 * Downloads one Drive file's content by its id into memory and returns it as a string decoded with
 * the platform default charset; an IOException from the request propagates out of call().
 */
package app.backup;

import com.google.api.services.drive.model.File;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class DriveFileDownloader implements Callable {
    public final DriveHolder service;
    public final File file;

    public DriveFileDownloader(DriveHolder service, File file) {
        this.service = service;
        this.file = file;
    }

    @Override
    public final Object call() throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        service.drive.files().get(file.getId())
                .executeMediaAndDownloadTo(outputStream);
        return outputStream.toString();
    }
}

/*
 * Pairs a Drive service with its own single-thread executor, so work submitted through this holder
 * runs one task at a time, in order.
 */
package app.backup;

import com.google.api.services.drive.Drive;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DriveHolder {

    public final Executor executor;
    public final Drive drive;

    public DriveHolder(Drive googleDriveService) {
        executor = Executors.newSingleThreadExecutor();
        drive = googleDriveService;
    }
}

/*
 * Uploads the ID and selfie verification images to S3 and reports the overall outcome once through
 * SmartCallbackMethods. It pairs each local path with an object key by index, taking them from two
 * string lists in shared preferences. Each upload gets its own UploadListener. A distinct
 * completed key raises completedCount, and when that count reaches the last index the service
 * dispatches COMPLETED and stops. A cancel re-runs the whole batch, and a failure re-runs it up to
 * maxRetries times; after that, the finished flag lets the FAILED dispatch happen only once.
 */
package moblie.bikerenterz.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.smart_commute.smartListener.SmartCallbackMethods;

public class IdSelfieImagesUploadService extends Service {
    public TransferUtility transferUtility;
    /**
     * Set once the final failure has been dispatched; reset on every start command.
     */
    public boolean finished;
    /**
     * Number of distinct images completed so far, shared by all listeners.
     */
    public int completedCount = 0;
    private final Set<String> completedKeys = new HashSet<>();
    /**
     * Counts FAILED events across all images and restarts, so failures of different images use up
     * the same retry budget.
     */
    public int failureCount = 0;
    public int maxRetries = 3;

    public IdSelfieImagesUploadService() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Uses the transfer utility shared through AmazonUploadS3.
        transferUtility = AmazonUploadS3.getTransferUtility(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        try {
            finished = false;
           uploadImages();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flags;
    }

    public final void uploadImages() {
        // The guard checks the path list but the loop runs over the key list, so both lists must
        // have the same length and order. A longer key list makes get(i) on the path list throw,
        // and onStartCommand catches that.
        if (ManageSharedPreferences.getInstance().getStringList(getApplicationContext(), "VERIFICATION_IMAGES_PATH_ARRAY").size() > 0) {

            for(int i= 0; i< ManageSharedPreferences.getInstance().getStringList(getApplicationContext(), "VERIFICATION_IMAGES_OBJECT_ARRAY").size(); i++ ) {
                uploadFile(ManageSharedPreferences.getInstance().getStringList(getApplicationContext(), "VERIFICATION_IMAGES_PATH_ARRAY").get(i),
                        ManageSharedPreferences.getInstance().getStringList(getApplicationContext(), "VERIFICATION_IMAGES_OBJECT_ARRAY").get(i));
            }
        }

    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * A null path skips that image without attaching a listener, so that image never counts toward
     * completion.
     */
    public final void uploadFile(String filePath_i, String objectID) {
        if (filePath_i == null) {
            return;
        }
        // Send the request
        File file = new File(filePath_i);
        // The transfer starts at once; objectID becomes the S3 key under the given bucket path.
        TransferObserver uploadObserver =
                transferUtility.upload("examplerentalusers/production", objectID, file);


        // Attach a listener to the observer to get state update and progress notifications
        uploadObserver.setTransferListener(new UploadListener(objectID));


    }

    /**
     * Re-uploads every image in the lists, not only the one whose transfer was cancelled or
     * failed.
     */
    public static void restartUpload(IdSelfieImagesUploadService service) {
        service.uploadImages();
    }

    public class UploadListener implements TransferListener {
        private final String objectID;

        private UploadListener(String objectID) {
            this.objectID = objectID;
        }

        @Override
        public void onStateChanged(int id, TransferState newState) {
            Log.e("S3Upload", "newState " + newState + ", id " + id);

            if (newState.equals(TransferState.COMPLETED)) {
                Log.e("S3Upload", "COMPLETED");
                int count;
                // A re-upload completes an image again; only its first completion counts.
                if (!completedKeys.add(objectID)) {
                    return;
                }
                // count takes the value from before the increment, so it is the zero-based
                // position of this completion. For example, with 3 images the third distinct
                // completion gives count 2, which equals size - 1 = 2 and triggers the dispatch.
                count = completedCount++;
                AppUtils.printLog("S3Upload", "before_COMPLETED " + count);
                if (count == ManageSharedPreferences.getInstance().getStringList(getApplicationContext(), "VERIFICATION_IMAGES_OBJECT_ARRAY").size() -1) {
                    SmartCallbackMethods.getInstance().dispatchImageUpload(count, TransferState.COMPLETED);
                    AppUtils.printLog("S3Upload", "COMPLETED " + count);
                    stopSelf();
                }

            } else if ( newState == TransferState.CANCELED) {
                Log.e("S3Upload", "CANCELED");
                try {
                    restartUpload(IdSelfieImagesUploadService.this);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (newState.equals(TransferState.FAILED)) {
                // retry up to maxRetries times, then report the failure once
                try {
                    // With maxRetries 3, the first three FAILED events each restart the batch and
                    // the fourth reaches the else branch.
                    if (failureCount < getMaxRetries(IdSelfieImagesUploadService.this)) {
                        failureCount++;
                        Log.e("S3Upload", "FAILEDCount: " + failureCount);
                        restartUpload(IdSelfieImagesUploadService.this);
                    } else {
                        // Several listeners can reach FAILED after the retries run out; the flag
                        // makes the dispatch and stopSelf happen only once.
                        if (!isFinished(IdSelfieImagesUploadService.this)) {

                            setFinished(IdSelfieImagesUploadService.this, true);
                            Log.e("S3Upload", "FAILEDCountEnd: " + failureCount);
                            SmartCallbackMethods.getInstance().dispatchImageUpload(failureCount, TransferState.FAILED);
                            stopSelf();
                        }
                    }

                } catch (Exception e) {
                    Log.e("S3Upload", "FAILEDCatch: " + e.getCause());
                    e.printStackTrace();
                }

            }

        }

        @Override
        public void onError(int id, Exception e) {
            Log.e("S3Upload", "Error ==> " + e.getCause());
            AppUtils.printLog("ImageUpload", "Error " + e.getMessage());
            SmartCallbackMethods.getInstance().dispatchImageUpload(ManageSharedPreferences.getInstance().getStringList(getApplicationContext(), "VERIFICATION_IMAGES_OBJECT_ARRAY").size() -1, TransferState.FAILED);
        }

        @Override
        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
        }

    }

    public static int getMaxRetries(IdSelfieImagesUploadService service) {
        return service.maxRetries;
    }
    public static boolean isFinished(IdSelfieImagesUploadService service) {
        return service.finished;
    }

    /**
     * Assigns the flag and returns the value that was assigned.
     */
    public static boolean setFinished(IdSelfieImagesUploadService service, boolean finish) {
        return service.finished = finish;
    }

}

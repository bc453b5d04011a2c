/*
 * Uploads a single licence image to S3 through the transfer utility shared by AmazonUploadS3. The
 * S3 key comes from ID_OBJECT and the file path from FILE_PATH_ID, both in shared preferences. The
 * listener stops the service when the upload completes and calls uploadLicenceImage again on
 * cancel or failure.
 */
package moblie.bikerenterz.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;

import java.io.File;

import moblie.bikerenterz.persistance.ManageSharedPreferences;

public class LicenceImageUploadService extends Service {
    public TransferUtility transferUtility;
    public String idObject;

    public LicenceImageUploadService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // get the shared S3 transfer utility
        transferUtility = AmazonUploadS3.getTransferUtility(this);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        try {
            uploadLicenceImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flags;
    }

    /**
     * Both values are read again on every call, so a restart uses whatever is stored at that
     * moment. A null FILE_PATH_ID makes new File throw, which onStartCommand catches.
     */
    public final void uploadLicenceImage() {
        idObject = ManageSharedPreferences.getInstance().retrieveString(getApplicationContext(), "ID_OBJECT");
        File file = new File(ManageSharedPreferences.getInstance().retrieveString(getApplicationContext(), "FILE_PATH_ID"));
        // Send the request
        TransferObserver uploadObserver =
                transferUtility.upload("examplerentalusers/production", idObject, file);

        // Attach a listener to the observer to get state update and progress notifications
        uploadObserver.setTransferListener(new UploadListener());

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void restartUpload(LicenceImageUploadService service) {
        service.uploadLicenceImage();
    }

    public class UploadListener implements TransferListener {

        @Override
        public void onStateChanged(int id, TransferState newState) {

            if (newState == TransferState.COMPLETED) {
                stopSelf();

            } else if ( newState == TransferState.CANCELED) {

                try {
                    restartUpload(LicenceImageUploadService.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else if (newState == TransferState.FAILED) {
                // Unlike the ID and selfie upload, a failure here restarts the upload with no
                // counter or limit.
                try {
                    restartUpload(LicenceImageUploadService.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

        }

        /**
         * Errors are ignored here; only state changes drive restarts and stopping.
         */
        @Override
        public void onError(int id, Exception ex) {
        }

        @Override
        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
        }
    }
}

/*
 * Lazily builds one Amazon Cognito credentials provider, one S3 client built on that provider and
 * one transfer utility built on that client, and keeps each in a static field so later callers
 * share them. Each getter creates its object only when the field is still null. The later getters
 * call the earlier ones, so calling getTransferUtility first creates the whole chain.
 */
package moblie.bikerenterz.utils;

import android.app.Activity;
import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;

public class AmazonUploadS3 extends Activity {

    public static CognitoCachingCredentialsProvider credentialsProvider;
    public static AmazonS3Client s3Client;
    public static TransferUtility transferUtility;

    /**
     * Returns the cached provider. The first call passes the application context rather than the
     * caller's context, so the provider kept in the static field does not hold on to an activity
     * or service.
     */
    public static CognitoCachingCredentialsProvider getCredentialsProvider(Context context) {
        if (credentialsProvider == null) {
            // Initialize the Amazon Cognito credentials provider
            credentialsProvider = new CognitoCachingCredentialsProvider(
                    context.getApplicationContext(),
                    "YOUR_COGNITO_IDENTITY_POOL_ID", // Identity Pool ID
                    Regions.AP_NORTHEAST_1 // Region
            );
        }
        return credentialsProvider;
    }

    public static AmazonS3Client getS3Client(Context context) {
        if (s3Client == null) {
            // Gets its credentials through getCredentialsProvider, so the first call here also
            // creates the provider if it does not exist yet.
            s3Client = new AmazonS3Client(getCredentialsProvider(context.getApplicationContext()));
        }
        return s3Client;
    }

    public static TransferUtility getTransferUtility(Context context) {
        if (transferUtility == null) {
            // On first use this also creates the S3 client and the provider, so the upload
            // services can call this getter without any setup call first.
            transferUtility = TransferUtility.builder().s3Client(getS3Client(context.getApplicationContext()))
                    .context(context)
                    .build();
            s3Client.setRegion(Region.getRegion(Regions.AP_SOUTHEAST_1));
        }

        return transferUtility;
    }

}

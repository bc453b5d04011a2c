/*
 * Returns the content URIs whose changes triggered a job, read straight from its JobParameters
 * object.
 */
package moblie.bikerenterz.serviceapis;

import android.app.job.JobParameters;
import android.net.Uri;

public final class JobParametersUriHelper {

    public static Uri[] triggeredContentUrisOf(JobParameters params) {
        return params.getTriggeredContentUris();
    }
}

/*
 * Fetches the content authorities whose changes triggered a job, straight from its JobParameters.
 */
package moblie.bikerenterz.serviceapis;

import android.app.job.JobParameters;

public final class JobParametersAuthorityHelper {

    public static String[] triggeredContentAuthoritiesOf(JobParameters params) {
        return params.getTriggeredContentAuthorities();
    }
}

/*
 * Sets the expedited flag on a JobInfo builder and returns that same builder for chaining.
 */
package moblie.bikerenterz.serviceapis;

import android.app.job.JobInfo;

public final class JobInfoExpeditedHelper {

    public static JobInfo.Builder applyExpedited(JobInfo.Builder builder, boolean expedited) {
        return builder.setExpedited(expedited);
    }
}

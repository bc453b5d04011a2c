/*
 * Takes the next pending work item from a running job's parameters; the platform returns null when
 * none remain.
 */
package moblie.bikerenterz.serviceapis;

import android.app.job.JobParameters;
import android.app.job.JobWorkItem;

public final class JobWorkHelper {

    public static JobWorkItem dequeueWork(JobParameters jobParameters) {
        return jobParameters.dequeueWork();
    }
}

/*
 * Marks one work item of a running job as finished, after it was taken with dequeueWork, through
 * the job's parameters.
 */
package moblie.bikerenterz.serviceapis;

import android.app.job.JobParameters;
import android.app.job.JobWorkItem;

public final class JobWorkCompleter {

    public static void completeWork(JobParameters jobParameters, JobWorkItem jobWorkItem) {
        jobParameters.completeWork(jobWorkItem);
    }
}

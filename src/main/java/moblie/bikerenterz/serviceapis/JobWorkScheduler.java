/*
 * Queues a work item for a job on the scheduler and returns the scheduler's int result code.
 */
package moblie.bikerenterz.serviceapis;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;

public final class JobWorkScheduler {

    public static int enqueue(JobScheduler jobScheduler,
                              JobInfo job, JobWorkItem work) {
        return jobScheduler.enqueue(job, work);
    }
}

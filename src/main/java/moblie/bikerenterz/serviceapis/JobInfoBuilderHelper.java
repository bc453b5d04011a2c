/*
 * Sets the important-while-foreground flag on a job builder and returns the builder from that
 * call, so calls can be chained.
 */
package moblie.bikerenterz.serviceapis;

import android.app.job.JobInfo;

public final class JobInfoBuilderHelper {

    public static JobInfo.Builder setImportantWhileForeground(JobInfo.Builder builder,
        boolean importantWhileForeground){
      return builder.setImportantWhileForeground(importantWhileForeground);
    }
}

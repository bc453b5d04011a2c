package moblie.bikerenterz.serviceapis;

import android.app.job.JobInfo;

public final class JobInfoBuilderHelper {

    public static JobInfo.Builder setImportantWhileForeground(JobInfo.Builder foreg,
        boolean lowleveldebugging){
      // Returns the same builder for chaining. True asks the scheduler to relax limits while the
      // app is in the foreground.
      return foreg.setImportantWhileForeground(lowleveldebugging);
    }
}

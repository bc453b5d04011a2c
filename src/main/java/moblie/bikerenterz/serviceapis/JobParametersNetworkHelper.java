/*
 * Returns the network a running job should use, read directly from its JobParameters.
 */
package moblie.bikerenterz.serviceapis;

import android.app.job.JobParameters;
import android.net.Network;

public final class JobParametersNetworkHelper {

    public static Network networkOf(JobParameters params) {
        return params.getNetwork();
    }
}

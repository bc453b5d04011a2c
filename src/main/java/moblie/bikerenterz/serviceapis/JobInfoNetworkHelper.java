/*
 * Attaches a required-network request to a JobInfo builder and returns the builder, so further
 * builder calls can still be chained.
 */
package moblie.bikerenterz.serviceapis;

import android.app.job.JobInfo;
import android.net.NetworkRequest;

public final class JobInfoNetworkHelper {

    public static JobInfo.Builder applyRequiredNetwork(JobInfo.Builder builder, NetworkRequest requiredNetwork) {
        return builder.setRequiredNetwork(requiredNetwork);
    }
}

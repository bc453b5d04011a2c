// Stand-in for the push and marketing SDK's request queue (not served by any registry): one background thread that runs the requests in turn.
package com.pritanor.android.network;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Queue the SDK's requests are run from, one after the other, off the main thread.
 */
public final class SMTRequestQueue implements Executor {

    private static SMTRequestQueue instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "SMTRequestQueue");
        thread.setDaemon(true);
        return thread;
    });

    private SMTRequestQueue() {
    }

    public static synchronized SMTRequestQueue getInstance() {
        if (instance == null) {
            instance = new SMTRequestQueue();
        }
        return instance;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}

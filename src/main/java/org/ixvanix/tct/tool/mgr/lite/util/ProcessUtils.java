package org.ixvanix.tct.tool.mgr.lite.util;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Waits for a started process with a time limit.
 */
public class ProcessUtils {

    private Process process;

    public ProcessUtils(Process process) {
        this.process = process;
    }

    /**
     * Waits until the process ends; after timeout milliseconds it is destroyed and a
     * TimeoutException is thrown.
     */
    public void waitFor(int timeout) throws InterruptedException, TimeoutException {
        if (!process.waitFor(timeout, TimeUnit.MILLISECONDS)) {
            process.destroy();
            throw new TimeoutException("Process did not end within " + timeout + " ms");
        }
    }
}

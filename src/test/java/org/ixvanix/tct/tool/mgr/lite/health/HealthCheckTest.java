/*
 * Tests parts of the device health check: command runners given a program that does not exist,
 * capability parsing from a model config file, and a check worker whose first device command
 * fails. manager() returns a HealthCheckManager with healthcheck overridden to return true, so
 * only its exec and shell helpers are exercised. The TV profile test writes a config at a fixed
 * path, runs two private GetCap methods by reflection and restores the original file afterwards.
 * The worker test waits on a latch for the callback and counts the failure reports.
 */
package org.ixvanix.tct.tool.mgr.lite.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.io.FileUtils;
import org.ixvanix.tct.tool.mgr.device.DeviceList;
import org.ixvanix.tct.tool.mgr.view.ProgressInformable;
import org.junit.Test;

public class HealthCheckTest {

    private static HealthCheckManager manager() {
        return new HealthCheckManager() {
            @Override
            public boolean healthcheck() {
                return true;
            }
        };
    }

    @Test
    public void commandThatCannotStartIsAFailure() {
        // A program that cannot be started must make exec return false, not throw.
        assertFalse(manager().exec(new String[]{"no-such-tool-tct"}, false));
    }

    @Test
    public void shellCommandThatCannotStartGivesNoOutput() {
        // The shell helper must give an empty result, not an exception, when the program cannot be
        // started.
        assertTrue(manager().sdbShellCmd(new String[]{"no-such-tool-tct", "shell", "ls"}).isEmpty());
    }

    @Test
    public void tvProfileMakesBluetoothAlwaysOn() throws Exception {
        File modelConfig = new File("/opt/tools/manager/tmp/model-config.xml");
        File saved = File.createTempFile("model-config", ".xml");
        // An existing file is copied aside and restored in finally; if none existed, the written
        // one is deleted, so the file on disk ends as it began.
        boolean had = modelConfig.exists();
        if (had) {
            FileUtils.copyFile(modelConfig, saved);
        }
        try {
            FileUtils.writeStringToFile(modelConfig, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<model-config><platform>"
                    + "<key name=\"ixvanix.org/feature/profile\" type=\"string\">tv</key>"
                    + "</platform></model-config>\n", "UTF-8");
            GetCap getCap = new GetCap();
            // The methods run in array order, parseFiles then getIsBluetoothAlwaysOn, and the
            // outcome is read from the private capabilitiesMap field.
            for (String name : new String[]{"parseFiles", "getIsBluetoothAlwaysOn"}) {
                Method m = GetCap.class.getDeclaredMethod(name);
                m.setAccessible(true);
                m.invoke(getCap);
            }
            Field f = GetCap.class.getDeclaredField("capabilitiesMap");
            f.setAccessible(true);
            Map<?, ?> map = (Map<?, ?>) f.get(getCap);
            // If the key is missing, alwaysOn is null and the next line throws a
            // NullPointerException instead of giving an assertion message.
            Feature alwaysOn = (Feature) map.get("http://ixvanix.org/capability/network.bluetooth.always_on");
            assertEquals("true", alwaysOn.feature_val);
        } finally {
            if (had) {
                FileUtils.copyFile(saved, modelConfig);
            } else {
                modelConfig.delete();
            }
            saved.delete();
        }
    }

    @Test
    public void failingCheckStillEndsTheDialogAndTheCallback() throws Exception {
        // No device selected: the first device command of the check throws.
        DeviceList.getInstance().setSelectedDevice(null);
        // Atomics and a latch carry what the worker thread reports back to the test thread.
        final AtomicInteger status = new AtomicInteger();
        final AtomicInteger failed = new AtomicInteger();
        final CountDownLatch done = new CountDownLatch(1);
        ProgressInformable info = new ProgressInformable() {
            public void messageChanged(String message) {
            }

            public void closeDialog() {
            }

            public void failProcess() {
                failed.incrementAndGet();
            }

            public void setProgress(int value) {
            }
        };
        HealthCheckCallback callback = new HealthCheckCallback() {
            public boolean isCanceled() {
                return false;
            }

            public void finalize(int code) {
                status.set(code);
                done.countDown();
            }
        };
        new HealthCheckWorker(info, callback).execute();
        // Waits at most 20 seconds, then expects finalize to have received code 2 and failProcess
        // to have been called exactly once.
        assertTrue("callback not told", done.await(20, TimeUnit.SECONDS));
        assertEquals(2, status.get());
        assertEquals(1, failed.get());
    }
}

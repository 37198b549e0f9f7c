package org.ixvanix.tct.tool.mgr.device;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The devices that "sdb devices" lists, and the one chosen for every "sdb -s" call. The selection
 * stays while the program runs; a selected device that is no longer listed is reported by
 * isSelectedDeviceAvailable(), so callers let the user choose again.
 */
public class DeviceList {

    private static final Logger logger = Logger.getLogger(DeviceList.class);

    private static DeviceList instance = new DeviceList();

    private List<SdbDevice> sdbDeviceList = new ArrayList<SdbDevice>();
    private String selectedDeviceId = null;

    private DeviceList() {
    }

    public static DeviceList getInstance() {
        return instance;
    }

    /**
     * Runs "sdb devices" and keeps one entry per device line ("serial state name") below the
     * "List of devices attached" header. When nothing is selected yet, the first device is.
     * If sdb cannot be run the list is empty, so no device counts as connected.
     */
    public static DeviceList loadDeviceList() {
        List<SdbDevice> devices = new ArrayList<SdbDevice>();
        try {
            Process proc = new ProcessBuilder("sdb", "devices").redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(proc.getInputStream(), "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] cells = line.trim().split("\\s+");
                    if (line.startsWith("List of devices") || cells.length < 2) {
                        continue;
                    }
                    devices.add(new SdbDevice(cells[0], cells[1], cells.length > 2 ? cells[2] : cells[0]));
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            logger.error("Fail to list the devices. [Message]:" + e.getMessage());
        }
        logger.debug("Devices: " + devices);
        instance.sdbDeviceList = devices;
        if (instance.selectedDeviceId == null && !devices.isEmpty()) {
            instance.selectedDeviceId = devices.get(0).getId();
        }
        return instance;
    }

    public List<SdbDevice> getSdbDeviceList() {
        return sdbDeviceList;
    }

    public boolean isDeviceAvailable() {
        return !sdbDeviceList.isEmpty();
    }

    public boolean isSelectedDeviceAvailable() {
        for (SdbDevice device : sdbDeviceList) {
            if (device.getId().equals(selectedDeviceId)) {
                return true;
            }
        }
        return false;
    }

    public String getSelectedDeviceId() {
        return selectedDeviceId;
    }

    public void setSelectedDevice(String deviceId) {
        logger.info("Selected device: " + deviceId);
        this.selectedDeviceId = deviceId;
    }
}

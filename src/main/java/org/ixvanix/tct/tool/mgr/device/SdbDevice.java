package org.ixvanix.tct.tool.mgr.device;

/**
 * One device as listed by "sdb devices": serial (used with "sdb -s"), state and name.
 */
public class SdbDevice {

    private String id;
    private String state;
    private String name;

    public SdbDevice(String id, String state, String name) {
        this.id = id;
        this.state = state;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return name + " (" + id + ", " + state + ")";
    }
}

package com.bluetrum.devicemanager.models;

/**
 * Stand-in for the Bluetrum SDK's DeviceBeacon: the manufacturer data a device advertises,
 * [version 1, agent id, product id lo, hi, device type, classic address 6 bytes].
 */
public class DeviceBeacon {

    static final int LENGTH = 11;
    static final byte VERSION = 1;
    static final byte TYPE_EARBUDS = 1;

    protected final byte[] data;

    protected DeviceBeacon(byte[] data) {
        this.data = data;
    }

    public static boolean isDeviceBeacon(byte[] data) {
        return data != null && data.length >= LENGTH && data[0] == VERSION;
    }

    public static DeviceBeacon getDeviceBeacon(byte[] data) {
        if (!isDeviceBeacon(data)) {
            return null;
        }
        return data[4] == TYPE_EARBUDS ? new EarbudsBeacon(data) : new DeviceBeacon(data);
    }

    public int getAgentId() {
        return data[1] & 0xff;
    }

    public int getProductId() {
        return (data[2] & 0xff) | (data[3] & 0xff) << 8;
    }
}

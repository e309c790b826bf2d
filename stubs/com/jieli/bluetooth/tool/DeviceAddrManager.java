package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the JieLi RCSP SDK's DeviceAddrManager: remembers per device how it is linked
 * (0 BLE, 1 classic/SPP) and the other address it is found at again after an update.
 */
public class DeviceAddrManager {

    private static final DeviceAddrManager INSTANCE = new DeviceAddrManager();

    private final Map<String, Integer> mConnectWays = new ConcurrentHashMap<>();
    private final Map<String, String> mHistoryAddrs = new ConcurrentHashMap<>();

    public static DeviceAddrManager getInstance() {
        return INSTANCE;
    }

    public void saveDeviceConnectWay(BluetoothDevice device, int way) {
        if (device != null) {
            mConnectWays.put(device.getAddress(), way);
        }
    }

    /** The saved way, or -1. */
    public int getDeviceConnectWay(BluetoothDevice device) {
        Integer way = device == null ? null : mConnectWays.get(device.getAddress());
        return way == null ? -1 : way;
    }

    public void updateHistoryBtDeviceInfo(BluetoothDevice device, int way, String address) {
        if (device != null && address != null) {
            mHistoryAddrs.put(device.getAddress(), address);
            mConnectWays.put(address, way);
        }
    }

    /** The other address saved for this one, or null. */
    public String getDeviceAddr(String address) {
        return address == null ? null : mHistoryAddrs.get(address);
    }
}

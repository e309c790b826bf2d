package com.jieli.bluetooth.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.tool.DeviceAddrManager;

import headset.Headset;

/**
 * Stand-in for the JieLi RCSP SDK's BluetoothUtil: Bluetooth device helpers.
 */
public final class BluetoothUtil {

    private BluetoothUtil() {
    }

    /** Null for a null or invalid address, or without an adapter. */
    public static BluetoothDevice getRemoteDevice(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return null;
        }
        return adapter.getRemoteDevice(address);
    }

    /** Whether the device is bonded and its classic link is up (the stand-in headset is in reach). */
    public static boolean isBTConnected(BluetoothDevice device) {
        return device != null && device.getBondState() == BluetoothDevice.BOND_BONDED
                && device.getAddress().equalsIgnoreCase(Headset.get().address);
    }

    /** The way saved for the device, else the option's preference. */
    public static boolean isUseBle(BluetoothOption option, BluetoothDevice device) {
        int way = DeviceAddrManager.getInstance().getDeviceConnectWay(device);
        return way < 0 ? option != null && option.getPriority() == BluetoothOption.PREFER_BLE : way == BluetoothOption.PREFER_BLE;
    }
}

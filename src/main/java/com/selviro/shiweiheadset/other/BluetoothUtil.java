/*
 * Reads the phone's bonded devices through the default adapter. Both public methods go through
 * getBondedDevices and get null from it when there is no adapter or, from Android 12, when
 * BLUETOOTH_CONNECT is not granted. One method keeps the bonded devices that report themselves
 * connected; the other checks whether a given classic address is among the bonded devices.
 */
package com.selviro.shiweiheadset.other;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The phone's paired (bonded) Bluetooth devices and which of them the system has connected.
 */
public class BluetoothUtil {

    /**
     * The bonded devices that are connected now, asked through BluetoothDevice's hidden
     * isConnected() by reflection. Null without an adapter or, on Android 12+, without
     * BLUETOOTH_CONNECT.
     */
    public static List<BluetoothDevice> getSystemConnectedBtDeviceList() {
        Set<BluetoothDevice> bondedDevices = getBondedDevices();
        if (bondedDevices == null) {
            return null;
        }
        List<BluetoothDevice> list = new ArrayList<>();
        for (BluetoothDevice device : bondedDevices) {
            try {
                // The method is looked up again for every device; a device whose call throws is
                // logged and left out, so the list can be shorter than the set of connected
                // devices.
                if ((Boolean) BluetoothDevice.class.getMethod("isConnected").invoke(device)) {
                    list.add(device);
                }
            } catch (ReflectiveOperationException e) {
                LogUtils.e(e);
            }
        }
        return list;
    }

    public static boolean isBondedDevice(String classicAddress) {
        Set<BluetoothDevice> bondedDevices = getBondedDevices();
        if (bondedDevices != null) {
            for (BluetoothDevice device : bondedDevices) {
                // The comparison is exact, so the address must match the form getAddress returns,
                // upper-case and colon-separated.
                if (device.getAddress().equals(classicAddress)) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressLint("MissingPermission")
    private static Set<BluetoothDevice> getBondedDevices() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Below Android 12 no runtime permission is checked, because BLUETOOTH_CONNECT exists only
        // from API 31.
        if (adapter == null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(
                Utils.getApp(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)) {
            return null;
        }
        return adapter.getBondedDevices();
    }
}

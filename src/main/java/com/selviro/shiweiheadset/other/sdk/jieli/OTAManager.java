/*
 * Gives the JieLi OTA base class the Bluetooth device to update, taken from the RCSPController
 * singleton. Returns null when that controller reports no connected device.
 */
package com.selviro.shiweiheadset.other.sdk.jieli;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;

/**
 * JieLi firmware update over the device that RCSPController has connected.
 */
public class OTAManager extends BluetoothOTAManager {

    public OTAManager(Context context) {
        super(context);
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        RCSPController controller = RCSPController.getInstance();
        return controller.isDeviceConnected() ? controller.getUsingDevice() : null;
    }
}

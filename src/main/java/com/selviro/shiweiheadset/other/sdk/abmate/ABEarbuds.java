package com.selviro.shiweiheadset.other.sdk.abmate;

import android.bluetooth.BluetoothDevice;

import com.bluetrum.devicemanager.models.ABDevice;
import com.bluetrum.devicemanager.models.EarbudsBeacon;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

/**
 * ABMate earbuds, linked over SPP by their classic address. The OTA screen raises the SPP send
 * interval (ms between packets) on each retry; it is kept here for the SPP writer.
 */
public class ABEarbuds extends ABDevice {

    private int sppSendInterval = 15;

    /**
     * From a scan result: the BLE device and the classic address its beacon carries.
     */
    public ABEarbuds(ScanResult scanResult, EarbudsBeacon beacon) {
        super(scanResult.getDevice(), beacon.getBtAddress());
    }

    /**
     * From a saved device: bleDevice may be null. btConnected tells whether the classic link was
     * already up; the SPP link is opened by connect() either way.
     */
    public ABEarbuds(BluetoothDevice bleDevice, boolean btConnected, String classicMac) {
        super(bleDevice, classicMac);
    }

    public int getSppSendInterval() {
        return sppSendInterval;
    }

    public void setSppSendInterval(int sppSendInterval) {
        this.sppSendInterval = sppSendInterval;
    }
}

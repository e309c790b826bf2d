package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.bean.device.status.BatteryInfo;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;

import java.util.List;

/**
 * Stand-in for the JieLi RCSP SDK's BTRcspEventCallback: the events RCSPController raises on the
 * main looper. A listener overrides the events it wants; the others do nothing.
 */
public class BTRcspEventCallback {

    public void onAdapterStatus(boolean bEnabled, boolean bHasDevice) {
    }

    public void onDiscoveryStatus(boolean bStartOrStop, boolean bHasDevice) {
    }

    public void onDiscovery(BluetoothDevice device, BleScanMessage scanMessage) {
    }

    public void onShowDialog(BluetoothDevice device, BleScanMessage scanMessage) {
    }

    public void onBondStatus(BluetoothDevice device, int status) {
    }

    /** status: 0 disconnected, 1 connected, 2 failed, 3 connecting, 4 already connected. */
    public void onConnection(BluetoothDevice device, int status) {
    }

    public void onSwitchConnectedDevice(BluetoothDevice device) {
    }

    public void onError(BaseError error) {
    }

    public void onDeviceCommand(BluetoothDevice device, CommandBase command) {
    }

    public void onDeviceData(BluetoothDevice device, byte[] data) {
    }

    public void onDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg message) {
    }

    public void onTwsStatusChange(BluetoothDevice device, boolean isTwsConnected) {
    }

    public void onBatteryChange(BluetoothDevice device, BatteryInfo batteryInfo) {
    }

    public void onDeviceSettingsInfo(BluetoothDevice device, int mask, ADVInfoResponse response) {
    }

    public void onEqChange(BluetoothDevice device, EqInfo eqInfo) {
    }

    public void onEqPresetChange(BluetoothDevice device, EqPresetInfo eqPresetInfo) {
    }

    public void onVoiceModeList(BluetoothDevice device, List<VoiceMode> voiceModes) {
    }

    public void onCurrentVoiceMode(BluetoothDevice device, VoiceMode voiceMode) {
    }
}

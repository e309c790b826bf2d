package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;

/**
 * Stand-in for the JieLi RCSP SDK's RcspCommandCallback: the device's response to a sent command,
 * or the error that kept it from being sent, on the main looper.
 */
public interface RcspCommandCallback {

    void onCommandResponse(BluetoothDevice device, CommandBase cmd);

    void onErrCode(BluetoothDevice device, BaseError error);
}

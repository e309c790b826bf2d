package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;

/**
 * Stand-in for the JieLi RCSP SDK's OnRcspActionCallback: the result of one RCSPController action,
 * on the main looper.
 */
public interface OnRcspActionCallback<T> {

    void onSuccess(BluetoothDevice device, T result);

    void onError(BluetoothDevice device, BaseError error);
}

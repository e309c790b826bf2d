package com.jieli.jl_bt_ota.impl;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.model.base.BaseError;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

import headset.Headset;

/**
 * Stand-in for the JieLi OTA SDK's BluetoothOTAManager: reads the firmware file and sends it to
 * the headset over the device link the subclass names (getConnectedDevice), one block per main
 * looper step, reporting to the IUpgradeCallback on the main looper.
 */
public abstract class BluetoothOTAManager {

    private static final int BLOCK_SIZE = 512;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final BluetoothOTAConfigure mOption = new BluetoothOTAConfigure();
    private IUpgradeCallback mCallback;
    private byte[] mImage;
    private int mOffset;
    private boolean mOta;

    public BluetoothOTAManager(Context context) {
    }

    /** The device the update goes to, or null when none is connected. */
    public abstract BluetoothDevice getConnectedDevice();

    public BluetoothOTAConfigure getBluetoothOption() {
        return mOption;
    }

    public boolean isOTA() {
        return mOta;
    }

    public void startOTA(IUpgradeCallback callback) {
        if (mOta) {
            mHandler.post(() -> callback.onError(new BaseError(BaseError.ERR_BUSY, "update running")));
            return;
        }
        mCallback = callback;
        byte[] image = readFile(mOption.getFirmwareFilePath());
        if (image == null || image.length == 0) {
            fail(BaseError.ERR_FILE, "firmware file missing: " + mOption.getFirmwareFilePath());
        } else if (!isHeadsetConnected() || !Headset.get().otaBegin(image.length)) {
            fail(BaseError.ERR_NOT_CONNECTED, "device not connected");
        } else {
            mImage = image;
            mOffset = 0;
            mOta = true;
            // Only onStartOTA, transfer progress of type 1, onStopOTA, onCancelOTA and onError are
            // reported here; onNeedReconnect is never called, though the SDK calls it when the
            // device has to be reconnected during an update.
            mHandler.post(callback::onStartOTA);
            mHandler.post(this::sendBlock);
        }
    }

    private void sendBlock() {
        if (!mOta) {
            return;
        }
        int length = Math.min(BLOCK_SIZE, mImage.length - mOffset);
        Headset headset = Headset.get();
        if (!isHeadsetConnected()) {
            stop();
            fail(BaseError.ERR_NOT_CONNECTED, "device disconnected");
            return;
        }
        // Each block goes straight into the in-process headset, whereas the SDK hands every packet
        // to the subclass's sendDataToDevice and takes the device's replies through
        // onReceiveDeviceData.
        if (!headset.otaBlock(mOffset, Arrays.copyOfRange(mImage, mOffset, mOffset + length))) {
            stop();
            fail(BaseError.ERR_REFUSED, "firmware refused by the device");
            return;
        }
        mOffset += length;
        mCallback.onProgress(1, mOffset * 100f / mImage.length);
        if (mOffset < mImage.length) {
            mHandler.post(this::sendBlock);
        } else {
            stop();
            if (headset.otaFinish()) {
                mCallback.onStopOTA();
            } else {
                fail(BaseError.ERR_REFUSED, "firmware image refused by the device");
            }
        }
    }

    public void cancelOTA() {
        if (mOta) {
            stop();
            Headset.get().otaAbort();
            mHandler.post(mCallback::onCancelOTA);
        }
    }

    /** Stops a running update without reporting and forgets the callback. */
    public void release() {
        if (mOta) {
            stop();
            Headset.get().otaAbort();
        }
        mHandler.removeCallbacksAndMessages(null);
        mCallback = null;
    }

    private void stop() {
        mOta = false;
        mImage = null;
    }

    private void fail(int code, String message) {
        IUpgradeCallback callback = mCallback;
        mHandler.post(() -> callback.onError(new BaseError(code, message)));
    }

    private boolean isHeadsetConnected() {
        BluetoothDevice device = getConnectedDevice();
        return device != null && device.getAddress().equalsIgnoreCase(Headset.get().address);
    }

    private static byte[] readFile(String path) {
        if (path == null) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            byte[] data = new byte[(int) file.length()];
            file.readFully(data);
            return data;
        } catch (IOException e) {
            return null;
        }
    }
}

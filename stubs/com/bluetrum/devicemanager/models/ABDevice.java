package com.bluetrum.devicemanager.models;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.bluetrum.devicemanager.DeviceCommManager;
import com.bluetrum.devicemanager.cmd.Request;
import com.bluetrum.devicemanager.cmd.request.DeviceInfoRequest;
import com.bluetrum.utils.ThreadUtils;

import java.nio.charset.StandardCharsets;

import headset.Headset;

/**
 * Stand-in for the Bluetrum SDK's ABDevice: the SPP link to the headset at the classic address.
 * Data the device sends reaches the DataDelegate, and link events the ConnectionStateCallback, on
 * the main looper. Auth sends the classic address; the device passes it when it is its own.
 */
public abstract class ABDevice implements DeviceCommManager.DeviceCommDelegate {

    public interface ConnectionStateCallback {
        void onConnected(BluetoothDevice device);

        void onReceiveAuthResult(ABDevice device, boolean passed);

        void onDisconnected();
    }

    public interface DataDelegate {
        void onReceiveData(byte[] data);

        void onWriteData(byte[] data);
    }

    private final BluetoothDevice mBleDevice;
    private final String mClassicAddress;
    private volatile ConnectionStateCallback mStateCallback;
    private volatile DataDelegate mDataDelegate;
    private volatile boolean mConnected;

    private final Headset.Link mLink = new Headset.Link() {
        @Override
        public void onBatteryChanged() {
            byte[] power = Headset.get().info(new byte[]{DeviceInfoRequest.INFO_POWER});
            deliver(Request.frame(Request.TYPE_NOTIFY, Request.CMD_INFO, 0, power));
        }

        @Override
        public void onLinkLost() {
            mConnected = false;
            ThreadUtils.postOnMainThread(ABDevice.this::notifyDisconnected);
        }
    };

    /** bleDevice may be null when only the classic address is known. */
    protected ABDevice(BluetoothDevice bleDevice, String classicAddress) {
        mBleDevice = bleDevice;
        mClassicAddress = classicAddress;
    }

    public String getName() {
        return mBleDevice == null ? null : mBleDevice.getName();
    }

    public String getBleAddress() {
        return mBleDevice == null ? null : mBleDevice.getAddress();
    }

    public void setConnectionStateCallback(ConnectionStateCallback callback) {
        mStateCallback = callback;
    }

    public void setDataDelegate(DataDelegate delegate) {
        mDataDelegate = delegate;
    }

    /** Opens the link; it fails (onDisconnected) when no headset answers at the classic address. */
    public void connect() {
        Headset headset = Headset.get();
        if (mClassicAddress != null && mClassicAddress.equalsIgnoreCase(headset.address) && classicDevice() != null) {
            headset.attach(mLink);
            mConnected = true;
            ThreadUtils.postOnMainThread(() -> {
                ConnectionStateCallback callback = mStateCallback;
                if (callback != null && mConnected) {
                    callback.onConnected(classicDevice());
                }
            });
        } else {
            ThreadUtils.postOnMainThread(this::notifyDisconnected);
        }
    }

    public void createBond() {
        BluetoothDevice device = classicDevice();
        if (device != null) {
            device.createBond();
        }
    }

    public void release() {
        if (mConnected) {
            mConnected = false;
            Headset.get().detach(mLink);
            ThreadUtils.postOnMainThread(this::notifyDisconnected);
        }
    }

    public void startAuth() {
        if (mConnected) {
            byte[] address = mClassicAddress.getBytes(StandardCharsets.US_ASCII);
            sendRequestData(Request.frame(Request.TYPE_REQUEST, Request.CMD_AUTH, 0, address));
        } else {
            ThreadUtils.postOnMainThread(() -> {
                ConnectionStateCallback callback = mStateCallback;
                if (callback != null) {
                    callback.onReceiveAuthResult(this, false);
                }
            });
        }
    }

    /** Writes to the headset; nothing is written while the link is down. */
    @Override
    public void sendRequestData(byte[] data) {
        Headset headset = Headset.get();
        if (!mConnected || !headset.isAttached(mLink)) {
            return;
        }
        DataDelegate delegate = mDataDelegate;
        if (delegate != null) {
            delegate.onWriteData(data);
        }
        for (byte[] frame : headset.handleBluetrum(data)) {
            deliver(frame);
        }
    }

    private void deliver(byte[] frame) {
        ThreadUtils.postOnMainThread(() -> {
            if (frame[1] == Request.CMD_AUTH && frame[0] == Request.TYPE_RESPONSE) {
                ConnectionStateCallback callback = mStateCallback;
                byte[] payload = Request.payloadOf(frame);
                if (callback != null) {
                    callback.onReceiveAuthResult(this, payload.length == 2 && payload[0] == 0 && payload[1] == 1);
                }
                return;
            }
            DataDelegate delegate = mDataDelegate;
            if (delegate != null && mConnected) {
                delegate.onReceiveData(frame);
            }
        });
    }

    private void notifyDisconnected() {
        ConnectionStateCallback callback = mStateCallback;
        if (callback != null) {
            callback.onDisconnected();
        }
    }

    private BluetoothDevice classicDevice() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter == null || !BluetoothAdapter.checkBluetoothAddress(mClassicAddress) ? null : adapter.getRemoteDevice(mClassicAddress);
    }
}

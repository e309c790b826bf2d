package com.bluetrum.fota;

import com.bluetrum.devicemanager.DeviceCommManager;
import com.bluetrum.devicemanager.cmd.Request;
import com.bluetrum.utils.ThreadUtils;

/**
 * Stand-in for the Bluetrum FOTA OtaManager: asks the device whether it takes an image of this
 * size (0xA0), then sends the image in blocks of the packet size (0xA1, [offset LE 4, data]) and
 * ends with the device's OTA state notification (0xA3). Events run on the main looper.
 */
public class OtaManager implements DeviceCommManager.NotificationCallback<Byte> {

    public interface RequestDelegate {
        void sendRequest(Request request);

        void sendRequest(Request request, DeviceCommManager.RequestCallback callback);
    }

    public interface EventListener {
        void onOtaAllowUpdate(boolean allowUpdate);

        void onOtaStart();

        void onOtaProgress(int progress);

        void onOtaFinish();

        void onOtaPause();

        void onOtaContinue();

        void onOtaError(int code);
    }

    public interface RetryCallback {
        void beforeRetryCallback();
    }

    public static final int ERROR_TIMEOUT = -1;
    private static final int OFFSET_SIZE = 4;
    private static final int MAX_RETRIES = 3;

    private final RequestDelegate mRequestDelegate;
    private final EventListener mEventListener;
    private RetryCallback mRetryCallback;
    private byte[] mData;
    private int mPacketSize = 20;
    private boolean mReady;
    private boolean mUpdating;
    private int mOffset;
    private int mRetries;

    public OtaManager(RequestDelegate requestDelegate, EventListener eventListener) {
        mRequestDelegate = requestDelegate;
        mEventListener = eventListener;
    }

    public void setPacketSize(int packetSize) {
        mPacketSize = packetSize;
    }

    public void setRetryCallback(RetryCallback retryCallback) {
        mRetryCallback = retryCallback;
    }

    public void setOtaData(byte[] data) {
        mData = data;
        mReady = false;
    }

    /** Asks the device; onOtaAllowUpdate follows. Without data nothing is asked. */
    public void prepareToUpdate() {
        mReady = false;
        if (mData == null || mData.length == 0 || mUpdating) {
            return;
        }
        int size = mData.length;
        byte[] payload = {(byte) size, (byte) (size >> 8), (byte) (size >> 16), (byte) (size >> 24)};
        mRequestDelegate.sendRequest(new Request(Request.CMD_OTA_INFO, payload), new DeviceCommManager.RequestCallback() {
            @Override
            public void onComplete(Request request, Object result) {
                mReady = Boolean.TRUE.equals(result);
                mEventListener.onOtaAllowUpdate(mReady);
            }

            @Override
            public void onTimeout(Request request) {
                mReady = false;
            }
        });
    }

    public boolean isReadyToUpdate() {
        return mReady && !mUpdating;
    }

    public boolean isUpdating() {
        return mUpdating;
    }

    public void startOTA() {
        if (!isReadyToUpdate()) {
            return;
        }
        mUpdating = true;
        mOffset = 0;
        mRetries = 0;
        ThreadUtils.postOnMainThread(mEventListener::onOtaStart);
        sendBlock();
    }

    private void sendBlock() {
        int length = Math.min(Math.max(1, mPacketSize - OFFSET_SIZE), mData.length - mOffset);
        byte[] payload = new byte[OFFSET_SIZE + length];
        for (int i = 0; i < OFFSET_SIZE; i++) {
            payload[i] = (byte) (mOffset >> (8 * i));
        }
        System.arraycopy(mData, mOffset, payload, OFFSET_SIZE, length);
        mRequestDelegate.sendRequest(new Request(Request.CMD_OTA_DATA, payload), new DeviceCommManager.RequestCallback() {
            @Override
            public void onComplete(Request request, Object result) {
                if (!mUpdating) {
                    return;
                }
                if (!Byte.valueOf((byte) 0).equals(result)) {
                    fail(result instanceof Byte ? (Byte) result : ERROR_TIMEOUT);
                    return;
                }
                mOffset += length;
                mRetries = 0;
                mEventListener.onOtaProgress((int) (mOffset * 100L / mData.length));
                if (mOffset < mData.length) {
                    sendBlock();
                }
            }

            @Override
            public void onTimeout(Request request) {
                if (!mUpdating) {
                    return;
                }
                if (mRetries++ < MAX_RETRIES) {
                    if (mRetryCallback != null) {
                        mRetryCallback.beforeRetryCallback();
                    }
                    sendBlock();
                } else {
                    fail(ERROR_TIMEOUT);
                }
            }
        });
    }

    /** The device's OTA state after the last block: 0 installed, otherwise an error code. */
    @Override
    public void onReceiveNotification(Byte state) {
        if (!mUpdating) {
            return;
        }
        mUpdating = false;
        mReady = false;
        if (state != null && state == 0) {
            mEventListener.onOtaFinish();
        } else {
            mEventListener.onOtaError(state == null ? ERROR_TIMEOUT : state);
        }
    }

    private void fail(int code) {
        mUpdating = false;
        mReady = false;
        mEventListener.onOtaError(code);
    }

    /** Stops a running update; the device drops what it took. */
    public void cancelOTA() {
        if (mUpdating) {
            mUpdating = false;
            mReady = false;
            mRequestDelegate.sendRequest(new Request(Request.CMD_OTA_STOP, null));
        }
    }

    public void reset() {
        cancelOTA();
        mReady = false;
        mData = null;
        mOffset = 0;
    }
}

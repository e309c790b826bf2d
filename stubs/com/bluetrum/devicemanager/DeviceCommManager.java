package com.bluetrum.devicemanager;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.bluetrum.devicemanager.cmd.Request;
import com.bluetrum.devicemanager.cmd.payloadhandler.PayloadHandler;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Bluetrum SDK's DeviceCommManager: sends requests through the comm delegate and
 * decodes the frames the device sends back (handleData): responses go to their RequestCallback,
 * device info entries to the callbacks registered per type, notifications to the callbacks
 * registered per command. Callbacks run on the main looper.
 */
public class DeviceCommManager {

    public interface RequestCallback {
        void onComplete(Request request, @Nullable Object result);

        void onTimeout(Request request);
    }

    public interface DeviceCommDelegate {
        void sendRequestData(byte[] data);
    }

    public interface DeviceResponseErrorHandler {
        void onError(int errorCode);
    }

    public interface DeviceInfoCallback<T> {
        void onReceiveInfo(T info);
    }

    public interface NotificationCallback<T> {
        void onReceiveNotification(T notification);
    }

    private static final int DEFAULT_PACKET_SIZE = 20;

    private static final class Entry {
        final Class<?> handler;
        final Object callback;

        Entry(Class<?> handler, Object callback) {
            this.handler = handler;
            this.callback = callback;
        }
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private static final class Pending {
        final Request request;
        final RequestCallback callback;

        Pending(Request request, RequestCallback callback) {
            this.request = request;
            this.callback = callback;
        }
    }

    private final Map<Integer, Pending> mPending = new ConcurrentHashMap<>();
    private final Map<Byte, Entry> mInfoCallbacks = new ConcurrentHashMap<>();
    private final Map<Byte, Entry> mNotificationCallbacks = new ConcurrentHashMap<>();
    private final Map<Byte, Class<?>> mResponseCallables = new ConcurrentHashMap<>();
    private volatile DeviceCommDelegate mCommDelegate;
    private volatile DeviceResponseErrorHandler mErrorHandler;
    private volatile int mMaxPacketSize = DEFAULT_PACKET_SIZE;
    private int mSeq;

    public void setCommDelegate(DeviceCommDelegate delegate) {
        mCommDelegate = delegate;
    }

    public void setResponseErrorHandler(DeviceResponseErrorHandler handler) {
        mErrorHandler = handler;
    }

    public void setMaxPacketSize(int maxPacketSize) {
        mMaxPacketSize = maxPacketSize;
    }

    public int getMaxPayloadSize() {
        return mMaxPacketSize - Request.HEADER_SIZE;
    }

    public <T> void registerDeviceInfoCallback(byte infoType, Class<? extends PayloadHandler<T>> handler, DeviceInfoCallback<T> callback) {
        mInfoCallbacks.put(infoType, new Entry(handler, callback));
    }

    public void unregisterDeviceInfoCallback(byte infoType) {
        mInfoCallbacks.remove(infoType);
    }

    public <T> void registerNotificationCallback(byte command, Class<? extends PayloadHandler<T>> handler, NotificationCallback<T> callback) {
        mNotificationCallbacks.put(command, new Entry(handler, callback));
    }

    public void registerResponseCallable(byte command, Class<? extends PayloadHandler<?>> handler) {
        mResponseCallables.put(command, handler);
    }

    public void sendRequest(Request request) {
        sendRequest(request, null);
    }

    /**
     * Without a delegate nothing is sent and the callback times out at once; otherwise it times out
     * when no response comes within request.getTimeout().
     */
    public void sendRequest(Request request, @Nullable RequestCallback callback) {
        DeviceCommDelegate delegate = mCommDelegate;
        if (delegate == null) {
            if (callback != null) {
                mMainHandler.post(() -> callback.onTimeout(request));
            }
            return;
        }
        int seq;
        synchronized (this) {
            mSeq = mSeq % 255 + 1;
            seq = mSeq;
        }
        if (callback != null) {
            Pending pending = new Pending(request, callback);
            mPending.put(seq, pending);
            mMainHandler.postDelayed(() -> {
                if (mPending.remove(seq, pending)) {
                    callback.onTimeout(request);
                }
            }, request.getTimeout());
        }
        delegate.sendRequestData(request.toFrame(seq));
    }

    @SuppressWarnings("unchecked")
    public void handleData(byte[] data) {
        if (data == null || data.length < Request.HEADER_SIZE) {
            return;
        }
        byte command = data[1];
        byte[] payload = Request.payloadOf(data);
        if (data[0] == Request.TYPE_RESPONSE) {
            int status = payload.length == 0 ? -1 : payload[0];
            byte[] body = payload.length == 0 ? payload : Arrays.copyOfRange(payload, 1, payload.length);
            if (command == Request.CMD_INFO && status == 0) {
                handleInfo(body);
            }
            Class<?> callable = mResponseCallables.get(command);
            Object result = callable != null ? parse(callable, body) : Byte.valueOf((byte) status);
            DeviceResponseErrorHandler errorHandler = mErrorHandler;
            if (status != 0 && errorHandler != null) {
                mMainHandler.post(() -> errorHandler.onError(status));
            }
            Pending pending = mPending.remove(data[2] & 0xff);
            if (pending != null) {
                mMainHandler.post(() -> pending.callback.onComplete(pending.request, result));
            }
        } else if (data[0] == Request.TYPE_NOTIFY) {
            if (command == Request.CMD_INFO) {
                handleInfo(payload);
                return;
            }
            Entry entry = mNotificationCallbacks.get(command);
            if (entry != null) {
                Object value = parse(entry.handler, payload);
                mMainHandler.post(() -> ((NotificationCallback<Object>) entry.callback).onReceiveNotification(value));
            }
        }
    }

    private void handleInfo(byte[] entries) {
        for (int i = 0; i + 1 < entries.length; i += 2 + (entries[i + 1] & 0xff)) {
            int end = Math.min(entries.length, i + 2 + (entries[i + 1] & 0xff));
            onDeviceInfo(entries[i], Arrays.copyOfRange(entries, i + 2, end));
        }
    }

    /** One device info entry arrived; the callback registered for its type gets the parsed value. */
    @SuppressWarnings("unchecked")
    protected void onDeviceInfo(byte infoType, byte[] value) {
        Entry entry = mInfoCallbacks.get(infoType);
        if (entry != null) {
            Object info = parse(entry.handler, value);
            mMainHandler.post(() -> ((DeviceInfoCallback<Object>) entry.callback).onReceiveInfo(info));
        }
    }

    private static Object parse(Class<?> handler, byte[] payload) {
        try {
            return ((PayloadHandler<?>) handler.getDeclaredConstructor().newInstance()).handle(payload);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** Drops pending requests and their timeouts and goes back to the default packet size. */
    public void reset() {
        mPending.clear();
        mMainHandler.removeCallbacksAndMessages(null);
        mMaxPacketSize = DEFAULT_PACKET_SIZE;
    }
}

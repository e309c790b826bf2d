/*
 * A single instance, made by init and fetched by getInstance, marks the connected headset in
 * mUsingDevice, and a device counts as connected only while its address equals that one. Each
 * query reads or writes the shared Headset object at once. Results and events are delivered later,
 * through tasks posted to the main looper, so an action callback runs only after its call has
 * returned. The answer method checks the connection when it is called and posts one task that
 * gives the action result before the matching event. That event is fanned out to every registered
 * BTRcspEventCallback in the order they were added.
 */
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.command.tws.NotifyAdvInfoCmd;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.status.BatteryInfo;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.bean.parameter.NotifyAdvInfoParam;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.utils.JL_Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import headset.Headset;

/**
 * Stand-in for the JieLi RCSP SDK's RCSPController: the RCSP link to the headset. Connecting works
 * for the headset's classic address; commands, settings and EQ go to the headset and its answers
 * and notifications (custom frames as command 255, battery as command 194) come back as
 * BTRcspEventCallback events and action callbacks, all on the main looper.
 */
public class RCSPController {

    /** The controller's Bluetooth side: holds its link preference. */
    public static class BluetoothManager {
        private final BluetoothOption mOption = new BluetoothOption(BluetoothOption.PREFER_SPP);

        public BluetoothOption getBluetoothOption() {
            return mOption;
        }
    }

    private static final String TAG = "RCSPController";
    private static RCSPController sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BTRcspEventCallback> mCallbacks = new CopyOnWriteArrayList<>();
    private final BluetoothManager mBluetoothManager = new BluetoothManager();
    private volatile BluetoothDevice mUsingDevice;

    private final Headset.Link mLink = new Headset.Link() {
        @Override
        public void onBatteryChanged() {
            BluetoothDevice device = mUsingDevice;
            if (device != null) {
                notifyBattery(device);
            }
        }

        @Override
        public void onLinkLost() {
            BluetoothDevice device = mUsingDevice;
            mUsingDevice = null;
            if (device != null) {
                dispatch(callback -> callback.onConnection(device, 0));
            }
        }
    };

    /** Called once by the application before the first getInstance(); later calls keep the controller. */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        if (sInstance == null) {
            sInstance = new RCSPController();
        }
    }

    public static synchronized RCSPController getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("RCSPController.init(Context) must be called first");
        }
        return sInstance;
    }

    private RCSPController() {
    }

    public void addBTRcspEventCallback(BTRcspEventCallback callback) {
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public BluetoothManager getBluetoothManager() {
        return mBluetoothManager;
    }

    public BluetoothDevice getUsingDevice() {
        return mUsingDevice;
    }

    public boolean isDeviceConnected() {
        return mUsingDevice != null;
    }

    /** Reports onConnection 1 (and the battery) for the headset's address, 2 for any other. */
    public void connectDevice(BluetoothDevice device) {
        if (device == null) {
            dispatch(callback -> callback.onError(new BaseError(BaseError.ERR_PARAMETER, "device is null")));
            return;
        }
        Headset headset = Headset.get();
        if (!device.getAddress().equalsIgnoreCase(headset.address)) {
            dispatch(callback -> callback.onConnection(device, 2));
            return;
        }
        headset.attach(mLink);
        mUsingDevice = device;
        dispatch(callback -> callback.onConnection(device, 1));
        notifyBattery(device);
    }

    public void disconnectDevice(BluetoothDevice device) {
        if (isUsing(device)) {
            mUsingDevice = null;
            Headset.get().detach(mLink);
            dispatch(callback -> callback.onConnection(device, 0));
        }
    }

    /**
     * Sends a command; a custom frame goes to the headset. The callback gets the command back with
     * its status, then each frame the headset answers arrives as a CustomCmd through onDeviceCommand.
     */
    public void sendRcspCommand(BluetoothDevice device, CommandBase command, RcspCommandCallback callback) {
        if (command == null || !isUsing(device)) {
            if (callback != null) {
                mHandler.post(() -> callback.onErrCode(device, notConnected()));
            }
            return;
        }
        List<byte[]> replies = Collections.emptyList();
        if (command instanceof CustomCmd) {
            CustomParam param = ((CustomCmd) command).getParam();
            replies = Headset.get().handleCustom(param == null ? null : param.getData());
        }
        command.setStatus(replies == null ? CommandBase.STATUS_FAILED : CommandBase.STATUS_SUCCESS);
        if (callback != null) {
            mHandler.post(() -> callback.onCommandResponse(device, command));
        }
        if (replies != null) {
            for (byte[] frame : replies) {
                CustomCmd reply = new CustomCmd(new CustomParam(frame));
                dispatch(cb -> cb.onDeviceCommand(device, reply));
            }
        }
    }

    /** Answers a command the device sent (or the response to one); the headset needs nothing back. */
    public void sendRcspResponse(BluetoothDevice device, CommandBase command) {
        JL_Log.d(TAG, "response " + command + (isUsing(device) ? "" : " dropped: not connected"));
    }

    public void getDeviceSettingsInfo(BluetoothDevice device, int mask, OnRcspActionCallback<ADVInfoResponse> callback) {
        List<ADVInfoResponse.KeySettings> list = new ArrayList<>();
        for (int[] key : Headset.get().jlKeys) {
            ADVInfoResponse.KeySettings settings = new ADVInfoResponse.KeySettings();
            settings.setAction(key[0]);
            settings.setKeyNum(key[1]);
            settings.setFunction(key[2]);
            list.add(settings);
        }
        ADVInfoResponse response = new ADVInfoResponse(list);
        answer(device, callback, response, cb -> cb.onDeviceSettingsInfo(device, mask, response));
    }

    public void configKeySettings(BluetoothDevice device, List<ADVInfoResponse.KeySettings> list, OnRcspActionCallback<Integer> callback) {
        if (isUsing(device) && list != null) {
            List<int[]> keys = new ArrayList<>();
            for (ADVInfoResponse.KeySettings settings : list) {
                keys.add(new int[]{settings.getAction(), settings.getKeyNum(), settings.getFunction()});
            }
            Headset.get().setJlKeys(keys);
        }
        answer(device, callback, CommandBase.STATUS_SUCCESS, null);
    }

    public void getCurrentVoiceMode(BluetoothDevice device, OnRcspActionCallback<VoiceMode> callback) {
        VoiceMode mode = new VoiceMode(Headset.get().noiseMode);
        answer(device, callback, mode, cb -> cb.onCurrentVoiceMode(device, mode));
    }

    public void getAllVoiceModes(BluetoothDevice device, OnRcspActionCallback<List<VoiceMode>> callback) {
        List<VoiceMode> modes = Arrays.asList(new VoiceMode(0), new VoiceMode(3), new VoiceMode(6));
        answer(device, callback, modes, cb -> cb.onVoiceModeList(device, modes));
    }

    /** The EQ arrives through onEqChange after onSuccess. */
    public void getEqInfo(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        EqInfo info = currentEq();
        answer(device, callback, true, cb -> cb.onEqChange(device, info));
    }

    public void configEqInfo(BluetoothDevice device, EqInfo eqInfo, OnRcspActionCallback<Boolean> callback) {
        if (isUsing(device) && eqInfo != null && eqInfo.getValue() != null) {
            Headset headset = Headset.get();
            headset.eqMode = eqInfo.getMode();
            headset.eqGains = eqInfo.getValue().clone();
        }
        EqInfo info = currentEq();
        answer(device, callback, true, cb -> cb.onEqChange(device, info));
    }

    /** The connected device's info, or null. */
    public DeviceInfo getDeviceInfo() {
        return getDeviceInfo(mUsingDevice);
    }

    public DeviceInfo getDeviceInfo(BluetoothDevice device) {
        if (!isUsing(device)) {
            return null;
        }
        Headset headset = Headset.get();
        return new DeviceInfo(headset.versionName, false, 1, headset.address, headset.bleAddress);
    }

    public void requestDeviceInfo(BluetoothDevice device, int mask, OnRcspActionCallback<DeviceInfo> callback) {
        answer(device, callback, getDeviceInfo(device), null);
    }

    private EqInfo currentEq() {
        Headset headset = Headset.get();
        return new EqInfo(headset.eqMode, headset.eqGains.clone());
    }

    private void notifyBattery(BluetoothDevice device) {
        Headset h = Headset.get();
        NotifyAdvInfoParam param = new NotifyAdvInfoParam(h.leftBattery, h.leftCharging, h.rightBattery, h.rightCharging,
                h.caseBattery, h.caseCharging);
        BatteryInfo batteryInfo = new BatteryInfo(Math.min(h.leftBattery, h.rightBattery));
        dispatch(callback -> callback.onDeviceCommand(device, new NotifyAdvInfoCmd(param)));
        dispatch(callback -> callback.onBatteryChange(device, batteryInfo));
    }

    private boolean isUsing(BluetoothDevice device) {
        BluetoothDevice using = mUsingDevice;
        return device != null && using != null && using.getAddress().equals(device.getAddress());
    }

    private static BaseError notConnected() {
        return new BaseError(BaseError.ERR_NOT_CONNECTED, "Device is not connected");
    }

    /** Posts the result (an error when the device isn't the connected one), then the event. */
    private <T> void answer(BluetoothDevice device, OnRcspActionCallback<T> callback, T result, Consumer<BTRcspEventCallback> event) {
        boolean connected = isUsing(device);
        mHandler.post(() -> {
            if (!connected) {
                if (callback != null) {
                    callback.onError(device, notConnected());
                }
                return;
            }
            if (callback != null) {
                callback.onSuccess(device, result);
            }
            if (event != null) {
                for (BTRcspEventCallback eventCallback : mCallbacks) {
                    event.accept(eventCallback);
                }
            }
        });
    }

    private void dispatch(Consumer<BTRcspEventCallback> event) {
        mHandler.post(() -> {
            for (BTRcspEventCallback callback : mCallbacks) {
                event.accept(callback);
            }
        });
    }
}

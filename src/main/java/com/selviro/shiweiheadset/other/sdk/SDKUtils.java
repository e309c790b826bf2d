/*
 * Keeps one shared connection to a headset and routes it through one of two Bluetooth stacks,
 * chosen by the device model: the RCSP controller for the isJieLi models, and an ABDevice with
 * DefaultDeviceCommManager for all others. Scans go through BleScanManager with
 * mABMateScanCallback, which turns beacon adverts into DeviceInfo objects for the ScanListener.
 * connect() stores the chosen DeviceInfo, and each stack's callbacks then funnel into onConnected,
 * onConnectFailed or onDisconnect. These update mDeviceInfo, persist it, fire the pending
 * ConnectListener once and post numeric events through EventUtils. Device pushes arriving on
 * btEventCallback copy battery and setting values into mDeviceInfo, and getCmd/sendCmd build and
 * send custom command frames.
 */
package com.selviro.shiweiheadset.other.sdk;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bluetrum.devicemanager.cmd.payloadhandler.MtuPayloadHandler;
import com.bluetrum.devicemanager.cmd.request.DeviceInfoRequest;
import com.bluetrum.devicemanager.models.ABDevice;
import com.bluetrum.devicemanager.models.DeviceBeacon;
import com.bluetrum.devicemanager.models.DevicePower;
import com.bluetrum.devicemanager.models.EarbudsBeacon;
import com.bluetrum.utils.HexUtils;
import com.bluetrum.utils.ThreadUtils;
import com.hjq.base.action.HandlerAction;
import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.command.tws.NotifyAdvInfoCmd;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.bean.device.status.BatteryInfo;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.bean.parameter.NotifyAdvInfoParam;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.bluetooth.utils.CommandBuilder;
import com.jieli.bluetooth.utils.JL_Log;
import com.selviro.shiweiheadset.other.AppConstant;
import com.selviro.shiweiheadset.other.MyUtils;
import com.selviro.shiweiheadset.other.bean.DeviceInfo;
import com.selviro.shiweiheadset.other.db.DBUtils;
import com.selviro.shiweiheadset.other.event.EventUtils;
import com.selviro.shiweiheadset.other.sdk.abmate.ABEarbuds;
import com.selviro.shiweiheadset.other.sdk.abmate.BleScanManager;
import com.selviro.shiweiheadset.other.sdk.abmate.DefaultDeviceCommManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanRecord;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

import timber.log.Timber;

/**
 * Implementing HandlerAction supplies post and postDelayed, which this class uses to defer the
 * connect task and the failure check after a disconnect.
 */
public class SDKUtils implements HandlerAction {
    private static final String TAG = "SDKUtils";
    /**
     * Set by startScan and cleared by stopScan or onScanFailed, so BleScanManager.stopScan is only
     * called while a scan started here is believed to be running.
     */
    private boolean mIsScanning;

    private ScanListener mScanListener;
    private ConnectListener mConnectListener;

    public boolean isConnecting() {
        return mIsConnecting;
    }

    /**
     * Set true as soon as connect() is called, before any delay, and cleared by onConnected or
     * onConnectFailed; onDisconnect leaves it unchanged.
     */
    private boolean mIsConnecting;

    public void setIsConnecting(boolean isConnecting) {
        mIsConnecting = isConnecting;
    }

    public DefaultDeviceCommManager getDeviceCommManager() {
        return mDeviceCommManager;
    }

    public RCSPController getRCSPController() {
        return mRCSPController;
    }

    private DefaultDeviceCommManager mDeviceCommManager;
    /**
     * The current device, shared by every path: getDeviceInfo loads it from the database, the task
     * in connect replaces it, and the event callbacks write battery and setting values into it.
     */
    private DeviceInfo mDeviceInfo;
    private static SDKUtils instance;
    final private RCSPController mRCSPController;

    public static synchronized SDKUtils getInstance() {
        if (instance == null) {
            instance = new SDKUtils();
        }
        return instance;
    }

    /**
     * btEventCallback is a field initializer, so it is already assigned when this constructor body
     * registers it with the shared RCSPController. Each construction adds another registration,
     * and getInstance is what limits that to one.
     */
    public SDKUtils() {
        mRCSPController = RCSPController.getInstance();
        mRCSPController.addBTRcspEventCallback(btEventCallback);
        mDeviceCommManager = new DefaultDeviceCommManager();
    }

    /**
     * The listener is stored before stopScan, so a running scan is stopped and then restarted with
     * the same callback object, and its results go to the new listener.
     */
    public void startScan(ScanListener scanListener) {
        this.mScanListener = scanListener;
        stopScan();
        BleScanManager.startScan(null, mABMateScanCallback);
        mIsScanning = true;
        if (mScanListener != null) {
            mScanListener.onStartScan();
        }
    }

    public void stopScan() {
        if (mIsScanning) {
            BleScanManager.stopScan(mABMateScanCallback);
        }
        mIsScanning = false;
    }

    public void onScanDevice(DeviceInfo info) {
        LogUtils.d(AppConstant.TAG.SCAN, "onScanDevice", info);
        if (mScanListener != null) {
            mScanListener.onScan(info);
        }
    }

    /**
     * Reached from both stacks: posted to the main thread by the ABDevice state callback, or
     * called from the RCSP onConnection handler. It saves the device, records its classic address
     * as the current device, and asks the device to stop its adv-info notifications. It then fires
     * the listener once and clears it, so a later event cannot report success twice. Any exception
     * is printed, and the steps after the one that threw are skipped.
     */
    public void onConnected() {
        mIsConnecting = false;
        try {
            if (mDeviceInfo != null) {
                mDeviceInfo.setConnect(true);
                DBUtils.saveDevice(mDeviceInfo);
                MyUtils.saveCurrentDevice(mDeviceInfo.getClassicsAddress());
                getRCSPController().sendRcspCommand(getRCSPController().getUsingDevice(), CommandBuilder.buildStopDeviceNotifyADVInfoCmd(), null);
            }
            if (mConnectListener != null) {
                mConnectListener.onConnected();
                mConnectListener = null;
            }
            EventUtils.post(1005);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the pending listener after firing it, so a second failure or a late disconnect for
     * the same attempt reports nothing more.
     */
    private void onConnectFailed() {
        mIsConnecting = false;
        if (mConnectListener != null) {
            mConnectListener.onConnectFailed();
            mConnectListener = null;
        }
    }

    /**
     * Only a disconnect of the current device's classic address marks it unconnected, but event
     * 1004 is posted for any address. A pending listener is failed on a later handler turn, and
     * only if the same device is still current and still not connected. So a reconnect that
     * reaches onConnected in between clears the listener, and no failure is reported.
     */
    private void onDisconnect(String address) {
        LogUtils.e(AppConstant.TAG.YS, "onDisconnect! " + (mDeviceInfo == null ? "mDeviceInfo=null" : mDeviceInfo.toString()));
        if (mDeviceInfo != null && address.equals(mDeviceInfo.getClassicsAddress())) {
            mDeviceInfo.setConnect(false);
            if (mConnectListener != null) {
                post(() -> {
                    if (mConnectListener != null) {
                        if (mDeviceInfo != null && address.equals(mDeviceInfo.getClassicsAddress())) {
                            if (mDeviceInfo == null || !mDeviceInfo.isConnect()) {
                                mConnectListener.onConnectFailed();
                                mConnectListener = null;
                            }
                        }
                    }
                });
            }
        }
        EventUtils.post(1004);
    }


    /**
     * Which stack connect() uses depends on isJieLi alone, but disconnect() tears down the
     * ABDevice side only when this model check matches.
     */
    public boolean isLanXun() {
        return mDeviceInfo != null && mDeviceInfo.getDeviceModel() == AppConstant.DeviceModel.TWS_FIO_MOTUS_A20;
    }

    public boolean isJieLi() {
        return mDeviceInfo != null && (mDeviceInfo.getDeviceModel() == AppConstant.DeviceModel.HEAD_FIO_MOTUS_FM20 || mDeviceInfo.getDeviceModel() == AppConstant.DeviceModel.HEAD_FIO_MOTUS__FM20);
    }

    /**
     * When nothing is held yet, it loads the device whose classic address onConnected saved as
     * current. Later calls return the same object until connect replaces it.
     */
    public DeviceInfo getDeviceInfo() {
        if (mDeviceInfo == null) {
            mDeviceInfo = DBUtils.getDevice(MyUtils.readCurrentDevice());
        }
        return mDeviceInfo;
    }

    public boolean isConnect() {
        return mDeviceInfo != null && mDeviceInfo.isConnect();
    }

    /**
     * Matches either the BLE or the classic address of the connected device. An empty or null
     * address gives false, and so does having no connected device.
     */
    public boolean isConnect(String address) {

        return isConnect() && !TextUtils.isEmpty(address) && (address.equals(mDeviceInfo.getBleAddress()) || address.equals(mDeviceInfo.getClassicsAddress()));
    }

    public void connect(DeviceInfo deviceInfo, ConnectListener connectListener) {
        LogUtils.d(AppConstant.TAG.YS, "connect", deviceInfo);
        mIsConnecting = true;
        boolean needDelay = false;
        if (isConnect()) {
            disconnect();
            needDelay = true;
        }
        // When a live connection was torn down first, the new connect waits 300 ms, otherwise 0.
        // mDeviceInfo and the listener are swapped only inside this task, so disconnect() above
        // still acts on the old device, the old device's disconnect does not fail the new
        // listener, and isJieLi() here already checks the new one.
        postDelayed(() -> {
            mConnectListener = connectListener;
            mDeviceInfo = deviceInfo;
            // RCSP path: the connect way is saved for the classic device before connectDevice.
            // Success or failure comes back through btEventCallback.onConnection, not through this
            // task.
            if (isJieLi()) {
                BluetoothDevice device = BluetoothUtil.getRemoteDevice(deviceInfo.getClassicsAddress());
                DeviceAddrManager.getInstance().saveDeviceConnectWay(device, 1);
                RCSPController.getInstance().connectDevice(device);
            } else {
                if (com.selviro.shiweiheadset.other.BluetoothUtil.isBondedDevice(deviceInfo.getClassicsAddress())) {  // 配对了，连接蓝牙
                    String macAddress = deviceInfo.getClassicsAddress();
                    BluetoothDevice bleDevice = BluetoothUtil.getRemoteDevice(deviceInfo.getBleAddress());
                    // A DeviceInfo from a scan already carries the ABEarbuds built from the
                    // beacon. Otherwise one is made from the BLE device, whether the classic link
                    // is currently connected, and the classic address.
                    if (deviceInfo.abDevice == null) {
                        deviceInfo.abDevice = new ABEarbuds(bleDevice, BluetoothUtil.isBTConnected(BluetoothUtil.getRemoteDevice(macAddress)), macAddress);
                    }
                    // Handshake order: on link up, the comm manager gets this device as its
                    // delegate and the MTU callback is registered. Only then is the 0xff info
                    // request sent, so its reply already has a handler. When that reply arrives,
                    // registerMaxPacketSizeCallable sets the packet size and starts
                    // authentication. A passed result requests the default device info; a failed
                    // one releases the device and reports a failed connect.
                    deviceInfo.abDevice.setConnectionStateCallback(new ABDevice.ConnectionStateCallback() {
                        @Override
                        public void onConnected(BluetoothDevice bluetoothDevice) {
                            LogUtils.d(AppConstant.TAG.YS, "onConnected", bluetoothDevice.getAddress());
                            mDeviceCommManager.setCommDelegate(deviceInfo.abDevice);
                            mDeviceCommManager.setResponseErrorHandler((error) -> {
                            });
                            ThreadUtils.postOnMainThread(() -> {
                                SDKUtils.this.onConnected();
                            });
                            registerMaxPacketSizeCallable();
                            mDeviceCommManager.sendRequest(new DeviceInfoRequest((byte) 0xff));

                        }

                        @Override
                        public void onReceiveAuthResult(ABDevice abDevice, boolean passed) {
                            LogUtils.d(AppConstant.TAG.SCAN, "onReceiveAuthResult", passed);
                            if (passed) {
                                ThreadUtils.postOnMainThread(() -> {
                                    mDeviceCommManager.sendRequest(DeviceInfoRequest.defaultInfoRequest());
                                });
                            } else {
                                abDevice.release();
                                ThreadUtils.postOnMainThread(() -> {
                                    onConnectFailed();
                                });
                            }
                        }

                        @Override
                        public void onDisconnected() {
                            onDisconnect(macAddress);
                        }
                    });
                    // Bytes received from the earbuds go straight into the comm manager, which
                    // parses responses and fires the registered device-info callbacks such as the
                    // MTU handler.
                    deviceInfo.abDevice.setDataDelegate(new ABDevice.DataDelegate() {
                        @Override
                        public void onReceiveData(byte[] bytes) {
                            mDeviceCommManager.handleData(bytes);
                            LogUtils.d(TAG, "onReceiveData", bytes);
                        }

                        @Override
                        public void onWriteData(byte[] bytes) {
                            LogUtils.d(TAG, "onWriteData", bytes);
                        }
                    });
                    // The connect call is moved off the calling thread; its outcome returns
                    // through the state callback set above.
                    ThreadUtils.postOnBackgroundThread(deviceInfo.abDevice::connect);
                } else {
                    // Unbonded device: only a bond is requested and no connection attempt follows
                    // here, so the caller keeps waiting on the listener. A saved device has no
                    // ABEarbuds from a scan, so one is made from its addresses.
                    if (deviceInfo.abDevice == null) {
                        deviceInfo.abDevice = new ABEarbuds(BluetoothUtil.getRemoteDevice(deviceInfo.getBleAddress()), false, deviceInfo.getClassicsAddress());
                    }
                    ThreadUtils.postOnBackgroundThread(deviceInfo.abDevice::createBond);
                }
            }
        }, needDelay ? 300 : 0);
    }

    /**
     * Marks the device unconnected first, so isConnect() turns false before the teardown. On the
     * ABDevice side, the state and data callbacks are detached before release, so this class stops
     * receiving them. The comm manager is then reset, and the stored packet size is cleared with
     * postValue, which may be called from any thread. With no current device, neither branch does
     * anything.
     */
    public void disconnect() {
        if (mDeviceInfo != null) {
            mDeviceInfo.setConnect(false);
            if (isLanXun()) {
                if (mDeviceInfo.abDevice != null) {
                    mDeviceInfo.abDevice.setConnectionStateCallback(null);
                    mDeviceInfo.abDevice.setDataDelegate(null);
                    mDeviceInfo.abDevice.release();
                }
                if (mDeviceCommManager != null) {
                    mDeviceCommManager.setCommDelegate(null);
                    mDeviceCommManager.setResponseErrorHandler(null);
                    mDeviceCommManager.reset();
                    mDeviceCommManager.resetDeviceStatus();
                    deviceMaxPacketSize.postValue(null);
                }
            }
        }
        // The RCSP disconnect is requested only when the controller reports a connection and has a
        // device in use; its result arrives as onConnection status 0 or 2.
        if (isJieLi()) {
            if (mRCSPController != null && mRCSPController.isDeviceConnected()) {
                if (mRCSPController.getUsingDevice() != null) {
                    mRCSPController.disconnectDevice(mRCSPController.getUsingDevice());
                }
            }
        }
    }

    /**
     * Receives RCSP events for whatever device the controller reports. Most handlers only log;
     * battery, settings and link changes are the ones that touch shared state.
     */
    private final BTRcspEventCallback btEventCallback = new BTRcspEventCallback() {
        @Override
        public void onEqPresetChange(BluetoothDevice device, EqPresetInfo info) {
            super.onEqPresetChange(device, info);
            LogUtils.d(AppConstant.TAG.EQ, "onEqPresetChange", info);
        }

        @Override
        public void onEqChange(BluetoothDevice device, EqInfo info) {
            LogUtils.d(AppConstant.TAG.EQ, "onEqChange", info);
            EventUtils.post(1003, info);
        }

        @Override
        public void onBatteryChange(BluetoothDevice device, BatteryInfo info) {
            LogUtils.d(TAG, "电量变化", device.getName(), info.getBattery());
        }

        @Override
        public void onVoiceModeList(BluetoothDevice device, List<VoiceMode> modeList) {
            super.onVoiceModeList(device, modeList);
            LogUtils.d(TAG, "降噪模式列表", modeList);
        }

        @Override
        public void onCurrentVoiceMode(BluetoothDevice device, VoiceMode voiceMode) {
            super.onCurrentVoiceMode(device, voiceMode);
            LogUtils.d(TAG, "当前降噪模式", voiceMode);
        }

        @Override
        public void onDeviceSettingsInfo(BluetoothDevice device, int settings, ADVInfoResponse infoResponse) {
            super.onDeviceSettingsInfo(device, settings, infoResponse);
            LogUtils.d(TAG, "设备设置信息", device.getName(), settings, infoResponse.toString());
        }

        @Override
        public void onDeviceCommand(BluetoothDevice device, CommandBase command) {
            super.onDeviceCommand(device, command);
            LogUtils.d(TAG, "收到设备指令", device.getName(), device.getAddress(), command.toString());
            // Only command ids 194 and 255 change state; any other command is logged and left
            // alone.
            switch (command.getId()) {
                case 194: {
                    // The push is applied only when it comes from the current connected device, so
                    // notifications from another device never overwrite mDeviceInfo. Listeners
                    // learn of the new battery and charging values through event 1001.
                    NotifyAdvInfoParam param = ((NotifyAdvInfoCmd) command).getParam();
                    if (param != null) {
                        LogUtils.d(TAG, "收到设备通知", device.getAddress(), isConnect(device.getAddress()), param);
                        if (isConnect(device.getAddress())) {
                            mDeviceInfo.setLeftBattery(param.getLeftDeviceQuantity());
                            mDeviceInfo.setLeftCharging(param.isLeftCharging());
                            mDeviceInfo.setRightBattery(param.getRightDeviceQuantity());
                            mDeviceInfo.setRightCharging(param.isRightCharging());
                            mDeviceInfo.setCaseBattery(param.getChargingBinQuantity());
                            mDeviceInfo.setCaseCharging(param.isDeviceCharging());
                            EventUtils.post(1001, mDeviceInfo);
                        }
                    }
                    break;
                }
                case 255: {
                    CustomCmd customCmd = (CustomCmd) command;
                    CustomParam customParam = customCmd.getParam();
                    if (customParam != null) {
                        byte[] data = customParam.getData();
                        LogUtils.d(TAG, "CustomCmd", data, ConvertUtils.bytes2HexString(data));
                        // Frames follow the layout built by getCmd: the id sits at index 3 and the
                        // two length bytes at 4 and 5, so 6 bytes is the bare header and values
                        // start at index 6. Most cases read their value from the end of the frame.
                        // For example, an 8-byte NOISE frame gives mode = data[6] and level =
                        // data[7].
                        if (data != null && data.length >= 6) {
                            switch (data[3]) {
                                case AppConstant.CustomCmd.NOISE:
                                    LogUtils.i("noiseMode:" + data[data.length - 2]);
                                    byte noiseMode = data[data.length - 2];
                                    byte currentNoiseLevel = data[data.length - 1];
                                    mDeviceInfo.setNoiseMode(noiseMode);
                                    // The level is stored against the mode it belongs to; any
                                    // other mode updates only the mode and leaves both stored
                                    // levels as they were.
                                    if (noiseMode == AppConstant.NoiseMode_FM20.ON) {
                                        mDeviceInfo.setNoiseOnLevel(currentNoiseLevel);
                                    } else if (noiseMode == AppConstant.NoiseMode_FM20.TRANSPARENCY) {//透传模式等级
                                        mDeviceInfo.setNoiseTransparentLevel(currentNoiseLevel);
                                    }
                                    EventUtils.post(1002, mDeviceInfo);
                                    break;
                                case AppConstant.CustomCmd.GAME_MODE:
                                    mDeviceInfo.setGameMode(data[data.length - 1] == 1);
                                    EventUtils.post(1006, mDeviceInfo);
                                    break;
                                case AppConstant.CustomCmd.SPATIAL_AUDIO:
                                    mDeviceInfo.setSpatialAudio(data[data.length - 1] == 1);
                                    EventUtils.post(1007, mDeviceInfo);
                                    break;
                                case AppConstant.CustomCmd.CHILD_PROTECTION:
                                    mDeviceInfo.setChildProtection(data[data.length - 1] == 1);
                                    EventUtils.post(1008, mDeviceInfo);
                                    break;
                                case AppConstant.CustomCmd.EAR_AUTO:
                                    // A final byte of 0x02 changes nothing and posts no event;
                                    // only 1 counts as on, and any other value as off.
                                    if (data[data.length - 1] == 0x02) {
                                        break;
                                    }
                                    mDeviceInfo.setEarAuto(data[data.length - 1] == 1);
                                    EventUtils.post(1009, mDeviceInfo);
                                    break;
                                case AppConstant.CustomCmd.KEY_SETTING_1:
                                    // Takes the two payload bytes at indexes 6 and 7, plus a third
                                    // at index 8 when the frame is long enough. Otherwise 0xff
                                    // fills the third slot, so the stored array always holds three
                                    // bytes.
                                    byte[] keySettings = new byte[]{data[6], data[7], data.length > 8 ? data[8] : (byte) 0xff};
                                    mDeviceInfo.setKeySettingNoiseMode(keySettings);
                                    EventUtils.post(1010, mDeviceInfo);
                                    break;
                                case AppConstant.CustomCmd.KEY_SETTING_2:
                                    mDeviceInfo.setKeySettingSpatialAudio(new byte[]{data[data.length - 1]});
                                    EventUtils.post(1011, mDeviceInfo);
                                    break;
                            }
                        }
                    }
                    // A command whose type is 2 is answered with the same command object, its
                    // payload emptied and its status set to 0.
                    if (command.getType() == 2) {
                        customParam = new CustomParam(new byte[0]);
                        customCmd.setParam(customParam);
                        customCmd.setStatus(0x00);
                        mRCSPController.sendRcspResponse(device, customCmd);
                    }
                    break;
                }
            }
        }

        @Override
        public void onTwsStatusChange(BluetoothDevice device, boolean twsConnected) {
            super.onTwsStatusChange(device, twsConnected);
            LogUtils.d(TAG, "TWS状态变化", twsConnected);
        }

        // Only the adapter turning off is handled. A live connection is reported as a disconnect
        // of the current device. Without one, any pending connect is failed and scanning is
        // stopped, since neither can continue.
        @Override
        public void onAdapterStatus(boolean bEnabled, boolean bHasDevice) {
            LogUtils.d(TAG, "蓝牙适配器状态", bEnabled, bHasDevice);
            if (!bEnabled) {
                if (isConnect()) {
                    onDisconnect(mDeviceInfo.getClassicsAddress());
                } else {
                    onConnectFailed();
                    stopScan();
                }
            }
        }

        @Override
        public void onDiscoveryStatus(boolean bStartOrStop, boolean bHasDevice) {
            super.onDiscoveryStatus(bStartOrStop, bHasDevice);
            LogUtils.d(TAG, "发现状态", bStartOrStop, bHasDevice);
        }

        @Override
        public void onDiscovery(BluetoothDevice device, BleScanMessage scanMessage) {
            super.onDiscovery(device, scanMessage);
            LogUtils.d(AppConstant.TAG.SCAN, "onDiscovery", device.getName(), device.getAddress(), scanMessage, ConvertUtils.bytes2HexString(scanMessage.getRawData()), ConvertUtils.bytes2HexString(new byte[]{scanMessage.getRawData()[21]}));
        }

        @Override
        public void onConnection(BluetoothDevice device, int status) {
            LogUtils.d(TAG, "设备连接状态", device, status);
            // Statuses 1 and 4 are both treated as connected. The settings and voice-mode queries
            // are sent only when a current device exists; otherwise the device in use is
            // disconnected. The finally block runs onConnected in both cases, even if a query
            // throws.
            switch (status) {
                case 1:
                case 4: {
                    try {
                        if (mDeviceInfo != null) {
                            mRCSPController.getDeviceSettingsInfo(device, -1, null);
                            mRCSPController.getCurrentVoiceMode(device, null);
                            mRCSPController.getAllVoiceModes(device, null);
                        } else {
                            if (mRCSPController != null && mRCSPController.getUsingDevice() != null) {
                                mRCSPController.disconnectDevice(mRCSPController.getUsingDevice());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        onConnected();
                    }
                    break;
                }
                case 0: {
                    onDisconnect(device.getAddress());
                    break;
                }
                // Status 2 counts as a drop when it concerns the connected device; otherwise it
                // counts as a failed connection attempt.
                case 2: {
                    if (isConnect(device.getAddress())) {
                        onDisconnect(device.getAddress());
                    } else {
                        onConnectFailed();
                    }
                    break;
                }
            }
        }

        @Override
        public void onShowDialog(BluetoothDevice device, BleScanMessage scanMessage) {
            super.onShowDialog(device, scanMessage);
        }

        @Override
        public void onBondStatus(BluetoothDevice device, int status) {
            super.onBondStatus(device, status);
            LogUtils.d(TAG, "onBondStatus", device.getName(), status);
        }

        @Override
        public void onSwitchConnectedDevice(BluetoothDevice device) {
            super.onSwitchConnectedDevice(device);
        }

        @Override
        public void onError(BaseError error) {
            super.onError(error);
            LogUtils.e(TAG, "onError", error);
            JL_Log.i("sdk_app", error.toString());
        }

        @Override
        public void onDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg devBroadcastMsg) {
            super.onDeviceBroadcast(device, devBroadcastMsg);
        }

        @Override
        public void onDeviceData(BluetoothDevice device, byte[] data) {
            super.onDeviceData(device, data);
            LogUtils.d("onDeviceData", data, HexUtils.bytesToHex(data));
        }
    };

    /**
     * Cached controller info is returned synchronously on the calling thread. Otherwise it is
     * requested from the device in use, and an error is reported as onSuccess(null), not onError,
     * so callers must handle a null result.
     */
    public void JL_getDeviceInfo(DataListener dataListener) {
        com.jieli.bluetooth.bean.device.DeviceInfo deviceInfo = mRCSPController.getDeviceInfo();
        if (deviceInfo != null) {
            dataListener.onSuccess(deviceInfo);
        } else {
            mRCSPController.requestDeviceInfo(mRCSPController.getUsingDevice(), -1, new OnRcspActionCallback<com.jieli.bluetooth.bean.device.DeviceInfo>() {
                @Override
                public void onSuccess(BluetoothDevice device, com.jieli.bluetooth.bean.device.DeviceInfo deviceInfo) {
                    dataListener.onSuccess(deviceInfo);
                }

                @Override
                public void onError(BluetoothDevice device, BaseError error) {
                    dataListener.onSuccess(null);
                }
            });
        }
    }

    /**
     * Unlike JL_getDeviceInfo, this always asks the device, and a failure reaches onError with the
     * error's message.
     */
    public void JL_updateDeviceSettingInfo(DataListener dataListener) {
        mRCSPController.getDeviceSettingsInfo(mRCSPController.getUsingDevice(), -1, new OnRcspActionCallback<ADVInfoResponse>() {
            @Override
            public void onSuccess(BluetoothDevice device, ADVInfoResponse settingsInfo) {
                JL_Log.d(AppConstant.TAG.YS, "JL_updateDeviceSettingInfo onSuccess=" + settingsInfo.toString());
                dataListener.onSuccess(settingsInfo);
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {
                JL_Log.d(AppConstant.TAG.YS, "JL_updateDeviceSettingInfo onError=" + error.toString());
                dataListener.onError(error.getMessage());
            }
        });
    }

    /**
     * Holds the packet size learned in the ABDevice handshake; it is null until then and reset to
     * null by disconnect().
     */
    private final MutableLiveData<Short> deviceMaxPacketSize = new MutableLiveData<>(null);

    /**
     * One-shot handler for device info type 255, parsed by MtuPayloadHandler. A null value leaves
     * it registered. The first non-null value unregisters it, records the size and passes it to
     * the comm manager, then starts authentication. This keeps authentication from beginning
     * before the packet size is known.
     */
    private void registerMaxPacketSizeCallable() {
        mDeviceCommManager.registerDeviceInfoCallback((byte) 255, MtuPayloadHandler.class, integer -> {
            Timber.d("Max Packet Size: %s", integer);
            if (integer != null) {
                mDeviceCommManager.unregisterDeviceInfoCallback((byte) 255);
                deviceMaxPacketSize.setValue(integer.shortValue());
                mDeviceCommManager.setMaxPacketSize(integer);
                if (mDeviceInfo != null && mDeviceInfo.abDevice != null) {
                    mDeviceInfo.abDevice.startAuth();
                }
            }
        });
    }

    /**
     * Only adverts whose manufacturer data under id 1602 parses as a device beacon with agent id 0
     * are reported. Devices with neither a beacon name nor a system name are dropped. The BLE
     * address comes from the scan result and the classic address from the beacon. Any exception,
     * such as a failed EarbudsBeacon cast, is logged and ends handling of that one result only.
     */
    ScanCallback mABMateScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            try {
                LogUtils.d(AppConstant.TAG.SCAN, "onScanResult name=" + result.getDevice().getName() + ",address=" + result.getDevice().getAddress() + ",rssi=" + result.getRssi());
                ScanRecord scanRecord = result.getScanRecord();
                if (scanRecord != null && scanRecord.getBytes() != null) {
                    byte[] bytes = scanRecord.getManufacturerSpecificData(1602);
                    LogUtils.d(AppConstant.TAG.SCAN, "manufacturerSpecificData", result.getDevice().getAddress(), result.getDevice().getName(), ConvertUtils.bytes2HexString(bytes));

                    if (DeviceBeacon.isDeviceBeacon(bytes)) {
                        LogUtils.d(AppConstant.TAG.SCAN, "isDeviceBeacon=true", result.getDevice().getName());
                        DeviceBeacon deviceBeacon = DeviceBeacon.getDeviceBeacon(bytes);
                        if (deviceBeacon != null) {
                            if (deviceBeacon.getAgentId() == 0) {
                                LogUtils.d(AppConstant.TAG.SCAN, "getAgentId", deviceBeacon.getProductId());
                                LogUtils.e("productId:" + deviceBeacon.getProductId());
                                ABDevice abDevice = new ABEarbuds(result, (EarbudsBeacon) deviceBeacon);
                                if (TextUtils.isEmpty(abDevice.getName()) && TextUtils.isEmpty(result.getDevice().getName())) {
                                    LogUtils.d(AppConstant.TAG.YS, "device name empty! " + abDevice.getBleAddress());
                                    return;
                                }
                                DeviceInfo info = new DeviceInfo();
                                info.setBluetoothDevice(result.getDevice());
                                info.setName(TextUtils.isEmpty(abDevice.getName()) ? result.getDevice().getName() : abDevice.getName());
                                info.setBleAddress(result.getDevice().getAddress());
                                info.setClassicsAddress(((EarbudsBeacon) deviceBeacon).getBtAddress());
                                info.abDevice = abDevice;
                                onScanDevice(info);
                            }
                        }
                    } else {
                        LogUtils.d(AppConstant.TAG.SCAN, "isDeviceBeacon=false");
                    }
                }
            } catch (Exception e) {
                LogUtils.e(AppConstant.TAG.SCAN, "Error", e.getMessage());
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
        }

        // Clearing the flag keeps stopScan from stopping a scan that already failed; the
        // ScanListener is not informed.
        @Override
        public void onScanFailed(int errorCode) {
            mIsScanning = false;
            LogUtils.e(AppConstant.TAG.SCAN, "onScanFailed=" + errorCode);
        }
    };

    public interface ScanListener {
        void onStartScan();

        void onScan(DeviceInfo info);

        void onEndScan();

    }

    /**
     * Each connect() sets one of these; whichever method fires it first also clears it, so one
     * attempt gets one answer.
     */
    public interface ConnectListener {
        void onConnected();

        void onConnectFailed();
    }


    public interface DataListener<T> {
        void onSuccess(T t);

        void onError(String error);
    }

    public interface SettingListener {
        void onSuccess();

        void onError(String error);
    }

    /**
     * Applies a power report from the ABDevice stack in the same way the 194 push does for RCSP
     * devices, posting event 1001. It is ignored when there is no current device.
     */
    public void updateDevicePower(DevicePower devicePower) {
        if (devicePower != null && mDeviceInfo != null) {
            LogUtils.d(TAG, "devicePower", "left=" + devicePower.getLeftSidePower().getPowerLevel() + " right=" + devicePower.getRightSidePower().getPowerLevel() + " case=" + devicePower.getCasePower().getPowerLevel());
            mDeviceInfo.setLeftBattery(devicePower.getLeftSidePower().getPowerLevel());
            mDeviceInfo.setLeftCharging(devicePower.getLeftSidePower().isCharging());
            mDeviceInfo.setRightBattery(devicePower.getRightSidePower().getPowerLevel());
            mDeviceInfo.setRightCharging(devicePower.getRightSidePower().isCharging());
            mDeviceInfo.setCaseBattery(devicePower.getCasePower().getPowerLevel());
            mDeviceInfo.setCaseCharging(devicePower.getCasePower().isCharging());
            EventUtils.post(1001, mDeviceInfo);
        }
    }

    /**
     * Sends to whichever device the RCSP controller is using. A reply with a non-zero status is
     * wrapped in a BaseError with op code 255 and passed to onErrCode, which only logs it. A reply
     * with status 0 is answered with the same command, its payload emptied.
     */
    public void sendCmd(byte[] data) {
        CommandBase commandBase = CommandBuilder.buildCustomCmd(data);
        LogUtils.d("CustomCmd", ConvertUtils.bytes2HexString(data));
        mRCSPController.sendRcspCommand(mRCSPController.getUsingDevice(), commandBase, new RcspCommandCallback() {
            @Override
            public void onCommandResponse(BluetoothDevice device, CommandBase cmd) {
                if (cmd.getStatus() != 0) {
                    BaseError error = new BaseError(12296, "Device response an bad status : " + cmd.getStatus());
                    error.setOpCode(255);
                    onErrCode(device, error);
                    return;
                }
                LogUtils.e("customCmd", "onCommandResponse");
                CustomCmd customCmd = (CustomCmd) cmd;
                CustomParam customParam = new CustomParam(new byte[0]);
                customCmd.setParam(customParam);
                customCmd.setStatus(0x00);
                mRCSPController.sendRcspResponse(device, customCmd);
            }

            @Override
            public void onErrCode(BluetoothDevice device, BaseError error) {
                LogUtils.e("customCmd", "onErrCode");
            }
        });
    }

    /**
     * Frame layout: bytes 0x53 0x57 0x01, then the id, then the payload length as two
     * little-endian bytes, then the payload. For example, id 0x05 with payload {0x01} gives 53 57
     * 01 05 01 00 01. A null payload gives a 6-byte frame ending in 00 00.
     */
    public byte[] getCmd(byte id, Byte[] param) {
        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte) 0x53);
        bytes.add((byte) 0x57);
        bytes.add((byte) 0x01);
        bytes.add(id);
        bytes.addAll(Arrays.asList(int2UInt16Bytes(param == null ? 0 : param.length)));
        if (param != null) {
            bytes.addAll(Arrays.asList(param));
        }
        LogUtils.d("GetCMD", bytes);
        byte[] data = new byte[bytes.size()];
        for (int i = 0; i < bytes.size(); i++) {
            data[i] = bytes.get(i);
        }
        return data;
    }

    /**
     * Turns the length into hex text and then into big-endian bytes, with odd-length text padded
     * by a leading zero, and swaps them to little-endian. Examples: 1 gives "1", then [0x01], then
     * {0x01, 0x00}; 300 gives "12c", then [0x01, 0x2C], then {0x2C, 0x01}. Lengths are expected to
     * fit in 0..65535.
     */
    private Byte[] int2UInt16Bytes(int len) {
        Byte[] result = new Byte[2];
        byte[] hex = ConvertUtils.hexString2Bytes(ConvertUtils.int2HexString(len));
        if (hex.length == 1) {
            result[0] = hex[0];
            result[1] = 0;
        } else {
            result[0] = hex[1];
            result[1] = hex[0];
        }
        return result;
    }
}

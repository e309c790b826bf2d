/*
 * Shows a JieLi headset's firmware version, picks the target version and firmware file from the
 * device model, and runs the update through the app's JieLi OTAManager wrapper. initData fetches
 * the device info, normalises its version name, creates the manager and calls checkVersion.
 * checkVersion then sets the firmware file path and enables the start row. A tap checks the link,
 * the battery and audio activity and opens an OTADialog. Its start button passes mIUpgradeCallback
 * to startOTA, and that callback sends progress and the result to the dialog and keeps isUpdating
 * current. The cancel paths in dialog close, back press and onDestroy use the same manager.
 */
package com.selviro.shiweiheadset.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.base.BaseDialog;
import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.selviro.shiweiheadset.R;
import com.selviro.shiweiheadset.app.AppActivity;
import com.selviro.shiweiheadset.app.AppApplication;
import com.selviro.shiweiheadset.other.AppConfig;
import com.selviro.shiweiheadset.other.AppConstant;
import com.selviro.shiweiheadset.other.DialogUtils;
import com.selviro.shiweiheadset.other.MyUtils;
import com.selviro.shiweiheadset.other.bean.DeviceInfo;
import com.selviro.shiweiheadset.other.sdk.SDKUtils;
import com.selviro.shiweiheadset.other.sdk.jieli.OTAManager;
import com.selviro.shiweiheadset.ui.dialog.OTADialog;

/**
 * OTA screen for JieLi headsets. The target version and firmware file are chosen per device model
 * in checkVersion.
 */
public final class OtaJieLiActivity extends AppActivity {

    String currentVersion;
    /**
     * Only a default. handleDeviceUpdate overwrites it with the target for the device model, and
     * that target is what clickStartUpdate compares against and shows.
     */
    String newVersion = "v1.5.4";

    boolean isUpdating;

    OTADialog.Builder mOtaDialog;

    TextView tv_current_version;
    TextView tv_version_status;

    View layout_start_ota;
    View view_dot;

    private OTAManager mOTAManager;
    /**
     * This field and mOTAManager are created only when the device info request succeeds.
     */
    private DeviceAddrManager mDeviceAddrManager;
    /**
     * The app's own record of the device, used to choose by model and to read the battery level.
     */
    private DeviceInfo mDeviceInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.ota_activity;
    }

    @Override
    protected void initView() {
        tv_current_version = findViewById(R.id.tv_current_version);
        layout_start_ota = findViewById(R.id.layout_start_ota);
        tv_version_status = findViewById(R.id.tv_version_status);
        view_dot = findViewById(R.id.view_dot);

        layout_start_ota.setEnabled(false);
        setOnClickListener(layout_start_ota);
    }

    @Override
    protected void initData() {
        mDeviceInfo = SDKUtils.getInstance().getDeviceInfo();
        LogUtils.i("Current Device:" + mDeviceInfo.getDeviceModel());

        SDKUtils.getInstance().JL_getDeviceInfo(new SDKUtils.DataListener<com.jieli.bluetooth.bean.device.DeviceInfo>() {
            @Override
            public void onSuccess(com.jieli.bluetooth.bean.device.DeviceInfo data) {
                // With no device info there is nothing to compare against, so the screen closes.
                if (data == null) {
                    finish();
                    return;
                }
                currentVersion = data.getVersionName();
                LogUtils.d(AppConstant.TAG.OTA, "currentVersion=" + currentVersion);
                if (!TextUtils.isEmpty(currentVersion)) {
                    // Only the "V_0." prefix is turned into "v". Other formats are kept as they
                    // are.
                    currentVersion = currentVersion.replace("V_0.", "v");
                }
                tv_current_version.setText(StringUtils.getString(R.string.version_s, TextUtils.isEmpty(currentVersion) ? "" : currentVersion.replace("v", "")));
                LogUtils.d(AppConstant.TAG.OTA, "currentVersion=" + currentVersion);
                mDeviceAddrManager = DeviceAddrManager.getInstance();
                mOTAManager = new OTAManager(AppApplication.getInstance());
                checkVersion(currentVersion);
            }

            @Override
            public void onError(String error) {
                // On failure the check still runs, with currentVersion still null on a first
                // attempt.
                checkVersion(currentVersion);
            }
        });

    }

    /**
     * Only two model constants lead to an update. For any other model the row stays disabled, as
     * initView left it.
     */
    private void checkVersion(String currentVersion) {
        int deviceModel = mDeviceInfo.getDeviceModel();
        if (deviceModel == AppConstant.DeviceModel.HEAD_FIO_MOTUS_FM20) {
            handleDeviceUpdate(currentVersion, "v1.5.8", "SW_R1292A_158.ufw");
        } else if (deviceModel == AppConstant.DeviceModel.HEAD_FIO_MOTUS__FM20) {
            // The second model gets the v2.0.0 image when its current version starts with "2", and
            // the v1.6.0 image otherwise.
            if (checkIsChinese(currentVersion)) {
                handleDeviceUpdate(currentVersion, "v2.0.0", "SW_R1365A_200_0702.ufw");
            } else {
                handleDeviceUpdate(currentVersion, "v1.6.0", "SW_R1365A_160_0702.ufw");
            }
        }
    }

    /**
     * The currentVersion parameter shadows the field. The newVersion parameter is saved into the
     * field so the tap handler and the dialog message use the same target.
     */
    private void handleDeviceUpdate(String currentVersion, String newVersion, String fileName) {
        //1代表台版，2代表国内版
        this.newVersion = newVersion;
        // The firmware path is set only when the version check passes, and it is set before the
        // row is enabled.
        if (MyUtils.checkVersionName(currentVersion, newVersion)) {
            initOtaFile(fileName);
            setUpdateUI(true, R.string.allow_version);
        } else {
            setUpdateUI(false, R.string.no_version);
        }
    }

    private void setUpdateUI(boolean canUpdate, int statusResId) {
        tv_version_status.setText(statusResId);
        view_dot.setSelected(canUpdate);
        layout_start_ota.setEnabled(canUpdate);
    }

    private void initOtaFile(String fileName) {
        String otaFolder = "ota";
        String otaFilePathDir = PathUtils.join(PathUtils.getAppDataPathExternalFirst(), otaFolder);
        // The file path is handed to the manager's Bluetooth options whatever copyFileFromAssets
        // returns.
        ResourceUtils.copyFileFromAssets(otaFolder, otaFilePathDir);
        LogUtils.d(AppConstant.TAG.OTA, "otaFilePath", FileUtils.listFilesInDir(otaFilePathDir));
        String otaFilePath = otaFilePathDir + "/" + fileName;
        mOTAManager.getBluetoothOption().setFirmwareFilePath(otaFilePath);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_start_ota) {
            clickStartUpdate();
        }
    }

    /**
     * Returns true only for a version that starts with "2" once its "v" is removed. Every other
     * version, a missing one included, gives false.
     */
    private boolean checkIsChinese(String currentVersion) {
        String version = TextUtils.isEmpty(currentVersion) ? "" : currentVersion.replace("v", "");
        if (version.startsWith("1")) {
            return false;
        } else if (version.startsWith("2")) {
            return true;
        }
        return false;
    }

    private void clickStartUpdate() {
        // Uses the newVersion picked for this model. The checks that follow, on connection, left
        // battery below 30 (5 in debug) and music or a call, each stop the update with an error
        // dialog.
        if (MyUtils.checkVersionName(currentVersion, newVersion)) {
            if (!SDKUtils.getInstance().isConnect()) {
                DialogUtils.showError(getContext(), R.string.headset_no_connect);
                return;
            }
            if (SDKUtils.getInstance().getDeviceInfo().getLeftBattery() < (AppConfig.isDebug() ? 5 : 30)) {
                DialogUtils.showError(getContext(), R.string.low_battery_hint);
                return;
            }

            if (MyUtils.checkMusicPlay(this) || MyUtils.checkIsCall(this)) {
                DialogUtils.showError(getContext(), R.string.ota_music_call_stop_action_hint);
                return;
            }

            // Each tap builds a new dialog. The upgrade callback always reports to this latest
            // instance.
            mOtaDialog = new OTADialog.Builder(getContext());
            mOtaDialog.setMessage(StringUtils.getString(R.string.start_ota_version_hint, newVersion.replace("v", ""))).setListener(new OTADialog.OnListener() {
                @Override
                public void onClose(BaseDialog dialog, boolean result) {
                    if (result) {
                        // After success, checkVersion compares newVersion with itself and resets
                        // the UI.
                        currentVersion = newVersion;
                        tv_current_version.setText(StringUtils.getString(R.string.version_s, currentVersion.replace("v", "")));
                    } else if (isUpdating) {
                        clickCancelOTA();
                    }
                    // Re-runs the model-based check with the field value, which after a success is
                    // the new version.
                    checkVersion(currentVersion);
                }

                @Override
                public void onClickStart() {
                    // No readiness check is made here. Errors from the JieLi library arrive
                    // through mIUpgradeCallback.onError.
                    mOTAManager.startOTA(mIUpgradeCallback);
                }
            });
            mOtaDialog.show();
        }
    }

    private void clickCancelOTA() {
        // Cancels when either the activity's flag or the manager's isOTA state says an update is
        // running. It does nothing when the manager was never created.
        if (mOTAManager != null && (isUpdating || mOTAManager.isOTA())) {
            isUpdating = false;
            mOTAManager.cancelOTA();
        }
    }

    /**
     * Called when the upgrade starts. For a connected device that reports single-backup upgrades,
     * it records the other transport's address in DeviceAddrManager's history. A missing device
     * info, or one that supports double backup, returns without any change.
     */
    private void changeDeviceStatus() {
        if (SDKUtils.getInstance().getRCSPController().isDeviceConnected()) {
            BluetoothDevice usingDevice = SDKUtils.getInstance().getRCSPController().getUsingDevice();
            com.jieli.bluetooth.bean.device.DeviceInfo deviceInfo = SDKUtils.getInstance().getRCSPController().getDeviceInfo(usingDevice);
            if (null == deviceInfo || deviceInfo.isSupportDoubleBackup()) return;
            int singleBackupOtaWay = deviceInfo.getSingleBackupOtaWay();
            // The way code is checked against 2 on the BLE branch and against 1 on the classic
            // branch. Any other value records nothing.
            if (BluetoothUtil.isUseBle(SDKUtils.getInstance().getRCSPController().getBluetoothManager().getBluetoothOption(), usingDevice)) {
                //使用了BLE连接，对应设备进入空中升级模式将使用经典蓝牙进行空中升级。
                if (singleBackupOtaWay == 2 && BluetoothAdapter.checkBluetoothAddress(deviceInfo.getEdrAddr())) { //检查蓝牙地址是否合法
                    mDeviceAddrManager.updateHistoryBtDeviceInfo(usingDevice, 1, deviceInfo.getEdrAddr());
                }
            } else {
                //使用了经典蓝牙连接，对应设备进入空中升级模式将使用ble进行空中升级。
                if (singleBackupOtaWay == 1) { //单备份升级
                    // A stored address for the device comes first. If it is not a valid Bluetooth
                    // address, the address reported by the device is used, and nothing is stored
                    // when neither is valid.
                    String bleAddr = mDeviceAddrManager.getDeviceAddr(usingDevice.getAddress());
                    if (!BluetoothAdapter.checkBluetoothAddress(bleAddr)) {
                        bleAddr = deviceInfo.getBleAddr();
                    }
                    if (BluetoothAdapter.checkBluetoothAddress(bleAddr)) { //检查蓝牙地址是否合法
                        mDeviceAddrManager.updateHistoryBtDeviceInfo(usingDevice, 0, bleAddr);
                    }
                }
            }
        }
    }


    /**
     * Drives the dialog from JieLi upgrade events. Only start, progress, stop and error touch the
     * dialog, while cancel just clears the flag.
     */
    private final IUpgradeCallback mIUpgradeCallback = new IUpgradeCallback() {
        @Override
        public void onStartOTA() {
            isUpdating = true;
            LogUtils.e(AppConstant.TAG.OTA, "onStartOTA");
            changeDeviceStatus();
            mOtaDialog.onOtaStart();
        }

        @Override
        public void onNeedReconnect(String s, boolean b) {
            LogUtils.d(AppConstant.TAG.OTA, "需要重连", s, b);
        }

        @Override
        public void onProgress(int type, float p) {
            LogUtils.e(AppConstant.TAG.OTA, "onProgress", type, p);
            // Progress with type 0 is only logged, so the dialog shows only the other stage.
            if (0 != type) {
                isUpdating = true;
                // Rounded down and capped, so 99.7 shows as 99 and 100.4 shows as 100.
                int progress = (int) Math.floor(p);
                if (progress > 100) {
                    progress = 100;
                }
                mOtaDialog.onOtaProgress(progress);
            }
        }

        @Override
        public void onStopOTA() {
            LogUtils.e(AppConstant.TAG.OTA, "onStopOTA：complete");
            isUpdating = false;
            // onStopOTA is treated as a successful finish.
            mOtaDialog.showOtaResult(true);
        }

        @Override
        public void onCancelOTA() {
            isUpdating = false;
            LogUtils.e(AppConstant.TAG.OTA, "onCancelOTA");
        }

        @Override
        public void onError(BaseError baseError) {
            LogUtils.e(AppConstant.TAG.OTA, "onError," + baseError.toString());
            isUpdating = false;
            mOtaDialog.showOtaResult(false);
        }
    };

    @Override
    public void onBackPressed() {
        // Any running update is cancelled after the screen closes. Without a connection, every
        // activity except MainActivity is closed as well.
        super.onBackPressed();
        clickCancelOTA();
        if (!SDKUtils.getInstance().isConnect()) {
            ActivityUtils.finishOtherActivities(MainActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mOTAManager != null) {
            // The manager is released but the field keeps its reference.
            mOTAManager.release();
        }
    }
}

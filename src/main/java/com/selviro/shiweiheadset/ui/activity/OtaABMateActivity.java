/*
 * Shows the connected earbuds' firmware version, decides whether the bundled firmware image is
 * offered, and drives a Bluetrum OtaManager through the update. Each non-null firmware version
 * from the DeviceCommManager builds the manager, and checkVersion then loads the image and calls
 * prepareToUpdate. A tap on the start row checks the link, the battery and audio activity, then
 * opens an OTADialog whose start button calls startOTA. The manager's EventListener sends progress
 * and the final result to that dialog. The isUpdating flag is shared by those callbacks and by the
 * cancel paths in dialog close and back press.
 */
package com.selviro.shiweiheadset.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bluetrum.devicemanager.DeviceCommManager;
import com.bluetrum.devicemanager.cmd.Request;
import com.bluetrum.devicemanager.models.ABDevice;
import com.bluetrum.devicemanager.models.DevicePower;
import com.bluetrum.fota.OtaManager;
import com.bluetrum.fota.cmd.notification.OtaStateNotificationCallable;
import com.bluetrum.fota.cmd.response.OtaInfoResponseCallable;
import com.hjq.base.BaseDialog;
import com.selviro.shiweiheadset.R;
import com.selviro.shiweiheadset.app.AppActivity;
import com.selviro.shiweiheadset.other.AppConfig;
import com.selviro.shiweiheadset.other.AppConstant;
import com.selviro.shiweiheadset.other.DialogUtils;
import com.selviro.shiweiheadset.other.MyUtils;
import com.selviro.shiweiheadset.other.sdk.SDKUtils;
import com.selviro.shiweiheadset.other.sdk.abmate.ABEarbuds;
import com.selviro.shiweiheadset.ui.dialog.OTADialog;

public final class OtaABMateActivity extends AppActivity {

    /**
     * Holds the device version as "vX.Y.Z". It stays null until the first version arrives and is
     * set to newVersion after a successful update.
     */
    String currentVersion;
    /**
     * A fixed target, so whether the update is offered depends only on how
     * MyUtils.checkVersionName judges currentVersion against this value.
     */
    String newVersion = "v0.0.2";
    /**
     * Name of the image inside the copied "ota" asset folder that initOtaFile reads.
     */
    String newFileName = "fw5000-R1290A-test.fot";
    /**
     * Set by the start and progress callbacks and cleared by finish, error and clickCancelOTA.
     * Dialog close and back press read it to decide whether to cancel.
     */
    boolean isUpdating;

    /**
     * Null until the first tap on the start row. Each tap replaces it with a new builder, and the
     * listener callbacks always write to the latest one.
     */
    OTADialog.Builder mOtaDialog;

    TextView tv_current_version;
    TextView tv_version_status;
    View layout_start_ota;
    View view_dot;

    private OtaManager mOTAManager;
    private DevicePower mDevicePower;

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

        // Stays disabled until checkVersion has accepted the version and loaded the image.
        layout_start_ota.setEnabled(false);
        setOnClickListener(layout_start_ota);
    }

    @Override
    protected void initData() {
        // Observed for the activity's lifetime. Every non-null emission builds a new OtaManager,
        // registers its callbacks again and re-runs the version check.
        SDKUtils.getInstance().getDeviceCommManager().getDeviceFirmwareVersion().observe(this, versionCode -> {
            if (versionCode != null) {
                // version is packed as major/minor/patch bytes
                currentVersion = "v" + (versionCode >> 16 & 0xff) + "." + (versionCode >> 8 & 0xff) + "." + (versionCode & 0xff);
                LogUtils.d(AppConstant.TAG.OTA, "currentVersion=" + currentVersion);
                tv_current_version.setText(StringUtils.getString(R.string.version_s, currentVersion.replace("v", "")));
                initOtaManager();
                checkVersion();
            }
        });
    }

    private void initOtaManager() {

        // Every request the manager makes goes through the shared DeviceCommManager, so the update
        // uses the existing connection.
        mOTAManager = new OtaManager(new OtaManager.RequestDelegate() {
            @Override
            public void sendRequest(Request request) {
                SDKUtils.getInstance().getDeviceCommManager().sendRequest(request);
            }

            @Override
            public void sendRequest(Request request, DeviceCommManager.RequestCallback callback) {
                SDKUtils.getInstance().getDeviceCommManager().sendRequest(request, callback);
            }
        }, new OtaManager.EventListener() {
            @Override
            public void onOtaAllowUpdate(boolean allowUpdate) {
                if (allowUpdate) {
                    // Chunks are sized to the link's maximum payload as soon as the device agrees
                    // to update.
                    mOTAManager.setPacketSize(SDKUtils.getInstance().getDeviceCommManager().getMaxPayloadSize());
                } else if (mOtaDialog != null) {
                    // Before the first start tap there is no dialog to show the refusal in.
                    mOtaDialog.showOtaResult(false);
                }
            }

            @Override
            public void onOtaStart() {
                LogUtils.d(AppConstant.TAG.OTA, "onOtaStart");
                isUpdating = true;
                mOtaDialog.onOtaStart();
            }

            @Override
            public void onOtaProgress(int progress) {
                LogUtils.d(AppConstant.TAG.OTA, "onOtaProgress", progress);
                isUpdating = true;
                // Progress above 100 is capped, so a reported 104 shows as 100.
                if (progress > 100) {
                    progress = 100;
                }
                mOtaDialog.onOtaProgress(progress);
            }

            @Override
            public void onOtaFinish() {
                LogUtils.d(AppConstant.TAG.OTA, "onOtaFinish");
                isUpdating = false;
                mOtaDialog.showOtaResult(true);
            }

            @Override
            public void onOtaPause() {
                LogUtils.d(AppConstant.TAG.OTA, "onOtaPause");
            }

            @Override
            public void onOtaContinue() {
                LogUtils.d(AppConstant.TAG.OTA, "onOtaContinue");
            }

            @Override
            public void onOtaError(int code) {
                LogUtils.e(AppConstant.TAG.OTA, "onOtaError", code);
                isUpdating = false;
                mOtaDialog.showOtaResult(false);
            }
        });

        // The registrations need mOTAManager to exist already. Notifications under command byte
        // 0xA3 go to the manager, and responses under 0xA0 are decoded with
        // OtaInfoResponseCallable.
        SDKUtils.getInstance().getDeviceCommManager().registerNotificationCallback((byte) 0xA3,
                OtaStateNotificationCallable.class,
                mOTAManager);
        SDKUtils.getInstance().getDeviceCommManager().registerResponseCallable((byte) 0xA0,
                OtaInfoResponseCallable.class);
        // Before the manager retries, the SPP send interval on ABEarbuds devices grows by one, so
        // an interval of 3 becomes 4. Other device types are left unchanged.
        mOTAManager.setRetryCallback(new OtaManager.RetryCallback() {
            @Override
            public void beforeRetryCallback() {
                ABDevice device = SDKUtils.getInstance().getDeviceInfo().abDevice;
                if (device instanceof ABEarbuds) {
                    ABEarbuds earbuds = (ABEarbuds) device;
                    earbuds.setSppSendInterval(earbuds.getSppSendInterval() + 1);
                }
            }
        });
    }

    private void checkVersion() {
        // initOtaFile runs before the row is enabled, so the image is loaded by the time the user
        // can tap.
        if (MyUtils.checkVersionName(currentVersion, newVersion)) {
            initOtaFile();
            tv_version_status.setText(R.string.allow_version);
            view_dot.setSelected(true);
            layout_start_ota.setEnabled(true);
        } else {
            tv_version_status.setText(R.string.no_version);
            view_dot.setSelected(false);
            layout_start_ota.setEnabled(false);
        }
    }

    private void initOtaFile() {
        String otaFolder = "ota";
        String otaFilePathDir = PathUtils.join(PathUtils.getAppDataPathExternalFirst(), otaFolder);
        // Copies the whole "ota" asset folder into app storage, external storage first. If the
        // copy returns false, no data is set and prepareToUpdate is never called, so onClickStart
        // later finds the manager not ready.
        boolean status = ResourceUtils.copyFileFromAssets(otaFolder, otaFilePathDir);
        LogUtils.d(AppConstant.TAG.OTA, "otaFilePath", FileUtils.listFilesInDir(otaFilePathDir));
        String otaFilePath = otaFilePathDir + "/" + newFileName;
        if (status) {
            byte[] data = FileIOUtils.readFile2BytesByStream(otaFilePath);
            mOTAManager.setOtaData(data);
            mOTAManager.prepareToUpdate();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_start_ota) {
            clickStartUpdate();
        }
    }

    private void clickStartUpdate() {
        // The version is checked again at tap time because currentVersion may have been replaced
        // since the row was enabled.
        if (MyUtils.checkVersionName(currentVersion, newVersion)) {
            if (!SDKUtils.getInstance().isConnect()) {
                DialogUtils.showError(getContext(), R.string.headset_no_connect);
                return;
            }
            // Only the left earbud's level is checked. For example, 20 blocks the update in a
            // release build but passes in a debug build, where the limit is 5.
            if (SDKUtils.getInstance().getDeviceInfo().getLeftBattery() < (AppConfig.isDebug() ? 5 : 30)) {
                DialogUtils.showError(getContext(), R.string.low_battery_hint);
                return;
            }

            if (MyUtils.checkMusicPlay(this) || MyUtils.checkIsCall(this)) {
                DialogUtils.showError(getContext(), R.string.ota_music_call_stop_action_hint);
                return;
            }

            mOtaDialog = new OTADialog.Builder(getContext());
            mOtaDialog.setMessage(StringUtils.getString(R.string.start_ota_version_hint, newVersion.replace("v", ""))).setListener(new OTADialog.OnListener() {
                @Override
                public void onClose(BaseDialog dialog, boolean result) {
                    // On success the shown version becomes the target. On any other close, an
                    // update still marked as running is cancelled.
                    if (result) {
                        currentVersion = newVersion;
                        tv_current_version.setText(StringUtils.getString(R.string.version_s, currentVersion.replace("v", "")));
                    } else if (isUpdating) {
                        clickCancelOTA();
                    }
                    // Runs after every close, so the row's enabled state and the status text
                    // follow the updated currentVersion.
                    checkVersion();
                }

                @Override
                public void onClickStart() {
                    // If the manager is not ready, for example because the asset copy failed, the
                    // dialog shows a failure and startOTA is not called.
                    if (mOTAManager.isReadyToUpdate()) {
                        mOTAManager.startOTA();
                    } else {
                        mOtaDialog.showOtaResult(false);
                    }
                }
            });
            mOtaDialog.show();
        }
    }

    private void clickCancelOTA() {
        // Cancels when either the activity's flag or the manager's own state says an update is
        // running. It does nothing before the manager exists or after onDestroy has cleared it.
        if (mOTAManager != null && (isUpdating || mOTAManager.isUpdating())) {
            isUpdating = false;
            mOTAManager.cancelOTA();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        clickCancelOTA();
        if (!SDKUtils.getInstance().isConnect()) {
            // Without a connection, every activity except MainActivity is closed.
            ActivityUtils.finishOtherActivities(MainActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mOTAManager != null) {
            // Resetting the manager and then clearing the field makes later clickCancelOTA calls
            // do nothing.
            mOTAManager.reset();
            mOTAManager = null;
        }
    }
}

/*
 * Finds a supported headset among the devices the system already has connected over Bluetooth and
 * connects to it through the SDK. On success it opens MainActivity and closes itself; on failure
 * it shows a retry panel. initData checks the connected devices and skips those already stored in
 * the database. The pair button opens the system Bluetooth settings and, on return, checks again
 * without skipping stored devices. Both buttons route their Bluetooth work through
 * BlePermissionUtil's check callback, and the last device handed to connectDevice is kept in
 * deviceInfo so that retry can reuse it.
 */
package com.selviro.shiweiheadset.ui.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.LogUtils;
import com.selviro.shiweiheadset.R;
import com.selviro.shiweiheadset.app.AppActivity;
import com.selviro.shiweiheadset.myutils.BlePermissionUtil;
import com.selviro.shiweiheadset.other.AppConstant;
import com.selviro.shiweiheadset.other.BluetoothUtil;
import com.selviro.shiweiheadset.other.bean.DeviceInfo;
import com.selviro.shiweiheadset.other.db.DBUtils;
import com.selviro.shiweiheadset.other.sdk.SDKUtils;
import com.selviro.shiweiheadset.ui.adapter.ImageBannerAdapter;

import java.util.List;

import me.relex.circleindicator.CircleIndicator3;

public final class SearchActivity extends AppActivity {

    /**
     * Stores the chosen device type in the intent extras under AppConstant.Key.TYPE before
     * launching this screen.
     */
    public static void start(Context context, int deviceType) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(AppConstant.Key.TYPE, deviceType);
        context.startActivity(intent);
    }

    /**
     * Both button actions are placed inside its OnBLECanWorkListener callback instead of being run
     * directly.
     */
    private BlePermissionUtil blePermissionUtil;
    /**
     * Toggled only by showConnectFailed, which hides the pair hint and shows the failure panel.
     */
    private View layout_pair_hint, layout_connect_failed;

    private ImageBannerAdapter mBannerAdapter;

    private ViewPager2 mBannerViewPager;
    private CircleIndicator3 mIndicatorView;


    @Override
    protected int getLayoutId() {
        return R.layout.search_activity;
    }

    @Override
    protected void initView() {

        blePermissionUtil = new BlePermissionUtil();
        // Initialised with this activity here, before any click can reach startCheckBleIsOk.
        blePermissionUtil.init(this);

        layout_pair_hint = findViewById(R.id.layout_pair_hint);
        layout_connect_failed = findViewById(R.id.layout_connect_failed);

        mBannerViewPager = findViewById(R.id.view_pager_banner);
        mIndicatorView = findViewById(R.id.indicator_dot);

        mBannerAdapter = new ImageBannerAdapter(getContext());
        mBannerViewPager.setAdapter(mBannerAdapter);

        // Attached after the adapter is set, so the dots follow the banner's pages.
        mIndicatorView.setViewPager(mBannerViewPager);

        setOnClickListener(R.id.btn_to_pair, R.id.btn_retry);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Retry reconnects to the device saved by the last connectDevice call rather than
            // scanning the connected list again.
            case R.id.btn_retry:
                blePermissionUtil.startCheckBleIsOk(new BlePermissionUtil.OnBLECanWorkListener() {
                    @Override
                    public void onStartBLEWork() {
                        connectDevice(deviceInfo);
                    }
                });
                break;
            case R.id.btn_to_pair:
                blePermissionUtil.startCheckBleIsOk(new BlePermissionUtil.OnBLECanWorkListener() {
                    @Override
                    public void onStartBLEWork() {
                        startPair();
                    }
                });

                break;
        }
    }

    @Override
    protected void initData() {
        checkConnect(true);
    }

    private void startPair() {
        // Whatever the result code, the list is rechecked on return with skipSaved false, so a
        // device already stored in the database can still be chosen this time.
        startActivityForResult(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS), (resultCode, data) -> checkConnect(false));
    }

    // When skipSaved is set, devices already stored in the database are skipped
    private void checkConnect(boolean skipSaved) {

        // Connects to the first device that passes both filters and stops; with nothing connected
        // it only logs. Example with skipSaved true and the list [unnamed speaker, stored FM20
        // headset, new A20]: the speaker fails isSupportDevice, the FM20 is skipped as saved, and
        // the A20 is connected.
        List<BluetoothDevice> bluetoothDevices = BluetoothUtil.getSystemConnectedBtDeviceList();

        if (bluetoothDevices == null || bluetoothDevices.isEmpty()) {
            LogUtils.e("没有连接的设备");
            return;
        }

        for (BluetoothDevice bluetoothDevice : bluetoothDevices) {
            boolean eligible = true;
            if (!isSupportDevice(bluetoothDevice)) {
                eligible = false;
            } else if (skipSaved && DBUtils.getDevice(bluetoothDevice.getAddress()) != null) {
                eligible = false;
            }

            if (eligible) {
                connectDevice(getDeviceInfo(bluetoothDevice));
                return;
            }

            // Runs once for each rejected device, not once after the whole list.
            LogUtils.d("没有符合条件的设备");

        }
    }

    /**
     * Only called after isSupportDevice, so the name is non-null and non-empty here. replace
     * removes every "LE-" in the name, not just the leading one. The model checks run in order and
     * the first match wins; with no match, type and model stay at DeviceInfo's defaults.
     */
    private DeviceInfo getDeviceInfo(BluetoothDevice bluetoothDevice) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setBluetoothDevice(bluetoothDevice);
        deviceInfo.setClassicsAddress(bluetoothDevice.getAddress());
        deviceInfo.setName(bluetoothDevice.getName());
        if (deviceInfo.getName().startsWith("LE-")) {
            deviceInfo.setName(deviceInfo.getName().replace("LE-", ""));
        }
        if (deviceInfo.getName().contains(AppConstant.DeviceModelName.HEAD_FIO_MOTUS_FM20)) {
            deviceInfo.setDeviceType(AppConstant.DeviceType.HEAD);
            deviceInfo.setDeviceModel(AppConstant.DeviceModel.HEAD_FIO_MOTUS_FM20);
        } else if (deviceInfo.getName().contains(AppConstant.DeviceModelName.HEAD_FIO_MOTUS__FM20)) {
            deviceInfo.setDeviceType(AppConstant.DeviceType.HEAD);
            deviceInfo.setDeviceModel(AppConstant.DeviceModel.HEAD_FIO_MOTUS__FM20);
        } else if (deviceInfo.getName().contains(AppConstant.DeviceModelName.TWS_FIO_MOTUS_A20)) {
            deviceInfo.setDeviceType(AppConstant.DeviceType.TWS);
            deviceInfo.setDeviceModel(AppConstant.DeviceModel.TWS_FIO_MOTUS_A20);
        }
        return deviceInfo;
    }

    /**
     * Checks for null and an empty name before matching, then does a case-sensitive substring
     * match against the three model names, so any name containing one of them qualifies.
     */
    private boolean isSupportDevice(BluetoothDevice bluetoothDevice) {
        return bluetoothDevice != null && !TextUtils.isEmpty(bluetoothDevice.getName()) &&
                (bluetoothDevice.getName().contains(AppConstant.DeviceModelName.HEAD_FIO_MOTUS_FM20) ||
                        bluetoothDevice.getName().contains(AppConstant.DeviceModelName.HEAD_FIO_MOTUS__FM20) ||
                        bluetoothDevice.getName().contains(AppConstant.DeviceModelName.TWS_FIO_MOTUS_A20));
    }

    /**
     * The last device passed to connectDevice; the retry button reads it.
     */
    DeviceInfo deviceInfo;

    private void showConnectFailed() {
        layout_pair_hint.setVisibility(View.GONE);
        layout_connect_failed.setVisibility(View.VISIBLE);
    }

    private void showConnectSucceed() {
        // Finishing means back from MainActivity does not return to this search screen.
        startActivity(MainActivity.class);
        finish();
    }

    private void connectDevice(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        // The progress dialog is shown before connecting, and both callbacks hide it before
        // switching screen or panel.
        showDialogMsg(R.string.connect_ing);
        SDKUtils.getInstance().connect(deviceInfo, new SDKUtils.ConnectListener() {
            @Override
            public void onConnected() {
                LogUtils.d("Search= onConnected");
                hideDialog();
                showConnectSucceed();
            }

            @Override
            public void onConnectFailed() {
                LogUtils.d("Search= onConnectFailed");
                hideDialog();
                showConnectFailed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}

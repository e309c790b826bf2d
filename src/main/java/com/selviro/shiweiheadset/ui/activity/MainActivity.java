/*
 * Home screen that lists the saved headsets from DBUtils, with an add-device footer and links to
 * the agreement and privacy pages. Tapping a row runs connectDevice, which passes the permission,
 * Bluetooth and location checks, asks SDKUtils to connect, then opens DeviceActivity. A long press
 * confirms and deletes the device. initData loads the list, registers a Bluetooth on/off receiver
 * and a headset connection receiver, and requests the headset profile proxy. Those callbacks, and
 * onRestart, compare system-connected headsets with the saved list and auto-connect a match when
 * the app has no connection. EventBus messages redraw rows or hide the progress dialog, and
 * onDestroy releases the receivers and the proxy.
 */
package com.selviro.shiweiheadset.ui.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.selviro.shiweiheadset.R;
import com.selviro.shiweiheadset.app.AppActivity;
import com.selviro.shiweiheadset.constant.H5Cons;
import com.selviro.shiweiheadset.manager.ActivityManager;
import com.selviro.shiweiheadset.myutils.BlePermissionUtil;
import com.selviro.shiweiheadset.other.AppConstant;
import com.selviro.shiweiheadset.other.BluetoothUtil;
import com.selviro.shiweiheadset.other.DialogUtils;
import com.selviro.shiweiheadset.other.DoubleClickHelper;
import com.selviro.shiweiheadset.other.MyUtils;
import com.selviro.shiweiheadset.other.bean.DeviceInfo;
import com.selviro.shiweiheadset.other.db.DBUtils;
import com.selviro.shiweiheadset.other.event.MessageEvent;
import com.selviro.shiweiheadset.other.sdk.SDKUtils;
import com.selviro.shiweiheadset.ui.adapter.DeviceAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页界面
 */
public final class MainActivity extends AppActivity  {
    /**
     * Created and bound to this activity in initView; connectDevice relies on it, so initView must
     * run before any row can be tapped.
     */
    private BlePermissionUtil blePermissionUtil;
    @Override
    protected int getLayoutId() {
        return R.layout.main_activity;
    }
    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    View mTvMyDevice;

    /**
     * The clickable area inside the footer view; it is assigned in getAddDeviceView, not in
     * initView.
     */
    View layout_add_device;
    RecyclerView mRecyclerView;

    DeviceAdapter mDeviceAdapter;

    private TextView tvAgreement;

    @Override
    protected void initView() {
        // 初始化权限
        blePermissionUtil = new BlePermissionUtil();
        blePermissionUtil.init(this);

        mTvMyDevice = findViewById(R.id.tv_my_device);
        mRecyclerView = findViewById(R.id.recycler_view);
        tvAgreement = findViewById(R.id.tv_agreement);

        mDeviceAdapter = new DeviceAdapter();
        mDeviceAdapter.setFooterWithEmptyEnable(true); // 有数据时显示footer
        mDeviceAdapter.addFooterView(getAddDeviceView());

        // Adapter positions map straight to DeviceInfo entries, so a tap always connects the exact
        // saved device shown in that row.
        mDeviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            DeviceInfo item = mDeviceAdapter.getItem(position);
            connectDevice(item);
        });

        // Returning true marks the long press as handled.
        mDeviceAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            DeviceInfo item = mDeviceAdapter.getItem(position);
            deleteDevice(item);
            return true;
        });

        mRecyclerView.setAdapter(mDeviceAdapter);
        // 显示空布局
        mDeviceAdapter.setEmptyView(R.layout.empty_view_add_device);
        // itemView 数据变化不刷新 item 渐变动画状态
        mRecyclerView.setItemAnimator(null);

        // Builds the line "《agreement and privacy》". Both names are accent-coloured clickable
        // spans that open BrowserActivity, and isEn picks the English or Chinese URL at click
        // time; the joining word uses the normal text colour.
        SpanUtils.with(tvAgreement)
                .append("《")
                .append(getString(R.string.user_agreement))
                .setForegroundColor(getColor(R.color.common_accent_color))
                .setUnderline()

                .setClickSpan(getColor(R.color.common_accent_color), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View widget) {
                        BrowserActivity.start(MainActivity.this, isEn()?H5Cons.getUSER_AGREEMENT_EN():H5Cons.getUSER_AGREEMENT_CN());
                    }
                })
                .append(" "+getString(R.string.and)+" ").setForegroundColor(getColor(R.color.common_text_color))
                .append(getString(R.string.privacy))
                .setForegroundColor(getColor(R.color.common_accent_color))
                .setClickSpan(getColor(R.color.common_accent_color), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View widget) {
                        BrowserActivity.start(MainActivity.this, isEn()?H5Cons.getPRIVACY_POLICY_EN():H5Cons.getPRIVACY_POLICY_CN());
                    }
                })
                .append("》")
                .create()

        ;
    }
    /**
     * Reads the locale-specific language_type string resource and treats exactly "0" as English;
     * any other value, including an empty string, gives false. Each call also logs the value.
     */
    private boolean isEn(){
        String language = getString(R.string.language_type);
        LogUtils.e("language:"+language);
        LogUtils.e("languageCo:"+"0");
        LogUtils.e("language是英文吗:"+language.equals("0"));
        return language.equals("0");
    }
    /**
     * 删除设备
     */
    private void deleteDevice(DeviceInfo deviceInfo){
        // Nothing changes until the user confirms. On confirm the row is removed from the adapter,
        // then from the database, and the SDK link is dropped only if this device's classic
        // address is the one currently connected.
        DialogUtils.showConfirm(this, StringUtils.getString(R.string.delete_device_hint, deviceInfo.getName()), dialog -> {
            // 刷新适配器
            mDeviceAdapter.remove(deviceInfo);
            // 数据库删除
            DBUtils.deleteDevice(deviceInfo);
            if (SDKUtils.getInstance().isConnect(deviceInfo.getClassicsAddress())){
                SDKUtils.getInstance().disconnect();
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {
        super.onTitleClick(view);
    }

    /**
     * Checks run in a fixed order: permissions, Bluetooth on, location on, then already connected.
     * Returning from the location settings or the Bluetooth prompt re-enters only if location or
     * Bluetooth is now on, so declining ends the attempt instead of looping.
     */
    private void connectDevice(DeviceInfo deviceInfo) {
        blePermissionUtil.startCheckBleIsOk(new BlePermissionUtil.OnBLECanWorkListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onStartBLEWork() {
                if (MyUtils.isBluetoothEnable()){
                    // 判断GPS是否打开
                    if (MyUtils.isLocationEnabled()){
                        // 判断是否已是连接状态
                        if (SDKUtils.getInstance().isConnect(deviceInfo.getClassicsAddress())){
                            startActivity(DeviceActivity.class);
                        }else {
                            // This dialog also blocks auto-connect, because both checkAutoConnect
                            // paths and the headset receiver skip while isShowDialog() is true.
                            // Event 1005 or either callback below hides it.
                            showDialogMsg(R.string.connect_ing);
                            LogUtils.d(AppConstant.TAG.SCAN, "startScan call");

                            // Both callbacks hide the dialog first. Success opens DeviceActivity
                            // and failure shows an error dialog, so the user stays on this list.
                            SDKUtils.getInstance().connect(deviceInfo, new SDKUtils.ConnectListener() {
                                @Override
                                public void onConnected() {
                                    hideDialog();
                                    startActivity(DeviceActivity.class);
                                }

                                @Override
                                public void onConnectFailed() {
                                    hideDialog();
                                    DialogUtils.showError(getContext(), R.string.connect_failed);
                                }
                            });
                        }
                    }else {
                        // 打开定位设置, 返回后重新连接
                        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                , new OnActivityCallback() {
                            @Override
                            public void onActivityResult(int resultCode, @Nullable Intent data) {
                                if (MyUtils.isLocationEnabled()) {
                                    connectDevice(deviceInfo);
                                }
                            }
                        });
                    }
                }else {
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(intent,new OnActivityCallback(){
                        @Override
                        public void onActivityResult(int resultCode,  @Nullable Intent data) {
                            if (MyUtils.isBluetoothEnable()){
                                connectDevice(deviceInfo);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Runs on the main thread so adapter notifications are safe. Type 1001 redraws the row for the
     * DeviceInfo in event.data, 1005 hides the loading dialog if one is shown, and 1004 redraws
     * every row and closes every other activity; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event){
        switch (event.type){
            case 1001:
                updateDeviceInfo((DeviceInfo)event.data);
                break;
            case 1005:
                if (isShowDialog()){
                    hideDialog();
                }else {
                    LogUtils.d(AppConstant.TAG.YS, "MAIN DEVICE_CONNECT NO LOADING");
                }
                break;
            case 1004:
                updateDeviceInfo(null);
                ActivityUtils.finishOtherActivities(MainActivity.class);
                break;
        }
    }

    /**
     * 更新设备信息
     * @param deviceInfo
     */
    private void updateDeviceInfo(DeviceInfo deviceInfo){
        // Matches rows by classic address and redraws only the first match. For example, with
        // saved addresses [A, B, C] and an event for B, only item 1 is notified. A non-null device
        // with no match changes nothing, and null redraws the whole list.
        if (deviceInfo!=null){
            for (int i=0; i<mDeviceAdapter.getData().size(); i++){
                if (mDeviceAdapter.getData().get(i).getClassicsAddress().equals(deviceInfo.getClassicsAddress())){
                    mDeviceAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }else {
            mDeviceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        refresh();

        // 注册蓝牙开关广播
        registerBroadcastReceivers();
    }

    /**
     * 刷新数据
     */
    private void refresh() {
        // Replaces the adapter data with a fresh database read. It is called from initData and
        // onRestart, so devices added on other screens appear when the user comes back.
        mDeviceAdapter.setNewInstance(DBUtils.getDeviceList());
        // 当前无设备, 蓝牙已经连接, 断开
        if (mDeviceAdapter.getData().isEmpty() && SDKUtils.getInstance().isConnect()){
            SDKUtils.getInstance().disconnect();
        }
    }

    /**
     * mBluetoothAdapter is assigned in registerBroadcastReceivers and is used again in onDestroy
     * to close the proxy. mBluetoothHeadset is set and cleared only by mProfileListener.
     */
    BluetoothAdapter mBluetoothAdapter;
    BluetoothHeadset mBluetoothHeadset;

    /**
     * getProfileProxy answers asynchronously. mBluetoothHeadset stays null until mProfileListener
     * receives the proxy, so checkAutoConnect can only run from that callback. Both receivers
     * registered here are unregistered, and the proxy is closed, in onDestroy.
     */
    private void registerBroadcastReceivers() {
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        mBluetoothAdapter.getProfileProxy(this, mProfileListener, BluetoothProfile.HEADSET);

        // 连接状态
        registerReceiver(mBluetoothStateBroadcastReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        registerReceiver(mBluetoothHeadsetStateBroadcastReceiver, new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The list is reloaded before recheckAutoConnect so the comparison uses the current saved
        // devices.
        refresh();
        // 主页每次重新加载时 检测系统连接
        recheckAutoConnect();
    }

    /**
     * 检测连接
     */
    @SuppressLint("MissingPermission")
    private void recheckAutoConnect(){
        // 安卓12 必须有蓝牙权限 才可以操作
        if (MyUtils.isBluetoothScanAndConnectPermissionsGranted(this)){
            // 获取系统蓝牙连接列表
            List<BluetoothDevice> systemConnectedList = BluetoothUtil.getSystemConnectedBtDeviceList();
            // 列表不为空 并且 APP没有连接设备
            if (systemConnectedList!=null && !SDKUtils.getInstance().isConnect()){
                // Scans system devices in order and stops at the first one whose address matches a
                // saved device. It connects that device only if no dialog is open and the device
                // is not already marked connected; no later device is tried either way. For
                // example, with system list [A, B] and saved [B, A], only A is considered. The
                // system list comes from BluetoothUtil instead of the headset proxy, so this works
                // before the proxy is bound. The null listener means no dialog and no navigation.
                L1:
                for (BluetoothDevice systemDevice : systemConnectedList){
                    for (DeviceInfo info : mDeviceAdapter.getData()){
                        if (systemDevice.getAddress().equals(info.getClassicsAddress())){
                            if (!isShowDialog() && info!=null && !info.isConnect()){
                                LogUtils.d("recheck AutoConnect", info);
                                SDKUtils.getInstance().connect(info, null);
                                return;
                            }
                            break L1;
                        }
                    }
                }
            }
        }
    }

    /**
     * 蓝牙连接状态监听 广播接收器
     */
    private final BroadcastReceiver mBluetoothStateBroadcastReceiver = new BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                // A missing extra defaults to STATE_OFF.
                int fromState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_OFF);
                int toState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                LogUtils.i("Bluetooth State: %s -> %s", fromState, toState);
                // Only completed transitions count. TURNING_ON to ON just logs, while TURNING_OFF
                // to OFF stops scanning and drops any SDK connection.
                if (fromState == BluetoothAdapter.STATE_TURNING_ON && toState == BluetoothAdapter.STATE_ON) {
                    // 开启蓝牙
                    LogUtils.d(AppConstant.TAG.YS,"Bluetooth open!");
                } else if (fromState == BluetoothAdapter.STATE_TURNING_OFF && toState == BluetoothAdapter.STATE_OFF) {
                    // 关闭蓝牙
                    LogUtils.d(AppConstant.TAG.YS,"Bluetooth close!");
                    // Exceptions from the SDK calls are printed and swallowed, so a failure here
                    // cannot crash the receiver.
                    try {
                        SDKUtils.getInstance().stopScan();
                        if (SDKUtils.getInstance().isConnect()){
                            SDKUtils.getInstance().disconnect();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * 耳机连接状态
     */
    private final BroadcastReceiver mBluetoothHeadsetStateBroadcastReceiver = new BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null) {
                    int fromState = intent.getIntExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, 0);
                    int toState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0);
                    LogUtils.e("Headset(%s) connection Status: %s -> %s", device.getAddress(), fromState, toState);
                    // A fresh system connection auto-connects only a headset that is saved here,
                    // not marked connected, not already being connected through the dialog, and
                    // only while the app has no SDK connection. Unknown headsets are ignored.
                    if (fromState == BluetoothProfile.STATE_CONNECTING && toState == BluetoothProfile.STATE_CONNECTED) {
                        LogUtils.e(AppConstant.TAG.YS,"Headset connected!");
                        // 判断连接的耳机是否是 当前APP的 设备
                        DeviceInfo info = mDeviceAdapter.getDeviceByClassicsAddress(device.getAddress());
                        if (!isShowDialog() && info != null && !info.isConnect()){ // 不是在连接中 && 当前设备存在(没有对应的设备信息,可能是手机固有耳机)
                            if (!SDKUtils.getInstance().isConnect()){ // app没有连接
                                SDKUtils.getInstance().connect(info, null);
                            }
                        }
                    } else if ((fromState == BluetoothProfile.STATE_CONNECTED || fromState == BluetoothProfile.STATE_DISCONNECTING)
                            && toState == BluetoothProfile.STATE_DISCONNECTED) {
                        LogUtils.e(AppConstant.TAG.YS,"Headset disconnected!");

                        // 如果是正在连接的 断开

                        if (SDKUtils.getInstance().getDeviceInfo() != null) {
                            if (device.getAddress().equals(SDKUtils.getInstance().getDeviceInfo().getClassicsAddress())) {
                                SDKUtils.getInstance().disconnect();
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * 蓝牙服务 回调监听
     */
    private final BluetoothProfile.ServiceListener mProfileListener = new BluetoothProfile.ServiceListener() {
        @SuppressLint("MissingPermission")
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == BluetoothProfile.HEADSET) {
                // The cast holds because the profile was checked as HEADSET, the only profile
                // requested.
                mBluetoothHeadset = (BluetoothHeadset) proxy;
                LogUtils.d("mProfileListener", "onServiceConnected!");
                // post defers checkAutoConnect instead of running it inside the service callback.
                post(()->{
                    checkAutoConnect();
                });
            }
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onServiceDisconnected(int profile) {
            if (profile == BluetoothProfile.HEADSET) {
                // After this, checkAutoConnect does nothing and headsetIsConnected returns false
                // until the service connects again.
                mBluetoothHeadset = null;
                LogUtils.d("mProfileListener", "onServiceDisconnected!");
            }
        }
    };

    /**
     * 蓝牙服务开启时 检测连接
     */
    @SuppressLint("MissingPermission")
    private void checkAutoConnect(){
        // 安卓12 必须有蓝牙权限 才可以操作
        if (mBluetoothHeadset != null && MyUtils.isBluetoothScanAndConnectPermissionsGranted(this)){
            // Same first-match rule as recheckAutoConnect, but the connected devices come from the
            // headset proxy, which is why mBluetoothHeadset must be non-null.
            List<BluetoothDevice> list = mBluetoothHeadset.getConnectedDevices();
            if (list!=null && !SDKUtils.getInstance().isConnect()){
                // 列表不为空 并且 APP上没有连接设备
                L1:
                for (BluetoothDevice systemDevice : list){
                    for (DeviceInfo info : mDeviceAdapter.getData()){
                        if (systemDevice.getAddress().equals(info.getClassicsAddress())){
                            if (!isShowDialog() && info!=null && !info.isConnect()){
                                LogUtils.d("check AutoConnect", info);
                                SDKUtils.getInstance().connect(info, null);
                            }
                            // 只处理第一个匹配到的设备
                            break L1;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns false whenever the scan or connect permissions are missing or the proxy is not bound
     * yet; otherwise it asks the proxy for this device's state.
     */
    public boolean headsetIsConnected(BluetoothDevice device){
        return MyUtils.isBluetoothScanAndConnectPermissionsGranted(this) && mBluetoothHeadset!=null && mBluetoothHeadset.getConnectionState(device) == BluetoothProfile.STATE_CONNECTED;
    }

    /**
     * 添加设备
     */
    private View getAddDeviceView(){
        // Inflated without a parent because the adapter attaches it as the footer.
        @SuppressLint("InflateParams")
        View view = View.inflate(getContext(), R.layout.view_foot_add_device, null);
        layout_add_device = view.findViewById(R.id.layout_add_device);
        layout_add_device.setOnClickListener(v -> {
            addDevice();
        });
        return view;
    }

    /**
     * 添加设备
     */
    private void addDevice(){
        startActivity(SelectDeviceTypeActivity.class);
    }

    /**
     * 退出
     */
    @Override
    public void onBackPressed() {
        // The first press only shows a toast. A second press that DoubleClickHelper counts as a
        // double click sends the task to the background. After 300 ms it finishes every activity,
        // drops the SDK connection and ends the process, so the app is already in the background
        // when it exits.
        if (DoubleClickHelper.isOnDoubleClick()){
            moveTaskToBack(false);
            postDelayed(()->{
                ActivityManager.getInstance().finishAllActivities();
                SDKUtils.getInstance().disconnect();
                System.exit(0);
            }, 300);
        }else {
            toast(R.string.home_exit_hint);
        }
    }

    @Override
    protected void onDestroy() {
        // Mirrors registerBroadcastReceivers. The proxy is closed only if mProfileListener
        // actually received it.
        unregisterReceiver(mBluetoothStateBroadcastReceiver);
        unregisterReceiver(mBluetoothHeadsetStateBroadcastReceiver);
        if (mBluetoothHeadset != null) {
            mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, mBluetoothHeadset);
        }
        super.onDestroy();
    }

}

/*
 * Gates Bluetooth work on runtime permissions, the Bluetooth switch and, for scanning, the GPS
 * location provider, and calls the caller's listener only once every check passes. A host must
 * first pass itself to one of the init overloads, which registers three activity-result launchers
 * on that Fragment or AppCompatActivity. startCheckBleIsOk (scan and connect) or
 * startCheckBleIsOk4Connect (connect only) then stores the listener and the mode in shared fields
 * and checks each condition in order. When a step fails, it shows a ConfirmPopup on the current
 * top activity, and confirming launches a permission request or a settings screen. The matching
 * result callback replays the stored check, so the flow loops until everything passes, the user
 * cancels a popup or a permission is denied; destroy unregisters the launchers.
 */
package com.selviro.shiweiheadset.myutils

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.provider.Settings

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.selviro.shiweiheadset.R
import com.selviro.shiweiheadset.app.AppApplication
import com.selviro.shiweiheadset.ui.popup.ConfirmPopup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BlePermissionUtil {

    // region Fields
    private var mActivity: AppCompatActivity? = null
    private var mFragment: Fragment? = null
    /**
     * Taken from the host's lifecycleScope in init; showGpsTip uses it, so before init the GPS
     * popup is silently skipped.
     */
    private var mLifecycleCoroutineScope: LifecycleCoroutineScope? = null
    /**
     * Listener from the latest start call; the result callbacks replay the check with it, so a
     * later start call replaces an earlier one's listener and mode.
     */
    private var mOnBLECanWorkListener: OnBLECanWorkListener? = null
    /** Whether the stored listener came from the connect-only check, which the result callbacks resume. */
    private var mConnectOnly = false
    /**
     * Null until init; every launch goes through ?., so a prompt confirmed before init launches
     * nothing.
     */
    private var requestBluetoothLauncher: ActivityResultLauncher<Intent>? = null
    private var requestOpenGpsLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Static so it can be asked without an instance or init; below Android 12 (S) there is no
     * BLUETOOTH_CONNECT runtime permission, so it reports true.
     */
    companion object {
        /**
         * 判断连接权限情况
         */
        fun gotConnectPermission(): Boolean {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PermissionUtils.isGranted(Manifest.permission.BLUETOOTH_CONNECT)
            } else true
        }
    }

    /**
     * Looked up lazily through the application context on the first switch check, not at
     * construction.
     */
    private val mBluetoothAdapter: BluetoothAdapter by lazy {
        (AppApplication.getInstance()
            .getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    }

    private val mLocationManager: LocationManager by lazy {
        AppApplication.getInstance().getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    /**
     * Only logs; the launchers are registered by the init overloads, not here.
     */
    init {
        LogUtils.i("初始化111")
    }

    /**
     * Registers all three launchers on the fragment; registerForActivityResult has to run before
     * the host is started, so call this early in its lifecycle.
     */
    fun init(context: Fragment) {
        LogUtils.i(this.javaClass.name + " init.....context:fragment")
        this.mFragment = context
        this.mLifecycleCoroutineScope = context.lifecycleScope
        initRequestBluetoothLauncher()
        initPermissionLauncher()
        initOpenGpsLauncher()
    }

    /**
     * Same as the fragment overload but registers on the activity; its lifecycleScope also runs
     * the delayed GPS popup.
     */
    fun init(activity: AppCompatActivity) {
        LogUtils.i(this.javaClass.name + " init.....context:activity")
        this.mActivity = activity
        this.mLifecycleCoroutineScope = activity.lifecycleScope
        initRequestBluetoothLauncher()
        initPermissionLauncher()
        initOpenGpsLauncher()
    }

    /**
     * 连接权限是否足够，以及蓝牙是否打开，满足后才可以连接蓝牙设备
     */
    fun startCheckBleIsOk4Connect(onBLECanWorkListener: OnBLECanWorkListener) {
        // Stored before any check so the permission and Bluetooth result callbacks can replay this
        // method with the same listener.
        this.mOnBLECanWorkListener = onBLECanWorkListener
        this.mConnectOnly = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            //是否已经获得连接权限
            if (!PermissionUtils.isGranted(Manifest.permission.BLUETOOTH_CONNECT)) {
                LogUtils.e("没有连接权限")
                // Without a top activity nothing can be shown, so the check ends here and the
                // listener is never called.
                val topActivity = ActivityUtils.getTopActivity() ?: kotlin.run {
                    return
                }
                //是否需要提示用户为什么要连接权限
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        topActivity, Manifest.permission.BLUETOOTH_CONNECT
                    )
                ) {
                    LogUtils.e("需要提示用户为什么要连接权限")
                    showPermissionTipPopup(topActivity as AppCompatActivity)
                } else {
                    //申请连接权限
                    LogUtils.e("开始请求连接权限")
                    // The result goes to processPermission, which on a full grant re-enters this
                    // method because mConnectOnly is true.
                    requestMultiplePermissions?.launch(arrayOf(Manifest.permission.BLUETOOTH_CONNECT))
                }
            } else {
                //蓝牙开关是否打开,触发开启蓝牙开关对话框
                if (!isBluetoothEnable()) {
                    showEnableBluetoothPopup()
                    return
                }
                LogUtils.e("Android12以上的连接权限和蓝牙开关已经OK")
                onBLECanWorkListener.onStartBLEWork()
            }
        } else {
            //蓝牙开关是否打开,触发开启蓝牙开关对话框
            if (!isBluetoothEnable()) {
                showEnableBluetoothPopup()
                return
            }
            LogUtils.e("Android12以下不需要Connect权限，蓝牙开关已经开启，执行：onStartBLEWork")
            onBLECanWorkListener.onStartBLEWork()
        }
    }

    //Android12以上和以下获取蓝牙权限的逻辑有了不同，跟着安卓即可
    private fun getScanPermissions(): Array<String> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        } else {
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        }
    }

    /**
     * 权限是否足够，以及GPS，BLE是否打开，然后才可以扫描和连接蓝牙设备
     */
    fun startCheckBleIsOk(onBLECanWorkListener: OnBLECanWorkListener) {
        // Clearing mConnectOnly makes the callbacks replay this full scan check instead of the
        // connect-only one.
        this.mOnBLECanWorkListener = onBLECanWorkListener
        this.mConnectOnly = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // isGranted with several permissions passes only when every one of them is granted.
            if (!PermissionUtils.isGranted(*getScanPermissions())) {
                LogUtils.e("没有权限")
                val topActivity = ActivityUtils.getTopActivity() ?: kotlin.run {
                    return
                }
                //是否需要提示用户为什么要权限
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        topActivity, Manifest.permission.BLUETOOTH_SCAN
                    )
                    && ActivityCompat.shouldShowRequestPermissionRationale(
                        topActivity, Manifest.permission.BLUETOOTH_CONNECT
                    )
                ) {
                    LogUtils.e("需要提示用户为什么要权限")
                    showPermissionTipPopup(topActivity as AppCompatActivity)
                } else {
                    //申请权限
                    LogUtils.e("开始请求权限")
                    if (!topActivity.isFinishing) {
                        showPermissionTipPopup(topActivity as AppCompatActivity)
                    }
                    //弹窗提示，然后自动申请权限
                }
            } else {
                //蓝牙开关是否打开,触发开启蓝牙开关对话框
                if (!isBluetoothEnable()) {
                    // Order is permissions, then Bluetooth switch, then GPS; each failing step
                    // returns and its result callback later replays this method from the start.
                    showEnableBluetoothPopup()
                    return
                }
                //GPS是否打开
                if (!checkGpsIsOpen()) {
                    // Even with the Android 12 permissions granted, this check still requires the
                    // GPS provider to be on.
                    showGpsTip(this.mLifecycleCoroutineScope)
                    return
                }
                LogUtils.e("Android12以上的全部权限和开关已经OK")
                onBLECanWorkListener.onStartBLEWork()
            }
        } else {
            // Below Android 12 the required set is the fine and coarse location permissions from
            // getScanPermissions.
            if (!PermissionUtils.isGranted(*getScanPermissions())) {
                LogUtils.e("没有权限")
                val topActivity = ActivityUtils.getTopActivity() ?: kotlin.run {
                    return
                }
                //是否需要提示用户为什么要权限
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        topActivity, Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    && ActivityCompat.shouldShowRequestPermissionRationale(
                        topActivity, Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                ) {
                    LogUtils.e("需要提示用户为什么要权限")
                    showPermissionTipPopup(topActivity as AppCompatActivity)
                } else {
                    //申请权限
                    LogUtils.e("开始请求权限")
                    if (!topActivity.isFinishing) {
                        showPermissionTipPopup(topActivity as AppCompatActivity)
                    }
                    //弹窗提示，然后自动申请权限
                }
            } else {
                LogUtils.e("已获得权限")
                //蓝牙开关是否打开,触发开启蓝牙开关对话框
                if (!isBluetoothEnable()) {
                    showEnableBluetoothPopup()
                    return
                }
                //GPS是否打开
                if (!checkGpsIsOpen()) {
                    showGpsTip(mLifecycleCoroutineScope)
                    return
                }
                LogUtils.e("Android12以下的全部权限和开关已经OK")
                LogUtils.e("onBLECanWorkListener.onStartBLEWork()222")
                onBLECanWorkListener.onStartBLEWork()
            }
        }
    }

    /**
     * Reads the adapter's current switch state on each call; the value is not cached.
     */
    private fun isBluetoothEnable(): Boolean {
        return mBluetoothAdapter.isEnabled
    }

    /**
     * Only the GPS provider counts, so a device with just network location enabled is reported as
     * off.
     */
    private fun checkGpsIsOpen(): Boolean {
        mLocationManager.let {
            val providerEnabled =
                it.isProviderEnabled(LocationManager.GPS_PROVIDER)
            LogUtils.i("checkGpsIsOpen:$providerEnabled")
            return providerEnabled
        }
    }


    /**
     * With a null scope (init not called) nothing is shown. After a 300 ms delay it looks up the
     * top activity at that moment; cancelling the popup ends the flow without calling the
     * listener.
     */
    private fun showGpsTip(lifecycleScope: LifecycleCoroutineScope?) {
        lifecycleScope?.launch(Dispatchers.Main) {
            delay(300)
            val topActivity = ActivityUtils.getTopActivity() ?: kotlin.run {
                return@launch
            }
            val options = ConfirmPopup.Options()
                .setTitle(topActivity.getString(R.string.warm_reminder))
                .setContent(topActivity.getString(R.string.please_turn_on_the_gps))
                .setConfirmText(topActivity.getString(R.string.go_to_settings))
                .setCancelText(topActivity.getString(R.string.cancel))
                .dismissOnBackPressed(false)
                .isDestroyOnDismiss(true)
                .showCancelButton(true)
            ConfirmPopup.show(
                topActivity, options
            ) { confirm ->
                if (confirm) {
                    openGps()
                }
            }
        }
    }

    /**
     * The location settings screen is launched through requestOpenGpsLauncher; processGPS then
     * re-reads the provider state rather than trusting a result code.
     */
    private fun openGps() {
        val intent = Intent().apply {
            action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
        }
        this.requestOpenGpsLauncher?.launch(intent)
    }


    /**
     * Unlike the other popups this one shows immediately on the calling thread. Cancelling leaves
     * the flow stopped, and confirming leads to openBluetoothAdapter via openBluetooth.
     */
    private fun showEnableBluetoothPopup() {
        val topActivity = ActivityUtils.getTopActivity() ?: kotlin.run {
            return
        }
        val options = ConfirmPopup.Options()
            .setTitle(topActivity.getString(R.string.warm_reminder))
            .setContent(topActivity.getString(R.string.please_enable_bluetooth_first))
            .setConfirmText(topActivity.getString(R.string.common_confirm))
            .setCancelText(topActivity.getString(R.string.cancel))
            .dismissOnBackPressed(false)
            .isDestroyOnDismiss(true)
            .showCancelButton(true)
        ConfirmPopup.show(
            topActivity, options
        ) { confirm ->
            if (confirm) {
                openBluetooth()
            }
        }
    }

    /**
     * Runs in the given activity's lifecycleScope, so if that activity is destroyed during the 300
     * ms delay the coroutine is cancelled and no popup appears.
     */
    private fun showPermissionTipPopup(activity: AppCompatActivity) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            delay(300)
            LogUtils.i("showPermissionTipPopup-----------------")
            val content = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                activity.getString(R.string.permission_of_scan_tip_allow_androids)
            } else {
                activity.getString(R.string.permission_of_scan_tip_allow)
            }
            val options = ConfirmPopup.Options()
                .setTitle(activity.getString(R.string.permission_of_scan_tip_title))
                .setContent(activity.getString(R.string.permission_of_scan_tip_content))
                .setConfirmText(activity.getString(R.string.common_confirm))
                .setCancelText(activity.getString(R.string.cancel))
                .dismissOnBackPressed(false)
                .isDestroyOnDismiss(true)
                .showBackIcon(false)
                .showCancelButton(true)
            ConfirmPopup.show(
                activity, options
            ) { confirm ->
                if (confirm) {
                    // The scan permission set is requested whichever check is running, so on
                    // Android 12+ the connect-only path also asks for BLUETOOTH_SCAN; the result
                    // is handled in processPermission.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        requestMultiplePermissions?.launch(
                            arrayOf(
                                Manifest.permission.BLUETOOTH_SCAN,
                                Manifest.permission.BLUETOOTH_CONNECT
                            )
                        )
                    } else {
                        requestMultiplePermissions?.launch(
                            arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The system's enable-Bluetooth dialog; its result code tells openBluetoothAdapter whether the
     * user turned Bluetooth on.
     */
    private fun openBluetooth() {
        val intent = Intent().apply {
            action = BluetoothAdapter.ACTION_REQUEST_ENABLE
        }
        requestBluetoothLauncher?.launch(intent)
    }

    //region 打开蓝牙开关回调
    private fun initRequestBluetoothLauncher() {
        // The fragment is preferred when both hosts are set; with neither set the launcher stays
        // null and openBluetooth does nothing.
        if (mFragment != null) {
            this.requestBluetoothLauncher = this.mFragment?.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) {
                openBluetoothAdapter(it)
            }
        } else if (this.mActivity != null) {
            this.requestBluetoothLauncher = this.mActivity?.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) {
                openBluetoothAdapter(it)
            }
        }
    }

    /**
     * 开启蓝牙适配器
     */
    private fun openBluetoothAdapter(result: ActivityResult) {
        /*打开蓝牙回调*/
        if (result.resultCode == Activity.RESULT_OK) {
            LogUtils.i("打开蓝牙成功")
            mOnBLECanWorkListener?.let {
                // Re-runs the check of the start method that stored the listener; each step that
                // fails returns, and its result callback re-enters here, so onStartBLEWork fires
                // only once everything passes.
                if (mConnectOnly) startCheckBleIsOk4Connect(it) else startCheckBleIsOk(it)
            } ?: kotlin.run {
                LogUtils.i("mOnBLECanWorkListener不能为null")
            }
        } else {
            LogUtils.i("用户拒绝打开蓝牙")
            // 用户拒绝打开蓝牙，可以提示用户重新授权
            showEnableBluetoothPopup()
        }
    }
    //endregion

    fun destroy() {
        // The launchers and the stored listener stay referenced after this, so the instance should
        // not start a new check afterwards.
        this.requestBluetoothLauncher?.unregister()
        this.requestMultiplePermissions?.unregister()
        this.requestOpenGpsLauncher?.unregister()
    }

    //region 权限以请求回调
    private var requestMultiplePermissions: ActivityResultLauncher<Array<String>>? = null

    /**
     * The else branch dereferences mActivity with !!, so it throws if neither host was set; the
     * init overloads set one before calling it.
     */
    private fun initPermissionLauncher() {
        if (this.mFragment != null) {
            this.requestMultiplePermissions = this.mFragment!!.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { permissions ->
                processPermission(permissions)
            }
        } else {
            this.requestMultiplePermissions = this.mActivity!!.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { permissions ->
                processPermission(permissions)
            }
        }
    }

    /**
     * 处理权限回调
     */
    private fun processPermission(permissions: Map<String, Boolean>): Boolean {
        val allGranted = permissions.values.all { it }
        // On any denial this branch only inspects and logs the rationale state; no popup is shown
        // and the listener is not called, so the flow stops here.
        if (!allGranted) {
            // 权限被拒绝，通常判断哪一个权限被永久拒绝，可以重新弹框提示用户授权
            LogUtils.e("用户拒绝权限")
            val topActivity = ActivityUtils.getTopActivity() ?: kotlin.run {
                return true
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // 用户拒绝权限，并且选中了 "不再询问" 选项
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        topActivity, Manifest.permission.BLUETOOTH_SCAN
                    ) &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(
                        topActivity, Manifest.permission.BLUETOOTH_CONNECT
                    )
                ) {
                    LogUtils.i("不再询问状态")
                }
            } else {
                // 用户拒绝权限，并且选中了 "不再询问" 选项
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        topActivity, Manifest.permission.ACCESS_FINE_LOCATION
                    ) &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(
                        topActivity, Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                ) {
                }
            }
        } else {
            // 权限已被授予，继续检查蓝牙和GPS
            mOnBLECanWorkListener?.let {
                // Permissions granted, so the check that stored the listener continues with the
                // Bluetooth switch (and GPS for the scan check).
                if (mConnectOnly) startCheckBleIsOk4Connect(it) else startCheckBleIsOk(it)
            } ?: kotlin.run {
                LogUtils.i("mOnBLECanWorkListener不能为null")
                return true
            }
            return false
        }
        return false
    }
    //endregion
    //region GPS定位开关回调
    private fun initOpenGpsLauncher() {
        // Same host preference as the Bluetooth launcher, but the else branch uses !! and throws
        // when no activity was set.
        if (mFragment != null) {
            this.requestOpenGpsLauncher = this.mFragment?.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) {
                processGPS()
            }
        } else {
            this.requestOpenGpsLauncher = this.mActivity!!.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) {
                processGPS()
            }
        }
    }

    /**
     * The GPS prompt comes only from startCheckBleIsOk, so resuming with that method matches the
     * check that raised it. If GPS is still off the popup is shown again.
     */
    private fun processGPS() {
        if (checkGpsIsOpen()) {
            LogUtils.i("打开GPS成功")
            mOnBLECanWorkListener?.let {
                startCheckBleIsOk(it)
            } ?: kotlin.run {
                LogUtils.i("mOnBLECanWorkListener不能为null")
            }
        } else {
            LogUtils.i("用户拒绝打开GPS")
            // 用户拒绝打开，可以提示用户重新授权
            showGpsTip(this.mLifecycleCoroutineScope)
        }
    }

    /**
     * Called once, by whichever start or replay call finds every condition met; denial and cancel
     * paths never call it.
     */
    interface OnBLECanWorkListener {
        fun onStartBLEWork()
    }
}
//endregion

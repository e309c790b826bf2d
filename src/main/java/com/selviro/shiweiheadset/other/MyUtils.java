/*
 * Static helpers shared across the app: they persist flags, the selected device address and
 * JSON-serialised objects through SPUtils, build each device's default EQ list and convert gains
 * between byte arrays and float lists, and map EQ, device, key-action and key-function values to
 * string or drawable resource ids. They also check platform state such as Bluetooth, location,
 * Bluetooth permissions, music playback, calls, app language and OS version. The class keeps no
 * state of its own. Saving the current device also has DBUtils generate preset EQ data for the new
 * address.
 */
package com.selviro.shiweiheadset.other;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.hjq.language.MultiLanguages;
import com.selviro.shiweiheadset.R;
import com.selviro.shiweiheadset.other.bean.DeviceInfo;
import com.selviro.shiweiheadset.other.bean.EqInfo;
import com.selviro.shiweiheadset.other.db.DBUtils;
import com.selviro.shiweiheadset.other.sdk.SDKUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyUtils {
    /**
     * Defaults to true when the key has never been written, so launches count as first until
     * saveIsFirstStartApp(false) is stored.
     */
    public static boolean readIsFirstStartApp() {
        return SPUtils.getInstance().getBoolean("IsFirstStartApp", true);
    }

    public static void saveIsFirstStartApp(boolean isFirst) {
        SPUtils.getInstance().put("IsFirstStartApp",  isFirst);
    }

    public static void saveCurrentDevice(String address) {
        SPUtils.getInstance().put("CurrentDevice",  address);
        // Runs after the address is stored, so the preset EQ data is generated for the address
        // just saved.
        DBUtils.generatePresetEqInfo(address);
    }

    public static String readCurrentDevice() {
        return SPUtils.getInstance().getString("CurrentDevice");
    }


    /**
     * If serialisation throws, an empty string is stored instead, which getObject later treats as
     * absent and answers with null.
     */
    public static void putObject(String key, Object object) {
        String json = "";
        try {
            json = GsonUtils.toJson(object);
        } catch (Exception e) {
            // 序列化失败时保存空字符串
        }
        SPUtils.getInstance().put(key, json);
    }

    /**
     * Returns null both when nothing is stored under the key and when the stored JSON cannot be
     * parsed into clazz, so a caller cannot tell the two cases apart.
     */
    public static <T> T getObject(String key, Class<T> clazz) {
        String string = SPUtils.getInstance().getString(key, "");
        if (!TextUtils.isEmpty(string)) {
            try {
                Gson gson = new Gson();
                return gson.fromJson(string, clazz);
            } catch (Exception e) {
                // 解析失败
            }
        }
        return null;
    }

    public static boolean isBluetoothEnable() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on hardware without Bluetooth, which is reported as
        // disabled instead of throwing.
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * 判断定位是否开启
     *
     * @return true 表示开启
     */
    public static boolean isLocationEnabled() {
        LocationManager locationManager =
                (LocationManager) Utils.getApp().getSystemService(Context.LOCATION_SERVICE);
        // Either the network or the GPS provider being on counts as enabled; isOpenLocationInfo
        // applies the same test.
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Builds the full default list for one device: eight presets in PRESET_EQ_1 to PRESET_EQ_8
     * order, each from its byte gain table cut to at most ten bands, marked non-custom with index
     * 0, followed by the ten custom slots, giving eighteen entries.
     */
    public static List<EqInfo> generatePresetEqInfo(String deviceAddress) {
        List<EqInfo> presetEqInfos = new ArrayList<>();
        presetEqInfos.add(generateEqInfo(deviceAddress, AppConstant.EQ.PRESET_EQ_1,byte2FloatList( AppConstant.EQ.EQ_GAINS_1),false,0));
        presetEqInfos.add(generateEqInfo(deviceAddress, AppConstant.EQ.PRESET_EQ_2,byte2FloatList( AppConstant.EQ.EQ_GAINS_2),false,0));
        presetEqInfos.add(generateEqInfo(deviceAddress, AppConstant.EQ.PRESET_EQ_3,byte2FloatList( AppConstant.EQ.EQ_GAINS_3),false,0));
        presetEqInfos.add(generateEqInfo(deviceAddress, AppConstant.EQ.PRESET_EQ_4,byte2FloatList( AppConstant.EQ.EQ_GAINS_4),false,0));
        presetEqInfos.add(generateEqInfo(deviceAddress, AppConstant.EQ.PRESET_EQ_5, byte2FloatList( AppConstant.EQ.EQ_GAINS_5),false,0));
        presetEqInfos.add(generateEqInfo(deviceAddress, AppConstant.EQ.PRESET_EQ_6,byte2FloatList( AppConstant.EQ.EQ_GAINS_6),false,0));
        presetEqInfos.add(generateEqInfo(deviceAddress, AppConstant.EQ.PRESET_EQ_7,byte2FloatList( AppConstant.EQ.EQ_GAINS_7),false,0));
        presetEqInfos.add(generateEqInfo(deviceAddress, AppConstant.EQ.PRESET_EQ_8,byte2FloatList( AppConstant.EQ.EQ_GAINS_8),false,0));
        presetEqInfos.addAll(generateCustomEqInfo(deviceAddress));
        return presetEqInfos;
    }

    public static List<EqInfo> generateCustomEqInfo(String deviceAddress) {
        List<EqInfo> eqInfoList = new ArrayList<>();
        //生成10个自定义 默认全为0
        for (int i=0;i<10;i++) {
            // Slot names are CUSTOM with the loop index appended, so slot 3 is named CUSTOM
            // followed by "3" and stores customIndex 3; each slot gets its own fixed-size list of
            // ten zero gains.
            eqInfoList.add(generateEqInfo(deviceAddress, AppConstant.EQ.CUSTOM+i,
                    Arrays.asList(0f,0f,0f,0f,0f,0f,0f,0f,0f,0f), true,i));
        }
        return eqInfoList;
    }

    /**
     * 生成一个EqInfo对象
     * @param deviceAddress 设备地址
     * @param tag 名称，与设备地址组合成标签
     * @param values EQ值列表
     * @return 生成的EqInfo
     */
    private static EqInfo generateEqInfo(String deviceAddress, String tag, List<Float> values,boolean isCustom,int customIndex) {
        EqInfo eqInfo = new EqInfo();
        // The tag joins address and name with an underscore, e.g. address "addr" and tag "name"
        // give "addr_name", so the same preset name stays distinct per device.
        eqInfo.setTag(deviceAddress + "_" + tag);
        eqInfo.setDeviceAddress(deviceAddress);
        eqInfo.setName(tag);
        eqInfo.setValues(values);
        eqInfo.setCustom(isCustom);
        eqInfo.setCustomIndex(customIndex);
        return eqInfo;
    }
    /**
     * 返回EQ的显示名称，自定义EQ直接返回其名称
     * @param eqInfo
     * @return
     */
    public static String getEqName(EqInfo eqInfo) {
        // A null or empty name yields an empty string. Custom entries return their stored name
        // unchanged, presets map to localized strings by their constant name, and any other
        // non-custom name falls through to the empty string.
        if (!TextUtils.isEmpty( eqInfo.getName())) {
            boolean custom = eqInfo.isCustom();
           if (custom) return eqInfo.getName();
            switch (eqInfo.getName()) {
                case AppConstant.EQ.PRESET_EQ_1: return StringUtils.getString(R.string.eq_pop);
                case AppConstant.EQ.PRESET_EQ_2: return StringUtils.getString(R.string.eq_classical);
                case AppConstant.EQ.PRESET_EQ_3:	return StringUtils.getString(R.string.eq_nature);
                case AppConstant.EQ.PRESET_EQ_4:return StringUtils.getString(R.string.eq_original);
                case AppConstant.EQ.PRESET_EQ_5:	return StringUtils.getString(R.string.eq_country);
                case AppConstant.EQ.PRESET_EQ_6: return StringUtils.getString(R.string.eq_dance);
                case AppConstant.EQ.PRESET_EQ_7: return StringUtils.getString(R.string.eq_jazz);
                case AppConstant.EQ.PRESET_EQ_8: return StringUtils.getString(R.string.eq_bass);
            }
        }
        return "";
    }

    /**
     * 返回EQ对应的图片资源id，名称为空时返回0
     * @param eqInfo
     * @return
     */
    public static int getEqImage(EqInfo eqInfo) {
        // The empty-name check comes first, so a nameless entry returns 0 even if it is marked
        // custom; custom entries then resolve the mipmap named ic_eq_custom_ plus getImgId at
        // runtime by name.
        if (TextUtils.isEmpty( eqInfo.getName())) return 0;
        boolean custom = eqInfo.isCustom();
        //自定义eq
        if (custom) return ResourceUtils.getMipmapIdByName("ic_eq_custom_"+eqInfo.getImgId());
        // Only PRESET_EQ_2 to PRESET_EQ_6 have their own images; PRESET_EQ_1, 7, 8 and any
        // unmatched name get the default preset image.
        switch (eqInfo.getName()) {
            case AppConstant.EQ.PRESET_EQ_2: return R.mipmap.ic_eq_preset_pop;
            case AppConstant.EQ.PRESET_EQ_3:	return R.mipmap.ic_eq_preset_rock;
            case AppConstant.EQ.PRESET_EQ_4:return R.mipmap.ic_eq_preset_hiphop;
            case AppConstant.EQ.PRESET_EQ_5:	return R.mipmap.ic_eq_preset_classical;
            case AppConstant.EQ.PRESET_EQ_6: return R.mipmap.ic_eq_preset_rb;
        }
        return R.mipmap.ic_eq_preset_default;
    }


    /**
     * Each signed byte becomes its float value, e.g. -3 becomes -3.0f. Only the first ten bytes
     * are copied, so a 12-byte table yields ten entries and a shorter table yields as many as it
     * holds.
     */
    public static  List<Float> byte2FloatList(byte[] gains) {
        List<Float> gains2PresetEQList = new ArrayList<Float>(gains.length);
        for (int i = 0; i < gains.length; i++) {
            if (i<10) gains2PresetEQList.add(Float.valueOf(gains[i]));
        }
        return gains2PresetEQList;
    }

    /**
     * Reverse of byte2FloatList: always returns ten bytes. Missing bands stay 0, bands past ten
     * are dropped and null input gives all zeros. Each float is truncated by intValue and then
     * narrowed to a byte, e.g. 2.7f becomes 2 and 200f wraps to -56.
     */
    public static byte[] float2ByteArray(List<Float> gains) {
        if (gains == null)gains =new ArrayList<Float>();
        byte[] presetEQGains = new byte[10]; // 默认给10个
        for (int i = 0; i < gains.size(); i++) {
            if (i<10)presetEQGains[i] = (byte)gains.get(i).intValue();
        }
        return presetEQGains;
    }

    /**
     * 检查定位信息是否开启
     *
     * @return true 打开, false 未打开
     */
    public static boolean isOpenLocationInfo() {
        LocationManager locationManager =
                (LocationManager) Utils.getApp().getSystemService(Context.LOCATION_SERVICE);
        // Same result as isLocationEnabled: enabled when either provider is on.
        boolean isGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return isGps || isNetwork;
    }

    public static void startLocationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // No FLAG_ACTIVITY_NEW_TASK is added here, unlike openSystemBrowser, so the context must
        // be able to start an activity directly.
        context.startActivity(intent);
    }

    /** 蓝牙相关权限组是否已授予（Android 12+） */
    public static boolean isBluetoothScanAndConnectPermissionsGranted(Context context) {
        if (!isAndroid12OrAbove()) {
            return true; // Android 12 以下版本不需要这两个权限
        }
        // On Android 12 and above both BLUETOOTH_SCAN and BLUETOOTH_CONNECT must be granted; if
        // either is missing the result is false.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isAndroid12OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public static void openSystemBrowser(Context context, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // 优先使用系统浏览器打开，不可用时弹出选择器
            intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If the fixed browser component cannot be resolved, a plain ACTION_VIEW chooser
            // titled with home_nav_store replaces it; NEW_TASK is set on both the inner intent and
            // the chooser so a non-Activity context can start it.
            if (!IntentUtils.isIntentAvailable(intent)) {
                Intent chooser = new Intent();
                chooser.setAction(Intent.ACTION_VIEW);
                chooser.setData(Uri.parse(url));
                chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               intent = Intent.createChooser(chooser,StringUtils.getString(R.string.home_nav_store));
               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // Any exception while building or starting the intent is only printed, so the caller
            // gets no signal that nothing opened.
            e.printStackTrace();
        }
    }

    public static boolean checkDeviceConnect(Context context) {
        // Returns true silently when the SDK reports a connection; otherwise shows the
        // not-connected warning on context and returns false, so a caller can guard an action with
        // one call.
        if (SDKUtils.getInstance().isConnect()) return true;
        DialogUtils.showWarning(context, R.string.headset_no_connect);
        return false;
    }

    public static int getDeviceImage(DeviceInfo deviceInfo) {
        // Only TWS_FIO_MOTUS_A20 gets the 1290a image; every other model value, known or not, gets
        // the r1292a image.
        return deviceInfo.getDeviceModel()!=AppConstant.DeviceModel.TWS_FIO_MOTUS_A20? R.mipmap.ic_headset_r1292a:R.mipmap.ic_headset_1290a;
    }

    public static int getDeviceManualImage(DeviceInfo deviceInfo) {
        // Both FM20 constants share the FM20 manual, A20 gets its own, and any other model falls
        // back to the FM20 manual. The zh image is chosen only when isZHLanguage is true at the
        // time of the call, otherwise the en image.
        switch (deviceInfo.getDeviceModel()) {
            case AppConstant.DeviceModel.HEAD_FIO_MOTUS_FM20:
            case AppConstant.DeviceModel.HEAD_FIO_MOTUS__FM20:
               return !isZHLanguage()?R.mipmap.fm20_doc_en: R.mipmap.fm20_doc_zh;
            case AppConstant.DeviceModel.TWS_FIO_MOTUS_A20://R1290A
               return isZHLanguage()? R.mipmap.r1290a_doc_zh:R.mipmap.r1290a_doc_en;
        }
        return !isZHLanguage()?R.mipmap.fm20_doc_en: R.mipmap.fm20_doc_zh;
    }

    /**
     * 检测版本号，如果服务器的版本高于当前版本，返回true，否则返回false
     */
    public static boolean checkVersionName(String curVersionName, String remoteVersionName) {
        boolean hasNewVersion = false;

        try {
            // Every "v" and "V" is removed, e.g. "V1.2.3" becomes "1.2.3". Both results must then
            // be exactly five characters, the single-digit x.y.z form; any other length leaves the
            // result false, and a parse failure such as a string without dots is caught and also
            // gives false.
            String _curVersionName = curVersionName.replace("v", "").replace("V", "");
            String _newVersionName = remoteVersionName.replace("v", "").replace("V", "");
            if (!TextUtils.isEmpty(_curVersionName) && !TextUtils.isEmpty(_newVersionName) && _curVersionName.length() == 5 && _newVersionName.length() == 5) {
                // Splits at the first and last dot into major, minor and patch, e.g. "1.2.3" gives
                // 1, 2 and 3.
                int curVersionName1 = Integer.valueOf(_curVersionName.substring(0, _curVersionName.indexOf(".")));
                int curVersionName2 = Integer.valueOf(_curVersionName.substring(_curVersionName.indexOf(".") + 1, _curVersionName.lastIndexOf(".")));
                int curVersionName3 = Integer.valueOf(_curVersionName.substring(_curVersionName.lastIndexOf(".") + 1, _curVersionName.length()));

                int newVersionName1 = Integer.valueOf(_newVersionName.substring(0, _newVersionName.indexOf(".")));
                int newVersionName2 = Integer.valueOf(_newVersionName.substring(_newVersionName.indexOf(".") + 1, _newVersionName.lastIndexOf(".")));
                int newVersionName3 = Integer.valueOf(_newVersionName.substring(_newVersionName.lastIndexOf(".") + 1, _newVersionName.length()));

                LogUtils.d("localVersion=" + _curVersionName + ";local1=" + curVersionName1 + ";local2=" + curVersionName2 + ";local3=" + curVersionName3 +
                        "\n" +
                        "remoteVersion=" + _newVersionName + ";remote1=" + newVersionName1 + ";remote2=" + newVersionName2 + ";remote3=" + newVersionName3);

                // Compares major, then minor, then patch. E.g. current 1.2.3 and remote 1.3.0:
                // majors equal and 3 > 2, so true. Equal versions or an older remote stay false.
                if (newVersionName1 > curVersionName1) {
                    hasNewVersion = true;
                } else if (newVersionName1 == curVersionName1 && newVersionName2 > curVersionName2) {
                    hasNewVersion = true;
                } else if (newVersionName1 == curVersionName1 && newVersionName2 == curVersionName2 && newVersionName3 > curVersionName3) {
                    hasNewVersion = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasNewVersion;
    }

    //手机是否在播放音乐
    public static boolean checkMusicPlay(Context context) {
        boolean isMusicPlaying = false;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // isMusicActive reports music playing anywhere on the phone, not only from this app.
        if (audioManager.isMusicActive()) {
            isMusicPlaying = true; //手机正在播放音乐
        }
        return isMusicPlaying;
    }

    //手机是否在通话
    public static boolean checkIsCall(Context context){
        boolean isInCall = false;
        try{
            //检查电话状态
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any call state other than idle, ringing or off-hook, counts as in a call; the
            // TelecomManager check below runs only when this one finds none.
            isInCall = telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE;
        }catch (Exception e){
            e.printStackTrace();
        }
        if (!isInCall)
        try{
            TelecomManager  telecomManager = (TelecomManager)context.getSystemService(Context.TELECOM_SERVICE);
            // Without READ_PHONE_STATE the method returns false at once and skips isInCall. An
            // exception in either check is printed and keeps the result found so far.
            if (telecomManager!=null) {
                //检查读取电话状态权限
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
                        return false;
                    isInCall = telecomManager.isInCall();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return isInCall;
    }

    public static boolean isZHLanguage() {
        // Only the language part of the app locale is compared, so every Chinese regional variant
        // counts as Chinese.
        return MultiLanguages.getAppLanguage().getLanguage().toLowerCase().equals("zh");
    }

    public static boolean isApi33() {
        // True on API 33 (TIRAMISU) and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public static int getKeyActionStr(int keyAction) {
        // An unknown key action returns 0, which is not a string resource id.
        int resId = 0;
        switch (keyAction) {
            case AppConstant.KeyAction.SINGLE:
                resId = R.string.click_1;
                break;
            case AppConstant.KeyAction.DOUBLE:
                resId = R.string.click_2;
                break;
            case AppConstant.KeyAction.THREE:
                resId = R.string.click_3;
                break;
            case AppConstant.KeyAction.LONG:
                resId = R.string.click_long;
                break;
        }
        return resId;
    }

    public static int getKeyFunctionStr(int function) {
        // Starts from function_none, so an unknown function code maps to the "none" string instead
        // of 0, unlike getKeyActionStr.
        int resId = R.string.function_none;
        switch (function) {
            case AppConstant.KeyFunction.RECALL:
                resId = R.string.function_recall;
                break;
            case AppConstant.KeyFunction.ASSISTANT:
                resId = R.string.function_assistant;
                break;
            case AppConstant.KeyFunction.PREVIOUS:
                resId = R.string.function_previous;
                break;
            case AppConstant.KeyFunction.NEXT:
                resId = R.string.function_next;
                break;
            case AppConstant.KeyFunction.VOLUME_UP:
                resId = R.string.function_volume_up;
                break;
            case AppConstant.KeyFunction.VOLUME_DOWN:
                resId = R.string.function_volume_down;
                break;
            case AppConstant.KeyFunction.PLAY_PAUSE:
                resId = R.string.function_play_pause;
                break;
            case AppConstant.KeyFunction.GAME_MODE:
                resId = R.string.function_game_mode;
                break;
            case AppConstant.KeyFunction.ANC_MODE:
                resId = R.string.function_anc_mode;
                break;

        }
        return resId;
    }
}

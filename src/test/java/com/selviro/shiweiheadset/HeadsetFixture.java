package com.selviro.shiweiheadset;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.location.LocationManager;

import com.blankj.utilcode.util.SPUtils;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.shiweiheadset.other.bean.DeviceInfo;
import com.selviro.shiweiheadset.other.sdk.SDKUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import headset.Headset;

/**
 * Test and start-up support: pairs the in-process headset stand-in in Robolectric's Bluetooth adapter, gives the
 * app the system state a phone would have, runs the main looper, and clears the singletons that outlive one test.
 */
public final class HeadsetFixture {

    public static final String FM20 = "FIO MOTUS FM20";
    public static final String FM20_2 = "FIO MOTUS  FM20";
    public static final String A20 = "FIO MOTUS A20";
    public static final String ADDRESS = "12:34:56:78:9A:BC";

    private HeadsetFixture() {
    }

    /** The headset with this name at ADDRESS, bonded and connected in the system, Bluetooth and location on. */
    public static BluetoothDevice pairHeadset(String name) {
        return pairHeadset(name, ADDRESS);
    }

    public static BluetoothDevice pairHeadset(String name, String address) {
        System.setProperty("headset.name", name);
        System.setProperty("headset.address", address);
        Headset.reset();
        Headset.get();
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(device).setConnected(true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setBondedDevices(new HashSet<>(java.util.Collections.singletonList(device)));
        grantBluetoothAndLocation();
        return device;
    }

    /** The paired headset's DeviceInfo as SearchActivity builds it: model 2 is the A20 earbuds (type 1), else headphones. */
    public static DeviceInfo deviceInfo(String name, int model) {
        DeviceInfo info = new DeviceInfo();
        info.setClassicsAddress(ADDRESS);
        info.setName(name);
        info.setDeviceType(model == 2 ? 1 : 0);
        info.setDeviceModel(model);
        return info;
    }

    /** Pairs the headset, gives consent and connects it through SDKUtils as the given model. */
    public static DeviceInfo connect(String name, int model) {
        pairHeadset(name);
        consent();
        DeviceInfo info = deviceInfo(name, model);
        SDKUtils.getInstance().connect(info, null);
        await(() -> SDKUtils.getInstance().isConnect());
        return info;
    }

    public static void grantBluetoothAndLocation() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        setLocation(true);
    }

    public static void setLocation(boolean on) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    public static void consent() {
        SPUtils.getInstance().put("isAgree", true);
    }

    /** Runs the main looper, advancing its clock by ms. */
    public static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper until the condition holds (background stand-in work included), for up to 5 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 5 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Drops the singletons and the cached preferences that Robolectric keeps between tests (call in @After). */
    public static void reset() {
        Headset.reset();
        SPUtils.getInstance().clear();
        setStatic(SDKUtils.class, "instance", null);
        setStatic(RCSPController.class, "sInstance", null);
        setStatic(EventBus.class, "defaultInstance", null);
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}

/*
 * Connects a saved headset from MainActivity's list and covers the paths around the connect: the
 * permission, Bluetooth and location prompts in order, BlePermissionUtil's connect-only check,
 * bonding an unbonded earbud, connecting again over a live link, a failed connect, links started
 * by the system's headset state, and links dropped by system broadcasts. save, start, row, text
 * and started come from HomeScreenTest; the pairing, looper and wait helpers come from
 * HeadsetFixture. Each connect finishes asynchronously, so the tests poll connected() through
 * await, which keeps running the main looper. tearDown clears the singletons and preferences after
 * every test.
 */
package com.selviro.shiweiheadset;

import static com.selviro.shiweiheadset.HeadsetFixture.*;
import static com.selviro.shiweiheadset.HomeScreenTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import cn.zennelia.base.common.ViewExtKt;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.shiweiheadset.myutils.BlePermissionUtil;
import com.selviro.shiweiheadset.other.sdk.SDKUtils;
import com.selviro.shiweiheadset.ui.activity.AboutActivity;
import com.selviro.shiweiheadset.ui.activity.DeviceActivity;
import com.selviro.shiweiheadset.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;

/** Connecting a saved headset from the home screen, the Bluetooth checks, auto connect and disconnect. */
@RunWith(RobolectricTestRunner.class)
public class HomeConnectTest {

    @After
    public void tearDown() {
        // Without this, SDKUtils, RCSPController, EventBus and Headset would keep one test's link
        // and listeners for the next test.
        reset();
    }

    private static boolean connected() {
        // The check uses ADDRESS, so a link to any other address does not count as connected.
        return SDKUtils.getInstance().isConnect(ADDRESS);
    }

    /** Waits out the popups' 300 ms delay, checks the latest popup's message and taps its confirm button. */
    private static void confirmPopup(Activity activity, int message) {
        idle(0); // runs the posted launch first: idle(ms) moves the clock before it runs what is due
        idle(300);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // The popup's text is compared with the string resource as it resolves in this
        // configuration.
        assertEquals(activity.getString(message), text(popup.getWindow().getDecorView(), R.id.tv_content));
        View confirm = popup.findViewById(R.id.tv_confirm);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        ViewExtKt.setLastTime(0); // the popups' 200 ms repeat guard is shared; these are separate taps
        // Each confirm opens one system step: a permission request, a Bluetooth enable request or
        // the location settings. The caller has to answer that step before the next popup appears.
        confirm.performClick();
    }

    private static void broadcast(String action, BluetoothDevice device, int from, int to) {
        // Both the profile extras and the adapter extras are filled with the same pair of states,
        // so one helper serves both the headset connection-state broadcast and the adapter state
        // broadcast.
        Intent intent = new Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, from).putExtra(BluetoothProfile.EXTRA_STATE, to)
                .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, from).putExtra(BluetoothAdapter.EXTRA_STATE, to);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Robolectric hands the broadcast to receivers through the main looper, so this pass runs
        // them before the caller checks the link.
        idle(0);
    }

    @Test
    public void tapOnASavedHeadsetConnectsAndOpensItsScreen() {
        pairHeadset(FM20);
        // Saved as type 0 and model 1 with lastTime 1000, so this single row is at position 0.
        save(FM20, ADDRESS, 0, 1, 1000);
        MainActivity main = start();

        row(main, 0).performClick();
        assertTrue(main.isShowDialog());
        // While the link is being made, the wait dialog shows the connecting text.
        assertEquals(main.getString(R.string.connect_ing),
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_wait_message));
        await(HomeConnectTest::connected);
        // The await returns as soon as the link is up, and this extra pass runs the posted success
        // work: the wait dialog closes and DeviceActivity is launched.
        idle(0);
        assertFalse(main.isShowDialog());
        assertEquals(DeviceActivity.class.getName(), started(main));
        // The row's status text switches to connected once the link is made.
        assertEquals(main.getString(R.string.device_connected), text(row(main, 0), R.id.tv_device_connect_status));
        assertTrue(RCSPController.getInstance().isDeviceConnected());

        // already connected: straight to the device screen
        row(main, 0).performClick();
        assertFalse(main.isShowDialog());
        // The second tap starts DeviceActivity again with no wait dialog and no new connect.
        assertEquals(DeviceActivity.class.getName(), started(main));
    }

    @Test
    public void missingPermissionBluetoothAndLocationEachAskThenTheConnectGoesOn() {
        pairHeadset(FM20);
        save(FM20, ADDRESS, 0, 1, 1000);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // The permissions, the adapter and location are all off, so the tap below has to pass
        // three prompts in turn: permission, then Bluetooth, then location.
        setLocation(false);
        MainActivity main = start();
        row(main, 0).performClick();

        confirmPopup(main, R.string.permission_of_scan_tip_content);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // Robolectric does not answer a permission request by itself. The test grants the
        // permissions in the shadow application and then delivers the result by hand.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        confirmPopup(main, R.string.please_enable_bluetooth_first);
        ShadowActivity.IntentForResult enable = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.getAction());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The adapter is switched on before the result is delivered, so the activity sees
        // Bluetooth on when it checks again.
        shadowOf(main).receiveResult(enable.intent, Activity.RESULT_OK, null);

        confirmPopup(main, R.string.please_turn_on_the_gps);
        ShadowActivity.IntentForResult gps = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, gps.intent.getAction());
        setLocation(true);
        // After location is on and the settings result comes back, nothing else blocks the
        // connect, and the wait below ends with the link made.
        shadowOf(main).receiveResult(gps.intent, Activity.RESULT_OK, null);

        await(HomeConnectTest::connected);
        idle(0);
        assertEquals(DeviceActivity.class.getName(), started(main));
    }

    @Test
    public void theConnectOnlyCheckAsksForTheConnectPermissionAndBluetoothOnly() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        setLocation(false);
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).create();
        BlePermissionUtil util = new BlePermissionUtil();
        // The utility's launchers are registered here, while the activity is only created.
        util.init(controller.get()); // before STARTED, as the launchers need
        AboutActivity about = controller.start().resume().get();
        // A one-element array lets the lambda record the callback.
        boolean[] canWork = new boolean[1];
        util.startCheckBleIsOk4Connect(() -> canWork[0] = true);

        ShadowActivity.PermissionsRequest request = shadowOf(about).getLastRequestedPermission();
        // SCAN is denied as well, yet only CONNECT is requested, and later only Bluetooth is
        // prompted for, never location.
        assertArrayEquals(new String[]{Manifest.permission.BLUETOOTH_CONNECT}, request.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        about.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        confirmPopup(about, R.string.please_enable_bluetooth_first);
        ShadowActivity.IntentForResult enable = shadowOf(about).getNextStartedActivityForResult();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(about).receiveResult(enable.intent, Activity.RESULT_OK, null);
        // The callback arrives only after this looper time.
        idle(300);
        assertTrue(canWork[0]); // with scan and location still off
    }

    @Test
    public void anUnbondedSavedEarbudIsAskedToBond() {
        pairHeadset(A20);
        // The adapter's bonded set is emptied after pairing, so the headset exists in the system
        // but is not bonded.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<>());
        // Saved as type 1 and model 2, the earbud case.
        save(A20, ADDRESS, 1, 2, 1000);
        MainActivity main = start();

        row(main, 0).performClick();
        idle(100);
        assertTrue(main.isShowDialog()); // the bond comes first; the connect waits for it
        assertFalse(connected());
    }

    @Test
    public void connectingAgainWhileConnectedReportsTheNewLink() {
        connect(FM20, 1);
        boolean[] result = new boolean[2]; // connected, failed
        // A second connect to the same address while the first link is still up.
        SDKUtils.getInstance().connect(deviceInfo(FM20, 1), new SDKUtils.ConnectListener() {
            @Override
            public void onConnected() {
                result[0] = true;
            }

            @Override
            public void onConnectFailed() {
                result[1] = true;
            }
        });
        idle(300); // the new connect waits 300 ms after the old link is dropped
        // The wait ends on either callback, so a failure shows up in the assertions below and not
        // as a 5 s timeout.
        await(() -> result[0] || result[1]);
        assertTrue(result[0]);
        assertFalse(result[1]);
        assertTrue(connected());
    }

    @Test
    public void connectFailureHidesTheWaitAndShowsTheError() {
        pairHeadset(FM20);
        // The row is saved under OTHER while the headset is paired at ADDRESS.
        save(FM20, OTHER, 0, 1, 1000); // the headset answers only to its own address
        MainActivity main = start();

        row(main, 0).performClick();
        // One looper pass is enough for the failure to be handled, with no await.
        idle(0);
        assertFalse(main.isShowDialog());
        assertEquals(main.getString(R.string.connect_failed),
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_tips_message));
        // No activity was started, so the device screen did not open.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(SDKUtils.getInstance().isConnect());
    }

    @Test
    public void theSystemHeadsetLinkStartsTheAppConnect() {
        BluetoothDevice device = pairHeadset(FM20);
        save(FM20, ADDRESS, 0, 1, 1000);
        BluetoothHeadset proxy = Shadow.newInstanceOf(BluetoothHeadset.class);
        shadowOf(proxy).addConnectedDevice(device);
        // The proxy lists the paired device as connected, and the adapter returns it to whoever
        // asks for the HEADSET profile.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileProxy(BluetoothProfile.HEADSET, proxy);

        // the headset proxy at start
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        await(HomeConnectTest::connected);
        // The link is dropped after each step so that the next step has to bring it back on its
        // own.
        SDKUtils.getInstance().disconnect();
        idle(0);
        assertFalse(connected());

        // the system reports CONNECTING -> CONNECTED
        broadcast(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED, device,
                BluetoothProfile.STATE_CONNECTING, BluetoothProfile.STATE_CONNECTED);
        // The broadcast alone reconnects, with no tap in the app.
        await(HomeConnectTest::connected);
        SDKUtils.getInstance().disconnect();
        idle(0);

        // back on the home screen
        controller.pause().stop().restart().resume();
        // Only pausing, stopping, restarting and resuming the activity brings the link back here.
        await(HomeConnectTest::connected);
        assertTrue(RCSPController.getInstance().isDeviceConnected());
    }

    @Test
    public void theSystemDroppingTheHeadsetOrBluetoothDropsTheAppLink() {
        BluetoothDevice device = pairHeadset(FM20);
        save(FM20, ADDRESS, 0, 1, 1000);
        MainActivity main = start();
        row(main, 0).performClick();
        await(HomeConnectTest::connected);

        // another headset going away leaves the link alone
        broadcast(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED, ShadowBluetoothDevice.newInstance(OTHER),
                BluetoothProfile.STATE_CONNECTED, BluetoothProfile.STATE_DISCONNECTED);
        // The broadcast names OTHER, and the link to ADDRESS stays up.
        assertTrue(connected());
        broadcast(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED, device,
                BluetoothProfile.STATE_CONNECTED, BluetoothProfile.STATE_DISCONNECTED);
        assertFalse(connected());
        assertFalse(RCSPController.getInstance().isDeviceConnected());
        // The row's status text follows the drop.
        assertEquals(main.getString(R.string.device_disconnected), text(row(main, 0), R.id.tv_device_connect_status));

        row(main, 0).performClick();
        // The headset is reconnected by tap before the adapter-off case is tried.
        await(HomeConnectTest::connected);
        // An adapter state broadcast carries no device, so null is passed and only the state
        // extras matter.
        broadcast(BluetoothAdapter.ACTION_STATE_CHANGED, null, BluetoothAdapter.STATE_TURNING_OFF, BluetoothAdapter.STATE_OFF);
        assertFalse(connected());
        assertFalse(RCSPController.getInstance().isDeviceConnected());
    }
}

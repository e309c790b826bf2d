/*
 * Robolectric tests that walk the add-headset flow against the simulated headset. Picking a type
 * on SelectDeviceTypeActivity opens SearchActivity, which connects, saves the device and hands off
 * to MainActivity. The helpers follow that chain of started intents, and assertSaved checks the
 * stored record, the current-device setting and the stored EQ list count. The cases are an FM20
 * added from the home footer, an A20, a failed connect followed by a retry, and headsets that are
 * skipped until the pair button returns. tearDown calls the fixture's reset after every test.
 */
package com.selviro.shiweiheadset;

import static com.selviro.shiweiheadset.HeadsetFixture.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.bluetrum.devicemanager.cmd.Request;
import com.selviro.shiweiheadset.other.MyUtils;
import com.selviro.shiweiheadset.other.bean.DeviceInfo;
import com.selviro.shiweiheadset.other.db.DBUtils;
import com.selviro.shiweiheadset.other.sdk.SDKUtils;
import com.selviro.shiweiheadset.other.sdk.abmate.DefaultDeviceCommManager;
import com.selviro.shiweiheadset.ui.activity.MainActivity;
import com.selviro.shiweiheadset.ui.activity.SearchActivity;
import com.selviro.shiweiheadset.ui.activity.SelectDeviceTypeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import headset.Headset;

/** Adding and connecting a new headset (type choice, search screen, SDKUtils.connect, retry, pair). */
@RunWith(RobolectricTestRunner.class)
public class AddHeadsetTest {

    @After
    public void tearDown() {
        reset();
    }

    /**
     * Takes, and so consumes, the latest intent started from the given activity and checks its
     * target class. It then builds that activity from the same intent so any extras arrive, and
     * runs it through setup.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Each call opens a new type screen. The tests expect the head row to save device type 0 and
     * the ear row type 1.
     */
    private static SearchActivity openSearch(int typeView) {
        SelectDeviceTypeActivity select = Robolectric.buildActivity(SelectDeviceTypeActivity.class).setup().get();
        select.findViewById(typeView).performClick();
        return next(select, SearchActivity.class);
    }

    /** The headset in reach now answers at this address (the paired one is out of reach otherwise). */
    private static void moveHeadset(String address) {
        // Sets the address property, then resets and fetches the simulated headset so later
        // lookups use the new address.
        System.setProperty("headset.address", address);
        Headset.reset();
        Headset.get();
    }

    private static void assertSaved(String name, int type, int model) {
        DeviceInfo saved = DBUtils.getDevice(ADDRESS);
        assertEquals(name, saved.getName());
        assertEquals(type, saved.getDeviceType());
        assertEquals(model, saved.getDeviceModel());
        assertEquals(ADDRESS, MyUtils.readCurrentDevice());
        // Every headset saved in these tests must come with 18 stored EQ rows.
        assertEquals(18, DBUtils.getAllEqList(ADDRESS).size());
    }

    @Test
    public void fm20FromHomeFooterConnectsThroughJieLiAndIsListedConnected() {
        pairHeadset(FM20);
        consent();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        home.findViewById(R.id.layout_add_device).performClick();
        SelectDeviceTypeActivity select = next(home, SelectDeviceTypeActivity.class);
        select.findViewById(R.id.layout_type_head).performClick();
        SearchActivity search = next(select, SearchActivity.class);
        assertEquals(2, ((ViewPager2) search.findViewById(R.id.view_pager_banner)).getAdapter().getItemCount());
        assertEquals(2, ((ViewGroup) search.findViewById(R.id.indicator_dot)).getChildCount());
        // At this point the latest dialog is the wait dialog that SearchActivity shows while it
        // connects, identified by its connect_ing text.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertEquals(search.getString(R.string.connect_ing), ((TextView) wait.findViewById(R.id.tv_wait_message)).getText().toString());

        // SearchActivity finishes only after saving, and its wait dialog must be closed by then.
        await(search::isFinishing);
        assertFalse(wait.isShowing());
        assertSaved(FM20, 0, 1);
        // For an FM20, the connection ends up as the RCSP controller's using device.
        assertEquals(ADDRESS, SDKUtils.getInstance().getRCSPController().getUsingDevice().getAddress());
        MainActivity list = next(search, MainActivity.class);
        idle(0);
        assertEquals(FM20, ((TextView) list.findViewById(R.id.tv_device_name)).getText().toString());
        assertEquals(list.getString(R.string.device_connected),
                ((TextView) list.findViewById(R.id.tv_device_connect_status)).getText().toString());
    }

    @Test
    public void a20ConnectsThroughBluetrumSppWithMtuAuthAndDeviceInfo() {
        pairHeadset(A20);
        SearchActivity search = openSearch(R.id.layout_type_ear);
        DefaultDeviceCommManager comm = SDKUtils.getInstance().getDeviceCommManager();
        // The info request that follows a passed auth brings the ANC counts.
        await(() -> comm.getDeviceAncGainNum().getValue() != null);
        assertTrue(search.isFinishing());
        assertSaved(A20, 1, 2);
        assertEquals(512 - Request.HEADER_SIZE, comm.getMaxPayloadSize());
        assertEquals(Integer.valueOf(5), comm.getDeviceAncGainNum().getValue());
        assertEquals(80, SDKUtils.getInstance().getDeviceInfo().getLeftBattery());
        assertTrue(SDKUtils.getInstance().isConnect(ADDRESS));
        next(search, MainActivity.class);
    }

    @Test
    public void failedConnectShowsFailurePanelAndRetryConnects() {
        pairHeadset(FM20_2);
        // The paired address stays at ADDRESS while the headset answers elsewhere, so the first
        // connect attempt fails.
        moveHeadset("12:34:56:78:9A:00");
        SearchActivity search = openSearch(R.id.layout_type_head);
        idle(0);
        // After the failure, the wait dialog is closed, the failure panel replaces the pair hint,
        // nothing is saved and the screen stays open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, search.findViewById(R.id.layout_pair_hint).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_connect_failed).getVisibility());
        assertNull(DBUtils.getDevice(ADDRESS));
        assertFalse(search.isFinishing());

        // Moving the headset back to the paired address lets the retry succeed.
        moveHeadset(ADDRESS);
        search.findViewById(R.id.btn_retry).performClick();
        await(search::isFinishing);
        assertSaved(FM20_2, 0, 3);
        next(search, MainActivity.class);
    }

    @Test
    public void unsupportedOrSavedHeadsetIsLeftAloneUntilPairReturns() {
        pairHeadset("Other Buds");
        SearchActivity search = openSearch(R.id.layout_type_head);
        idle(0);
        // An unsupported name shows no wait dialog and leaves no saved record, so no connect was
        // attempted.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(DBUtils.getDevice(ADDRESS));

        // A saved FM20 is skipped on opening ...
        pairHeadset(FM20);
        DeviceInfo info = new DeviceInfo();
        info.setClassicsAddress(ADDRESS);
        info.setName(FM20);
        DBUtils.saveDevice(info);
        // Once the FM20 is saved and current, the next search screen skips it: no dialog and no
        // RCSP connection.
        MyUtils.saveCurrentDevice(ADDRESS);
        search = openSearch(R.id.layout_type_head);
        idle(0);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(SDKUtils.getInstance().getRCSPController().isDeviceConnected());

        // ... "pair" needs location on, opens the Bluetooth settings and, back from them, takes it.
        setLocation(false);
        search.findViewById(R.id.btn_to_pair).performClick();
        // With location off, the pair button starts no activity, even after 400 ms of queued work.
        idle(400);
        assertNull(shadowOf(search).getNextStartedActivity());
        setLocation(true);
        search.findViewById(R.id.btn_to_pair).performClick();
        Intent settings = shadowOf(search).getNextStartedActivity();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, settings.getAction());
        // Returning from the settings screen, even with RESULT_CANCELED, is what makes
        // SearchActivity take the paired headset and finish.
        shadowOf(search).receiveResult(settings, Activity.RESULT_CANCELED, null);
        await(search::isFinishing);
        assertSaved(FM20, 0, 1);
        assertTrue(SDKUtils.getInstance().isConnect(ADDRESS));
    }
}

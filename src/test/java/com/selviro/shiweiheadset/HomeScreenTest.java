/*
 * Covers MainActivity's list of saved headsets, deleting one, the add-device and agreement links,
 * a database upgrade, opening the system browser and the back-key exit. Its package-private static
 * helpers are shared with HomeConnectTest: save writes a DeviceInfo row directly through DBUtils,
 * start shows MainActivity and runs the looper once, row runs the looper and returns a laid-out
 * list row, text reads a TextView, and started takes the next started activity's class name.
 * started consumes that intent, so successive calls see successive launches.
 */
package com.selviro.shiweiheadset;

import static com.selviro.shiweiheadset.HeadsetFixture.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.shiweiheadset.app.AppApplication;
import com.selviro.shiweiheadset.constant.H5Cons;
import com.selviro.shiweiheadset.other.MyUtils;
import com.selviro.shiweiheadset.other.bean.DeviceInfo;
import com.selviro.shiweiheadset.other.db.DBHelper;
import com.selviro.shiweiheadset.other.db.DBUtils;
import com.selviro.shiweiheadset.other.sdk.SDKUtils;
import com.selviro.shiweiheadset.ui.activity.AboutActivity;
import com.selviro.shiweiheadset.ui.activity.BrowserActivity;
import com.selviro.shiweiheadset.ui.activity.MainActivity;
import com.selviro.shiweiheadset.ui.activity.SelectDeviceTypeActivity;
import com.selviro.shiweiheadset.ui.adapter.DeviceAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen's list, delete, add, agreement pages and exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * A second address, different from ADDRESS only in its last byte. It is used for a second
     * saved row and for a device the paired headset does not answer to.
     */
    static final String OTHER = "12:34:56:78:9A:00";

    @After
    public void tearDown() {
        reset();
    }

    /**
     * lastTime decides the order, so a larger value lists higher: 2000 comes above 1000.
     */
    static void save(String name, String address, int type, int model, long lastTime) {
        DeviceInfo info = new DeviceInfo();
        info.setName(name);
        info.setClassicsAddress(address);
        info.setDeviceType(type);
        info.setDeviceModel(model);
        info.setLastTime(lastTime);
        DBUtils.saveDevice(info);
    }

    static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One pass runs the work posted by create and resume, such as loading the list, before the
        // caller reads any view.
        idle(0);
        return main;
    }

    static View row(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // The looper runs first so pending adapter updates are laid out.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        idle(0);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String started(MainActivity main) {
        // getNextStartedActivity returns null when nothing was started, so this line throws in
        // that case.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void listsSavedHeadsetsNewestFirstAndOpensAddAndAgreementPages() {
        save(FM20, ADDRESS, 0, 1, 1000);
        save(A20, OTHER, 1, 2, 2000);
        MainActivity main = start();

        // The A20 row, saved with type 1, shows its name in tv_device_name_tws. The type 0 FM20
        // row uses tv_device_name.
        assertEquals(A20, text(row(main, 0), R.id.tv_device_name_tws));
        assertEquals(FM20, text(row(main, 1), R.id.tv_device_name));
        assertEquals(main.getString(R.string.device_disconnected), text(row(main, 1), R.id.tv_device_connect_status));

        main.findViewById(R.id.layout_add_device).performClick();
        assertEquals(SelectDeviceTypeActivity.class.getName(), started(main));

        // language_type is "0" here: the English pages
        TextView agreement = main.findViewById(R.id.tv_agreement);
        // The spans come back in text order: the first opens the user agreement and the second
        // opens the privacy policy.
        ClickableSpan[] spans = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        spans[0].onClick(agreement);
        Intent user = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), user.getComponent().getClassName());
        // The browser page is given its address in the url extra.
        assertEquals(H5Cons.getUSER_AGREEMENT_EN(), user.getStringExtra("url"));
        spans[1].onClick(agreement);
        assertEquals(H5Cons.getPRIVACY_POLICY_EN(), shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        // Robolectric's WebView only records the address, it fetches nothing
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, user).setup().get();
        // The browser's WebView is the first child of fl_browser.
        WebView web = (WebView) ((ViewGroup) browser.findViewById(R.id.fl_browser)).getChildAt(0);
        assertEquals(H5Cons.getUSER_AGREEMENT_EN(), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aSchemaUpgradeKeepsTheSavedHeadsets() {
        save(FM20, ADDRESS, 0, 1, 1000);
        AppApplication app = AppApplication.getInstance();
        // The upgrade from version 1 to 2 runs on the live database, and the row saved before it
        // is still listed afterwards.
        new DBHelper(app).onUpgrade(app.mDaoSession.getDatabase(), 1, 2);
        assertEquals(FM20, text(row(start(), 0), R.id.tv_device_name));
    }

    @Test
    public void theSystemBrowserOpensFromTheApplicationContext() {
        MyUtils.openSystemBrowser(RuntimeEnvironment.getApplication(), H5Cons.getPRIVACY_POLICY_EN());
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A chooser is started from the application context, and the intent it wraps carries the
        // address as its data.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(H5Cons.getPRIVACY_POLICY_EN(), chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getDataString());
    }

    @Test
    public void deleteAsksFirstAndDeletingTheConnectedHeadsetDropsTheLink() {
        pairHeadset(FM20);
        save(FM20, ADDRESS, 0, 1, 1000);
        MainActivity main = start();
        SDKUtils.getInstance().connect(DBUtils.getDevice(ADDRESS), null);
        await(() -> SDKUtils.getInstance().isConnect(ADDRESS));
        // Connecting wrote EQ rows for ADDRESS, so the delete below can be shown to remove them.
        assertFalse(DBUtils.getAllEqList(ADDRESS).isEmpty());
        // A second screen is left open so the test can check that deleting finishes it.
        AboutActivity other = Robolectric.buildActivity(AboutActivity.class).setup().get();
        DeviceAdapter adapter = (DeviceAdapter) ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter();

        // cancelled: nothing changes
        row(main, 0).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirmation text includes the headset's name.
        assertEquals(main.getString(R.string.delete_device_hint, FM20), text(dialog.getWindow().getDecorView(), R.id.tv_message_message));
        dialog.findViewById(R.id.tv_ui_cancel).performClick();
        idle(0);
        // After cancel, the list, the stored device and the link all stay.
        assertEquals(1, adapter.getData().size());
        assertNotNull(DBUtils.getDevice(ADDRESS));
        assertTrue(SDKUtils.getInstance().isConnect(ADDRESS));

        // confirmed: row, device and EQ rows go, the link is dropped and 1004 closes the other screens
        row(main, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_confirm).performClick();
        idle(0);
        assertTrue(adapter.getData().isEmpty());
        assertNull(DBUtils.getDevice(ADDRESS));
        assertTrue(DBUtils.getAllEqList(ADDRESS).isEmpty());
        assertFalse(SDKUtils.getInstance().isConnect());
        assertFalse(RCSPController.getInstance().isDeviceConnected());
        assertTrue(other.isFinishing());
        // An empty list still shows one row, and its first child carries the no-device text.
        assertEquals(main.getString(R.string.no_device), ((TextView) ((ViewGroup) row(main, 0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void firstBackShowsTheHintAndASecondBackLeaves() {
        MainActivity main = start();
        idle(1600); // outside any double-click window an earlier test may have left open
        // The first back press only shows a toast. The activity does not finish and is not moved
        // to the back.
        main.onBackPressed();
        assertEquals(main.getString(R.string.home_exit_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        assertFalse(shadowOf(main).isTaskMovedToBack());

        main.onBackPressed();
        // A second back press within the window moves the task to the back.
        assertTrue(shadowOf(main).isTaskMovedToBack());
        // drop the pending 300 ms exit task (it ends with System.exit) so the test JVM survives
        main.removeCallbacks();
    }
}

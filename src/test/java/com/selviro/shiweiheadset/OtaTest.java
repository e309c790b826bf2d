/*
 * Tests the firmware update screens reached from MoreActivity's update row; the connected model
 * picks OtaABMateActivity for model 2 and OtaJieLiActivity for models 1 and 3. connect waits for a
 * reported left battery as the sign that data has come through, and openOta waits until the
 * version status leaves its checking text. startUpdate confirms the OTADialog. Tests then either
 * wait for its success or failure text, or run the looper task by task with step and halfWay to
 * interrupt the transfer part way. The Headset object records the installed version and the last
 * image written, which the tests compare with what the screen shows.
 */
package com.selviro.shiweiheadset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.selviro.shiweiheadset.other.bean.DeviceInfo;
import com.selviro.shiweiheadset.other.sdk.SDKUtils;
import com.selviro.shiweiheadset.other.sdk.abmate.ABEarbuds;
import com.selviro.shiweiheadset.ui.activity.MoreActivity;
import com.selviro.shiweiheadset.ui.activity.OtaABMateActivity;
import com.selviro.shiweiheadset.ui.activity.OtaJieLiActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import headset.Headset;

/** Firmware update from More: the Bluetrum (model 2) and JieLi (models 1, 3) screens with OTADialog. */
@RunWith(RobolectricTestRunner.class)
public class OtaTest {

    @After
    public void tearDown() {
        HeadsetFixture.reset();
    }

    private static Activity openOta(String name, int model, Class<? extends Activity> expected) {
        connect(name, model);
        return openOta(expected);
    }

    /** Pairs the headset and connects it through SDKUtils as the given model. */
    private static void connect(String name, int model) {
        DeviceInfo info = HeadsetFixture.connect(name, model);
        // A left battery above 0 shows the device info has been filled from the headset before the
        // next step starts.
        HeadsetFixture.await(() -> info.getLeftBattery() > 0);
    }

    /** More -> firmware update: the screen of the connected headset's SDK path. */
    private static Activity openOta(Class<? extends Activity> expected) {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.layout_ota).performClick();
        Intent next = shadowOf(more).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        Activity ota = Robolectric.buildActivity(expected, next).setup().get();
        // Polls until the version check has finished, whichever result it shows.
        HeadsetFixture.await(() -> !text(ota, R.id.tv_version_status).equals(ota.getString(R.string.checking_version)));
        return ota;
    }

    private static String text(Object in, int id) {
        // Accepts an Activity or a Dialog; any other object fails the cast.
        TextView v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((Dialog) in).findViewById(id);
        return v.getText().toString();
    }

    private static void assertScreen(Activity ota, String version, boolean newer) {
        assertEquals(ota.getString(R.string.version_s, version), text(ota, R.id.tv_current_version));
        // newer decides both the status text and whether the start row is enabled.
        assertEquals(ota.getString(newer ? R.string.allow_version : R.string.no_version), text(ota, R.id.tv_version_status));
        assertEquals(newer, ota.findViewById(R.id.layout_start_ota).isEnabled());
    }

    /** Taps the start row and confirms in the OTADialog that opens; returns the dialog. */
    private static Dialog startUpdate(Activity ota, String target) {
        ota.findViewById(R.id.layout_start_ota).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(ota.getString(R.string.start_ota_version_hint, target), text(dialog, R.id.tv_ota_hint));
        dialog.findViewById(R.id.btn_button).performClick();
        return dialog;
    }

    /** Runs the main looper one task at a time, so a transfer can be caught half way. */
    private static void step(BooleanSupplier until) {
        // Runs at most 1000 tasks and stops as soon as the condition holds; the assert fails the
        // test if it never did.
        for (int i = 0; i < 1000 && !until.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(until.getAsBoolean());
    }

    private static BooleanSupplier halfWay(Dialog dialog) {
        return () -> {
            // The progress label must hold a plain integer. The check is true only strictly
            // between 0 and 100: 37 passes, 0 and 100 don't.
            int p = Integer.parseInt(text(dialog, R.id.tv_ota_progress));
            return p > 0 && p < 100;
        };
    }

    private static void awaitResult(Activity ota, Dialog dialog, boolean success) {
        String expected = ota.getString(success ? R.string.ota_succeed : R.string.ota_failure);
        HeadsetFixture.await(() -> text(dialog, R.id.tv_ota_hint).equals(expected));
    }

    @Test
    public void bluetrumSendsBundledFirmwareAndShowsNewVersion() {
        Activity ota = openOta(HeadsetFixture.A20, 2, OtaABMateActivity.class);
        // A fresh model 2 connection shows 0.0.1 and offers an update.
        assertScreen(ota, "0.0.1", true);

        Dialog dialog = startUpdate(ota, "0.0.2");
        awaitResult(ota, dialog, true);
        // After success the headset reports version 0x000002, shown later as 0.0.2, and holds a
        // 4096-byte image.
        assertEquals(0x000002, Headset.get().version);
        assertEquals(4096, Headset.get().lastImage.length);

        // After success the dialog's button closes it, and the screen then shows the new version
        // with start disabled.
        dialog.findViewById(R.id.btn_button).performClick();
        HeadsetFixture.idle(100);
        assertFalse(dialog.isShowing());
        assertScreen(ota, "0.0.2", false);
    }

    @Test
    public void jieliSendsFirmwareOfItsModelAndShowsNewVersion() {
        Activity ota = openOta(HeadsetFixture.FM20, 1, OtaJieLiActivity.class);
        assertScreen(ota, "1.5.4", true);

        Dialog dialog = startUpdate(ota, "1.5.8");
        awaitResult(ota, dialog, true);
        assertEquals("V_0.1.5.8", Headset.get().versionName);

        dialog.findViewById(R.id.iv_close).performClick();
        HeadsetFixture.idle(100);
        assertScreen(ota, "1.5.8", false);
    }

    @Test
    public void noNewerFirmwareKeepsStartOff() {
        connect(HeadsetFixture.FM20_2, 3);
        // Set before the screen opens, so the version check reads it; 1.6.0 shows no newer
        // firmware on offer.
        Headset.get().versionName = "V_0.1.6.0";
        Activity ota = openOta(OtaJieLiActivity.class);
        assertScreen(ota, "1.6.0", false);
        ota.findViewById(R.id.layout_start_ota).performClick();
        // With the start row disabled, the tap opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aMissingVersionNameShowsNoUpdate() {
        connect(HeadsetFixture.FM20_2, 3);
        Headset.get().versionName = null;
        Activity ota = openOta(OtaJieLiActivity.class);
        // A null version name shows as an empty version with no update offered.
        assertScreen(ota, "", false);
    }

    @Test
    public void startChecksConnectionThenBatteryThenMusicOrCall() {
        Activity ota = openOta(HeadsetFixture.A20, 2, OtaABMateActivity.class);
        AudioManager audio = (AudioManager) ota.getSystemService(Context.AUDIO_SERVICE);
        // Granted so the screen can read the call state from TelephonyManager.
        shadowOf(ota.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager phone = (TelephonyManager) ota.getSystemService(Context.TELEPHONY_SERVICE);
        DeviceInfo info = SDKUtils.getInstance().getDeviceInfo();

        // A left value of 29 with music playing still gives the battery error, so battery is
        // checked before music or a call.
        Headset.get().setBattery(29, false, 80, false, 60, false);
        HeadsetFixture.await(() -> info.getLeftBattery() == 29);
        shadowOf(audio).setIsMusicActive(true);
        assertError(ota, R.string.low_battery_hint);

        // A left value of 30 passes the battery check although the other two values are 5, so the
        // limit on the left value lies between 29 and 30.
        Headset.get().setBattery(30, false, 5, false, 5, false);
        HeadsetFixture.await(() -> info.getLeftBattery() == 30);
        assertError(ota, R.string.ota_music_call_stop_action_hint);
        shadowOf(audio).setIsMusicActive(false);
        // An off-hook call blocks the start with the same message as music.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertError(ota, R.string.ota_music_call_stop_action_hint);

        Headset.get().setBattery(10, false, 80, false, 60, false);
        HeadsetFixture.await(() -> info.getLeftBattery() == 10);
        // Low battery and the call are still in place, yet a dropped link gives the not-connected
        // error, so connection is checked first.
        Headset.get().dropLink();
        HeadsetFixture.await(() -> !SDKUtils.getInstance().isConnect());
        assertError(ota, R.string.headset_no_connect);
    }

    private static void assertError(Activity ota, int message) {
        ota.findViewById(R.id.layout_start_ota).performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        assertEquals(ota.getString(message), text(tips, R.id.tv_tips_message));
        tips.dismiss();
    }

    @Test
    public void linkLostMidTransferShowsFailureAndKeepsOldFirmware() {
        Activity ota = openOta(HeadsetFixture.A20, 2, OtaABMateActivity.class);
        Dialog dialog = startUpdate(ota, "0.0.2");
        step(halfWay(dialog));
        Headset.get().dropLink();
        // 15000 ms of looper time covers the timeouts and the three resends counted below.
        HeadsetFixture.idle(15000);
        awaitResult(ota, dialog, false);
        // A failed transfer leaves the version at 0x000001 and no image recorded.
        assertEquals(0x000001, Headset.get().version);
        assertNull(Headset.get().lastImage);
        // each of the 3 resends after a timeout raised the SPP send interval (15 ms) by 1
        assertEquals(18, ((ABEarbuds) SDKUtils.getInstance().getDeviceInfo().abDevice).getSppSendInterval());
    }

    @Test
    public void closingOrBackDuringUpdateCancelsIt() {
        Activity ota = openOta(HeadsetFixture.FM20, 1, OtaJieLiActivity.class);
        Dialog dialog = startUpdate(ota, "1.5.8");
        step(halfWay(dialog));
        dialog.findViewById(R.id.btn_button).performClick();
        HeadsetFixture.idle(1000);
        assertFalse(dialog.isShowing());
        assertEquals("V_0.1.5.4", Headset.get().versionName);
        assertScreen(ota, "1.5.4", true);

        Dialog again = startUpdate(ota, "1.5.8");
        step(halfWay(again));
        // Back mid-transfer finishes the screen and also leaves the old firmware and no recorded
        // image.
        ota.onBackPressed();
        HeadsetFixture.idle(1000);
        assertTrue(ota.isFinishing());
        assertEquals("V_0.1.5.4", Headset.get().versionName);
        assertNull(Headset.get().lastImage);
    }
}

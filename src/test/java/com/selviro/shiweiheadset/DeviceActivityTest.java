/*
 * Robolectric tests for DeviceActivity driven by the simulated headset. pair registers the headset
 * and builds its DeviceInfo; open connects through SDKUtils, waits for onConnected, then builds
 * the screen and lets 100 ms of queued work run. The small helpers read labels, visibility and
 * started activities, or click a view and idle again. The cases are the FM20 screen opened from
 * the home list, its noise chips, switches and rows, and the A20 screen, which hides the FM20-only
 * controls and opens its own ANC and key screens.
 */
package com.selviro.shiweiheadset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selviro.shiweiheadset.other.bean.DeviceInfo;
import com.selviro.shiweiheadset.other.db.DBUtils;
import com.selviro.shiweiheadset.other.sdk.SDKUtils;
import com.selviro.shiweiheadset.ui.activity.AncSettingABMateActivity;
import com.selviro.shiweiheadset.ui.activity.DeviceActivity;
import com.selviro.shiweiheadset.ui.activity.KeySettingActivity;
import com.selviro.shiweiheadset.ui.activity.MainActivity;
import com.selviro.shiweiheadset.ui.activity.MoreActivity;
import com.selviro.shiweiheadset.ui.activity.TwsKeySettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import headset.Headset;

@RunWith(RobolectricTestRunner.class)
public class DeviceActivityTest {

    @After
    public void tearDown() {
        HeadsetFixture.reset();
    }

    /** Pairs the headset and builds its DeviceInfo as SearchActivity does. */
    private static DeviceInfo pair(String name, int model) {
        BluetoothDevice device = HeadsetFixture.pairHeadset(name);
        HeadsetFixture.consent();
        DeviceInfo info = HeadsetFixture.deviceInfo(name, model);
        info.setBluetoothDevice(device);
        return info;
    }

    /** Connects through SDKUtils, then opens the device screen. */
    private static DeviceActivity open(String name, int model) {
        // A one-element array lets the anonymous listener set a flag that this method can read.
        boolean[] connected = {false};
        SDKUtils.getInstance().connect(pair(name, model), new SDKUtils.ConnectListener() {
            @Override
            public void onConnected() {
                connected[0] = true;
            }

            @Override
            public void onConnectFailed() {
            }
        });
        HeadsetFixture.await(() -> connected[0]);
        DeviceActivity activity = Robolectric.buildActivity(DeviceActivity.class).setup().get();
        // Lets queued work up to 100 ms run, so the values the screen asks for on opening are
        // shown before the caller asserts.
        HeadsetFixture.idle(100);
        return activity;
    }

    private static String text(DeviceActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(DeviceActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String next(DeviceActivity a) {
        // Consumes the started intent, so each call checks a new navigation.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Clicks, then lets 100 ms of queued work run so the headset's answer reaches the screen
     * before the caller's checks.
     */
    private static void tap(DeviceActivity a, int id) {
        a.findViewById(id).performClick();
        HeadsetFixture.idle(100);
    }

    @Test
    public void jieliScreenShowsAndFollowsTheHeadset() {
        // A saved headset's row on the home screen connects it and opens the device screen.
        DBUtils.saveDevice(pair(HeadsetFixture.FM20, 1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Measured and laid out by hand so that getChildAt(0) has a row view to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        // peek leaves the intent in place so the next line can take it.
        HeadsetFixture.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        DeviceActivity a = Robolectric.buildActivity(DeviceActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        HeadsetFixture.idle(100);
        Headset h = Headset.get();
        assertEquals(HeadsetFixture.FM20, text(a, R.id.tv_device_name));
        // The left level shows as a plain percent and the right one as the progress bar value.
        assertEquals("80%", text(a, R.id.tv_battery_left));
        assertEquals(75, ((ProgressBar) a.findViewById(R.id.progress_bar_right)).getProgress());
        // The query on opening: the headset's noise mode (off) and in-ear detection (on) show.
        assertTrue(a.findViewById(R.id.tv_noise_off).isSelected());
        assertFalse(a.findViewById(R.id.tv_noise_on).isSelected());
        assertTrue(((CompoundButton) a.findViewById(R.id.switch_ear_auto)).isChecked());
        assertFalse(((CompoundButton) a.findViewById(R.id.switch_game_mode)).isChecked());
        assertFalse(shown(a, R.id.layout_led));
        assertFalse(shown(a, R.id.layout_off));
        assertFalse(shown(a, R.id.tv_device_name2));

        // A charging left bud shows the battery_charging text with its level in place of a plain
        // percent.
        h.setBattery(40, true, 30, false, 60, false);
        HeadsetFixture.idle(100);
        assertEquals(a.getString(R.string.battery_charging, 40), text(a, R.id.tv_battery_left));
        assertEquals("30%", text(a, R.id.tv_battery_right));

        // Losing the link closes the device screen but leaves the home screen open.
        h.dropLink();
        HeadsetFixture.idle(100);
        assertTrue(a.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void noiseChipsSetTheHeadsetsMode() {
        DeviceActivity a = open(HeadsetFixture.FM20, 1);
        // Each chip sets its own mode and is the only one selected: transparent gives noise mode
        // 3, and on gives 0.
        tap(a, R.id.tv_noise_transparent);
        assertEquals(3, Headset.get().noiseMode);
        assertTrue(a.findViewById(R.id.tv_noise_transparent).isSelected());
        assertFalse(a.findViewById(R.id.tv_noise_off).isSelected());
        tap(a, R.id.tv_noise_on);
        assertEquals(0, Headset.get().noiseMode);
        assertTrue(a.findViewById(R.id.tv_noise_on).isSelected());
        assertFalse(a.findViewById(R.id.tv_noise_transparent).isSelected());
    }

    @Test
    public void switchesTurnTheirSettingOnAndOff() {
        DeviceActivity a = open(HeadsetFixture.FM20, 1);
        Headset h = Headset.get();
        // Each switch sends its own id and shows the headset's answer (events 1006 to 1009).
        int[] ids = {R.id.switch_game_mode, R.id.switch_spatial_audio, R.id.switch_ear_auto, R.id.switch_child_protection};
        // The getters are read after each tap, so every pair of taps checks that both headset and
        // switch flip and then return to where they started.
        BooleanSupplier[] state = {() -> h.gameMode, () -> h.spatialAudio, () -> h.earAuto, () -> h.childProtection};
        for (int i = 0; i < ids.length; i++) {
            CompoundButton button = a.findViewById(ids[i]);
            boolean before = state[i].getAsBoolean();
            tap(a, ids[i]);
            assertEquals("on " + i, !before, state[i].getAsBoolean());
            assertEquals("on " + i, !before, button.isChecked());
            tap(a, ids[i]);
            assertEquals("off " + i, before, state[i].getAsBoolean());
            assertEquals("off " + i, before, button.isChecked());
        }
    }

    @Test
    public void jieliRowsOpenEqKeysAndMore() {
        DeviceActivity a = open(HeadsetFixture.FM20, 1);
        // Setting EQ mode 2 before the tap makes the EQ dialog open with the preset radio button
        // checked.
        Headset.get().eqMode = 2;
        tap(a, R.id.layout_eq);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        RadioGroup group = ShadowDialog.getLatestDialog().findViewById(R.id.radio_group);
        assertEquals(R.id.radio_preset, group.getCheckedRadioButtonId());
        ShadowDialog.getLatestDialog().dismiss();
        tap(a, R.id.layout_key);
        assertEquals(KeySettingActivity.class.getName(), next(a));
        tap(a, R.id.tv_noise_setting);
        // For the FM20, the noise setting row starts no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
        tap(a, R.id.layout_about);
        assertEquals(MoreActivity.class.getName(), next(a));
    }

    @Test
    public void bluetrumScreenHidesJieliControlsAndOpensAncAndTwsKeys() {
        DeviceActivity a = open(HeadsetFixture.A20, 2);
        // The A20's battery arrives after the screen opens, so the test waits for the label
        // instead of idling a fixed time.
        HeadsetFixture.await(() -> "80%".equals(text(a, R.id.tv_battery_left)));
        assertEquals(HeadsetFixture.A20, text(a, R.id.tv_device_name));
        ImageView image = a.findViewById(R.id.iv_headset);
        // This model's headset image comes from the ic_headset_1290a resource.
        assertEquals(R.mipmap.ic_headset_1290a, shadowOf(image.getDrawable()).getCreatedFromResId());
        for (int id : new int[]{R.id.tv_noise_on, R.id.tv_noise_off, R.id.layout_game_mode, R.id.layout_spatial_audio,
                R.id.layout_ear_auto, R.id.layout_child_protection}) {
            assertFalse(shown(a, id));
        }
        tap(a, R.id.tv_noise_setting);
        assertEquals(AncSettingABMateActivity.class.getName(), next(a));
        tap(a, R.id.layout_key);
        assertEquals(TwsKeySettingActivity.class.getName(), next(a));
    }
}

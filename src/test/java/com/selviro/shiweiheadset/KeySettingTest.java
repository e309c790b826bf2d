/*
 * Drives the two key-setting screens under Robolectric and checks what they show and what the
 * Headset object from the headset package receives. Each test connects a model through
 * HeadsetFixture and reaches the screen, either from DeviceActivity's key row or by building it
 * directly. It then taps views and lets looper time pass with HeadsetFixture.idle before reading
 * selection, text, toasts and the headset's recorded key values. Model 1 routes to
 * KeySettingActivity, with noise-mode toggles and spatial audio. Model 2 routes to
 * TwsKeySettingActivity, where each side's function is chosen in a select dialog that pick reads
 * and drives.
 */
package com.selviro.shiweiheadset;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selviro.shiweiheadset.ui.activity.DeviceActivity;
import com.selviro.shiweiheadset.ui.activity.KeySettingActivity;
import com.selviro.shiweiheadset.ui.activity.TwsKeySettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.TreeMap;

import headset.Headset;

/** Key settings: headphone button modes (JieLi custom commands) and earbud gestures, against the headset stand-in. */
@RunWith(RobolectricTestRunner.class)
public class KeySettingTest {

    @After
    public void tearDown() {
        HeadsetFixture.reset();
    }

    /** Connects as SearchActivity does (FM20 headphones model 1, A20 earbuds model 2). */
    private static void connect(String name, int model) {
        HeadsetFixture.connect(name, model);
    }

    /** The device screen's key row opens the key screen for this device type. */
    private static <T extends Activity> T openFromDevice(Class<T> expected) {
        DeviceActivity device = Robolectric.buildActivity(DeviceActivity.class).setup().get();
        HeadsetFixture.idle(100);
        device.findViewById(R.id.layout_key).performClick();
        // Robolectric records a started activity instead of launching it, so the intent is taken
        // here and the screen is built from it below. getNextStartedActivity also removes the
        // intent from the queue.
        Intent next = shadowOf(device).getNextStartedActivity();
        // Fails if this device model routes its key row to the other key screen.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        HeadsetFixture.idle(100);
        return activity;
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        HeadsetFixture.idle(100);
    }

    private static boolean selected(Activity a, int id) {
        return a.findViewById(id).isSelected();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks a row of the SelectDialog the tap opened and confirms; returns the rows' texts. */
    private static String pick(int row) {
        Dialog select = ShadowDialog.getLatestDialog();
        RecyclerView list = select.findViewById(R.id.rv_select_list);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Reads every row through its view holder, so all rows must be bound; a row outside
            // the laid-out area would give null here.
            CompoundButton check = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_select_checkbox);
            // A checked row is prefixed with an asterisk and every row ends in a semicolon. For
            // example, two rows with the first checked give "*Next track;Previous track;".
            rows.append(check.isChecked() ? "*" : "").append(((TextView) list.findViewHolderForAdapterPosition(i)
                    .itemView.findViewById(R.id.tv_select_text)).getText()).append(';');
        }
        // A row tap only marks the choice; the dialog's confirm button below is what applies it.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        select.findViewById(R.id.tv_ui_confirm).performClick();
        return rows.toString();
    }

    @Test
    public void headphoneButtonShowsAndSendsItsModes() {
        connect(HeadsetFixture.FM20, 1);
        KeySettingActivity a = openFromDevice(KeySettingActivity.class);
        // On a fresh connection all three noise modes start selected.
        assertTrue(selected(a, R.id.tv_noise_on) && selected(a, R.id.tv_noise_transparent) && selected(a, R.id.tv_noise_off));
        assertTrue(selected(a, R.id.tv_spatial_audio_normal));
        assertFalse(selected(a, R.id.tv_spatial_audio_switch));

        click(a, R.id.tv_noise_off);
        // Turning one mode off leaves a two-entry list, kept in the same order the remaining modes
        // have in the three-mode list.
        assertFalse(selected(a, R.id.tv_noise_off));
        assertArrayEquals(new byte[]{3, 0}, Headset.get().keyNoiseModes);
        click(a, R.id.tv_spatial_audio_switch);
        assertTrue(selected(a, R.id.tv_spatial_audio_switch));
        assertEquals(0, Headset.get().keySpatialAudio);
    }

    @Test
    public void lastTwoModesStaySelected() {
        connect(HeadsetFixture.FM20, 1);
        Headset.get().keyNoiseModes = new byte[]{0, 6};
        KeySettingActivity a = openFromDevice(KeySettingActivity.class);
        // With two modes set on the headset, two toggles show selected and one cleared.
        assertFalse(selected(a, R.id.tv_noise_transparent));

        click(a, R.id.tv_noise_on);
        // At least two modes must stay on. Tapping a selected one when only two remain keeps it
        // selected, shows the mode_2 hint toast and sends no new list.
        assertTrue(selected(a, R.id.tv_noise_on));
        assertEquals(a.getString(R.string.key_setting_mode_2_hint), ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new byte[]{0, 6}, Headset.get().keyNoiseModes);
        click(a, R.id.tv_noise_transparent); // a third one goes on, in the fixed order 3, 0, 6
        assertArrayEquals(new byte[]{3, 0, 6}, Headset.get().keyNoiseModes);
    }

    @Test
    public void earbudGestureShowsAndSetsFunctions() {
        connect(HeadsetFixture.A20, 2);
        TwsKeySettingActivity a = openFromDevice(TwsKeySettingActivity.class);
        assertEquals("Play/Pause", text(a, R.id.key_left_function));
        assertEquals("Play/Pause", text(a, R.id.key_right_function));

        // Choosing the second gesture loads a different function for each side.
        click(a, R.id.radio_2);
        assertEquals("Next track", text(a, R.id.key_left_function));
        assertEquals("Previous track", text(a, R.id.key_right_function));
        click(a, R.id.key_left_function);
        // Row 6 counts from 0: Next track 0, Previous track 1, Play/Pause 2, Volume up 3, Volume
        // down 4, Voice assistant 5, Noise control mode 6. The asterisk marks the side's current
        // function.
        assertEquals("*Next track;Previous track;Play/Pause;Volume up;Volume down;Voice assistant;Noise control mode;None;",
                pick(6));
        // The label changes only after the headset answers, so the check polls instead of reading
        // once.
        HeadsetFixture.await(() -> "Noise control mode".equals(text(a, R.id.key_left_function)));
        assertEquals(9, (int) Headset.get().abKeys.get(3));
    }

    @Test
    public void resetAsksThenSendsTheDefaultGestures() {
        connect(HeadsetFixture.A20, 2);
        TwsKeySettingActivity a = openFromDevice(TwsKeySettingActivity.class);
        // A TreeMap copy freezes the current gestures, since the reset below writes to the live
        // map. Map equality compares entries, so key order doesn't matter.
        Map<Integer, Integer> before = new TreeMap<>(Headset.get().abKeys);
        assertEquals(a.getString(R.string.key_reset), text(a, R.id.tv_bar_right));

        click(a, R.id.tv_bar_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_cancel).performClick();
        // Cancelling sends nothing: after 1100 ms the map still equals the snapshot.
        HeadsetFixture.idle(1100);
        assertEquals(before, Headset.get().abKeys);

        click(a, R.id.tv_bar_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_confirm).performClick();
        // The entry keyed 8 is waited for as the sign that the whole default set has arrived.
        HeadsetFixture.await(() -> Headset.get().abKeys.get(8) == 4);
        // Only the six entries put below change; every other entry must keep its value from the
        // snapshot.
        Map<Integer, Integer> expected = new TreeMap<>(before);
        expected.put(1, 7);
        expected.put(2, 7);
        expected.put(3, 9);
        expected.put(4, 2);
        expected.put(7, 3);
        expected.put(8, 4);
        assertEquals(expected, Headset.get().abKeys);
        assertEquals("Play/Pause", text(a, R.id.key_left_function));
        HeadsetFixture.idle(1100);
        // After another 1100 ms the screen no longer reports a dialog as showing.
        assertFalse(a.isShowDialog());
    }

    @Test
    public void jieLiGestureGoesToConfigKeySettingsAndItsErrorIsToasted() {
        connect(HeadsetFixture.FM20, 1);
        // Built directly rather than through DeviceActivity, so a model 1 headset reaches the
        // gesture screen.
        TwsKeySettingActivity a = Robolectric.buildActivity(TwsKeySettingActivity.class).setup().get();
        HeadsetFixture.idle(100);
        click(a, R.id.key_right_function);
        pick(0);
        HeadsetFixture.idle(100);
        // Each record in jlKeys is a three-value array; the right side with row 0 must produce 1,
        // 2, 4.
        assertTrue(Headset.get().jlKeys.stream().anyMatch(k -> k[0] == 1 && k[1] == 2 && k[2] == 4));

        // With the link dropped, a choice must fail with the not-connected toast and leave no
        // matching record in jlKeys.
        Headset.get().dropLink();
        HeadsetFixture.idle(100);
        click(a, R.id.key_left_function);
        pick(1);
        HeadsetFixture.idle(100);
        assertEquals("Device is not connected", ShadowToast.getTextOfLatestToast());
        assertTrue(Headset.get().jlKeys.stream().noneMatch(k -> k[0] == 1 && k[1] == 1 && k[2] == 3));
    }
}

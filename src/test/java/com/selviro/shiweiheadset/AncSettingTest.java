/*
 * Robolectric tests for the A20's ANC screen. openAnc connects through the fixture, waits for the
 * transparency gain, and reaches AncSettingABMateActivity from the device screen, keeping its two
 * seek bars in fields. dragToEnd acts as the user and headsetMode acts as the headset, so the
 * tests can check that bar ranges and positions follow the headset and that only the bar for the
 * current mode changes its level.
 */
package com.selviro.shiweiheadset;

import static com.selviro.shiweiheadset.HeadsetFixture.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.bluetrum.devicemanager.cmd.Request;
import com.bluetrum.devicemanager.cmd.request.DeviceInfoRequest;
import com.selviro.shiweiheadset.other.sdk.SDKUtils;
import com.selviro.shiweiheadset.other.sdk.abmate.DefaultDeviceCommManager;
import com.selviro.shiweiheadset.ui.activity.AncSettingABMateActivity;
import com.selviro.shiweiheadset.ui.activity.DeviceActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import headset.Headset;

/** ANC and transparency levels of a Bluetrum headset. */
@RunWith(RobolectricTestRunner.class)
public class AncSettingTest {

    /**
     * Filled by openAnc, which each test calls first.
     */
    private SeekBar noise, transparent;

    @After
    public void tearDown() {
        reset();
    }

    /** Connects the A20 through SDKUtils and opens the ANC screen from the device screen. */
    private void openAnc() {
        HeadsetFixture.connect(A20, 2);
        DefaultDeviceCommManager comm = SDKUtils.getInstance().getDeviceCommManager();
        // Waiting for this value means the bars open with the headset's levels instead of
        // defaults.
        await(() -> comm.getDeviceTransparencyGain().getValue() != null);
        DeviceActivity device = Robolectric.buildActivity(DeviceActivity.class).setup().get();
        device.findViewById(R.id.tv_noise_setting).performClick();
        AncSettingABMateActivity anc = Robolectric.buildActivity(AncSettingABMateActivity.class,
                shadowOf(device).getNextStartedActivity()).setup().get();
        idle(0);
        noise = anc.findViewById(R.id.seekbar_noise);
        transparent = anc.findViewById(R.id.seekbar_transparent);
    }

    /** The user drags the bar to its far end and lets go. */
    private static void dragToEnd(SeekBar bar) {
        long t = SystemClock.uptimeMillis();
        // Every event lands at the bar's vertical middle with x equal to its width, its right
        // edge, so the thumb goes to max. This needs a laid-out bar, which the first test checks
        // through width > 0.
        float y = bar.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, bar.getWidth(), y, 0));
        }
        idle(0);
    }

    /** The headset reports its ANC mode (as it does when it changes on the earbud). */
    private static void headsetMode(int mode) {
        // The simulated headset's mode is changed first so that the info entry built from it
        // carries the new value. The entry is then framed as a notify and fed to handleData as if
        // it had been received.
        Headset.get().ancMode = (byte) mode;
        byte[] entry = Headset.get().info(new byte[]{DeviceInfoRequest.INFO_ANC_MODE});
        SDKUtils.getInstance().getDeviceCommManager().handleData(Request.frame(Request.TYPE_NOTIFY, Request.CMD_INFO, 0, entry));
        idle(0);
    }

    @Test
    public void barsShowHeadsetLevelsAndReleasingTheNoiseBarSetsTheHeadsetLevel() {
        openAnc();
        assertEquals(5, noise.getMax());
        assertEquals(2, noise.getProgress());
        assertEquals(3, transparent.getMax());
        assertEquals(1, transparent.getProgress());
        assertTrue(noise.getWidth() > 0);

        dragToEnd(noise);
        assertEquals(5, Headset.get().ancGain);
        // Moving the noise bar leaves the transparency gain at its earlier 1.
        assertEquals(1, Headset.get().transparencyGain);
        assertEquals(Integer.valueOf(5), SDKUtils.getInstance().getDeviceCommManager().getDeviceAncGain().getValue());
        assertEquals(5, noise.getProgress());
    }

    @Test
    public void modeEnablesOnlyTheMatchingBar() {
        openAnc();
        assertTrue(noise.isEnabled());
        assertFalse(transparent.isEnabled());

        // The test expects mode 0x02 to enable only the transparency bar and 0x00 to disable both,
        // so a later drag leaves the ANC gain at 2.
        headsetMode(0x02);
        assertFalse(noise.isEnabled());
        assertTrue(transparent.isEnabled());
        dragToEnd(transparent);
        assertEquals(3, Headset.get().transparencyGain);
        assertEquals(2, Headset.get().ancGain);

        headsetMode(0x00);
        assertFalse(noise.isEnabled());
        assertFalse(transparent.isEnabled());
        dragToEnd(noise);
        assertEquals(2, Headset.get().ancGain);
    }
}

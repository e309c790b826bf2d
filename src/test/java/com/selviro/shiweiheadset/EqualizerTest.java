/*
 * Drives DeviceActivity's equalizer dialog through real taps, clicks and touch events, then checks
 * three places after each step: the selection state of the views, the eqMode and eqGains the
 * Headset singleton received, and the rows DBUtils keeps under the headset's address. Each dialog
 * test calls connect first, because it waits for the SDK link before it builds the activity, and
 * only then calls openEq, which needs mActivity. openEq takes the newest dialog from ShadowDialog,
 * so it expects the click to show only the equalizer dialog. The last test uses DBUtils alone,
 * with no activity or link.
 */
package com.selviro.shiweiheadset;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selviro.shiweiheadset.app.AppApplication;
import com.selviro.shiweiheadset.other.AppConstant;
import com.selviro.shiweiheadset.other.bean.EqInfo;
import com.selviro.shiweiheadset.other.db.DBUtils;
import com.selviro.shiweiheadset.ui.activity.DeviceActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import headset.Headset;

/** The equalizer dialog, opened from the device screen, against the headset stand-in and the database. */
@RunWith(RobolectricTestRunner.class)
public class EqualizerTest {

    /**
     * It is the same address HeadsetFixture pairs and connects, so DBUtils queries with it find
     * the rows the dialog writes.
     */
    private static final String A = HeadsetFixture.ADDRESS;
    /**
     * Set only by connect and read by openEq, so openEq called before connect would throw a
     * NullPointerException.
     */
    private DeviceActivity mActivity;

    @After
    public void tearDown() {
        // Runs after every test, passed or failed, so no test inherits a link, a Headset state or
        // a stored consent from an earlier one.
        HeadsetFixture.reset();
    }

    /** Connects the headset as SearchActivity does (FM20 JieLi model 1, A20 Bluetrum model 2) and opens the device screen. */
    private void connect(String name, int model) {
        HeadsetFixture.connect(name, model);
        // setup() runs create, start and resume, so the screen is already visible when the looper
        // runs its posted work.
        mActivity = Robolectric.buildActivity(DeviceActivity.class).setup().get();
        HeadsetFixture.idle(100);
    }

    private Dialog openEq() {
        mActivity.findViewById(R.id.layout_eq).performClick();
        HeadsetFixture.idle(100);
        // getLatestDialog is the dialog shown last, so any other dialog shown after the click
        // would be returned instead.
        return ShadowDialog.getLatestDialog();
    }

    /** A finger tap: pressed while the click runs, as the dialog tells a user tap from check(). */
    private static void tap(View v) {
        // Pressed is set before performClick and cleared after it, so the handler sees isPressed()
        // true only during this click.
        v.setPressed(true);
        v.performClick();
        v.setPressed(false);
        HeadsetFixture.idle(100);
    }

    private static TextView presetRow(Dialog d, int position) {
        RecyclerView rv = d.findViewById(R.id.recycler_view_preset);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and this
        // line would then throw, so it is used only for rows 0 to 3.
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name);
    }

    /** Drags the first band's slider to the top (+6) and lifts the finger. */
    private static void dragFirstBandUp(Dialog d) {
        View bar = d.findViewById(R.id.eq_view).findViewById(R.id.seekbar_1);
        long t = SystemClock.uptimeMillis();
        // The press starts at x 1, halfway down the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, bar.getHeight() / 2f, 0));
        // The release shares the down time t, comes 50 ms later and lands at y -100, above the
        // view's top edge, so the finger finishes beyond the slider's top end.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, -100, 0));
        HeadsetFixture.idle(100);
    }

    /**
     * Ten bands with only the first one set, so gains((byte) 6) is {6, 0, 0, 0, 0, 0, 0, 0, 0, 0},
     * the curve after one upward drag on a flat curve.
     */
    private static byte[] gains(byte first) {
        byte[] g = new byte[10];
        g[0] = first;
        return g;
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void presetThenCustomCurveReachTheHeadsetAndAreStored() {
        // The FM20 is connected as model 1, which is the case where the dialog follows the mode
        // the headset reports.
        connect(HeadsetFixture.FM20, 1);
        Dialog d = openEq();
        // The headset's report (mode 0) selects the first preset; the custom name is the first slot's.
        assertEquals(R.id.radio_preset, ((RadioGroup) d.findViewById(R.id.radio_group)).getCheckedRadioButtonId());
        assertEquals("Custom 1", text(d, R.id.edit_custom_name));
        assertEquals("Pop", presetRow(d, 0).getText().toString());
        assertTrue(presetRow(d, 0).isSelected());

        // Row 2 is the third preset, so the checks below expect eqMode 2, EQ_GAINS_3 and the name
        // preset_eq_3: the mode counts from zero and the names count from one.
        tap(presetRow(d, 2));
        assertTrue(presetRow(d, 2).isSelected());
        assertFalse(presetRow(d, 0).isSelected());
        assertEquals(2, Headset.get().eqMode);
        assertArrayEquals(AppConstant.EQ.EQ_GAINS_3, Headset.get().eqGains);
        assertEquals("preset_eq_3", DBUtils.getCurrentEq(A).getName());
        // The last-preset tag is the address, an underscore and the preset name, so each headset
        // keeps its own preset choice.
        assertEquals(A + "_preset_eq_3", DBUtils.getDevice(A).getLastPresetEqTag());
        dragFirstBandUp(d); // sliders are disabled in preset mode
        // The gains are still the preset's curve after the drag, which shows the drag sent
        // nothing.
        assertArrayEquals(AppConstant.EQ.EQ_GAINS_3, Headset.get().eqGains);

        tap(d.findViewById(R.id.radio_custom));
        assertEquals(View.VISIBLE, d.findViewById(R.id.layout_custom).getVisibility());
        // On model 1 the custom tab sends mode 8 with the flat slot's gains unchanged. The A20
        // test shows model 2 sending mode 6 with every band lowered by 6.
        assertEquals(8, Headset.get().eqMode);
        assertArrayEquals(new byte[10], Headset.get().eqGains);
        dragFirstBandUp(d);
        assertArrayEquals(gains((byte) 6), Headset.get().eqGains);
        EqInfo current = DBUtils.getCurrentEq(A);
        // The first custom slot is stored as custom0 but shown as Custom 1.
        assertEquals("custom0", current.getName());
        assertEquals(6f, current.getValues().get(0), 0);

        d.findViewById(R.id.iv_close).performClick();
        HeadsetFixture.idle(100);
        assertFalse(d.isShowing());
    }

    @Test
    public void withoutJieLiReportTheTabFollowsTheStoredChoiceAndBluetrumGetsEqRequests() {
        // The A20 is connected as model 2.
        connect(HeadsetFixture.A20, 2);
        Dialog d = openEq();
        // Nothing stored yet: preset tab, the fourth preset shown, nothing sent.
        assertEquals(R.id.radio_preset, ((RadioGroup) d.findViewById(R.id.radio_group)).getCheckedRadioButtonId());
        assertTrue(presetRow(d, 3).isSelected());
        assertArrayEquals(new byte[10], Headset.get().eqGains);

        tap(d.findViewById(R.id.radio_custom)); // custom goes as mode 6, gains lowered by 6 for model 2
        assertEquals(6, Headset.get().eqMode);
        assertArrayEquals(new byte[]{-6, -6, -6, -6, -6, -6, -6, -6, -6, -6}, Headset.get().eqGains);
        // No idle follows the close because openEq idles 100 ms before it looks for the new
        // dialog.
        d.findViewById(R.id.iv_close).performClick();

        d = openEq();
        // The reopened dialog checks the custom tab, which is the choice the earlier tap stored.
        assertEquals(R.id.radio_custom, ((RadioGroup) d.findViewById(R.id.radio_group)).getCheckedRadioButtonId());
        tap(d.findViewById(R.id.radio_preset)); // no last preset: the fourth one
        assertEquals(3, Headset.get().eqMode);
        // Only band 3 is compared. The value is the fourth preset's gain minus 6, so the model 2
        // shift of -6 applies to presets as well as to custom curves.
        assertEquals(AppConstant.EQ.EQ_GAINS_4[3] - 6, Headset.get().eqGains[3]);
        assertEquals("preset_eq_4", DBUtils.getCurrentEq(A).getName());
    }

    @Test
    public void renameSwitchSlotAndResetKeepTheirSlot() {
        connect(HeadsetFixture.FM20, 1);
        Dialog d = openEq();
        // The custom tab comes first because the rename, the slot list and the reset below all act
        // on the current custom slot.
        tap(d.findViewById(R.id.radio_custom));
        d.findViewById(R.id.iv_custom_edit).performClick();
        assertTrue(d.findViewById(R.id.edit_custom_name).hasFocus());
        ((TextView) d.findViewById(R.id.edit_custom_name)).setText("Bass 2");
        // Setting the text is enough, with no confirm step, for the new name to be in the database
        // right after.
        assertEquals("Bass 2", DBUtils.getCurrentCustomEq(A).getShowName());

        d.findViewById(R.id.iv_custom_list).performClick();
        HeadsetFixture.idle(100);
        Dialog select = ShadowDialog.getLatestDialog();
        RecyclerView list = select.findViewById(R.id.rv_select_list);
        // Ten custom slots are listed.
        assertEquals(10, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Bass 2", ((TextView) first.findViewById(R.id.tv_select_text)).getText().toString());
        // The first row is checked because slot 0 is still the current slot.
        assertTrue(((CompoundButton) first.findViewById(R.id.tv_select_checkbox)).isChecked());
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        select.findViewById(R.id.tv_ui_confirm).performClick();
        HeadsetFixture.idle(100);
        assertEquals("Custom 4", text(d, R.id.edit_custom_name));
        // Picking row 3 and confirming makes custom index 3 the current slot, and the field shows
        // its default name, Custom 4.
        assertEquals(3, DBUtils.getCurrentCustomEq(A).getCustomIndex());

        dragFirstBandUp(d);
        assertArrayEquals(gains((byte) 6), Headset.get().eqGains);
        // The reset sends mode 8 with flat gains and zeroes the stored values. It clears only the
        // slot it acts on, slot 3, and slot 3 stays current.
        d.findViewById(R.id.iv_custom_reset).performClick();
        HeadsetFixture.idle(100);
        assertEquals(8, Headset.get().eqMode);
        assertArrayEquals(new byte[10], Headset.get().eqGains);
        assertEquals(0f, DBUtils.getCurrentCustomEq(A).getValues().get(0), 0);
        d.findViewById(R.id.iv_close).performClick();

        d = openEq(); // the chosen slot and the renamed one are kept
        assertEquals("Custom 4", text(d, R.id.edit_custom_name));
        // The renamed slot 0 keeps its name after the switch and the reset.
        assertEquals("Bass 2", DBUtils.getCustomEqList(A).get(0).getShowName());
    }

    @Test
    public void emptyCurvesReadBackEmptyAndAPresetIsChosenWithoutADeviceRow() {
        // Preset rows are written for A even though no device row exists for it.
        DBUtils.generatePresetEqInfo(A); // no device row for A
        EqInfo preset = DBUtils.getPresetEqList(A).get(1);
        // selectEQ succeeds with no device row, since the current EQ reads back the chosen
        // preset's tag.
        DBUtils.selectEQ(A, preset);
        assertEquals(preset.getTag(), DBUtils.getCurrentEq(A).getTag());

        preset.setValues(new ArrayList<>());
        preset.setFreq(new ArrayList<>());
        // The preset is saved with empty values and frequency lists.
        DBUtils.saveEq(preset);
        AppApplication.getInstance().mDaoSession.getEqInfoDao().detachAll(); // read the row, not the cached entity
        EqInfo stored = DBUtils.getEqByTag(preset.getTag());
        assertTrue(stored.getValues().isEmpty());
        // Both lists read back empty rather than null, since isEmpty() on null would throw.
        assertTrue(stored.getFreq().isEmpty());
    }
}

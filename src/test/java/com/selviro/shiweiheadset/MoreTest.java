/*
 * Exercises MoreActivity: each row tap is checked to start the expected activity, which open then
 * builds from the recorded intent for further checks. The first test follows service, firmware
 * update, manual, manual page and about. The second switches the app language through the dialog
 * that languageDialog opens and checks. It then sees the choice kept in a fresh MoreActivity and
 * the manual pages picked for a model 2 device.
 */
package com.selviro.shiweiheadset;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.selviro.shiweiheadset.other.MyUtils;
import com.selviro.shiweiheadset.other.db.DBUtils;
import com.selviro.shiweiheadset.ui.activity.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    @After
    public void tearDown() {
        HeadsetFixture.reset();
    }

    private static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        Intent next = next(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int imageRes(Activity activity) {
        // getCreatedFromResId gives the resource id the image drawable was loaded from, which is
        // compared with the model's mipmap.
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_headset)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void moreRowsOpenTheirScreens() {
        HeadsetFixture.connect(HeadsetFixture.FM20, 1);
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();

        assertEquals("400-000-0000", text(open(more, R.id.layout_service, FeedbackActivity.class), R.id.tv_phone));

        // Only the route is checked here; the update screen itself is not built.
        more.findViewById(R.id.layout_ota).performClick();
        assertEquals(OtaJieLiActivity.class.getName(), next(more).getComponent().getClassName());

        ManualActivity manual = open(more, R.id.layout_manual, ManualActivity.class);
        assertEquals(R.mipmap.ic_headset_r1292a, imageRes(manual));
        ManualDetailsActivity details = open(manual, R.id.layout_headset, ManualDetailsActivity.class);
        // The manual page reaches ManualDetailsActivity as the "data" extra.
        assertEquals(R.mipmap.fm20_doc_en, details.getIntent().getIntExtra("data", 0));
        SubsamplingScaleImageView page = details.findViewById(R.id.iv_image);
        assertTrue(page.hasImage() && page.isZoomEnabled());

        AboutActivity about = open(more, R.id.layout_about, AboutActivity.class);
        assertEquals("Headset", text(about, R.id.tv_about_name));
        assertEquals("Version 1.0.0", text(about, R.id.tv_about_version));
    }

    private static Dialog languageDialog(MoreActivity more, int selected) {
        more.findViewById(R.id.layout_language).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        HeadsetFixture.idle(10);
        RecyclerView rows = dialog.findViewById(R.id.recycler_view);
        for (int i = 0; i < 2; i++) {
            // Only the first two rows are read; row i must be checked exactly when i equals the
            // expected index.
            CompoundButton box = rows.getChildAt(i).findViewById(R.id.tv_select_checkbox);
            assertEquals(i == selected, box.isChecked());
        }
        return dialog;
    }

    @Test
    public void languageSwitchedAndKeptAndManualByModel() {
        // The device is stored and marked current without a connection, so the screens take their
        // content from the saved record.
        DBUtils.saveDevice(HeadsetFixture.deviceInfo(HeadsetFixture.A20, 2));
        MyUtils.saveCurrentDevice(HeadsetFixture.ADDRESS);
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // Confirming the language already checked changes nothing: the screen stays and no screen
        // is started.
        languageDialog(more, 1).findViewById(R.id.btn_button).performClick();
        assertFalse(more.isFinishing());
        assertNull(next(more));
        Dialog dialog = languageDialog(more, 1);
        ((RecyclerView) dialog.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        dialog.findViewById(R.id.btn_button).performClick();
        assertTrue(more.isFinishing());
        Intent home = next(more);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("我的设备", text(Robolectric.buildActivity(MainActivity.class, home).setup().get(), R.id.tv_bar_title));

        MoreActivity again = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // A new More screen reads the saved choice, so its title and language label stay Chinese.
        assertEquals("更多", text(again, R.id.tv_bar_title));
        assertEquals("简体中文", text(again, R.id.tv_language));
        // Now row 0 is the checked one, matching the language chosen above.
        languageDialog(again, 0).findViewById(R.id.btn_button).performClick();
        assertFalse(again.isFinishing());
        assertNull(next(again));
        ManualActivity manual = open(again, R.id.layout_manual, ManualActivity.class);
        // For model 2 the manual's headset image and its page resource differ from model 1's, and
        // the page title is the device name.
        assertEquals(R.mipmap.ic_headset_1290a, imageRes(manual));
        ManualDetailsActivity details = open(manual, R.id.layout_headset, ManualDetailsActivity.class);
        assertEquals(R.mipmap.r1290a_doc_zh, details.getIntent().getIntExtra("data", 0));
        assertEquals(HeadsetFixture.A20, text(details, R.id.tv_bar_title));
    }
}

/*
 * Checks SplashActivity started from a launcher intent: the privacy-policy dialog on first start,
 * what agreeing and declining store and start, and the skipped dialog once consent is stored.
 * popup lets 150 ms pass, then checks that the latest dialog is showing. It also checks that the
 * WebView inside ll_web loaded the policy URL for the app language. next gives the class name of
 * the intent the splash screen started, or null.
 */
package com.selviro.shiweiheadset;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.language.MultiLanguages;
import com.selviro.shiweiheadset.constant.H5Cons;
import com.selviro.shiweiheadset.ui.activity.MainActivity;
import com.selviro.shiweiheadset.ui.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import cn.zennelia.base.common.ViewExtKt;

@RunWith(RobolectricTestRunner.class)
public class LaunchConsentTest {

    @Before
    public void setUp() {
        // ViewExtKt keeps this value in Kotlin top-level state, which outlives a single test, so
        // it is set back to 0 before each one.
        ViewExtKt.setLastTime(0L);
    }

    @After
    public void tearDown() {
        HeadsetFixture.reset();
    }

    private static ActivityController<SplashActivity> launcher() {
        return Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    private static Dialog popup(String url) {
        HeadsetFixture.idle(150);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView web = (WebView) ((ViewGroup) dialog.findViewById(R.id.ll_web)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        return dialog;
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void firstLaunchShowsPolicyAndAgreeOpensMain() {
        SplashActivity splash = launcher().setup().get();
        assertEquals("1.0.0", ((TextView) splash.findViewById(R.id.tv_version)).getText().toString());
        // Back is swallowed while consent is pending, so the splash screen stays up.
        splash.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(splash.isFinishing());
        Dialog dialog = popup(H5Cons.getPRIVACY_POLICY_EN());
        // The policy dialog also ignores back and stays showing.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.csb_agree).performClick();
        assertTrue(SPUtils.getInstance().getBoolean("isAgree"));
        // MainActivity starts between 1100 and 1200 ms after agreeing: nothing by 1100, then one
        // start after 100 more.
        HeadsetFixture.idle(1100);
        assertNull(next(splash));
        HeadsetFixture.idle(100);
        assertEquals(MainActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void declineInChineseClosesWithoutMain() {
        MultiLanguages.setAppLanguage(RuntimeEnvironment.getApplication(), Locale.CHINESE);
        SplashActivity splash = launcher().setup().get();
        popup(H5Cons.getPRIVACY_POLICY_CN()).findViewById(R.id.csb_cancel).performClick();
        // The default of true makes this pass only if false was actually stored, not merely
        // absent.
        assertFalse(SPUtils.getInstance().getBoolean("isAgree", true));
        assertTrue(splash.isFinishing());
        HeadsetFixture.idle(1300);
        // Declining finishes the screen and, even 1300 ms later, starts nothing.
        assertNull(next(splash));
    }

    @Test
    public void consentGivenSkipsPopupAndSecondLauncherStartReturnsToTask() {
        HeadsetFixture.consent();
        ActivityController<SplashActivity> second = launcher();
        // Marked as not the task root before setup, so this launcher start lands on an existing
        // task and finishes at once.
        shadowOf(second.get()).setIsTaskRoot(false);
        second.setup();
        assertTrue(second.get().isFinishing());

        SplashActivity splash = launcher().setup().get();
        HeadsetFixture.idle(1200);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), next(splash));
        // The first read consumed the only start, so a second read finds none.
        assertNull(next(splash));
    }
}

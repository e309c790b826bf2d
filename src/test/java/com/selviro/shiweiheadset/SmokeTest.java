/*
 * With consent already stored under "isAgree", a launcher start of SplashActivity opens
 * MainActivity within 1300 ms of looper time. The MainActivity built from that intent has the
 * title_main title.
 */
package com.selviro.shiweiheadset;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.selviro.shiweiheadset.ui.activity.MainActivity;
import com.selviro.shiweiheadset.ui.activity.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class SmokeTest {

    @After
    public void tearDown() {
        HeadsetFixture.reset();
    }

    @Test
    public void launcherStartsAndMainShowsOnceConsentIsGiven() {
        // Stored before the splash screen is built, so it reads consent as already given.
        SPUtils.getInstance().put("isAgree", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        ShadowLooper.idleMainLooper(1300, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Robolectric only records the start, so MainActivity is built from this intent below.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(main.getString(R.string.title_main), main.getTitle().toString());
    }
}

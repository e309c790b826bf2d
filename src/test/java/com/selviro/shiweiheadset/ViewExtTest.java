/*
 * Robolectric tests for the view helpers in ViewExtKt: hosting fragment pages in a ViewPager2,
 * dropping repeated clicks through one shared last-click time, reading a theme color with a
 * fallback, and handling the keyboard search action. Before each test, setUp resets that shared
 * time and builds a fresh themed FragmentActivity, so one test's clicks can't affect another. The
 * lambdas under test record their calls by bumping a slot of the count array through count(i).
 */
package com.selviro.shiweiheadset;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import cn.zennelia.base.common.ViewExtKt;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ViewExtTest {

    private FragmentActivity activity;
    /**
     * Tallies for two separate callbacks, slot 0 and slot 1; JUnit 4 makes a new instance for each
     * test, so they start at zero.
     */
    private final int[] count = new int[2];

    /**
     * Must be public and static so the fragment manager can recreate it; its FrameLayout view
     * gives a nested ViewPager2 somewhere to go.
     */
    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new FrameLayout(inflater.getContext());
        }
    }

    @Before
    public void setUp() {
        // The last-click time is static, so a value left over from an earlier test could otherwise
        // drop this test's first click.
        ViewExtKt.setLastTime(0L);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
    }

    @Test
    public void initFragmentHostsPagesInTheActivityOrTheFragment() {
        ViewPager2 pager = new ViewPager2(activity);
        activity.setContentView(pager);
        Fragment host = new Page(), page = new Page();
        ViewExtKt.initFragment(pager, activity, new ArrayList<>(Arrays.asList(host, new Page())));
        HeadsetFixture.idle(10);
        assertEquals(2, pager.getAdapter().getItemCount());
        // Pages of a pager hosted by the activity belong to the activity's fragment manager.
        assertSame(activity.getSupportFragmentManager(), host.getParentFragmentManager());

        ViewPager2 inner = new ViewPager2(activity);
        ((FrameLayout) host.getView()).addView(inner);
        // Passing the fragment as host makes its pages child fragments, as the assertion below
        // checks.
        ViewExtKt.initFragment(inner, host, Arrays.asList(page));
        HeadsetFixture.idle(10);
        assertSame(host, page.getParentFragment());
    }

    /**
     * Returns Unit because the callbacks are Kotlin function types implemented here as Java
     * lambdas.
     */
    private Unit count(int i) {
        count[i]++;
        return Unit.INSTANCE;
    }

    @Test
    public void clicksShareOneTimeAndDroppedClicksDoNotMoveIt() {
        View a = new View(activity), b = new View(activity), c = new View(activity);
        // a and b share a 400 ms interval and count into slot 0, while c has its own 200 ms
        // interval and counts into slot 1. All three read and write the same last-click time.
        ViewExtKt.setNoRepeatClick(new View[]{a, b}, 400, v -> count(0));
        ViewExtKt.clickNoRepeat(c, 200, v -> count(1));
        a.performClick();                       // the first click always passes
        long first = ViewExtKt.getLastTime();
        b.performClick();                       // inside a's 400 ms: dropped
        assertEquals(1, count[0]);
        assertEquals(first, ViewExtKt.getLastTime());
        // The stored time is now at least 400 ms old, so b's next click passes.
        ViewExtKt.setLastTime(first - 400);     // a's click 400 ms ago
        b.performClick();
        assertEquals(2, count[0]);
        // The first click of c is 300 ms after the stored time, which is past c's 200 ms, so it
        // passes and stores the current time. The second click then falls inside 200 ms and is
        // dropped, so the count stays at 1.
        ViewExtKt.setLastTime(System.currentTimeMillis() - 300);
        c.performClick();                       // its own 200 ms interval
        c.performClick();
        assertEquals(1, count[1]);
        ViewExtKt.setLastTime(System.currentTimeMillis() - 300);
        assertTrue(ViewExtKt.isFastClick(a));
        // A true result left the stored time unchanged, so it is now 400 ms old and the call
        // returns false. That call stores the current time, which is why the next call is true
        // again.
        ViewExtKt.setLastTime(ViewExtKt.getLastTime() - 100);
        assertFalse(ViewExtKt.isFastClick(a));
        assertTrue(ViewExtKt.isFastClick(a));
    }

    @Test
    public void themeColorOrFallback() {
        assertEquals(ContextCompat.getColor(activity, R.color.common_accent_color),
                ViewExtKt.getThemeColor(activity, R.attr.colorPrimary));
        // For this attribute the test expects no theme color, so the fallback opaque 0xFFFAFAFA is
        // returned.
        assertEquals(0xFFFAFAFA, ViewExtKt.getThemeColor(activity, R.attr.rsb_min));
    }

    @Test
    public void keyBoardSearchConsumesOnlyTheSearchAction() {
        LinearLayout root = new LinearLayout(activity);
        EditText search = new EditText(activity), next = new EditText(activity);
        root.addView(search);
        root.addView(next);
        // Both fields must be attached to the window so focus can move from one to the other.
        activity.setContentView(root);
        ViewExtKt.keyBoardSearch(search, () -> count(0));
        search.requestFocus();
        // The listener leaves this action unconsumed, so EditText's default handling moves focus
        // on and the callback is not run.
        search.onEditorAction(EditorInfo.IME_ACTION_NEXT);      // passed on: focus moves
        assertEquals(0, count[0]);
        assertTrue(next.hasFocus());
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, count[0]);
    }
}

/*
 * Walks a first launch from the launcher intent to the device screen, one recorded start at a
 * time. next turns each recorded intent into a built activity by class name and lets 300 ms pass.
 * show prints the title and every visible non-empty text, then draws the view tree into a PNG.
 * NATIVE graphics mode makes the drawing real, and the qualifiers fix the screen at 360x640 dp,
 * xhdpi. The headset.address property works like headset.name, defaulting to
 * HeadsetFixture.ADDRESS.
 */
package com.selviro.shiweiheadset;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selviro.shiweiheadset.ui.activity.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app under Robolectric (its host here), as a user would on a first launch with the headset stand-in
 * paired: launcher, consent, home, add device, search and connect, device screen. Prints what each screen shows and
 * writes a PNG of it to target/screens/. Run by the README's start command (not part of the test suite).
 * -Dheadset.name picks the headset (default FIO MOTUS FM20).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @After
    public void tearDown() {
        HeadsetFixture.reset();
    }

    @Test
    public void run() {
        String name = System.getProperty("headset.name", HeadsetFixture.FM20);
        HeadsetFixture.pairHeadset(name, System.getProperty("headset.address", HeadsetFixture.ADDRESS));
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        HeadsetFixture.idle(500);
        show("1-splash", splash);
        Dialog popup = ShadowDialog.getLatestDialog();
        // The policy dialog has its own window, so its decor view is drawn rather than the
        // activity's.
        show("2-privacy", popup.getWindow().getDecorView());
        popup.findViewById(R.id.csb_agree).performClick();
        // 1300 ms covers the delay before the splash screen starts MainActivity after agreeing.
        HeadsetFixture.idle(1300);
        Activity main = next(splash);
        show("3-home", main);
        main.findViewById(R.id.layout_add_device).performClick();
        Activity type = next(main);
        show("4-select-type", type);
        type.findViewById(R.id.layout_type_head).performClick();
        Activity search = next(type);
        // The search screen moves on without a tap; peek waits without taking the intent, so next
        // can still consume it.
        HeadsetFixture.await(() -> shadowOf(search).peekNextStartedActivity() != null);
        show("5-search", search);
        Activity home = next(search);
        show("6-home-connected", home);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // Tapping the first home row opens the device screen.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        HeadsetFixture.idle(500);
        Activity device = next(home);
        HeadsetFixture.idle(500);
        show("7-device", device);
    }

    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            // A screen that started nothing ends the run here, naming that screen.
            throw new AssertionError(from.getClass().getSimpleName() + " opened no screen");
        }
        try {
            // Loaded by name so any screen can be built; a class that isn't an Activity fails
            // asSubclass with ClassCastException.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            HeadsetFixture.idle(300);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void show(String step, Activity activity) {
        System.out.println("== " + step + ": " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
        show(step, activity.getWindow().getDecorView());
    }

    private static void show(String step, View root) {
        print(root);
        // Math.max keeps both sizes at least 1, since createBitmap rejects a zero width or height,
        // for example on a view never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + step + ".png");
        // Creates target/screens if missing; the result is ignored, and a failed write is reported
        // below.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("   screenshot: " + file.getPath());
        } catch (IOException e) {
            // A failed write is printed and the run goes on to the next screen.
            System.out.println("   no screenshot: " + e);
        }
    }

    private static void print(View view) {
        // A view that isn't VISIBLE is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Texts are printed depth first in child order, with empty ones left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

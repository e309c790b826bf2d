/*
 * Shows a full-screen launch screen with the app version and ignores the back key. If the privacy
 * policy is already agreed, it moves on to MainActivity after 1200 ms. Otherwise it shows the
 * agreement popup after 150 ms; agreeing continues to MainActivity and declining closes the app
 * screen. initActivity drops a duplicate launcher start before the base setup runs.
 */
package com.selviro.shiweiheadset.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.blankj.utilcode.util.AppUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.selviro.shiweiheadset.R;
import com.selviro.shiweiheadset.app.AppActivity;
import com.selviro.shiweiheadset.ui.popup.PrivacyPolicyAgreePopup;

import kotlin.Unit;

public final class SplashActivity extends AppActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.splash_activity;
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                // 隐藏状态栏和导航栏
                .hideBar(BarHide.FLAG_HIDE_BAR);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_version)).setText(AppUtils.getAppVersionName());

        // Passing true enables the callback, so each back press is consumed by the empty handler.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // 禁用返回键
            }
        });

    }

    @Override
    protected void initData() {

        if (PrivacyPolicyAgreePopup.Companion.isAgreed()) {
            startMain();
        } else {
            showAgreePopup();
        }
    }

    private void startMain() {
        // The delay keeps the splash visible, and finish removes it from the back stack once
        // MainActivity starts.
        postDelayed(() -> {
            startActivity(MainActivity.class);
            finish();
        }, 1200);
    }

    private void showAgreePopup() {
        // The callback is a Kotlin function returning Unit, so the Java lambda must return
        // Unit.INSTANCE.
        postDelayed(() -> PrivacyPolicyAgreePopup.Companion.show(this, agree -> {
            if (agree) {
                startMain();
            } else {
                finish();
            }
            return Unit.INSTANCE;
        }), 150);
    }

    /**
     * 处理当前 Activity 多次启动的问题
     */
    @Override
    protected void initActivity() {
        // When the task already has an activity below and this start came from the launcher's
        // MAIN/LAUNCHER intent, this is a repeat launch over a running task. It finishes at once,
        // and the return skips super.initActivity for the finishing instance.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                    Intent.ACTION_MAIN.equals(intent.getAction())) {
                finish();
                return;
            }
        }
        super.initActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

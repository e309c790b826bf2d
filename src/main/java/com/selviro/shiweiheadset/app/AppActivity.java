/*
 * Gives every screen one start-up path and a set of shared helpers. onCreate registers with
 * EventBus when isUseEventBus returns true, then initActivity sets the content view from
 * getLayoutId, wires the title bar and applies the status-bar config, and only after that calls
 * initView and initData, so subclasses find their views in place. The title view follows later
 * setTitle calls through onTitleChanged. Results come back by request codes kept in a sparse array
 * until the matching onActivityResult, and onDestroy dismisses the wait dialog and unregisters
 * from EventBus before the super call.
 */
package com.selviro.shiweiheadset.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.action.HandlerAction;
import com.hjq.language.MultiLanguages;
import com.hjq.toast.ToastUtils;
import com.selviro.shiweiheadset.R;

import org.greenrobot.eventbus.EventBus;

import java.util.Random;

/**
 * Base of every screen: layout, title bar, status bar, click binding, wait dialog, toasts,
 * results by callback, EventBus registration and the chosen language.
 */
public abstract class AppActivity extends AppCompatActivity implements View.OnClickListener, HandlerAction {

    /** Result callbacks by request code. */
    private final SparseArray<OnActivityCallback> mActivityCallbacks = new SparseArray<>();

    /**
     * Created on the first showDialogMsg call and reused by later calls; onDestroy dismisses it.
     */
    private AppCompatDialog mDialog;

    /**
     * Null until initTitleBar finds tv_bar_title, and stays null for layouts without one or when
     * getLayoutId returns 0 or less.
     */
    private TextView mTitleView;

    /**
     * A value of 0 or less skips setContentView and the title bar, but initView and initData still
     * run.
     */
    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped before anything reads resources, so strings, layouts and the
        // activity label load in the language MultiLanguages keeps.
        super.attachBaseContext(MultiLanguages.attach(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before initActivity means events posted during initView or initData already
        // reach this screen.
        if (isUseEventBus()) {
            EventBus.getDefault().register(this);
        }
        initActivity();
    }

    /**
     * Layout and title bar, status bar, then initView and initData.
     */
    protected void initActivity() {
        // getLayoutId is read twice, so it must return the same value on each call.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            // Runs only after setContentView, because findViewById searches the content just set.
            initTitleBar();
        }
        // The default is dark status-bar icons; subclasses override createStatusBarConfig to
        // change it, and init applies the config before initView runs.
        createStatusBarConfig().init();
        initView();
        initData();
    }

    /**
     * The title_bar views, where the layout has them: back, title (the activity title) and the
     * right action, hidden while it has no text.
     */
    private void initTitleBar() {
        // The system keeps labels it has loaded, in the language they were first loaded in; after an
        // in-app language switch only the activity's own resources are in the new language.
        try {
            // labelRes is 0 when the manifest gives the activity no label resource of its own, and
            // the title is then left as the system set it.
            int label = getPackageManager().getActivityInfo(getComponentName(), 0).labelRes;
            if (label != 0) {
                setTitle(label);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        View backView = findViewById(R.id.tv_bar_back);
        if (backView != null) {
            // By default onLeftClick behaves like the system back key; subclasses override it to
            // change what the bar's back does.
            backView.setOnClickListener(this::onLeftClick);
        }
        mTitleView = findViewById(R.id.tv_bar_title);
        if (mTitleView != null) {
            mTitleView.setText(getTitle());
            mTitleView.setOnClickListener(this::onTitleClick);
        }
        TextView rightView = findViewById(R.id.tv_bar_right);
        if (rightView != null) {
            // Visibility is decided once here, from the text set in the layout; text set on the
            // view later does not unhide it.
            rightView.setVisibility(TextUtils.isEmpty(rightView.getText()) ? View.GONE : View.VISIBLE);
            rightView.setOnClickListener(this::onRightClick);
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Keeps the bar's title in step with setTitle calls made after start-up.
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public void onLeftClick(View view) {
        onBackPressed();
    }

    public void onTitleClick(View view) {
    }

    public void onRightClick(View view) {
    }

    @Override
    public void onClick(View view) {
    }

    @NonNull
    protected ImmersionBar createStatusBarConfig() {
        return ImmersionBar.with(this).statusBarDarkFont(true);
    }

    protected boolean isUseEventBus() {
        return false;
    }

    /**
     * Each id must exist in the current layout, because findViewById returns null for an absent id
     * and the call on it then throws NullPointerException.
     */
    public void setOnClickListener(@IdRes int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    public Context getContext() {
        return this;
    }

    /**
     * Int extra of the starting intent, 0 when absent.
     */
    public int getInt(String name) {
        return getIntent().getIntExtra(name, 0);
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void startActivityForResult(Intent intent, OnActivityCallback callback) {
        int requestCode;
        do {
            // Draws a code in 0 to 65535 that is not already waiting, so several requests can be
            // pending at once; if 1234 is pending and drawn again, the loop draws again.
            requestCode = new Random().nextInt(1 << 16);
        } while (mActivityCallbacks.get(requestCode) != null);
        mActivityCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Codes that were not issued through the callback form, such as a plain
        // startActivityForResult, go to the default handling.
        OnActivityCallback callback = mActivityCallbacks.get(requestCode);
        if (callback == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // Removed before the call, so each callback runs at most once and its code can be drawn
        // again, even by a request the callback itself starts.
        mActivityCallbacks.remove(requestCode);
        callback.onActivityResult(resultCode, data);
    }

    public void toast(@StringRes int id) {
        ToastUtils.show(id);
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    /**
     * The wait dialog with the default message.
     */
    public void showDialog() {
        showDialogMsg(R.string.loading);
    }

    /**
     * Shows the wait dialog (one per screen) with the given message.
     */
    public void showDialogMsg(@StringRes int id) {
        // A dialog cannot be shown on the window of a finishing or destroyed activity, so the call
        // is dropped then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mDialog == null) {
            mDialog = new AppCompatDialog(this);
            mDialog.setContentView(R.layout.wait_dialog);
            // The layout draws its own background.
            mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Back presses and outside taps do not close it; only hideDialog or onDestroy does.
            mDialog.setCancelable(false);
        }
        ((TextView) mDialog.findViewById(R.id.tv_wait_message)).setText(id);
        // While the dialog is already up, a repeated call only changes its message.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void hideDialog() {
        // Does nothing when no dialog was ever created or it is already hidden.
        if (isShowDialog()) {
            mDialog.dismiss();
        }
    }

    public boolean isShowDialog() {
        return mDialog != null && mDialog.isShowing();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window does not outlive the activity.
        hideDialog();
        // Checks the registration itself rather than isUseEventBus, so any registration of this
        // object is undone, including one a subclass made.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Receives the result of one startActivityForResult(Intent, OnActivityCallback) call; the
     * request code has already been matched and removed.
     */
    public interface OnActivityCallback {

        void onActivityResult(int resultCode, @Nullable Intent data);
    }
}

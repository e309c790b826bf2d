/*
 * Ties the headset screen to the DeviceInfo held by SDKUtils. initData reads it once, draws the
 * battery, noise mode and switches, and on JieLi asks the headset for its current states. Later
 * changes arrive as MessageEvents on the main thread and redraw the same views. User actions go
 * out through sendCmd as custom commands built by SDKUtils.getCmd. The switch listeners compare
 * against the state in mDeviceInfo.
 */
package com.selviro.shiweiheadset.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hjq.widget.view.SwitchButton;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.selviro.shiweiheadset.R;
import com.selviro.shiweiheadset.app.AppActivity;
import com.selviro.shiweiheadset.other.AppConstant;
import com.selviro.shiweiheadset.other.MyUtils;
import com.selviro.shiweiheadset.other.bean.DeviceInfo;
import com.selviro.shiweiheadset.other.event.MessageEvent;
import com.selviro.shiweiheadset.other.sdk.SDKUtils;
import com.selviro.shiweiheadset.ui.dialog.EqualizerDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备界面: the connected headset's name, picture and battery; for JieLi headsets the noise mode
 * and the custom switches; the entries to the EQ, the key settings, the ANC levels (Bluetrum) and
 * More.
 */
public final class DeviceActivity extends AppActivity {

    /**
     * Read by the switch listeners and the key-setting entry as the headset's current state; set
     * only in initData.
     */
    DeviceInfo mDeviceInfo;

    TextView tv_device_name;
    ImageView iv_headset;
    ProgressBar progress_bar_left, progress_bar_right;
    TextView tv_battery_left, tv_battery_right;

    TextView tv_noise_on, tv_noise_transparent, tv_noise_off;

    SwitchButton switch_game_mode, switch_spatial_audio, switch_ear_auto, switch_child_protection;

    /**
     * Null until the EQ row is first clicked. Each click makes a new dialog, and only the latest
     * one is kept for EQ reports.
     */
    EqualizerDialog.Builder mEqualizerDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        tv_device_name = findViewById(R.id.tv_device_name);
        iv_headset = findViewById(R.id.iv_headset);
        progress_bar_left = findViewById(R.id.progress_bar_left);
        progress_bar_right = findViewById(R.id.progress_bar_right);
        tv_battery_left = findViewById(R.id.tv_battery_left);
        tv_battery_right = findViewById(R.id.tv_battery_right);

        tv_noise_on = findViewById(R.id.tv_noise_on);
        tv_noise_transparent = findViewById(R.id.tv_noise_transparent);
        tv_noise_off = findViewById(R.id.tv_noise_off);

        switch_game_mode = findViewById(R.id.switch_game_mode);
        switch_spatial_audio = findViewById(R.id.switch_spatial_audio);
        switch_ear_auto = findViewById(R.id.switch_ear_auto);
        switch_child_protection = findViewById(R.id.switch_child_protection);

        // The noise chips and the switches are JieLi custom commands; on Bluetrum the noise title
        // leads to the ANC levels. The LED rows, the power-off row and the second name line have
        // no function behind them.
        setVisible(SDKUtils.getInstance().isJieLi(), R.id.tv_noise_on, R.id.tv_noise_transparent, R.id.tv_noise_off,
                R.id.layout_game_mode, R.id.layout_spatial_audio, R.id.layout_ear_auto, R.id.layout_child_protection);
        setVisible(false, R.id.tv_device_name2, R.id.layout_led, R.id.layout_off);

        // Only these views route clicks to onClick; the switches use their own listeners set
        // below.
        setOnClickListener(R.id.tv_noise_on, R.id.tv_noise_transparent, R.id.tv_noise_off, R.id.tv_noise_setting,
                R.id.layout_eq, R.id.layout_key, R.id.layout_about);

        // A switch sends only when it differs from the headset's state, so showing a reported state
        // is not sent back.
        switch_game_mode.setOnCheckedChangeListener((button, checked) ->
                sendSwitch(AppConstant.CustomCmd.GAME_MODE, checked, mDeviceInfo.isGameMode()));
        switch_spatial_audio.setOnCheckedChangeListener((button, checked) ->
                sendSwitch(AppConstant.CustomCmd.SPATIAL_AUDIO, checked, mDeviceInfo.isSpatialAudio()));
        switch_ear_auto.setOnCheckedChangeListener((button, checked) ->
                sendSwitch(AppConstant.CustomCmd.EAR_AUTO, checked, mDeviceInfo.isEarAuto()));
        switch_child_protection.setOnCheckedChangeListener((button, checked) ->
                sendSwitch(AppConstant.CustomCmd.CHILD_PROTECTION, checked, mDeviceInfo.isChildProtection()));
    }

    @Override
    protected void initData() {
        mDeviceInfo = SDKUtils.getInstance().getDeviceInfo();
        // With no headset to show, the screen closes before any view is filled.
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        tv_device_name.setText(mDeviceInfo.getName());
        iv_headset.setImageResource(MyUtils.getDeviceImage(mDeviceInfo));
        showBattery(mDeviceInfo);
        showNoiseMode(mDeviceInfo);
        showSwitches(mDeviceInfo);

        // 查询降噪模式和开关状态, the answers arrive as events 1002 and 1006 to 1009
        if (SDKUtils.getInstance().isJieLi()) {
            // The ids after QUERY go as the command's parameters in this order. The views change
            // only when the replies arrive, not from this call.
            sendCmd(AppConstant.CustomCmd.QUERY,
                    AppConstant.CustomCmd.NOISE,
                    AppConstant.CustomCmd.GAME_MODE,
                    AppConstant.CustomCmd.SPATIAL_AUDIO,
                    AppConstant.CustomCmd.EAR_AUTO,
                    AppConstant.CustomCmd.CHILD_PROTECTION);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_noise_on:
                // Each chip only sends the FM20 code. Its selection is redrawn when the headset
                // reports the mode back as event 1002, not on the click.
                setNoiseMode(AppConstant.NoiseMode_FM20.ON);
                break;
            case R.id.tv_noise_transparent:
                setNoiseMode(AppConstant.NoiseMode_FM20.TRANSPARENCY);
                break;
            case R.id.tv_noise_off:
                setNoiseMode(AppConstant.NoiseMode_FM20.OFF);
                break;
            case R.id.tv_noise_setting:
                // 降噪等级 (蓝讯)
                if (SDKUtils.getInstance().isLanXun()) {
                    startActivity(AncSettingABMateActivity.class);
                }
                break;
            case R.id.layout_eq:
                // Kept so that the headset's EQ report (1003) reaches the open dialog.
                mEqualizerDialog = new EqualizerDialog.Builder(this);
                mEqualizerDialog.show();
                break;
            case R.id.layout_key:
                // TWS devices open TwsKeySettingActivity; every other type opens
                // KeySettingActivity.
                startActivity(mDeviceInfo.getDeviceType() == AppConstant.DeviceType.TWS
                        ? TwsKeySettingActivity.class : KeySettingActivity.class);
                break;
            case R.id.layout_about:
                startActivity(MoreActivity.class);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Codes with no case here, such as 1005, 1010 and 1011, are ignored.
        switch (event.type) {
            case 1001:
                // event.data is cast without a check, so a post with this code must carry a
                // DeviceInfo.
                showBattery((DeviceInfo) event.data);
                break;
            case 1002:
                showNoiseMode((DeviceInfo) event.data);
                break;
            case 1003:
                // A report that arrives while no dialog is open is dropped.
                if (mEqualizerDialog != null && mEqualizerDialog.isShowing()) {
                    // The payload of 1003 is the JieLi EqInfo, unlike the DeviceInfo carried by
                    // the other codes.
                    mEqualizerDialog.onEqChange((EqInfo) event.data);
                }
                break;
            case 1004:
                // 断开连接, back to the home screen
                finish();
                break;
            case 1006:
            case 1007:
            case 1008:
            case 1009:
                // Any of these four codes redraws all four switches from the DeviceInfo in the
                // event.
                showSwitches((DeviceInfo) event.data);
                break;
        }
    }

    private void showBattery(DeviceInfo info) {
        // The left and right sides are drawn the same way, each with its own charging flag.
        showBattery(progress_bar_left, tv_battery_left, info.getLeftBattery(), info.isLeftCharging());
        showBattery(progress_bar_right, tv_battery_right, info.getRightBattery(), info.isRightCharging());
    }

    /**
     * battery serves as both the bar's progress and the string argument. For example, 80 sets the
     * progress to 80 and is formatted into battery_level, or into battery_charging while charging.
     */
    private void showBattery(ProgressBar progressBar, TextView textView, int battery, boolean charging) {
        progressBar.setProgress(battery);
        textView.setText(getString(charging ? R.string.battery_charging : R.string.battery_level, battery));
    }

    /**
     * The device reports FM20 codes; AppConstant.getNoiseMode turns them into NoiseMode values.
     */
    private void showNoiseMode(DeviceInfo info) {
        byte mode = AppConstant.getNoiseMode(info.getNoiseMode());
        // A code that maps to none of the three modes leaves every chip unselected.
        tv_noise_on.setSelected(mode == AppConstant.NoiseMode.ON);
        tv_noise_transparent.setSelected(mode == AppConstant.NoiseMode.TRANSPARENCY);
        tv_noise_off.setSelected(mode == AppConstant.NoiseMode.OFF);
    }

    private void showSwitches(DeviceInfo info) {
        switch_game_mode.setChecked(info.isGameMode());
        switch_spatial_audio.setChecked(info.isSpatialAudio());
        switch_ear_auto.setChecked(info.isEarAuto());
        switch_child_protection.setChecked(info.isChildProtection());
    }

    /**
     * 设置降噪模式: the FM20 code; the headset keeps its level for the mode.
     */
    private void setNoiseMode(byte mode) {
        sendCmd(AppConstant.CustomCmd.NOISE, mode);
    }

    private void sendSwitch(byte id, boolean checked, boolean current) {
        // For example, checking the switch while the headset reports it on sends nothing. Checking
        // it while off sends the id with parameter 1, and unchecking it while on sends 0.
        if (checked != current) {
            sendCmd(id, (byte) (checked ? 1 : 0));
        }
    }

    private void sendCmd(byte id, Byte... param) {
        // Both steps use the SDKUtils singleton: getCmd builds the command from the id and the
        // parameters, and sendCmd sends it.
        SDKUtils.getInstance().sendCmd(SDKUtils.getInstance().getCmd(id, param));
    }

    private void setVisible(boolean visible, int... ids) {
        for (int id : ids) {
            // Each id must exist in this layout, since findViewById returns null for a missing one
            // and the call on it would throw.
            findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}

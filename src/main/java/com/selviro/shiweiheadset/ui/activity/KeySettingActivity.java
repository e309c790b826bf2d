/*
 * Shows and edits two headset key settings: which noise modes a key press moves between, and how
 * the spatial audio key behaves. On start a query for both settings goes to the device, and
 * replies arrive as MessageEvent types 1010 and 1011 on the main thread, where they reset the
 * selected state of the option views from DeviceInfo. Those selected states are the only local
 * record of the settings: each click changes them first and then builds and sends a write command
 * from them. A selected noise mode can be cleared only while all three are selected, and the two
 * spatial audio options are kept mutually exclusive.
 */
package com.selviro.shiweiheadset.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.selviro.shiweiheadset.R;
import com.selviro.shiweiheadset.app.AppActivity;
import com.selviro.shiweiheadset.other.AppConstant;
import com.selviro.shiweiheadset.other.bean.DeviceInfo;
import com.selviro.shiweiheadset.other.event.MessageEvent;
import com.selviro.shiweiheadset.other.sdk.SDKUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class KeySettingActivity extends AppActivity {

    /**
     * The selected state of these three views records which noise modes are enabled, and
     * clickKeySettingNoiseMode reads all three to build the payload it sends.
     */
    TextView tv_noise_on;
    TextView tv_noise_transparent;
    TextView tv_noise_off;


    /**
     * Only one of these two is selected after a click; a reply whose first byte is neither 0 nor 1
     * leaves both cleared.
     */
    TextView tv_spatial_audio_normal;
    TextView tv_spatial_audio_switch;


    @Override
    protected int getLayoutId() {
        return R.layout.key_setting_activity;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        tv_noise_on = findViewById(R.id.tv_noise_on);
        tv_noise_transparent = findViewById(R.id.tv_noise_transparent);
        tv_noise_off = findViewById(R.id.tv_noise_off);

        tv_spatial_audio_normal = findViewById(R.id.tv_spatial_audio_normal);
        tv_spatial_audio_switch = findViewById(R.id.tv_spatial_audio_switch);


        // All five views go to onClick, which tells them apart by view id.
        setOnClickListener(
                tv_noise_on,
                tv_noise_transparent,
                tv_noise_off,
                tv_spatial_audio_normal,
                tv_spatial_audio_switch
        );
    }

    @Override
    protected void initData() {
        // Until the replies come back, every option view keeps its initial selected state.
        sendQueryCommand();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Event type 1010 carries the noise mode setting and 1011 the spatial audio one, and any
        // other type is ignored; each cast expects event.data to be a DeviceInfo.
        switch (event.type) {
            case 1010:
                showKeySettingNoiseMode((DeviceInfo) event.data);
                break;

            case 1011:
                showKeySettingSpatialAudio((DeviceInfo) event.data);
                break;
        }
    }

    /**
     * 显示降噪模式按键设置
     */
    private void showKeySettingNoiseMode(DeviceInfo deviceInfo) {
        byte[] mode = deviceInfo.getKeySettingNoiseMode();
        // Clearing all three first makes any mode missing from the reply show as off; repeated
        // bytes are harmless and unknown bytes are skipped, so a reply of [ON, OFF] selects on and
        // off and leaves transparent cleared.
        tv_noise_on.setSelected(false);
        tv_noise_transparent.setSelected(false);
        tv_noise_off.setSelected(false);
        for (byte b : mode) {
            if (b == AppConstant.NoiseMode_FM20.ON) {
                tv_noise_on.setSelected(true);
            } else if (b == AppConstant.NoiseMode_FM20.TRANSPARENCY) {
                tv_noise_transparent.setSelected(true);
            } else if (b == AppConstant.NoiseMode_FM20.OFF) {
                tv_noise_off.setSelected(true);
            }
        }
    }

    /**
     * 显示空间音频按键设置
     */
    private void showKeySettingSpatialAudio(DeviceInfo deviceInfo) {
        byte[] data = deviceInfo.getKeySettingSpatialAudio();
        // Only the first byte is read, so an empty array throws here; 0x01 selects normal and 0x00
        // selects switch.
        tv_spatial_audio_normal.setSelected(data[0] == 0x01);
        tv_spatial_audio_switch.setSelected(data[0] == 0x00);
    }


    /**
     * 发送查询命令
     */
    private void sendQueryCommand() {
        //查询按键设置 7 和 8
        Byte[] bytes = new Byte[]{
                AppConstant.CustomCmd.KEY_SETTING_1,
                AppConstant.CustomCmd.KEY_SETTING_2,
        };
        // Asks for settings 7 and 8, the same codes that clickKeySettingNoiseMode and
        // clickKeySettingSpatialAudio write with. The results arrive later through onMessageEvent.
        byte[] cmd = SDKUtils.getInstance().getCmd(AppConstant.CustomCmd.QUERY, bytes);
        SDKUtils.getInstance().sendCmd(cmd);
    }

    @Override
    public void onClick(View v) {
        // The normal option passes false and the switch option passes true.
        switch (v.getId()) {
            case R.id.tv_noise_on:
                clickKeySettingNoiseMode(AppConstant.NoiseMode_FM20.ON);
                break;
            case R.id.tv_noise_transparent:
                clickKeySettingNoiseMode(AppConstant.NoiseMode_FM20.TRANSPARENCY);
                break;
            case R.id.tv_noise_off:
                clickKeySettingNoiseMode(AppConstant.NoiseMode_FM20.OFF);
                break;

            case R.id.tv_spatial_audio_normal:
                clickKeySettingSpatialAudio(false);
                break;
            case R.id.tv_spatial_audio_switch:
                clickKeySettingSpatialAudio(true);
                break;
        }
    }

    /**
     * 设置降噪模式按键设置
     */
    private void clickKeySettingNoiseMode(byte mode) {
        // A tap on an unselected mode selects it, while a tap on a selected mode clears it only
        // when all three are selected; otherwise a hint is shown and nothing is sent. With on and
        // off selected, tapping off changes nothing, but with all three selected, tapping
        // transparent leaves on and off and sends them.
        if (mode == AppConstant.NoiseMode_FM20.ON) {
            if (!tv_noise_on.isSelected()) {
                tv_noise_on.setSelected(true);
            } else {
                if (tv_noise_on.isSelected() && tv_noise_transparent.isSelected() && tv_noise_off.isSelected()) {
                    tv_noise_on.setSelected(false);
                } else {
                    toast(R.string.key_setting_mode_2_hint);
                    return;
                }
            }
        } else if (mode == AppConstant.NoiseMode_FM20.TRANSPARENCY) {
            if (!tv_noise_transparent.isSelected()) {
                tv_noise_transparent.setSelected(true);
            } else {
                if (tv_noise_on.isSelected() && tv_noise_transparent.isSelected() && tv_noise_off.isSelected()) {
                    tv_noise_transparent.setSelected(false);
                } else {
                    toast(R.string.key_setting_mode_2_hint);
                    return;
                }
            }
        } else if (mode == AppConstant.NoiseMode_FM20.OFF) {
            if (!tv_noise_off.isSelected()) {
                tv_noise_off.setSelected(true);
            } else {
                if (tv_noise_on.isSelected() && tv_noise_transparent.isSelected() && tv_noise_off.isSelected()) {
                    tv_noise_off.setSelected(false);
                } else {
                    toast(R.string.key_setting_mode_2_hint);
                    return;
                }
            }
        }


        // The payload lists the selected modes in the fixed order transparency, on, off, whatever
        // order they were tapped in, so selecting on and then transparent sends [TRANSPARENCY,
        // ON].
        List<Byte> modeList = new ArrayList<>();
        if (tv_noise_transparent.isSelected()) {
            modeList.add(AppConstant.NoiseMode_FM20.TRANSPARENCY);
        }
        if (tv_noise_on.isSelected()) {
            modeList.add(AppConstant.NoiseMode_FM20.ON);
        }
        if (tv_noise_off.isSelected()) {
            modeList.add(AppConstant.NoiseMode_FM20.OFF);
        }

        Byte[] bytes = modeList.toArray(new Byte[0]);
        // The noise mode list is written under KEY_SETTING_1, the same code that sendQueryCommand
        // asks for.
        byte[] cmd = SDKUtils.getInstance().getCmd(AppConstant.CustomCmd.KEY_SETTING_1, bytes);
        SDKUtils.getInstance().sendCmd(cmd);
    }

    /**
     * 设置空间音频按键设置
     */
    private void clickKeySettingSpatialAudio(boolean open) {
        // Tapping the option that is already selected returns before sending anything; otherwise
        // the tapped option is selected and the other is cleared.
        if (open && !tv_spatial_audio_switch.isSelected()) {
            tv_spatial_audio_switch.setSelected(true);
            tv_spatial_audio_normal.setSelected(false);
        } else if (!open && !tv_spatial_audio_normal.isSelected()) {
            tv_spatial_audio_normal.setSelected(true);
            tv_spatial_audio_switch.setSelected(false);
        } else {
            return;
        }

        // The value is inverted from the flag: the switch option sends 0 and normal sends 1. This
        // matches how showKeySettingSpatialAudio reads data[0].
        Byte[] bytes = new Byte[]{
                (byte) (open ? 0 : 1)
        };
        // Spatial audio is written under KEY_SETTING_2 with a single byte payload.
        byte[] cmd = SDKUtils.getInstance().getCmd(AppConstant.CustomCmd.KEY_SETTING_2, bytes);
        SDKUtils.getInstance().sendCmd(cmd);
    }


    @Override
    protected void onDestroy() {
        // Only the base class teardown runs; no extra cleanup happens here.
        super.onDestroy();
    }
}

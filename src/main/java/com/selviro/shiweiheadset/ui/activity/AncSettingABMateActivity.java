/*
 * Screen with two seek bars for a connected device's noise cancelling and transparency gain
 * levels. Observers on the SDK's device manager set each bar's maximum and current level and
 * enable only the bar matching the current mode. A value sent to the device only goes out when the
 * user releases a bar, through setNoiseLevel or setTransparentLevel with the pressed flag set;
 * device-reported values pass the same methods with the flag cleared, so they only move the bar.
 */
package com.selviro.shiweiheadset.ui.activity;

import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.bluetrum.devicemanager.DeviceCommManager;
import com.bluetrum.devicemanager.cmd.Request;
import com.bluetrum.devicemanager.cmd.request.AncGainRequest;
import com.bluetrum.devicemanager.cmd.request.TransparencyGainRequest;
import com.selviro.shiweiheadset.R;
import com.selviro.shiweiheadset.app.AppActivity;
import com.selviro.shiweiheadset.other.AppConstant;
import com.selviro.shiweiheadset.other.sdk.SDKUtils;

public final class AncSettingABMateActivity extends AppActivity {

    /**
     * Assigned in initView; the observers in initData dereference them, so they must be set before
     * any observer fires.
     */
    SeekBar seekbar_noise, seekbar_transparent;

    @Override
    protected void initView() {

        seekbar_noise = findViewById(R.id.seekbar_noise);
        seekbar_transparent = findViewById(R.id.seekbar_transparent);

        seekbar_noise.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Sending only on release means one request per drag rather than one per
                // intermediate position; isPressed is passed as the flag that allows setNoiseLevel
                // to send.
                setNoiseLevel(seekBar.getProgress(), seekBar.isPressed());

            }
        });

        seekbar_transparent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                setTransparentLevel(seekBar.getProgress(), seekBar.isPressed());

            }
        });

    }

    @Override
    protected void initData() {

        // Each observer is registered with this activity as owner, and null values are ignored so
        // a bar keeps its last range or level.
        SDKUtils.getInstance().getDeviceCommManager().getDeviceAncGainNum().observe(this, integer -> {
            if (integer != null) {
                LogUtils.d("降噪等级总数", integer);
                seekbar_noise.setMax(integer);
            }
        });

        SDKUtils.getInstance().getDeviceCommManager().getDeviceTransparencyGainNum().observe(this, integer -> {
            if (integer != null) {
                LogUtils.d("通透等级总数", integer);
                seekbar_transparent.setMax(integer);
            }
        });

        SDKUtils.getInstance().getDeviceCommManager().getDeviceAncGain().observe(this, integer -> {
            if (integer != null) {
                LogUtils.d("降噪等级", integer);
                // Passing false means a level echoed by the device is shown but never sent back as
                // a new request.
                setNoiseLevel(integer, false);
            }
        });

        SDKUtils.getInstance().getDeviceCommManager().getDeviceTransparencyGain().observe(this, integer -> {
            if (integer != null) {
                LogUtils.d("通透等级", integer);
                setTransparentLevel(integer, false);
            }
        });

        SDKUtils.getInstance().getDeviceCommManager().getDeviceAncMode().observe(this, aByte -> {
            if (aByte != null) {
                LogUtils.d("降噪模式变化", aByte);

                // Both bars are disabled first, so at most one ends up enabled; for example ON
                // enables only the noise bar, while any mode other than ON or TRANSPARENCY leaves
                // both disabled.
                seekbar_noise.setEnabled(false);
                seekbar_transparent.setEnabled(false);

                if (aByte == AppConstant.NoiseMode.ON) {
                    seekbar_noise.setEnabled(true);
                } else if (aByte == AppConstant.NoiseMode.TRANSPARENCY) {
                    seekbar_transparent.setEnabled(true);
                }
            }
        });

    }

    /**
     * 设置降噪等级
     *
     * @param progress 降噪等级
     * @param isPressed 是否是用户拖动的
     */
    private void setNoiseLevel(final int progress, boolean isPressed) {

        // The bar is updated in both cases so device values and user drags share one path; the
        // request carries the progress cast to a byte.
        LogUtils.d(AppConstant.TAG.FUNCTION, "setNoiseLevel", progress, isPressed);

        seekbar_noise.setProgress(progress);

        if (isPressed) {

            SDKUtils.getInstance().getDeviceCommManager().sendRequest(new AncGainRequest((byte) progress), new DeviceCommManager.RequestCallback() {
                @Override
                public void onComplete(Request request, @Nullable Object o) {

                    // Both callbacks only log, so the bar keeps its new position whether the
                    // device answers or times out.
                    LogUtils.d(AppConstant.TAG.FUNCTION, "setNoiseLevel onComplete", o);

                }

                @Override
                public void onTimeout(Request request) {

                    LogUtils.e(AppConstant.TAG.FUNCTION, "setNoiseLevel onTimeout", request);

                }
            });

        }

    }

    /**
     * 设置通透等级
     *
     * @param progress 通透等级
     * @param isPressed 是否是用户拖动的
     */
    private void setTransparentLevel(final int progress, boolean isPressed) {

        LogUtils.d(AppConstant.TAG.FUNCTION, "setTransparentLevel", progress, isPressed);

        // Same flow as setNoiseLevel, but the value goes out as a TransparencyGainRequest.
        seekbar_transparent.setProgress(progress);

        if (isPressed) {

            SDKUtils.getInstance().getDeviceCommManager().sendRequest(new TransparencyGainRequest((byte) progress), new DeviceCommManager.RequestCallback() {
                @Override
                public void onComplete(Request request, @Nullable Object o) {

                    LogUtils.d(AppConstant.TAG.FUNCTION, "setTransparentLevel onComplete", o);

                }

                @Override
                public void onTimeout(Request request) {

                    LogUtils.e(AppConstant.TAG.FUNCTION, "setTransparentLevel onTimeout", request);

                }
            });

        }

    }

    @Override
    protected int getLayoutId() {
        // This layout must contain seekbar_noise and seekbar_transparent, which initView looks up
        // by id.
        return R.layout.anc_setting_abmate_activity;
    }

}

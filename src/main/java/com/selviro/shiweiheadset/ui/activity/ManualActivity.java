/*
 * Shows a picture of the current SDK device and opens its manual when that picture's area is
 * tapped. MyUtils maps the same DeviceInfo to both the preview image and the manual image passed
 * on to ManualDetailsActivity.
 */
package com.selviro.shiweiheadset.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.selviro.shiweiheadset.R;
import com.selviro.shiweiheadset.app.AppActivity;
import com.selviro.shiweiheadset.other.MyUtils;
import com.selviro.shiweiheadset.other.bean.DeviceInfo;
import com.selviro.shiweiheadset.other.sdk.SDKUtils;

public final class ManualActivity  extends AppActivity {
    ImageView iv_headset;
    @Override
    protected int getLayoutId() {
        return R.layout.manual_activity;
    }

    @Override
    protected void initView() {
        iv_headset = findViewById(R.id.iv_headset);
        setOnClickListener(R.id.layout_headset);
    }

    @Override
    protected void initData() {
        DeviceInfo deviceInfo = SDKUtils.getInstance().getDeviceInfo();
        // The image is chosen once, from the device that is current when the screen opens.
        iv_headset.setImageResource(MyUtils.getDeviceImage(deviceInfo));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.layout_headset:
                // The DeviceInfo is read again at click time, so the manual matches the device
                // current at that moment.
                ManualDetailsActivity.start(this, MyUtils.getDeviceManualImage(SDKUtils.getInstance().getDeviceInfo()));
                break;
        }
    }
}

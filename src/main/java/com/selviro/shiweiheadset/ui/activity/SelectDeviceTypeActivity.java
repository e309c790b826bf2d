/*
 * Lets the user pick a headphone kind: the head layout opens SearchActivity with DeviceType.HEAD
 * and the ear layout opens it with DeviceType.TWS. There is no data to load, so initData is empty.
 */
package com.selviro.shiweiheadset.ui.activity;

import android.view.View;

import com.selviro.shiweiheadset.R;
import com.selviro.shiweiheadset.app.AppActivity;
import com.selviro.shiweiheadset.other.AppConstant;

public final class SelectDeviceTypeActivity extends AppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.select_device_type_activity;
    }

    @Override
    protected void initView() {
        setOnClickListener(R.id.layout_type_head, R.id.layout_type_ear);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_type_ear:
                SearchActivity.start(getContext(), AppConstant.DeviceType.TWS);
                break;
            case R.id.layout_type_head:
                SearchActivity.start(getContext(), AppConstant.DeviceType.HEAD);
                break;
        }
    }
}

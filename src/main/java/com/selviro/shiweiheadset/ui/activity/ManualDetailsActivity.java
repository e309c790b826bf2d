/*
 * Shows one manual page as a zoomable image. start puts a drawable resource id into the intent
 * under AppConstant.Key.DATA, and initData reads it back, titles the screen with the current
 * device's name and loads the resource into a SubsamplingScaleImageView.
 */
package com.selviro.shiweiheadset.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.selviro.shiweiheadset.R;
import com.selviro.shiweiheadset.app.AppActivity;
import com.selviro.shiweiheadset.other.AppConstant;
import com.selviro.shiweiheadset.other.sdk.SDKUtils;

public final class ManualDetailsActivity extends AppActivity {

    public  static void start(Context context, int resId){
        Intent intent = new Intent(context, ManualDetailsActivity.class);
        intent.putExtra(AppConstant.Key.DATA,resId);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.manual_details_activity;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        int resId = getInt(AppConstant.Key.DATA);
        // getName is called directly on SDKUtils' current DeviceInfo, so a device must be current
        // when this screen opens.
        setTitle(SDKUtils.getInstance().getDeviceInfo().getName());
        // 初始化控件
        SubsamplingScaleImageView imageView = findViewById(R.id.iv_image);
        // With SCALE_TYPE_CUSTOM, the minimum zoom comes from the view's minScale setting instead
        // of a fit-to-view rule.
        imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
        // 加载手册
        imageView.setImage(ImageSource.resource(resId));
    }

    @Override
    public void onClick(View view) {

    }
}

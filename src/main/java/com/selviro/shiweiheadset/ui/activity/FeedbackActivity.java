/*
 * Shows the service phone number from string resources on a static screen. initView sets it once
 * and initData loads nothing.
 */
package com.selviro.shiweiheadset.ui.activity;

import android.widget.TextView;

import com.selviro.shiweiheadset.R;
import com.selviro.shiweiheadset.app.AppActivity;

/**
 * 意见反馈: the customer service phone number.
 */
public final class FeedbackActivity extends AppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.feedback_activity;
    }

    @Override
    protected void initView() {
        TextView tvPhone = findViewById(R.id.tv_phone);
        tvPhone.setText(R.string.service_phone);
    }

    @Override
    protected void initData() {

    }
}

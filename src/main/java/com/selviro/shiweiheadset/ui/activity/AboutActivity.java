/*
 * Fills the about screen once in initView: the app name comes from resources, and the installed
 * version name is read through AppUtils and formatted into the about_version string. initData has
 * nothing to load.
 */
package com.selviro.shiweiheadset.ui.activity;

import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.selviro.shiweiheadset.R;
import com.selviro.shiweiheadset.app.AppActivity;

/**
 * 关于: the app's name and version.
 */
public final class AboutActivity extends AppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.about_activity;
    }

    @Override
    protected void initView() {
        TextView tvName = findViewById(R.id.tv_about_name);
        TextView tvVersion = findViewById(R.id.tv_about_version);
        tvName.setText(R.string.app_name);
        tvVersion.setText(getString(R.string.about_version, AppUtils.getAppVersionName()));
    }

    @Override
    protected void initData() {

    }
}

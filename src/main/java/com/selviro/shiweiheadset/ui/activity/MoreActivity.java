/*
 * Menu of secondary screens, where each row click is routed in onClick to its own activity. The
 * OTA row picks an update screen from the SDK's reported type, and the language row switches the
 * app locale and restarts from the home screen.
 */
package com.selviro.shiweiheadset.ui.activity;

import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.language.MultiLanguages;
import com.selviro.shiweiheadset.R;
import com.selviro.shiweiheadset.app.AppActivity;
import com.selviro.shiweiheadset.other.MyUtils;
import com.selviro.shiweiheadset.other.sdk.SDKUtils;
import com.selviro.shiweiheadset.ui.dialog.Select1Dialog;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 更多
 */
public final class MoreActivity  extends AppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.more_activity;
    }

    @Override
    protected void initView() {

        setOnClickListener(R.id.layout_service, R.id.layout_ota, R.id.layout_manual, R.id.layout_language, R.id.layout_about);
    }

    @Override
    protected void initData() {

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.layout_service:
                // 意见反馈
                startActivity(FeedbackActivity.class);
                break;
            case R.id.layout_ota:
                // OTA升级
                // 如果是蓝讯 则请求蓝讯升级界面  // 杰理则进入 JL 的升级界面
                if (SDKUtils.getInstance().isLanXun()){
                    startActivity(OtaABMateActivity.class);
                }else if (SDKUtils.getInstance().isJieLi()){
                    startActivity(OtaJieLiActivity.class);
                }
                break;
            case R.id.layout_manual:
                // 查看说明书
                startActivity(ManualActivity.class);
                break;
            case R.id.layout_language:
                // 切换语言
                List<String> list = Arrays.asList(StringUtils.getString(R.string.language_zh_simple), StringUtils.getString(R.string.language_english));
                // Index 0 is simplified Chinese and index 1 is English; MyUtils.isZHLanguage
                // decides which one starts selected.
                new Select1Dialog.Builder(getContext())
                        .setData(list, MyUtils.isZHLanguage()?0:1)
                        .setListener((dialog, position, s) -> {
                            // The position maps straight to a Locale, 0 to CHINESE and anything
                            // else to ENGLISH. Only when setAppLanguage returns true are all
                            // activities finished and MainActivity started again, so every screen
                            // is rebuilt with the new language. Otherwise nothing happens.
                            if (MultiLanguages.setAppLanguage(getContext(), position==0?Locale.CHINESE:Locale.ENGLISH)) {
                                // 应用内语言切换成功
                                ActivityUtils.finishAllActivities();
                                ActivityUtils.startActivity(MainActivity.class);
                            }
                        })
                        .show();
                break;
            case R.id.layout_about:
                // 关于
                startActivity(AboutActivity.class);
                break;
        }
    }
}

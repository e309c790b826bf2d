package com.selviro.shiweiheadset.app;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.hjq.language.MultiLanguages;
import com.hjq.toast.ToastUtils;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.shiweiheadset.manager.ActivityManager;
import com.selviro.shiweiheadset.other.bean.DaoMaster;
import com.selviro.shiweiheadset.other.bean.DaoSession;
import com.selviro.shiweiheadset.other.db.DBHelper;

/**
 * The app: sets up the libraries, the database session and the JieLi controller, in the order
 * the screens need them.
 */
public class AppApplication extends Application {

    private static AppApplication sInstance;

    public DaoSession mDaoSession;

    public static AppApplication getInstance() {
        return sInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(MultiLanguages.attach(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // No manifest merge here, so blankj's own start-up provider is absent.
        Utils.init(this);
        MultiLanguages.init(this);
        ToastUtils.init(this);
        ActivityManager.getInstance().init(this);
        mDaoSession = new DaoMaster(new DBHelper(this).getWritableDb()).newSession();
        // Before the first SDKUtils.getInstance().
        RCSPController.init(this);
    }
}

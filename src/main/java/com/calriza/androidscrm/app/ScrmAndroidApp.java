package com.calriza.androidscrm.app;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import androidx.multidex.MultiDex;

import com.highsip.webrtc2sip.common.WebRtc2SipInterface;
import com.calriza.androidscrm.db.DaoMaster;
import com.calriza.androidscrm.db.DaoSession;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class ScrmAndroidApp extends Application {
    private static ScrmAndroidApp instance;

    public static boolean isCalling=false;
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because initGreenDao passes instance as the Context.
        instance = this;
        //初始化友盟
        initYoumeng();
        MultiDex.install(this);
        initGreenDao();

        WebRtc2SipInterface.init(this);
    }

    private void initYoumeng() {
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(true);
    }

    private void initGreenDao() {
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises,
        // so stored rows do not survive an upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(instance, "scrm_android.db");
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public static synchronized ScrmAndroidApp getInstance() {
        return instance;
    }

    /**
     * Returns null until onCreate has run initGreenDao.
     */
    public static DaoSession getDaoSession() {
        return daoSession;
    }
}

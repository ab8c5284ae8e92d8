/*
 * Sets up process-wide services when the app starts: multidex, Umeng analytics, a greenDAO SQLite
 * database and the WebRtc2Sip library. The Application object and the one DaoSession are kept in
 * static fields for getInstance and getDaoSession, and both are null until onCreate has run.
 * isCalling is a static flag that any part of the process can read or change.
 */
package com.calriza.androidscrm.app;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.multidex.MultiDex;

import com.highsip.webrtc2sip.common.WebRtc2SipInterface;
import com.calriza.androidscrm.db.DaoMaster;
import com.calriza.androidscrm.db.DaoSession;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.greenrobot.greendao.database.Database;

public class ScrmAndroidApp extends Application {
    private static ScrmAndroidApp instance;

    public static boolean isCalling=false;
    private static DaoSession daoSession;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Secondary dex files must be loaded before any of their classes are used.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before initGreenDao, which builds its open helper with instance as the
        // context.
        instance = this;
        //初始化友盟
        initYoumeng();
        initGreenDao();

        WebRtc2SipInterface.init(this);
    }

    private void initYoumeng() {
        // Takes the app key, the channel name, the phone device type and a push secret.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        // AUTO mode records page views without manual calls from each screen.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(true);
    }

    private void initGreenDao() {
        // A rising schema version only creates the tables that are missing, so stored rows survive
        // an upgrade.
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(instance, "scrm_android.db") {
            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {
                DaoMaster.createAllTables(db, true);
            }
        };
        // The first call creates the database file or, if the schema version rose, runs onUpgrade
        // above.
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        // This one session is shared by the whole process through getDaoSession.
        daoSession = daoMaster.newSession();
    }

    public static synchronized ScrmAndroidApp getInstance() {
        return instance;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}

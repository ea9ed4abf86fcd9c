package com.talrivel.leyikao.app;

import android.app.Application;
import android.content.Context;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.PreferencesUtils;

/** The application: keeps its context and the login token, and turns on Logger. */
public class DemoApplication extends Application {
    /** Session of the logged-in user ("" when none). */
    public static String userLoginToken = "";
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        userLoginToken = PreferencesUtils.getString(this, Constant.USER_LOGIN_TOKEN, "");
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    public static Context getAppContext() {
        return appContext;
    }
}

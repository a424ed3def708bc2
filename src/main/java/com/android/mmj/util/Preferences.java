/*
 * Names one app-wide SharedPreferences file and the keys stored in it: one per bindable device
 * type, a flag for uploading weight to the server, and the scale's device entry. getSharedPrefs
 * opens the file in multi-process mode, and the two helpers read and write booleans on it; each
 * write is committed synchronously before putBoolean returns.
 */
package com.android.mmj.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

    public static final String SHARE_PREFS_NAME = "com.android.mmj.share";

    /**
     * 跑步机
     */
    public static final String BIND_TREADMILL = "BINDTREADMILL";

    /**
     * 秤
     */
    public static final String BIND_WEIGHT_SCALE = "BINDWEIGHTSCALE";

    /**
     * 手环
     */
    public static final String BIND_BRACELET = "BINDBRACELET";

    /**
     * 动感单车
     */
    public static final String BIND_SPINNING = "BINDSPINNING";

    /**
     * 台车（室内自行车）
     */
    public static final String BIND_BIKE = "BINDBIKE";

    /**
     * 鞋子
     */
    public static final String BIND_SHOES = "BINDSHOES";

    /**
     * 健身单车
     */
    public static final String BIND_EXERCISE_BIKE = "BINDEXERCISEBIKE";

    /**
     * 爬步机
     */
    public static final String BIND_FITNESS_CLIMBER = "BINDFITNESSCLIMBER";

    /**
     * 眉药机
     */
    public static final String BIND_MEIYAOJI = "BINDMEIYAOJI";

    /**
     * 吸脂机
     */
    public static final String BIND_LIPOSUCTION = "BINDLIPOSUCTION";
    /**
     * 是否向服务端上传体重<br/>
     * true：上传<br/>
     * false：不上传
     */
    public static final String IS_UPLOAD_WEIGHT = "IsUploadWeight";
    /**
     * 体重计设备信息
     */
    public static final String DEVICE_KEY = "DEVICE";

    public static void putBoolean(SharedPreferences prefs, String key, Boolean value) {
        // commit writes on the calling thread and returns whether it succeeded; that result is
        // discarded here, and a null value throws when unboxed.
        prefs.edit().putBoolean(key, value).commit();
    }

    public static Boolean getBoolean(SharedPreferences prefs, String key, Boolean defaultValue) {
        // A missing key with a null defaultValue throws when unboxed.
        return prefs.getBoolean(key, defaultValue);
    }

    public static SharedPreferences getSharedPrefs(Context context) {
        // MODE_MULTI_PROCESS makes the file reload when another process has changed it.
        return context.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_MULTI_PROCESS);
    }

}

package com.talrivel.leyikao.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** The installed version name, and a version name as a comparable number. */
public class VersionUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** "1.2.10" → 1002010: three digits per part, at most four parts; other characters are skipped. */
    public static long getVersionNum(String versionName) {
        long num = 0;
        String[] parts = versionName == null ? new String[0] : versionName.split("\\.");
        for (int i = 0; i < 4; i++) {
            long part = 0;
            if (i < parts.length) {
                String digits = parts[i].replaceAll("\\D", "");
                part = digits.isEmpty() ? 0 : Math.min(999, Long.parseLong(digits));
            }
            num = num * 1000 + part;
        }
        return num;
    }
}

package com.lanlaren.util;

import android.content.Context;

/**
 * Holds the application context for the util package.
 */
public class AgcUtil {
    static Context context;

    public static void init(Context context) {
        AgcUtil.context = context.getApplicationContext();
    }
}

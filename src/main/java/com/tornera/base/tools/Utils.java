/*
 * Only the application context is kept, so the static field never holds an activity.
 */
package com.tornera.base.tools;

import android.content.Context;

/**
 * Holds the application context for the SDK's helpers.
 */
public class Utils {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }
}

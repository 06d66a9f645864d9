package com.tornera.base.tools;

import android.content.Context;

import com.tornera.base.clouds.TorneraCloudListener;

import java.util.Map;

/**
 * Static helpers for cloud requests, named by a function name plus string parameters.
 */
public class CloudUtils {
    public static void RequestFromCloud(Context context, TorneraCloudListener listener, String functionName, Map<String, String> params){

    }
}

/*
 * Static setup for the downloader: init stores the application context and the connection settings
 * maker for later use.
 */
package com.tornera.filedownloader;

import android.content.Context;

import com.tornera.filedownloader.services.DownloadMgrInitialParams;

/**
 * Entry point of the file downloader: init keeps the context and how connections are made.
 */
public class FileDownloader {
    private static Context sContext;
    private static DownloadMgrInitialParams.InitCustomMaker sMaker;

    public static void init(Context context, DownloadMgrInitialParams.InitCustomMaker maker) {
        // getApplicationContext keeps a passed activity from being held in the static field.
        sContext = context.getApplicationContext();
        sMaker = maker;
    }
}

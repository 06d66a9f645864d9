/*
 * Static setup for a shared SDK. Init installs a file downloader that uses OkHttp with 30-second
 * timeouts, notes whether AsyncTask can be loaded and sets up the image loader with a disk cache.
 * APP_FOLDER defaults to external storage plus "tornera_sdk"; SetAppFolder replaces that last
 * segment and GetAppFolderPath reads the current value. Callers that need the custom folder must
 * call SetAppFolder before GetAppFolderPath.
 */
package com.tornera.base;

import android.content.Context;
import android.os.Environment;

import com.tornera.base.tools.Utils;
import com.tornera.filedownloader.FileDownloader;
import com.tornera.filedownloader.OkHttp3Connection;
import com.tornera.filedownloader.services.DownloadMgrInitialParams;
import com.tornera.filedownloader.util.FileDownloadLog;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class TorneraSdk {
    private static final String SDK_DIR = "tornera_sdk";
    /**
     * Read once, when the class loads.
     */
    private static final String DEFAULT_PATH = Environment.getExternalStorageDirectory().toString();
    private static String APP_FOLDER = DEFAULT_PATH + "/" + SDK_DIR;
    private static Boolean hasAsyncClass = true;
    /**
     * Same as Init(context, false).
     */
    public static void Init(Context context){
        Init(context, false);
    }

    public static void Init(Context context, boolean enableTorneraProcess) {
        Utils.init(context);
        // Each download connection uses a 30000 ms (30 s) connect, read and write timeout.
        FileDownloader.init(context,
                new DownloadMgrInitialParams.InitCustomMaker()
                        .connectionCreator(new OkHttp3Connection.Creator(
                                new OkHttpClient.Builder()
                                        .connectTimeout(30000, TimeUnit.MILLISECONDS)
                                        .readTimeout(30000, TimeUnit.MILLISECONDS)
                                        .writeTimeout(30000, TimeUnit.MILLISECONDS)
                        ))
        );
        FileDownloadLog.NEED_LOG = true;
        CheckAsyncTask();
        InitImageLoader(context, enableTorneraProcess);
    }

    public static String GetAppFolderPath(){
        return APP_FOLDER;
    }

    public static void SetAppFolder(String folderName){
        // Builds on the storage root each time, so SetAppFolder("A") then SetAppFolder("B") gives
        // ".../B", not ".../A/B".
        APP_FOLDER = DEFAULT_PATH + "/" + folderName;
    }

    public static void Release(){

    }

    private static void InitImageLoader(Context context, boolean enableTorneraProcess) {
        ImageLoaderConfiguration.Builder configuration = new ImageLoaderConfiguration.Builder(context);
        // Loader threads run one step below normal priority.
        configuration.threadPriority(Thread.NORM_PRIORITY - 1);
        configuration.denyCacheImageMultipleSizesInMemory();
        configuration.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // Disk cache of 50 × 1024 × 1024 = 52,428,800 bytes, with files named by the MD5 hash of
        // the image key.
        configuration.diskCacheSize(50 * 1024 * 1024);
        // LIFO means the most recently queued image is loaded first.
        configuration.tasksProcessingOrder(QueueProcessingType.LIFO);
        configuration.enableTorneraProcess(enableTorneraProcess);
        configuration.writeDebugLogs();
        ImageLoader.getInstance().init(configuration.build());
    }

    private static void CheckAsyncTask(){
        // Catches Throwable, so a missing class still just sets hasAsyncClass to false, even when
        // loading fails with an Error.
        try {
            Class.forName("android.os.AsyncTask");
        }
        catch (Throwable t) {
            hasAsyncClass = false;
        }
    }
}

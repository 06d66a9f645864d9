/*
 * Application subclass that, at startup, sets storage paths and records screen metrics. It then
 * creates and starts loading a full-screen interstitial ad, opens the greenDAO database and sets
 * up the image loader. It registers on the default EventBus so that AnalyticsEvent, BannerEvent
 * and BigEvent posts reach it: analytics is logged on a background thread, and banner and
 * interstitial display run on the main thread. Its static fields (density, pixel size, column
 * counts, paths) are shared with the rest of the app and hold their defaults until onCreate has
 * run. The interstitial object and the DisplayWhenFinish flag are shared by LoadAds, the ad
 * listener and DisplayFbFullAd.
 */
package com.renbedor.mydiary.application;

import android.content.Context;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tornera.base.TorneraApplication;
import com.tornera.base.TorneraSdk;
import com.renbedor.mydiary.BuildConfig;
import com.renbedor.mydiary.R;
import com.renbedor.mydiary.greendao.DaoMaster;
import com.renbedor.mydiary.greendao.DaoSession;
import com.renbedor.mydiary.presenter.events.AnalyticsEvent;
import com.renbedor.mydiary.presenter.events.BannerEvent;
import com.renbedor.mydiary.presenter.events.BigEvent;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.database.Database;

public class GlobalApplication extends TorneraApplication {
    public static final String TAG = "tag";

    private DaoSession daoSession;
    private SQLiteDatabase mDb;

    public static int from_which_activity = 0;

    /**
     * Column counts read by other classes; InitScreen raises the defaults 3, 6, 6 to 6, 8, 8 on
     * xlarge screens.
     */
    public static int columns_theme = 3;
    public static int columns_skin = 6;
    public static int columns_expression = 6;

    /**
     * Filled by InitScreen; before that, density is 1, so dp() only rounds its argument up.
     */
    public static float density = 1;
    public static int mWidth = 0;
    public static int mHeight = 0;
    public static float Proportion_h_w = 1;

    /**
     * Set in onCreate: camera and data paths lie under the app's external files dir, and the Port
     * path under the TorneraSdk app folder.
     */
    public static String mCameraPath, mDataPath, mExport_ImportPath;

    public static boolean mHasFbRectAds = false;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Pending request to show the interstitial as soon as it is loaded; whichever of LoadAds or
     * onAdLoaded shows it resets the flag to false.
     */
    private boolean DisplayWhenFinish = false;

    private InterstitialAd mFbInterstitialAd;
    /**
     * Copied from BuildConfig in onCreate; a null or blank id turns that ad type off, because
     * InitAds, ShowFbBannerAds and DisplayFbFullAd all check it first.
     */
    public String mFbBannerId = null;
    public String mFbFullId = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before any post is expected to reach the @Subscribe methods; onTerminate
        // unregisters.
        EventBus.getDefault().register(this);
        // Must run before GetAppFolderPath below, which otherwise returns the default
        // "tornera_sdk" folder.
        TorneraSdk.SetAppFolder(getResources().getString(R.string.app_name));
        mCameraPath = getExternalFilesDir(null) + "/camera/";
        mDataPath = getExternalFilesDir(null) + "/datas/";
        mExport_ImportPath = TorneraSdk.GetAppFolderPath() + "/Port";

        InitScreen();
        // The ids must be assigned before InitAds, which creates no interstitial while mFbFullId
        // is null.
        mFbBannerId = BuildConfig.FBANNER;
        mFbFullId = BuildConfig.FFULL;
        InitAds();
        LoadAds();
        InitDbs(this);
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this);
        ImageLoader.getInstance().init(configuration);
    }

    /**
     * Null until InitDbs has run; onCreate calls it, so it is set for any later caller.
     */
    public DaoSession getDaoSession(){
        return daoSession;
    }

    public SQLiteDatabase GetDb(){
        return mDb;
    }

    /**
     * Keeps one writable database and one DaoSession on it for the whole life of the process.
     */
    public void InitDbs(Context context){
        // A schema version change only creates the missing tables, so saved diaries are kept.
        // The database file is "MyDiary-db".
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context, "MyDiary-db", null) {
            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {
                DaoMaster.createAllTables(db, true);
            }
        };
        // Opening the writable database is what runs onCreate or onUpgrade on the helper.
        mDb = helper.getWritableDatabase();
        daoSession = new DaoMaster(mDb).newSession();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        EventBus.getDefault().unregister(this);
    }

    private void InitScreen(){
        // XLARGE is the largest size value the mask can yield, so in practice this test matches
        // only xlarge screens.
        if (GetScreenSize() >= Configuration.SCREENLAYOUT_SIZE_XLARGE){
            columns_skin = 8;
            columns_expression = 8;
            columns_theme = 6;
        }

        DisplayMetrics dms = getResources().getDisplayMetrics();
        density = dms.density;
        mWidth = dms.widthPixels;
        mHeight = dms.heightPixels;
        // Height over width in pixels, for example 1920 / 1080 ≈ 1.78 on a portrait phone.
        Proportion_h_w = (float) mHeight / mWidth;
    }

    /**
     * Converts dp to pixels and rounds up, for example density 2.625 gives dp(50) = ceil(131.25) =
     * 132.
     */
    public static int dp(float value) {
        return (int) Math.ceil(density * value);
    }

    private int GetScreenSize() {
        // The mask keeps only the size bits of screenLayout, dropping the other layout flags.
        return getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    /**
     * Runs off the main thread, and any exception is swallowed, so a failed log never reaches the
     * poster.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(AnalyticsEvent event) {
        try {
            if (mFirebaseAnalytics == null) {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            }
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, event.category);
            params.putString(FirebaseAnalytics.Param.VALUE, event.values);
            // Every event is logged under the one name "Client"; the category and values strings
            // go in as params.
            mFirebaseAnalytics.logEvent("Client", params);
        } catch (Exception e) {

        }
    }

    /**
     * Creates the interstitial only once and only for a non-blank id; it does not start loading,
     * which LoadAds does.
     */
    public void InitAds() {
        if (mFbFullId != null && !mFbFullId.trim().equals("")) {
            if (mFbInterstitialAd == null) {
                mFbInterstitialAd = new InterstitialAd(this, mFbFullId);
                mFbInterstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                        // Shows the ad now only if a display was requested while it was still
                        // loading.
                        if (DisplayWhenFinish) {
                            DisplayWhenFinish = false;
                            try {
                                mFbInterstitialAd.show();
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                        // Clears the shared mHasFbRectAds flag each time the interstitial comes on
                        // screen.
                        mHasFbRectAds = false;
                    }

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                        // Starts loading the next interstitial right after one is closed, so one
                        // is ready for the next request.
                        LoadAds();
                    }
                });
            }
        }
    }

    /**
     * If the ad is not loaded yet, it starts a load. If it is loaded and a display is pending, it
     * shows it. If no ad object exists (blank id, or after ReleaseAds), it calls InitAds, and
     * loading then begins on a later LoadAds call.
     */
    public void LoadAds() {
        if(mFbInterstitialAd != null){
            if (!mFbInterstitialAd.isAdLoaded()) {
                mFbInterstitialAd.loadAd();
            } else {
                if (DisplayWhenFinish) {
                    DisplayWhenFinish = false;
                    mFbInterstitialAd.show();
                }
            }
        }
        if(mFbInterstitialAd == null){
            InitAds();
        }
    }

    /**
     * Runs on the main thread because it creates views and adds them to the event's container.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BannerEvent event) {
        ShowFbBannerAds(event.activity, event.direct, event.adContainer, true, event.type);
    }

    /**
     * Destroys the interstitial and the banner, and empties the banner container. The next LoadAds
     * creates a new interstitial.
     */
    public void ReleaseAds(RelativeLayout mAdContainer){
        if(mFbInterstitialAd != null){
            mFbInterstitialAd.destroy();
            mFbInterstitialAd = null;
        }
        if(mAdContainer != null){
            if (mAdContainer.getChildAt(0) instanceof com.facebook.ads.AdView) {
                ((com.facebook.ads.AdView) mAdContainer.getChildAt(0)).destroy();
            }
            mAdContainer.removeAllViews();
        }
    }

    /**
     * A type of 0 gives a 90-dp-high banner and any other value a 50-dp one; a new AdView replaces
     * whatever banner the container held.
     */
    private void ShowFbBannerAds(Context activity, int direct, final RelativeLayout adContainer, boolean isRelay, int type) {
        try {
            if (mFbBannerId != null && !mFbBannerId.trim().equals("")) {
                com.facebook.ads.AdSize fbAdsize;
                if (type == 0) {
                    fbAdsize = com.facebook.ads.AdSize.BANNER_HEIGHT_90;
                } else {
                    fbAdsize = com.facebook.ads.AdSize.BANNER_HEIGHT_50;
                }
                // Built with the application context rather than the event's activity.
                final com.facebook.ads.AdView mFbBannerView = new com.facebook.ads.AdView(this, mFbBannerId, fbAdsize);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);

                // Clearing the container first destroys the old banner and keeps at most one in it.
                if (adContainer.getChildAt(0) instanceof com.facebook.ads.AdView) {
                    ((com.facebook.ads.AdView) adContainer.getChildAt(0)).destroy();
                }
                adContainer.removeAllViews();
                adContainer.addView(mFbBannerView, params);
                mFbBannerView.setAdListener(new com.facebook.ads.AdListener() {
                    @Override
                    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {

                    }
                });
                // Loading starts only after the view is in the container and has its listener.
                mFbBannerView.loadAd();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shows the interstitial if it has loaded; otherwise LoadAds starts a load or recreates the ad
     * object.
     */
    private void DisplayFbFullAd(boolean isRelay) {
        if (mFbFullId != null && !mFbFullId.trim().equals("")) {
            if (mFbInterstitialAd != null && mFbInterstitialAd.isAdLoaded()) {
                mFbInterstitialAd.show();
            } else {
                LoadAds();
            }
        }
    }

    /**
     * A BigEvent asks for the full-screen ad, which is shown only if one has already loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BigEvent event) {
        DisplayFbFullAd(false);
    }
}

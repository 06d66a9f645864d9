/*
 * Robolectric tests of start-up and of the app-wide helpers: the application's DAO session and
 * folder paths, the launcher listing and opening a saved diary, ad events posted on EventBus
 * against the stubbed ad classes, analytics events reaching the log, and cloud requests answered
 * by MockWebServer. The static helpers saveDiary, next and openFirstDiary are also used by
 * SettingsTest. They chain together: openFirstDiary clicks the launcher's row 0 and then calls
 * next to build the PreviewActivity that this click started.
 */
package com.renbedor.mydiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.renbedor.mydiary.application.GlobalApplication;
import com.renbedor.mydiary.greendao.Diary;
import com.renbedor.mydiary.presenter.events.AnalyticsEvent;
import com.renbedor.mydiary.presenter.events.BannerEvent;
import com.renbedor.mydiary.presenter.events.BigEvent;
import com.renbedor.mydiary.presenter.utils.DbUtils;
import com.renbedor.mydiary.presenter.utils.MyFileUtils;
import com.renbedor.mydiary.view.activity.MainActivity;
import com.renbedor.mydiary.view.activity.PreviewActivity;
import com.tornera.base.TorneraSdk;
import com.tornera.base.clouds.TorneraCloudListener;
import com.tornera.base.tools.CloudUtils;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The app as Robolectric starts it from the manifest: the README's start command runs the first test. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The application that Robolectric created from the manifest, cast so that its ad and DAO
     * methods can be reached.
     */
    private final GlobalApplication app = (GlobalApplication) RuntimeEnvironment.getApplication();

    /** Saves a diary as the write screen does: its content file, then its row. */
    public static Diary saveDiary(String title, String content) throws Exception {
        Diary diary = new Diary();
        diary.setTitle(title);
        // A fixed time, so that the launcher's row text can be compared exactly, for example
        // "Walk\n2026/12/15-09:30".
        diary.setTime("2026/12/15-09:30");
        diary.setLocation("Home");
        // The content path comes from the title alone, so two diaries with the same title would
        // get the same path.
        diary.setContentFileUrl(title + ".txt");
        MyFileUtils.SaveContentByPathUrl(diary.getContentFileUrl(), content);
        DbUtils.SaveOneDiary(RuntimeEnvironment.getApplication(), diary);
        return diary;
    }

    /** Creates the screen that the activity started last, checking that it is of that type. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // This takes the intent off the queue; if nothing was started it is null and the next line
        // fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building with the intent hands its extras to the new activity, and setup runs it through
        // to resumed.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the launcher's first diary. */
    public static PreviewActivity openFirstDiary(MainActivity main) {
        shadowOf((ListView) main.findViewById(R.id.listview_main)).performItemClick(0);
        return next(main, PreviewActivity.class);
    }

    @Test
    public void startsTheAppAndOpensASavedDiaryFromTheLauncher() throws Exception {
        assertNotNull(app.getDaoSession());
        File folder = new File(TorneraSdk.GetAppFolderPath()); // its root is read once, by the first test
        assertEquals(app.getString(R.string.app_name), folder.getName());
        // The app folder must sit directly under external storage and be named after the app.
        assertEquals(Environment.getExternalStorageDirectory().getName(), folder.getParentFile().getName());
        assertEquals(TorneraSdk.GetAppFolderPath() + "/Port", GlobalApplication.mExport_ImportPath);
        saveDiary("Walk", "By the river");

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = main.findViewById(R.id.listview_main);
        assertEquals("Walk\n2026/12/15-09:30", list.getAdapter().getItem(0));
        PreviewActivity preview = openFirstDiary(main);
        assertEquals("Walk", ((EditText) preview.findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void adEventsFillTheBannerAndShowTheInterstitial() {
        RelativeLayout container = new RelativeLayout(app);
        // A last argument of 0 gives a 90 dp banner and 1 gives a 50 dp banner; the second post
        // replaces the first banner, so only one child remains.
        EventBus.getDefault().post(new BannerEvent(app, 0, container, 0));
        // The stubbed AdView sets its minimum height to its dp height times the display density,
        // so this matches only while dp uses that density.
        assertEquals(GlobalApplication.dp(90), container.getChildAt(0).getMinimumHeight());
        EventBus.getDefault().post(new BannerEvent(app, 0, container, 1));
        assertEquals(1, container.getChildCount());
        assertEquals(GlobalApplication.dp(50), container.getChildAt(0).getMinimumHeight());

        // The flag is set by hand to mark an interstitial as available; a BigEvent that shows the
        // ad clears it.
        GlobalApplication.mHasFbRectAds = true;
        EventBus.getDefault().post(new BigEvent()); // loaded at start, so shown
        assertFalse(GlobalApplication.mHasFbRectAds);
        app.ReleaseAds(container);
        assertEquals(0, container.getChildCount());
        // After a reload, the first BigEvent leaves the flag set and the second one clears it.
        app.LoadAds();
        GlobalApplication.mHasFbRectAds = true;
        EventBus.getDefault().post(new BigEvent()); // the new one is loaded, not shown
        assertTrue(GlobalApplication.mHasFbRectAds);
        EventBus.getDefault().post(new BigEvent());
        assertFalse(GlobalApplication.mHasFbRectAds);

        // 5 × 2.625 = 13.125, and 14 is expected, so dp rounds up.
        GlobalApplication.density = 2.625f;
        assertEquals(14, GlobalApplication.dp(5));
    }

    @Test
    public void analyticsEventsAreLoggedAsClient() throws Exception {
        EventBus.getDefault().post(new AnalyticsEvent("diary", "saved"));
        // Polls up to 100 × 50 ms = 5 s, as the log line may be written after post returns.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("FirebaseAnalytics").isEmpty(); i++) {
            Thread.sleep(50);
        }
        // The stubbed logger writes the event name, then the bundle, so the name here is "Client".
        String event = ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg;
        assertTrue(event, event.startsWith("Client ") && event.contains("item_category=diary") && event.contains("value=saved"));
    }

    @Test
    public void cloudRequestsHandTheAnswerOrTheFailureToTheListener() throws Exception {
        MockWebServer server = new MockWebServer();
        // Responses are served in queue order: the first call gets body 42 and the second gets
        // status 500.
        server.enqueue(new MockResponse().setBody("42"));
        server.enqueue(new MockResponse().setResponseCode(500));
        // Setting CLOUD_URL in the package's meta-data points CloudUtils at the mock server.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(CloudUtils.CLOUD_URL, server.url("/").toString());
        assertEquals("answer 42", callCloud("count"));
        // The parameter map {diary: 1} must arrive as the form body "diary=1".
        assertEquals("diary=1", server.takeRequest().getBody().readUtf8());
        assertTrue(callCloud("count").startsWith("failure 500"));
        // Once the server is shut down, the third call cannot connect, and the error text starts
        // with the exception's class name.
        server.shutdown();
        assertTrue(callCloud("count").startsWith("failure java.net.ConnectException"));
    }

    private String callCloud(String function) throws InterruptedException {
        // Capacity 1, because each request should call back once; a second callback would make add
        // throw IllegalStateException.
        final BlockingQueue<String> results = new ArrayBlockingQueue<>(1);
        CloudUtils.RequestFromCloud(app, new TorneraCloudListener() {
            @Override
            public void OnSuccess(String result) {
                results.add("answer " + result);
            }

            @Override
            public void OnFailed(String error) {
                results.add("failure " + error);
            }
        }, function, Collections.singletonMap("diary", "1"));
        // Gives null after 10 s if neither callback ran, so the assertion fails instead of
        // hanging.
        return results.poll(10, TimeUnit.SECONDS);
    }
}

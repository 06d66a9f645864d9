package com.renbedor.mydiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;

import com.renbedor.mydiary.application.GlobalApplication;
import com.renbedor.mydiary.greendao.Diary;
import com.renbedor.mydiary.presenter.utils.DbUtils;
import com.renbedor.mydiary.presenter.utils.MyFileUtils;
import com.renbedor.mydiary.view.activity.MainActivity;
import com.renbedor.mydiary.view.activity.PreviewActivity;
import com.tornera.base.TorneraSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app as Robolectric starts it from the manifest: the README's start command runs this. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** Saves a diary as the write screen does: its content file, then its row. */
    public static Diary saveDiary(String title, String content) throws Exception {
        Diary diary = new Diary();
        diary.setTitle(title);
        diary.setTime("2026/12/15-09:30");
        diary.setLocation("Home");
        diary.setContentFileUrl(title + ".txt");
        MyFileUtils.SaveContentByPathUrl(diary.getContentFileUrl(), content);
        DbUtils.SaveOneDiary(RuntimeEnvironment.getApplication(), diary);
        return diary;
    }

    @Test
    public void startsTheAppAndOpensASavedDiaryFromTheLauncher() throws Exception {
        GlobalApplication app = (GlobalApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.getDaoSession());
        assertEquals(Environment.getExternalStorageDirectory() + "/MyDiary", TorneraSdk.GetAppFolderPath());
        assertEquals(TorneraSdk.GetAppFolderPath() + "/Port", GlobalApplication.mExport_ImportPath);
        saveDiary("Walk", "By the river");

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = main.findViewById(R.id.listview_main);
        assertEquals("Walk\n2026/12/15-09:30", list.getAdapter().getItem(0));
        shadowOf(list).performItemClick(0);

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), next.getComponent().getClassName());
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, next).setup().get();
        assertEquals("Walk", ((EditText) preview.findViewById(R.id.txt_title)).getText().toString());
    }
}

/*
 * Robolectric tests that drive the diary screens end to end: writing a new diary, showing one in
 * the preview, and editing or deleting it from there. Each test starts MainActivity, moves to the
 * next screen through StartTest, and checks both what the views show and what DbUtils and
 * MyFileUtils stored. Text sizes are compared in pixels, so sp values are multiplied by the
 * display's scaledDensity.
 */
package com.renbedor.mydiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renbedor.mydiary.application.GlobalApplication;
import com.renbedor.mydiary.greendao.Diary;
import com.renbedor.mydiary.presenter.utils.DbUtils;
import com.renbedor.mydiary.presenter.utils.MyFileUtils;
import com.renbedor.mydiary.view.activity.MainActivity;
import com.renbedor.mydiary.view.activity.PreviewActivity;
import com.renbedor.mydiary.view.activity.WriteActivity;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DiaryTest {
    /**
     * scaledDensity converts sp to the pixels that getTextSize returns; for example, 22 sp becomes
     * 22 times this value.
     */
    private final float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().scaledDensity;
    /**
     * Kept so tests can read the launcher's list after other screens have changed the data.
     */
    private MainActivity main;

    /** Starts the launcher and taps the newest diary. */
    private PreviewActivity preview() {
        main = Robolectric.setupActivity(MainActivity.class);
        return StartTest.openFirstDiary(main);
    }

    private List<Diary> diaries() {
        return DbUtils.GetAllDiaries(RuntimeEnvironment.getApplication());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void writesANewDiaryWithTheChosenSizeAndColour() {
        main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.img_main_write).performClick();
        WriteActivity write = StartTest.next(main, WriteActivity.class);
        ((EditText) write.findViewById(R.id.txt_title)).setText("Rain");
        EditText editor = write.findViewById(R.id.editor_write_content);
        editor.setText("A wet day");
        // Idling the main looper lets the RecyclerViews lay out their rows, so getChildAt finds
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) write.findViewById(R.id.recycler_write_size)).getChildAt(3).performClick();
        ((RecyclerView) write.findViewById(R.id.recycler_write_color)).getChildAt(2).performClick();
        // Size row 3 is text_sizes[3], which is 22 sp.
        assertEquals(22 * density, editor.getTextSize(), 0.01);
        // Colour row 2 is text_colors[2].
        assertEquals(Color.parseColor("#1976D2"), editor.getCurrentTextColor());
        write.findViewById(R.id.img_write_save).performClick();

        // The list is newest first, so index 0 is the diary just saved.
        Diary diary = diaries().get(0);
        assertEquals(3, diary.getTextSizePosition());
        assertEquals(2, diary.getTextColorPosition());
        // A single dash splits the date from the time in the saved stamp; the stamp itself is the
        // failure message.
        assertTrue(diary.getTime(), diary.getTime().matches("[^-]+-[^-]+"));
        // The content file is read back as lines: one line, with no trailing break.
        assertEquals(Collections.singletonList("A wet day"), MyFileUtils.GetContentByPathUrl(diary.getContentFileUrl(), true));
        // The launcher received the refresh event, so its first row already shows the new diary as
        // its title, a line break and its time.
        assertEquals("Rain\n" + diary.getTime(), ((ListView) main.findViewById(R.id.listview_main)).getAdapter().getItem(0));
        assertTrue(write.isFinishing());
    }

    @Test
    public void previewShowsTheDiary() throws Exception {
        Diary diary = StartTest.saveDiary("Walk", "By the river");
        // Index 4 is 26 sp and index 1 is "#D32F2F", the values checked below.
        diary.setTextSizePosition(4);
        diary.setTextColorPosition(1);
        diary.setBackGroundColor("#FFF9C4");
        // Saving again with the id set replaces the row instead of adding a new one.
        DbUtils.SaveOneDiary(RuntimeEnvironment.getApplication(), diary);
        PreviewActivity preview = preview();

        assertEquals("Walk", text(preview, R.id.txt_title));
        assertEquals("2026/12/15", text(preview, R.id.txt_preview_date));
        assertEquals("09:30", text(preview, R.id.txt_preview_time));
        assertEquals("Home", text(preview, R.id.txt_preview_location));
        assertEquals("12", text(preview, R.id.txt_preview_numbers));
        EditText editor = preview.findViewById(R.id.editor_preview_content);
        assertEquals("By the river", editor.getText().toString());
        assertEquals(26 * density, editor.getTextSize(), 0.01);
        assertEquals(Color.parseColor("#D32F2F"), editor.getCurrentTextColor());
        assertEquals(Color.parseColor("#FFF9C4"), ((ColorDrawable) preview.findViewById(R.id.rlvlayout_preview_all).getBackground()).getColor());
        ImageView mood = preview.findViewById(R.id.img_preview_mood);
        // The mood drawable is checked by the resource it was created from.
        assertEquals(R.drawable.mood_happy, shadowOf(mood.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aDiaryWithoutTitleShowsNoTitle() throws Exception {
        StartTest.saveDiary("", "Untitled thoughts");
        PreviewActivity preview = preview();
        // An empty title is shown as the no_title string, as it is in the launcher rows.
        assertEquals(main.getString(R.string.no_title), text(preview, R.id.txt_title));
    }

    @Test
    public void editFromThePreviewChangesTheSameDiary() throws Exception {
        Long id = StartTest.saveDiary("Walk", "By the river").getId();
        PreviewActivity preview = preview();
        preview.findViewById(R.id.img_preview_edit).performClick();
        WriteActivity write = StartTest.next(preview, WriteActivity.class);
        assertEquals("By the river", text(write, R.id.editor_write_content));
        ((EditText) write.findViewById(R.id.txt_title)).setText("Long walk");
        write.findViewById(R.id.img_write_save).performClick();

        // The edit replaced the row instead of adding one, so there is still one diary, with the
        // first id.
        assertEquals(1, diaries().size());
        assertEquals(id, diaries().get(0).getId());
        assertEquals("Long walk", diaries().get(0).getTitle());
        // The preview is expected to be finishing once the edit is saved.
        assertTrue(preview.isFinishing());
    }

    @Test
    public void deleteFromThePreviewRemovesRowAndContent() throws Exception {
        StartTest.saveDiary("Walk", "By the river");
        preview().findViewById(R.id.img_preview_delete).performClick();
        assertTrue(diaries().isEmpty());
        // Deleting removes the content file under mDataPath as well as the row.
        assertFalse(new File(GlobalApplication.mDataPath, "Walk.txt").exists());
        // The launcher's adapter is expected to be empty too, so the deletion must have refreshed
        // the list.
        assertEquals(0, ((ListView) main.findViewById(R.id.listview_main)).getAdapter().getCount());
    }
}

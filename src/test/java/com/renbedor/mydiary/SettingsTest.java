/*
 * Robolectric tests of the settings screens, which drive real activities through clicks and then
 * check the intents they start, stored preferences, view state or the latest toast. The settings
 * list's rows must start the passcode, theme and import/export screens and a share chooser. A
 * theme tap must store its colour and recolour title bars. A saved passcode must gate the
 * launcher's diary list, and an export followed by an import must restore a deleted diary. Diaries
 * are saved and opened through StartTest's static helpers, so both classes rely on the same saving
 * path.
 */
package com.renbedor.mydiary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Robolectric.setupActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.renbedor.mydiary.view.activity.ImportAndExportActivity;
import com.renbedor.mydiary.view.activity.MainActivity;
import com.renbedor.mydiary.view.activity.PasswordSettingActivity;
import com.renbedor.mydiary.view.activity.SettingActivity;
import com.renbedor.mydiary.view.activity.ThemeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Only the most recent toast is compared, so an earlier toast from the same action would go
     * unchecked.
     */
    private static void assertToast(Activity activity, int message) {
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingRowsOpenTheirScreensAndTheShareChooser() {
        SettingActivity setting = setupActivity(SettingActivity.class);
        ListView rows = setting.findViewById(R.id.listview_setting);
        // Index i is the list row clicked; null marks row 2, which starts a share chooser rather
        // than a screen.
        Class<?>[] screens = {PasswordSettingActivity.class, ThemeActivity.class, null, ImportAndExportActivity.class};
        for (int i = 0; i < screens.length; i++) {
            shadowOf(rows).performItemClick(i);
            // Each call takes the intent off the queue, so every pass sees only the intent that
            // its own click started.
            Intent intent = shadowOf(setting).getNextStartedActivity();
            if (screens[i] != null) {
                assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            } else {
                // The chooser carries the actual share intent as its EXTRA_INTENT extra.
                Intent share = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
                assertEquals("text/plain", share.getType());
                assertEquals(true, share.getStringExtra(Intent.EXTRA_TEXT).startsWith(setting.getString(R.string.share_download_url)));
            }
        }
    }

    @Test
    public void aThemeTapSavesTheColourAndRecoloursTheTitleBars() {
        MainActivity main = setupActivity(MainActivity.class);
        SettingActivity setting = setupActivity(SettingActivity.class);
        ThemeActivity theme = setupActivity(ThemeActivity.class);
        // Runs pending main-thread work so the grid has its children before getChildAt(2) picks
        // the third theme.
        shadowOf(Looper.getMainLooper()).idle();
        ((GridView) theme.findViewById(R.id.gridview_theme)).getChildAt(2).performClick();

        assertEquals("#009688", theme.getSharedPreferences("my_diary_theme", Context.MODE_PRIVATE).getString("titlebar_color", null));
        // Main, setting and theme were created before the tap and the passcode screen after it, so
        // this checks both screens that were already open and a new one.
        for (Activity screen : new Activity[] {main, setting, theme, setupActivity(PasswordSettingActivity.class)}) {
            View titlebar = screen.findViewById(R.id.rlvlayout_titlebar);
            assertEquals(Color.parseColor("#009688"), ((ColorDrawable) titlebar.getBackground()).getColor());
        }
    }

    @Test
    public void aPasscodeIsAskedForAtStart() {
        PasswordSettingActivity password = setupActivity(PasswordSettingActivity.class);
        password.findViewById(R.id.btn_password_save).performClick();
        assertToast(password, R.string.passcode_empty);
        ((EditText) password.findViewById(R.id.edit_password)).setText("2468");
        password.findViewById(R.id.btn_password_save).performClick();

        // A launcher created after the save must keep the diary list hidden until the saved code
        // "2468" is entered.
        MainActivity main = setupActivity(MainActivity.class);
        View diaries = main.findViewById(R.id.layout_main_diaries);
        EditText passcode = main.findViewById(R.id.edit_main_passcode);
        passcode.setText("1357");
        main.findViewById(R.id.btn_main_unlock).performClick();
        assertToast(main, R.string.passcode_wrong);
        assertEquals(View.GONE, diaries.getVisibility());
        passcode.setText("2468");
        main.findViewById(R.id.btn_main_unlock).performClick();
        assertEquals(View.VISIBLE, diaries.getVisibility());
    }

    @Test
    public void exportThenImportBringsADeletedDiaryBack() throws Exception {
        StartTest.saveDiary("Trip", "Mountains");
        MainActivity main = setupActivity(MainActivity.class);
        ImportAndExportActivity port = setupActivity(ImportAndExportActivity.class);
        // An import before any export must report that there is nothing to import.
        port.findViewById(R.id.btn_import).performClick();
        assertToast(port, R.string.import_nothing);
        port.findViewById(R.id.btn_export).performClick();
        // The diary is deleted from its preview, and the launcher's list must then be empty.
        StartTest.openFirstDiary(main).findViewById(R.id.img_preview_delete).performClick();
        ListView list = main.findViewById(R.id.listview_main);
        assertEquals(0, list.getCount());
        port.findViewById(R.id.btn_import).performClick();

        assertToast(port, R.string.import_done);
        // The row text is the title, a newline and the fixed time that saveDiary sets.
        assertEquals("Trip\n2026/12/15-09:30", list.getAdapter().getItem(0));
        assertEquals("Mountains", StartTest.openFirstDiary(main).<EditText>findViewById(R.id.editor_preview_content).getText().toString());
    }
}

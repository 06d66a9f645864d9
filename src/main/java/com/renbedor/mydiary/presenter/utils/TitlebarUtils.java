/*
 * Colours the shared title bar from the colour saved in the "my_diary_theme" preferences, and sets
 * the bar up as a fixed label on screens that only need a heading.
 */
package com.renbedor.mydiary.presenter.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.renbedor.mydiary.R;

/**
 * The title bar that every screen includes.
 */
public class TitlebarUtils {
    /** Gives the title bar the theme colour, once one has been saved. */
    public static void ApplySavedColor(Activity activity) {
        String bcolor = activity.getSharedPreferences("my_diary_theme", Context.MODE_PRIVATE).getString("titlebar_color", null);
        // With nothing saved, the layout's own background stays; a saved string must be one that
        // Color.parseColor accepts.
        if (bcolor != null) {
            activity.findViewById(R.id.rlvlayout_titlebar).setBackgroundColor(Color.parseColor(bcolor));
        }
    }

    /** Shows titleRes as a plain label, hides the settings button and applies the colour. */
    public static void InitLabel(Activity activity, int titleRes) {
        EditText title = activity.findViewById(R.id.txt_title);
        title.setText(titleRes);
        // txt_title is an EditText, so both focus flags are cleared to keep the label from being
        // edited.
        title.setFocusable(false);
        title.setFocusableInTouchMode(false);
        activity.findViewById(R.id.img_setting).setVisibility(View.GONE);
        ApplySavedColor(activity);
    }
}

/*
 * Fixed choice tables that other code reads by stored index: a diary keeps an index into
 * text_sizes and text_colors, and the write screen turns that index back into a value.
 */
package com.renbedor.mydiary.model.constant;

import com.renbedor.mydiary.R;

/**
 * Choices that diaries and the theme store by position, so the order of each array stays.
 */
public class PublicConstant {
    public static final String[] theme_color = {"#3F51B5", "#E91E63", "#009688", "#FF9800", "#795548", "#607D8B"};
    /**
     * WriteActivity reads these with Color.parseColor, so each entry must stay in a form it
     * accepts.
     */
    public static final String[] text_colors = {"#333333", "#D32F2F", "#1976D2", "#388E3C", "#F57C00", "#7B1FA2"};
    /** In sp. */
    public static final int[] text_sizes = {14, 16, 18, 22, 26};
    public static final int[] moods = {R.drawable.mood_happy, R.drawable.mood_calm, R.drawable.mood_sad};
    public static final int[] weathers = {R.drawable.weather_sunny, R.drawable.weather_cloudy, R.drawable.weather_rainy};
}

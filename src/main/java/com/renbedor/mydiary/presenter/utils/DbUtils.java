/*
 * Static helpers over the Diary table, reached through GlobalApplication's DAO session;
 * DeleteOneDiary also removes the diary's content file through MyFileUtils.
 */
package com.renbedor.mydiary.presenter.utils;

import android.content.Context;

import com.renbedor.mydiary.application.GlobalApplication;
import com.renbedor.mydiary.greendao.Diary;
import com.renbedor.mydiary.greendao.DiaryDao;

import java.util.List;

/**
 * Diaries in the app's greenDAO session. Each call takes the session anew, since an import opens
 * a new one.
 */
public class DbUtils {
    private static DiaryDao GetDiaryDao(Context context) {
        // The cast requires the application object to be a GlobalApplication; any other
        // Application class throws ClassCastException here.
        return ((GlobalApplication) context.getApplicationContext()).getDaoSession().getDiaryDao();
    }

    /** All diaries, the newest first. */
    public static List<Diary> GetAllDiaries(Context context) {
        // Sorting by descending id puts the most recently inserted row at index 0, and
        // MainActivity's rows and click positions follow this order.
        return GetDiaryDao(context).queryBuilder().orderDesc(DiaryDao.Properties.Id).list();
    }

    /** Adds a diary without an id; one with an id replaces the stored row. */
    public static void SaveOneDiary(Context context, Diary diary) {
        GetDiaryDao(context).insertOrReplace(diary);
    }

    /** Deletes the diary's row and its content file. */
    public static void DeleteOneDiary(Context context, Diary diary) {
        // The row is deleted first and the file second; a missing content file is passed over
        // without error.
        GetDiaryDao(context).delete(diary);
        MyFileUtils.DeleteContentByPathUrl(diary.getContentFileUrl());
    }
}

/*
 * Wraps the my table, whose single primary-key column holds the ids of saved poems;
 * PoetryDao.getPoemByMy turns such ids into poems.
 */
package com.android.gsc.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** The favourite poems, kept by poem id. */
public class MyDao {
    private final SQLiteDatabase db;

    public MyDao(Context context) {
        db = new DBHelper(context).getWritableDatabase();
    }

    /** The saved poem ids, or null when none is saved. */
    public int[] getMys() {
        Cursor cursor = db.rawQuery("SELECT poetryid FROM my", null);
        int[] pids = cursor.getCount() == 0 ? null : new int[cursor.getCount()];
        // i walks the rows in step with the array, which was sized to the row count.
        for (int i = 0; cursor.moveToNext(); i++) {
            pids[i] = cursor.getInt(0);
        }
        cursor.close();
        return pids;
    }

    public void addMy(int poetryid) {
        // poetryid is the primary key, so adding a saved poem again is ignored rather than
        // failing.
        db.execSQL("INSERT OR IGNORE INTO my (poetryid) VALUES (?)", new Object[]{poetryid});
    }

    public void deleteMy(int poetryid) {
        // Deleting an id that is not saved changes nothing.
        db.execSQL("DELETE FROM my WHERE poetryid = ?", new Object[]{poetryid});
    }
}

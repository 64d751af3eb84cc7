/*
 * Reads writers from the writer table, by dynasty or by id, and counts a dynasty's writers. Both
 * lookups share query, which binds the value and builds a Writer from id, name and summary; rows
 * come back in no set order.
 */
package com.android.gsc.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.android.gsc.bean.Writer;

import java.util.ArrayList;
import java.util.List;

public class WriterDao {
    private final SQLiteDatabase db;

    public WriterDao(Context context) {
        db = new DBHelper(context).getWritableDatabase();
    }

    public int getWriterSumByDynastyid(int dynastyid) {
        return (int) DatabaseUtils.queryNumEntries(db, "writer", "dynastyid = ?",
                new String[]{String.valueOf(dynastyid)});
    }

    public List<Writer> getAllWriter(int dynastyid) {
        return query("dynastyid", dynastyid);
    }

    public Writer getWriterById(int writerid) {
        // An unknown id leaves the list empty, so get(0) throws IndexOutOfBoundsException.
        return query("writerid", writerid).get(0);
    }

    private List<Writer> query(String column, int value) {
        List<Writer> list = new ArrayList<Writer>();
        // Only the column name is spliced in, and it comes from the fixed strings above; the value
        // itself is bound.
        Cursor cursor = db.rawQuery("SELECT writerid, name, summary FROM writer WHERE " + column + " = ?",
                new String[]{String.valueOf(value)});
        while (cursor.moveToNext()) {
            list.add(new Writer(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return list;
    }
}

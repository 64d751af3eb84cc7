/*
 * Reads poems joined with their writer's name. Every public query goes through query, which
 * appends a WHERE or JOIN clause to the shared SELECT, binds the arguments and orders by poetryid,
 * so results always come back in id order. Each row becomes a Poem whose constructor takes the
 * columns in SELECT order.
 */
package com.android.gsc.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.android.gsc.model.Poem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoetryDao {
    /**
     * Column order here is the order query reads: 0 id, 1 kindid, 2 title, 3 writer name, 4
     * content.
     */
    private static final String SELECT = "SELECT p.poetryid, p.kindid, p.title, w.name, p.content"
            + " FROM poem p JOIN writer w ON w.writerid = p.writerid";
    private final SQLiteDatabase db;

    public PoetryDao(Context context) {
        db = new DBHelper(context).getWritableDatabase();
    }

    /** The number of poems of a kind; kind 0 counts them all. */
    public int getSumById(int kindid) {
        if (kindid == 0) {
            // queryNumEntries runs a count and returns a long, narrowed here to int.
            return (int) DatabaseUtils.queryNumEntries(db, "poem");
        }
        return (int) DatabaseUtils.queryNumEntries(db, "poem", "kindid = ?", new String[]{String.valueOf(kindid)});
    }

    public List<Poem> getAllPoem() {
        return query("");
    }

    public Poem getPoemById(int poetryid) {
        // An id with no poem yields an empty list, and get(0) then throws
        // IndexOutOfBoundsException.
        return query(" WHERE p.poetryid = ?", String.valueOf(poetryid)).get(0);
    }

    public List<Poem> getPoemByMy(int[] pids) {
        String[] args = new String[pids.length];
        for (int i = 0; i < pids.length; i++) {
            args[i] = String.valueOf(pids[i]);
        }
        // One placeholder per id: pids {1, 4} gives "IN (?,?)" with args "1" and "4", and rows
        // return by id, not in pids order. A null pids throws at pids.length.
        return query(" WHERE p.poetryid IN (" + TextUtils.join(",", Collections.nCopies(pids.length, "?")) + ")", args);
    }

    public List<Poem> getPoemsByTypeid(int typeid) {
        return query(" JOIN poemtype t ON t.poetryid = p.poetryid WHERE t.typeid = ?", String.valueOf(typeid));
    }

    /** The poems whose title or text contains the words. */
    public List<Poem> searchPoem(String words) {
        // Wildcards on both sides make a substring match, so "静夜" matches the title 静夜思; the words
        // are bound, not spliced into the SQL.
        String like = "%" + words + "%";
        return query(" WHERE p.title LIKE ? OR p.content LIKE ?", like, like);
    }

    private List<Poem> query(String where, String... args) {
        List<Poem> list = new ArrayList<Poem>();
        Cursor cursor = db.rawQuery(SELECT + where + " ORDER BY p.poetryid", args);
        while (cursor.moveToNext()) {
            list.add(new Poem(cursor.getInt(0), cursor.getInt(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4)));
        }
        cursor.close();
        return list;
    }
}

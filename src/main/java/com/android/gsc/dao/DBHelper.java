/*
 * Opens gsc.db at version 1 and, the first time it is created, builds four tables and fills them
 * from the gsc.txt asset. Each header line in the asset sets the INSERT statement used for the
 * rows that follow, so every data line must come after its header and carry one value per listed
 * column.
 */
package com.android.gsc.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;

/** The app's database: poems, writers, the types of each poem and the favourites. */
public class DBHelper extends SQLiteOpenHelper {
    private final Context context;

    public DBHelper(Context context) {
        // onCreate runs only when gsc.db does not yet exist; later opens reuse the stored rows.
        super(context, "gsc.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE writer (writerid INTEGER PRIMARY KEY, name TEXT, dynastyid INTEGER, summary TEXT)");
        db.execSQL("CREATE TABLE poem (poetryid INTEGER PRIMARY KEY, title TEXT, writerid INTEGER, kindid INTEGER, content TEXT)");
        db.execSQL("CREATE TABLE poemtype (poetryid INTEGER, typeid INTEGER)");
        db.execSQL("CREATE TABLE my (poetryid INTEGER PRIMARY KEY)");
        // gsc.txt: a line "#table(column,...)" starts a table; each line after it is one row,
        // its values separated by "|".
        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open("gsc.txt"), "UTF-8"));
            String insert = null;
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("#")) {
                    // Counts commas across the whole header:
                    // "#poem(poetryid,title,writerid,kindid,content)" splits into 5 parts and
                    // yields "INSERT INTO poem(poetryid,title,writerid,kindid,content) VALUES
                    // (?,?,?,?,?)".
                    int columns = line.split(",").length;
                    insert = "INSERT INTO " + line.substring(1) + " VALUES ("
                            + TextUtils.join(",", Collections.nCopies(columns, "?")) + ")";
                } else if (line.length() > 0) {
                    // The pipe is escaped because split takes a regex; values bind as text, and
                    // the INTEGER columns' affinity stores numeric text as integers.
                    db.execSQL(insert, line.split("\\|"));
                }
            }
            reader.close();
        } catch (IOException e) {
            // An unreadable asset becomes an unchecked exception, so opening the database fails.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

/*
 * Gathers the app's navigation and toast calls. Each show method starts one screen with an Intent
 * whose int extra "id" carries the poem, type or writer id, which the target screen reads with
 * getIntExtra("id", 0). showPoemList wires a ListView to a list of poems and to the poem detail
 * screen, so every poem list opens its rows the same way.
 */
package com.android.gsc.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.gsc.adapter.ListviewPoetryAdapter;
import com.android.gsc.model.Poem;
import com.android.gsc.ui.GetPoemsByTid;
import com.android.gsc.ui.PoetryDetail;
import com.android.gsc.ui.Search;
import com.android.gsc.ui.WriterDetail;

import java.util.List;

public class UIHelper {
    public static void ToastMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showPoemDetail(Context context, int poetryid, int from) {
        show(context, PoetryDetail.class, poetryid);
    }

    public static void showSearch(Context context) {
        show(context, Search.class, 0);
    }

    public static void showPoemsByType(Context context, int typeid) {
        show(context, GetPoemsByTid.class, typeid);
    }

    public static void showWriterDetail(Context context, int writerid) {
        show(context, WriterDetail.class, writerid);
    }

    /** Lists the poems in poem rows; a tap opens the poem's detail. */
    public static void showPoemList(final Context context, ListView listView, List<Poem> poems) {
        // A new adapter on each call replaces whatever the list showed before; an empty list
        // therefore clears earlier rows.
        listView.setAdapter(new ListviewPoetryAdapter(context, poems));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition returns the adapter's getItem, which here is the Poem itself.
                Poem poem = (Poem) parent.getItemAtPosition(position);
                showPoemDetail(context, poem.getPoetryid(), 0);
            }
        });
    }

    // Callers hand in the Application, so the activity starts in a new task.
    private static void show(Context context, Class<?> activity, int id) {
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an activity;
        // the id always rides under the key "id".
        Intent intent = new Intent(context, activity);
        intent.putExtra("id", id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

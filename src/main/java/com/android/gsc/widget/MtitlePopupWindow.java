/*
 * A popup whose content is a ListView fed by a string ArrayAdapter. changeData replaces all rows,
 * and the single listener receives the tapped position after the window has closed.
 */
package com.android.gsc.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/** A drop-down list; a tap on a row closes it and hands the row to the listener. */
public class MtitlePopupWindow extends PopupWindow {
    private final ArrayAdapter<String> adapter;
    private OnPopupWindowClickListener listener;

    public interface OnPopupWindowClickListener {
        void onPopupWindowItemClick(int position);
    }

    public MtitlePopupWindow(Context context) {
        // 120 dp turned into pixels: at density 2.0 the width is 240 px; the height wraps the
        // list, and true makes the window focusable.
        super(LayoutInflater.from(context).inflate(app.gsc.byzmhwhw.R.layout.popmenu, null),
                (int) (120 * context.getResources().getDisplayMetrics().density),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        adapter = new ArrayAdapter<String>(context, app.gsc.byzmhwhw.R.layout.pomenu_item);
        // popmenu must inflate to a ListView, because its root is the content view cast here.
        ListView listView = (ListView) getContentView();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The window is already closed by the time the listener runs.
                dismiss();
                if (listener != null) {
                    listener.onPopupWindowItemClick(position);
                }
            }
        });
    }

    public void changeData(List<String> data) {
        // clear and addAll each notify the ListView, so its rows follow the new list.
        adapter.clear();
        adapter.addAll(data);
    }

    public void setOnPopupWindowClickListener(OnPopupWindowClickListener listener) {
        this.listener = listener;
    }
}

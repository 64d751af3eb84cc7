/*
 * Shows one TextView row per Writer, with the name as its text and the Writer itself as the row's
 * tag, so a click handler can read the writer back from the view. The public wList may be swapped
 * or changed by the caller before a redraw.
 */
package com.android.gsc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.gsc.bean.Writer;

import java.util.List;

public class ListviewWriterAdapter extends BaseAdapter {
    public List<Writer> wList;
    private final Context context;

    public ListviewWriterAdapter(Context context, List<Writer> wList) {
        this.context = context;
        this.wList = wList;
    }

    @Override
    public int getCount() {
        return wList.size();
    }

    @Override
    public Object getItem(int position) {
        return wList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // item_writer must inflate to a bare TextView; a recycled row is used as is.
        TextView name = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(app.gsc.byzmhwhw.R.layout.item_writer, parent, false));
        name.setText(wList.get(position).getName());
        name.setTag(wList.get(position));
        return name;
    }
}

/*
 * Binds Poem objects to list rows, showing each poem's title and writer name. The list field is
 * public and shared, so subclasses and callers can change it and then notify. Subclasses pass
 * their own row layout through the protected constructor; any layout used must hold TextViews with
 * the ids title and writername.
 */
package com.android.gsc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.gsc.model.Poem;

import java.util.List;

public class ListviewPoetryAdapter extends BaseAdapter {
    /**
     * Read and changed in place by ListviewMyAdapter when a favourite is deleted.
     */
    public List<Poem> list;
    private final Context context;
    private final int layout;

    public ListviewPoetryAdapter(Context context, List<Poem> list) {
        this(context, list, app.gsc.byzmhwhw.R.layout.item_poem);
    }

    protected ListviewPoetryAdapter(Context context, List<Poem> list, int layout) {
        this.context = context;
        this.list = list;
        this.layout = layout;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled row is offered; a recycled row keeps its views and
            // just gets new text.
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        Poem poem = list.get(position);
        TextView title = (TextView) convertView.findViewById(app.gsc.byzmhwhw.R.id.title);
        title.setText(poem.getTitle());
        // The title view carries the whole Poem as its tag, so a handler holding only the view can
        // reach the poem.
        title.setTag(poem);
        ((TextView) convertView.findViewById(app.gsc.byzmhwhw.R.id.writername)).setText(poem.getWritername());
        return convertView;
    }
}

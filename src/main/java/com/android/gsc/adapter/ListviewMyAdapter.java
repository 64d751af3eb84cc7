/*
 * Extends the poem row adapter with the item_my layout, which must also hold a btn_my_del button;
 * the list it edits is the very object the caller handed in, so removals show there too.
 */
package com.android.gsc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.gsc.dao.MyDao;
import com.android.gsc.model.Poem;

import java.util.List;

/** Favourite poems; a row's delete button removes the favourite and the row. */
public class ListviewMyAdapter extends ListviewPoetryAdapter {
    private final MyDao myDao;

    public ListviewMyAdapter(Context context, List<Poem> list, MyDao myDao) {
        super(context, list, app.gsc.byzmhwhw.R.layout.item_my);
        this.myDao = myDao;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.findViewById(app.gsc.byzmhwhw.R.id.btn_my_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove(position) both shrinks the shown list and yields the Poem whose id is
                // deleted from the table; notifyDataSetChanged then rebinds the rows, so each
                // row's listener gets its new position.
                myDao.deleteMy(list.remove(position).getPoetryid());
                notifyDataSetChanged();
            }
        });
        return view;
    }
}

/*
 * Shows type entries built by StringUtils.getTypeList, one TextView row each. A row's text is the
 * map's "typename" string and its tag is the "typeid" Integer, which a click handler can pass on
 * to open that type's poems.
 */
package com.android.gsc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class TypeAdapter extends BaseAdapter {
    public List<HashMap<String, Object>> tpList;
    private final Context context;

    public TypeAdapter(Context context, List<HashMap<String, Object>> tpList) {
        this.context = context;
        this.tpList = tpList;
    }

    @Override
    public int getCount() {
        return tpList.size();
    }

    @Override
    public Object getItem(int position) {
        return tpList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // item_type must inflate to a bare TextView for this cast.
        TextView typename = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(app.gsc.byzmhwhw.R.layout.item_type, parent, false));
        // The cast expects a String under "typename"; any other value type there throws
        // ClassCastException.
        typename.setText((String) tpList.get(position).get("typename"));
        typename.setTag(tpList.get(position).get("typeid"));
        return typename;
    }
}

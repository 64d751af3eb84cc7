/*
 * Feeds a list of dynasties, one TextView row per entry, labelled with the dynasty name and the
 * count at the same index of sums. The row count comes from sums, and names are read once from the
 * orders string array, so the two must line up by index. A caller moves the highlight with
 * setSelectedPosition and must then have the list redraw, because the adapter does not notify on
 * its own.
 */
package com.android.gsc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** The dynasties in id order, each with its writer count; the selected one stands out. */
public class DynastyAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Writer counts by position: with names[6] = 唐 and sums[6] = 7, row 6 reads "唐(7)".
     */
    private final int[] sums;
    private final String[] names;
    // Dynasty 6 (唐) is the one whose writers Main shows first.
    private int selectedPosition = 6;

    public DynastyAdapter(Context context, int[] sums) {
        this.context = context;
        this.sums = sums;
        names = context.getResources().getStringArray(app.gsc.byzmhwhw.R.array.orders);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return sums.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is used as is; item_dynasty must inflate to a bare TextView for this cast
        // to hold.
        TextView dyname = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(app.gsc.byzmhwhw.R.layout.item_dynasty, parent, false));
        dyname.setText(names[position] + "(" + sums[position] + ")");
        // Every bind sets the background, so a recycled row that was highlighted turns transparent
        // again.
        dyname.setBackgroundColor(position == selectedPosition ? 0xFFDCE8F2 : Color.TRANSPARENT);
        return dyname;
    }
}

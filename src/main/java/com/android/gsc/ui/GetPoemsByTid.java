/*
 * Opens with a type id in the "id" extra, shows that type's name as the heading by searching every
 * level of the packed type table, and lists the type's poems through UIHelper.showPoemList so that
 * rows open their details.
 */
package com.android.gsc.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.android.gsc.common.StringUtils;
import com.android.gsc.common.UIHelper;
import com.android.gsc.common.URLs;
import com.android.gsc.dao.PoetryDao;

import java.util.HashMap;

/** The poems of one type. */
public class GetPoemsByTid extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(app.gsc.byzmhwhw.R.layout.getpoemsbytid);
        int typeid = getIntent().getIntExtra("id", 0);
        TextView tvType = (TextView) findViewById(app.gsc.byzmhwhw.R.id.tv_type_poems);
        // Levels 1 to 4 cover every entry in URLs.MYTYPES; id 10, for example, is found at level 3
        // as 初中.
        for (int level = 1; level <= 4; level++) {
            for (HashMap<String, Object> type : StringUtils.getTypeList(URLs.MYTYPES, level)) {
                // typeid autoboxes to Integer, so equals compares values; with no match the
                // heading keeps its layout text.
                if (type.get("typeid").equals(typeid)) {
                    tvType.setText((String) type.get("typename"));
                }
            }
        }
        UIHelper.showPoemList(this, (ListView) findViewById(app.gsc.byzmhwhw.R.id.lvPoemsByTid),
                new PoetryDao(this).getPoemsByTypeid(typeid));
    }
}

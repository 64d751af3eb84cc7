/*
 * Lets the user search poem titles and texts for a phrase. Each button tap trims the input,
 * refuses an empty one with a toast, and otherwise runs PoetryDao.searchPoem and shows the hits,
 * which open their details when tapped.
 */
package com.android.gsc.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.android.gsc.common.UIHelper;
import com.android.gsc.dao.PoetryDao;
import com.android.gsc.model.Poem;

import java.util.List;

public class Search extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(app.gsc.byzmhwhw.R.layout.search);
        final EditText editer = (EditText) findViewById(app.gsc.byzmhwhw.R.id.search_editer);
        final ListView lvSearch = (ListView) findViewById(app.gsc.byzmhwhw.R.id.lvSearch);
        final PoetryDao pDao = new PoetryDao(this);
        findViewById(app.gsc.byzmhwhw.R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String words = editer.getText().toString().trim();
                // Trimming first means a field of only spaces is refused, and the list keeps what
                // it had.
                if (words.length() == 0) {
                    UIHelper.ToastMessage(Search.this, "请输入要搜索的内容");
                    return;
                }
                List<Poem> poems = pDao.searchPoem(words);
                if (poems.isEmpty()) {
                    UIHelper.ToastMessage(Search.this, "没有找到相关诗文");
                }
                // Runs even with no hits, so an empty adapter replaces the earlier results.
                UIHelper.showPoemList(Search.this, lvSearch, poems);
            }
        });
    }
}

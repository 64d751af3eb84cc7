/*
 * Shows one poem's title, writer and text, looked up by the id in the "id" extra, and lets the
 * user save it as a favourite.
 */
package com.android.gsc.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.gsc.common.UIHelper;
import com.android.gsc.dao.MyDao;
import com.android.gsc.dao.PoetryDao;
import com.android.gsc.model.Poem;

public class PoetryDetail extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(app.gsc.byzmhwhw.R.layout.poetrydetail);
        // With no extra the id is 0, and getPoemById throws unless a poem has that id.
        final Poem poem = new PoetryDao(this).getPoemById(getIntent().getIntExtra("id", 0));
        final MyDao myDao = new MyDao(this);
        ((TextView) findViewById(app.gsc.byzmhwhw.R.id.tv_title)).setText(poem.getTitle());
        ((TextView) findViewById(app.gsc.byzmhwhw.R.id.tv_writername)).setText(poem.getWritername());
        ((TextView) findViewById(app.gsc.byzmhwhw.R.id.tv_content)).setText(poem.getContent());
        findViewById(app.gsc.byzmhwhw.R.id.btn_my_poetry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // addMy ignores a poem already saved, so a second tap still shows the toast but
                // stores nothing new.
                myDao.addMy(poem.getPoetryid());
                UIHelper.ToastMessage(PoetryDetail.this, "已收藏");
            }
        });
    }
}

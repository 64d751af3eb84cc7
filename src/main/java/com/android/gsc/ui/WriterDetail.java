/*
 * Shows a writer's name and summary for the writer id passed in the "id" extra; an id with no
 * writer makes getWriterById throw.
 */
package com.android.gsc.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.android.gsc.bean.Writer;
import com.android.gsc.dao.WriterDao;

public class WriterDetail extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(app.gsc.byzmhwhw.R.layout.writerdetail);
        Writer writer = new WriterDao(this).getWriterById(getIntent().getIntExtra("id", 0));
        ((TextView) findViewById(app.gsc.byzmhwhw.R.id.tv_detail_writername)).setText(writer.getName());
        ((TextView) findViewById(app.gsc.byzmhwhw.R.id.tv_writersummary)).setText(writer.getSummary());
    }
}

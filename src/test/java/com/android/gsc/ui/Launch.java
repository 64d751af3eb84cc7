/*
 * Runs the app's launcher activity under Robolectric, renders its window into a PNG file and
 * prints the header title and each poem's title and writer, for a look at the start screen rather
 * than assertions.
 */
package com.android.gsc.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.gsc.model.Poem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** Starts the app as a phone's launcher would and saves a picture of its screen to target/main.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void launch() throws Exception {
        // The launcher intent comes from the package manager, so the activity started is the one
        // the manifest marks as the entry.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> start = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start and resume and makes the window visible, so the views are
        // laid out before drawing.
        Activity main = Robolectric.buildActivity(start, intent).setup().get();
        View screen = main.getWindow().getDecorView();
        // NATIVE graphics mode gives real pixels when the decor view draws into this bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must exist, or the stream cannot be opened.
        FileOutputStream out = new FileOutputStream("target/main.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("header: " + ((TextView) main.findViewById(app.gsc.byzmhwhw.R.id.main_head_title)).getText());
        // The poem list's adapter yields Poem items, one per row.
        ListAdapter poems = ((ListView) main.findViewById(app.gsc.byzmhwhw.R.id.lvPoetry)).getAdapter();
        for (int i = 0; i < poems.getCount(); i++) {
            Poem poem = (Poem) poems.getItem(i);
            System.out.println(poem.getTitle() + " - " + poem.getWritername());
        }
        System.out.println("picture: target/main.png");
    }
}

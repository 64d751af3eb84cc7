/*
 * Drives Main and the screens it opens under Robolectric, checking against the poems, writers and
 * types loaded from the bundled data: header and footer, the privacy notice, paging by footer and
 * swipe, filtering by kind, favourites, search, type levels and writers by dynasty. Helpers find
 * views, tap rows as a user would, swipe the paging layout and fetch the activity the app just
 * started, building it from the recorded Intent so the id extra arrives as the app sent it.
 */
package com.android.gsc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.gsc.model.Poem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts with its own Main;
     * setup runs it through create, start and resume.
     */
    private final Main main = Robolectric.buildActivity(Main.class).setup().get();

    /**
     * The return type is inferred from the caller, so no cast is written at each use.
     */
    private <T extends View> T view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // Opens the activity that the app asked for last, checking that it is the expected one.
    private <T extends Activity> T opened(Class<T> type) {
        // Each call consumes the Intent it returns, so a start is never seen twice.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails when the start went to another screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    // Taps row i of a list as a finger would, so that the row's own views reach the listener.
    private void tapRow(ListView list, int i) {
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    private List<String> titles(ListAdapter adapter) {
        List<String> titles = new ArrayList<String>();
        // A list with no adapter yet counts as having no titles.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            titles.add(((Poem) adapter.getItem(i)).getTitle());
        }
        return titles;
    }

    private List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < group.getChildCount(); i++) {
            // Every child must be a TextView, as in the type and writer lists.
            texts.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private void footer(int screen) {
        ViewGroup footer = view(main, app.gsc.byzmhwhw.R.id.main_linearlayout_footer);
        // Footer child i is the button for screen i.
        footer.getChildAt(screen).performClick();
    }

    private void swipe(float fromX, float toX) {
        View layout = view(main, app.gsc.byzmhwhw.R.id.main_scrolllayout);
        long now = SystemClock.uptimeMillis();
        // One finger moves 280 px between DOWN and UP at y 100, far beyond the touch slop; 300 to
        // 20 moves left, 20 to 300 moves right.
        for (MotionEvent event : new MotionEvent[]{
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0),
                MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, toX, 100, 0),
                MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, toX, 100, 0)}) {
            // Dispatching, rather than calling onTouchEvent, lets interception and the children
            // take part as with a real touch.
            layout.dispatchTouchEvent(event);
        }
    }

    private boolean checked(int screen) {
        ViewGroup footer = view(main, app.gsc.byzmhwhw.R.id.main_linearlayout_footer);
        // The footer buttons are RadioButtons, and the checked one marks the current screen.
        return ((RadioButton) footer.getChildAt(screen)).isChecked();
    }

    @Test
    public void startShowsHeaderPoemScreenAndFooter() {
        // With all 12 poems shown, the header reads the kind 全部 followed by the count.
        assertEquals("全部(12)", text(main, app.gsc.byzmhwhw.R.id.main_head_title));
        assertEquals(View.VISIBLE, view(main, app.gsc.byzmhwhw.R.id.main_head_search).getVisibility());
        assertTrue(checked(0));
        // Five screens, one per footer button.
        assertEquals(5, ((ViewGroup) view(main, app.gsc.byzmhwhw.R.id.main_scrolllayout)).getChildCount());
        // A rotation recreates Main; the restored fragment must not get a second one beside it.
        Main rotated = Robolectric.buildActivity(Main.class).setup().recreate().get();
        assertEquals(1, rotated.getFragmentManager().getFragments().size());
    }

    @Test
    public void privacyNoticeAgreesOnceAndOpensTheTerms() {
        // The notice shows on a first start, before the gengxin preference records an answer.
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        notice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the work the button posted before the next check.
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button opens the terms page, passing its asset address in the "url" extra.
        assertEquals("file:///android_asset/one.html",
                shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button stores firstStart as false in the gengxin preferences.
        assertFalse(main.getSharedPreferences("gengxin", Activity.MODE_PRIVATE).getBoolean("firstStart", true));
        Robolectric.buildActivity(Main.class).setup();
        // A second Main adds no dialog, so only the first notice was ever shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void footerAndSwipeChangeScreenAndHeader() {
        String[] titles = main.getResources().getStringArray(app.gsc.byzmhwhw.R.array.head_titles);
        TextView other = view(main, app.gsc.byzmhwhw.R.id.other_head_title);
        // Screen 4 swaps the main header for the other title, hides the kind title, makes the logo
        // unclickable and shows the about text in its child.
        footer(4);
        assertTrue(checked(4));
        assertFalse(checked(0));
        assertEquals(titles[4], other.getText().toString());
        assertEquals(View.GONE, view(main, app.gsc.byzmhwhw.R.id.main_head_title).getVisibility());
        assertFalse(view(main, app.gsc.byzmhwhw.R.id.main_head_logo).isClickable());
        assertEquals(main.getString(app.gsc.byzmhwhw.R.string.about_desc),
                ((TextView) ((ViewGroup) view(main, app.gsc.byzmhwhw.R.id.main_scrolllayout)).getChildAt(4)).getText().toString());

        // Swiping left on the last screen stays clamped at 4.
        swipe(300, 20);
        assertTrue(checked(4));
        // Swiping right steps back to 3, moving the check and the header title with it.
        swipe(20, 300);
        assertTrue(checked(3));
        assertFalse(checked(4));
        assertEquals(titles[3], other.getText().toString());

        footer(0);
        // Swiping right on the first screen stays at 0, where the kind header and the clickable
        // logo return.
        swipe(20, 300);
        assertTrue(checked(0));
        assertEquals(View.VISIBLE, view(main, app.gsc.byzmhwhw.R.id.main_head_title).getVisibility());
        assertTrue(view(main, app.gsc.byzmhwhw.R.id.main_head_logo).isClickable());
    }

    @Test
    public void kindMenuFiltersPoemsAndCounts() {
        ListView poems = view(main, app.gsc.byzmhwhw.R.id.lvPoetry);
        assertEquals(12, poems.getAdapter().getCount());
        // The logo opens the kind menu, whose 6 rows start with the all-poems entry.
        view(main, app.gsc.byzmhwhw.R.id.main_head_logo).performClick();
        assertTrue(main.mtitlePopupWindow.isShowing());
        ListView menu = (ListView) main.mtitlePopupWindow.getContentView();
        assertEquals(6, menu.getAdapter().getCount());

        // A null view is enough, as the menu's listener only uses the position; row 1 closes the
        // menu and filters to 5 poems in id order.
        menu.performItemClick(null, 1, 1);
        assertFalse(main.mtitlePopupWindow.isShowing());
        assertEquals("诗(5)", text(main, app.gsc.byzmhwhw.R.id.main_head_title));
        assertEquals(Arrays.asList("静夜思", "春晓", "登鹳雀楼", "江雪", "鹿柴"), titles(poems.getAdapter()));

        // Row 5 shows the 2 poems of that kind.
        menu.performItemClick(null, 5, 5);
        assertEquals("文言文(2)", text(main, app.gsc.byzmhwhw.R.id.main_head_title));
        assertEquals(Arrays.asList("陋室铭", "爱莲说"), titles(poems.getAdapter()));

        // Row 0 goes back to all 12.
        menu.performItemClick(null, 0, 0);
        assertEquals("全部(12)", text(main, app.gsc.byzmhwhw.R.id.main_head_title));
        assertEquals(12, poems.getAdapter().getCount());
    }

    @Test
    public void poemRowOpensItsDetail() {
        // Row 8 in id order is 天净沙·秋思.
        tapRow((ListView) view(main, app.gsc.byzmhwhw.R.id.lvPoetry), 8);
        PoetryDetail detail = opened(PoetryDetail.class);
        assertEquals("天净沙·秋思", text(detail, app.gsc.byzmhwhw.R.id.tv_title));
        assertEquals("马致远", text(detail, app.gsc.byzmhwhw.R.id.tv_writername));
        assertTrue(text(detail, app.gsc.byzmhwhw.R.id.tv_content).startsWith("枯藤老树昏鸦"));
    }

    @Test
    public void favouritesAreSavedListedOpenedAndDeleted() {
        ListView mys = view(main, app.gsc.byzmhwhw.R.id.lvMys);
        footer(2);
        // With nothing saved, the favourites screen toasts and hides its list.
        assertEquals("没有收藏!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, mys.getVisibility());

        ListView poems = view(main, app.gsc.byzmhwhw.R.id.lvPoetry);
        for (int row : new int[]{0, 3}) {
            // Rows 0 and 3 are 静夜思 and 江雪; each is saved twice, to check that a repeat adds no
            // second row.
            tapRow(poems, row);
            PoetryDetail detail = opened(PoetryDetail.class);
            view(detail, app.gsc.byzmhwhw.R.id.btn_my_poetry).performClick();
            view(detail, app.gsc.byzmhwhw.R.id.btn_my_poetry).performClick();
            assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        }
        // Leaving and coming back reloads the favourites from the table.
        footer(0);
        footer(2);
        assertEquals(View.VISIBLE, mys.getVisibility());
        assertEquals(Arrays.asList("静夜思", "江雪"), titles(mys.getAdapter()));

        // Favourite rows open their details like any poem row.
        tapRow(mys, 1);
        assertEquals("江雪", text(opened(PoetryDetail.class), app.gsc.byzmhwhw.R.id.tv_title));

        // The delete button of row 0 removes 静夜思 at once, and the reload after leaving shows the
        // table lost it too.
        mys.getAdapter().getView(0, null, mys).findViewById(app.gsc.byzmhwhw.R.id.btn_my_del).performClick();
        assertEquals(Arrays.asList("江雪"), titles(mys.getAdapter()));
        footer(0);
        footer(2);
        assertEquals(Arrays.asList("江雪"), titles(mys.getAdapter()));
    }

    @Test
    public void searchFindsPoemsByWordsAndRefusesAnEmptyField() {
        view(main, app.gsc.byzmhwhw.R.id.main_head_search).performClick();
        Search search = opened(Search.class);
        EditText words = view(search, app.gsc.byzmhwhw.R.id.search_editer);
        ListView results = view(search, app.gsc.byzmhwhw.R.id.lvSearch);

        // Only spaces: refused before any list is set, so the adapter is still null.
        words.setText("  ");
        view(search, app.gsc.byzmhwhw.R.id.search_btn).performClick();
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        assertNull(results.getAdapter());

        // 夕阳 matches two poems, listed in id order.
        words.setText("夕阳");
        view(search, app.gsc.byzmhwhw.R.id.search_btn).performClick();
        assertEquals(Arrays.asList("浣溪沙", "天净沙·秋思"), titles(results.getAdapter()));
        tapRow(results, 0);
        assertEquals("浣溪沙", text(opened(PoetryDetail.class), app.gsc.byzmhwhw.R.id.tv_title));

        words.setText("静夜");
        view(search, app.gsc.byzmhwhw.R.id.search_btn).performClick();
        assertEquals(Arrays.asList("静夜思"), titles(results.getAdapter()));

        // No hit gives a toast and an empty list in place of the last results.
        words.setText("长江");
        view(search, app.gsc.byzmhwhw.R.id.search_btn).performClick();
        assertEquals("没有找到相关诗文", ShadowToast.getTextOfLatestToast());
        assertEquals(0, results.getAdapter().getCount());
    }

    @Test
    public void typeLevelsListTypesAndATypeListsItsPoems() {
        ViewGroup types = view(main, app.gsc.byzmhwhw.R.id.clv_typelist);
        // The types screen opens on level 1, whose button is disabled while selected.
        assertEquals(Arrays.asList("写景", "抒情", "咏物", "哲理"), texts(types));
        assertFalse(view(main, app.gsc.byzmhwhw.R.id.frame_btn_typesone).isEnabled());

        // Level 3 lists its two types; only the chosen level's button is disabled.
        view(main, app.gsc.byzmhwhw.R.id.frame_btn_typesthree).performClick();
        assertEquals(Arrays.asList("小学", "初中"), texts(types));
        assertFalse(view(main, app.gsc.byzmhwhw.R.id.frame_btn_typesthree).isEnabled());
        assertTrue(view(main, app.gsc.byzmhwhw.R.id.frame_btn_typesone).isEnabled());
        assertTrue(view(main, app.gsc.byzmhwhw.R.id.frame_btn_typestwo).isEnabled());
        assertTrue(view(main, app.gsc.byzmhwhw.R.id.frame_btn_typesfour).isEnabled());

        // 初中 carries typeid 10, so the opened screen titles itself 初中 and lists that type's three
        // poems.
        types.getChildAt(1).performClick();
        GetPoemsByTid poems = opened(GetPoemsByTid.class);
        assertEquals("初中", text(poems, app.gsc.byzmhwhw.R.id.tv_type_poems));
        ListView list = view(poems, app.gsc.byzmhwhw.R.id.lvPoemsByTid);
        assertEquals(Arrays.asList("天净沙·秋思", "陋室铭", "爱莲说"), titles(list.getAdapter()));
        tapRow(list, 1);
        assertEquals("陋室铭", text(opened(PoetryDetail.class), app.gsc.byzmhwhw.R.id.tv_title));
    }

    @Test
    public void writersByDynastyInChineseOrderAndWriterDetail() {
        footer(3);
        ListView dynasties = view(main, app.gsc.byzmhwhw.R.id.dynasty_left);
        // 13 dynasties, each row showing its writer count.
        assertEquals(13, dynasties.getAdapter().getCount());
        assertEquals("唐(7)", ((TextView) dynasties.getAdapter().getView(6, null, dynasties)).getText().toString());
        assertEquals("宋(3)", ((TextView) dynasties.getAdapter().getView(8, null, dynasties)).getText().toString());

        ViewGroup writers = view(main, app.gsc.byzmhwhw.R.id.writer_right);
        // Dynasty 6 is selected at first, and its writers are listed in Chinese name order.
        assertEquals(Arrays.asList("白居易", "李白", "刘禹锡", "柳宗元", "孟浩然", "王维", "王之涣"), texts(writers));

        // Tapping dynasty 8 switches the writers; a set compares them, so their order is not
        // checked here.
        tapRow(dynasties, 8);
        assertEquals(new HashSet<String>(Arrays.asList("李清照", "晏殊", "周敦颐")), new HashSet<String>(texts(writers)));
        // Tapping a writer opens its detail, whose summary is checked for a word.
        writers.getChildAt(texts(writers).indexOf("晏殊")).performClick();
        WriterDetail detail = opened(WriterDetail.class);
        assertEquals("晏殊", text(detail, app.gsc.byzmhwhw.R.id.tv_detail_writername));
        assertTrue(text(detail, app.gsc.byzmhwhw.R.id.tv_writersummary).contains("北宋"));
    }
}

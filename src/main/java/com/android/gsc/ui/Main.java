/*
 * Builds the app's main screen: a header, a five-button footer and a horizontally scrolling set of
 * screens for poems, types, favourites, writers and a summary page. onCreate sets up the content
 * fragment, the first-start privacy dialog, the update check, the ad banner and each screen's
 * lists. All lists read from the poetry, writer and favourites DAOs. The footer buttons and the
 * ScrollLayout stay in step through setCurPoint, which also swaps the header contents for the
 * active screen. The writer screen is built lazily, the first time it is scrolled to. The
 * favourites list is reloaded on every visit to its screen.
 */
package com.android.gsc.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.gsc.byzmhwhw.AppContext;

import com.android.gsc.adapter.DynastyAdapter;
import com.android.gsc.adapter.ListviewMyAdapter;
import com.android.gsc.adapter.ListviewPoetryAdapter;
import com.android.gsc.adapter.ListviewWriterAdapter;
import com.android.gsc.adapter.TypeAdapter;
import com.android.gsc.bean.Writer;
import com.android.gsc.common.StringUtils;
import com.android.gsc.common.UIHelper;
import com.android.gsc.common.URLs;
import com.android.gsc.common.WriterComparator;
import com.android.gsc.dao.MyDao;
import com.android.gsc.dao.PoetryDao;
import com.android.gsc.dao.WriterDao;
import com.android.gsc.model.Poem;
import com.android.gsc.widget.MtitlePopupWindow;
import com.android.gsc.widget.ScrollLayout;
import com.custom.vg.list.CustomListView;
import com.custom.vg.list.OnItemClickListener;
import com.keien.mxupdateandroidmodule.MxUpdateManage;
import com.keien.mxupdateandroidmodule.activity.WabActivity;
import com.keien.mxupdeteandroid.AaFragment;
import com.pbita.tencent.vivo.h207bfi.R;
import com.tad.Gdt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class Main extends BaseActivity {
    // head view
    private ImageView mHeadLogo;
    private TextView mHeadTitle;
    private TextView mOtherTitle;
    private ImageView mHeadSearch;
    // foot bar view
    private RadioButton fbPoem;
    private RadioButton fbWriter;
    private RadioButton fbMys;
    private RadioButton fbType;
    private RadioButton fbSummary;
    // menu popup
    MtitlePopupWindow mtitlePopupWindow;

    private ScrollLayout mScrollLayout;
    private RadioButton[] mButtons;
    private String[] mHeadTitles;
    /**
     * Index of the active screen and of the checked footer button. It starts at 0 and only
     * setCurPoint changes it after that.
     */
    private int mCurSel;
    /**
     * Taken from the ScrollLayout's child count. The footer must have at least this many
     * RadioButton children in the same order.
     */
    private int mViewCount;

    private AppContext appContext;
    private ListviewPoetryAdapter lvpAdapter;

    private PoetryDao pDao;
    /**
     * pList holds every poem, loaded once in initPoem. tList is the kind-filtered view that the
     * menu hands to the poem adapter.
     */
    private List<Poem> pList;
    private List<Poem> tList;
    private List<Poem> sList;
    private List<Poem> yList;
    private List<Poem> mypList;

    // writer dao adapter
    private WriterDao wDao;
    private List<Writer> wList;
    private DynastyAdapter dyAdapter;

    private ListviewWriterAdapter writerAdapter;
    private ListView lvDynasty;

    private CustomListView grWriter;

    private ListView lvMys;

    Comparator cmp;

    /**
     * Poem counts indexed like items, so poemsum[0] is the total shown as the header's default
     * title.
     */
    private int[] poemsum;
    /**
     * Writer counts for dynasty ids 0 to 12, filled by preWriter and passed to the dynasty
     * adapter.
     */
    private int[] writersum;

    /**
     * Poem ids returned by MyDao.getMys. A null value means there are no favourites and the list
     * is hidden.
     */
    private int[] myPids;

    private MyDao myDao;

    private ListviewMyAdapter lvmypAdapter;

    /**
     * Set once initWriter has run, so the writer screen is built only on its first visit.
     */
    private boolean iwFlag = false;

    private ListView lvPoem;

    // type hore
    private TypeAdapter typeAdapter;
    private CustomListView clv_typelist;
    private List<HashMap<String, Object>> typeList;
    private Button frame_btn_typesone, frame_btn_typestwo, frame_btn_typesthree,
            frame_btn_typesfour;

    /**
     * Kind menu labels. A position doubles as the kind id passed to getSumById and getListById,
     * and 0 means no filtering.
     */
    String[] items = {"全部", "诗", "词", "曲", "辞赋", "文言文"};

    private void initxieyi() {
        // The flag defaults to true, so the dialog shows on every start until the agree button
        // stores false.
        SharedPreferences mxshare = getSharedPreferences("gengxin", Activity.MODE_PRIVATE);
        //--因为默认值是true  也就是第一次进入的时候该变量为true
        boolean isFirstIn = mxshare.getBoolean("firstStart", true);
        if (isFirstIn) {
            showxieyi();
        }
    }

    private void init() {
        //--碎片
        if (getFragmentManager().findFragmentById(R.id.mxmaincontent) == null) {
            getFragmentManager().beginTransaction().add(R.id.mxmaincontent, new AaFragment()).commit();
        }
    }

    private void showxieyi() {
        // The body is parsed with Html.fromHtml so the font tags render the highlighted parts in
        // red.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage(Html.fromHtml("为了给您带来更好的用户体验，某些产品功能可能需要申请一下权限<font size=\"3\" color=\"red\">（未得到您的授权，这些权限不会默认启动）</font>:<br>" +
                        "一.手机号码,imei,imsi权限权限: 分析不同手机bug及时处理问题；    <br>   二.存储权限:        用户软件升级息 ；   <br>三.定位服务：   分析用户的分布取悦；<br>" +
                        "您可查看完整版<br>" +
                        "进入即同意,<font size=\"3\" color=\"red\">隐私协议</font>，不同意请关闭app"))

                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPreferences mxshare = getSharedPreferences("gengxin", Activity.MODE_PRIVATE);
                        //--因为默认值是true  也就是第一次进入的时候该变量为true
                        boolean isFirstIn = mxshare.getBoolean("firstStart", true);
                        // The flag is read again in case it was already cleared. The write is only
                        // done when it is still true.
                        if (isFirstIn) {
                            SharedPreferences.Editor editor = mxshare.edit();
                            editor.putBoolean("firstStart", false);
                            // commit writes synchronously, so the flag is on disk before the next
                            // launch reads it.
                            editor.commit();
                        }
                    }
                })
                .setNegativeButton("隐私条款查看", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // --到网页
                        Goxyweb();
                    }
                })
                .create();
        alertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because every init method after this looks up views in it.
        setContentView(app.gsc.byzmhwhw.R.layout.main);
        init();
        initxieyi();
        updateExp();
        // Hands the ad helper the banner container view from the main layout.
        Gdt adutils = new Gdt(this, app.gsc.byzmhwhw.R.id.bannerContainer);
        adutils.tencentAdClose();
        appContext = (AppContext) getApplication();
        // Must come before initPoem, which writes the total count into mHeadTitle.
        initHeadView();
        // The menu listener reads poemsum and lvpAdapter, which initPoem creates. This is fine
        // because the listener only runs on a later tap.
        initMenu();
        initFootBar();
        initPoem();
        initMys();
        initType();
    }

    private void Goxyweb() {
        Intent i = new Intent(this, WabActivity.class);
        // Opens the bundled privacy page from the app assets in WabActivity through the "url"
        // extra.
        i.putExtra("url", "file:///android_asset/one.html");
        startActivity(i);
    }

    private void initMenu() {
        mtitlePopupWindow = new MtitlePopupWindow(this);
        mtitlePopupWindow.changeData(Arrays.asList(items));
        mtitlePopupWindow.setOnPopupWindowClickListener(new MtitlePopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(int position) {
                UIHelper.ToastMessage(appContext, items[position]);
                // Filters the full list, not the current tList, so picking kind 2 after kind 1
                // still starts from every poem.
                tList = getListById(pList, position);
                // Gives a title such as "label(count)", with the label and count at the same
                // index, for example items[3] with poemsum[3].
                mHeadTitle.setText(items[position] + "(" + poemsum[position] + ")");
                // The adapter's list field is swapped directly. notifyDataSetInvalidated then
                // makes the ListView rebuild its rows from it.
                lvpAdapter.list = tList;
                lvpAdapter.notifyDataSetInvalidated();
            }
        });
    }

    private void initHeadView() {
        mHeadLogo = (ImageView) this.findViewById(app.gsc.byzmhwhw.R.id.main_head_logo);
        mHeadTitle = (TextView) this.findViewById(app.gsc.byzmhwhw.R.id.main_head_title);
        mOtherTitle = (TextView) this.findViewById(app.gsc.byzmhwhw.R.id.other_head_title);
        mHeadSearch = (ImageView) this.findViewById(app.gsc.byzmhwhw.R.id.main_head_search);

        mHeadLogo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only works while the logo is clickable, which setCurPoint allows only on the
                // poem screen.
                mtitlePopupWindow.showAsDropDown(v);
            }
        });
        mHeadSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UIHelper.showSearch(appContext);
            }
        });
    }

    private void preWriter() {
        // The same comparator sorts the initial list and every list reloaded from a dynasty tap.
        cmp = new WriterComparator();
        lvDynasty = (ListView) this.findViewById(app.gsc.byzmhwhw.R.id.dynasty_left);
        grWriter = (CustomListView) this.findViewById(app.gsc.byzmhwhw.R.id.writer_right);

        wDao = new WriterDao(appContext);
        writersum = new int[13];
        // One count query per dynasty id 0 to 12, all run before the adapter is made.
        for (int i = 0; i < 13; i++) {
            writersum[i] = wDao.getWriterSumByDynastyid(i);
        }
        // The initial writer list is loaded with argument 6, the same kind of value the dynasty
        // click handler passes as a position.
        wList = wDao.getAllWriter(6);
        Collections.sort(wList, cmp);
    }

    private void initWriter() {
        // Set before the work starts, so a second view change during setup cannot start another
        // init.
        iwFlag = true;
        preWriter();
        dyAdapter = new DynastyAdapter(appContext, writersum);
        lvDynasty.setAdapter(dyAdapter);
        lvDynasty.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped dynasty, then replaces and re-sorts the writer list for that
                // position and refreshes the right-hand list.
                dyAdapter.setSelectedPosition(position);
                dyAdapter.notifyDataSetInvalidated();
                wList = wDao.getAllWriter(position);
                Collections.sort(wList, cmp);
                writerAdapter.wList = wList;
                writerAdapter.notifyDataSetChanged();
            }

        });
        writerAdapter = new ListviewWriterAdapter(appContext, wList);
        grWriter.setAdapter(writerAdapter);
        grWriter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Reads the Writer from the tag of the name view in the tapped row. The cast fails
                // if that tag holds anything else.
                TextView tv_writer = (TextView) view
                        .findViewById(app.gsc.byzmhwhw.R.id.w_writename);
                Writer writer = (Writer) tv_writer.getTag();
                UIHelper.showWriterDetail(appContext, writer.getWriterid());
            }
        });
    }

    private void initPoem() {
        // Sized from items, so each menu position has a count.
        poemsum = new int[items.length];
        pDao = new PoetryDao(appContext);
        for (int i = 0; i < items.length; i++) {
            poemsum[i] = pDao.getSumById(i);
        }
        mHeadTitle.setText("全部(" + poemsum[0] + ")");
        pList = pDao.getAllPoem();
        lvPoem = (ListView) this.findViewById(app.gsc.byzmhwhw.R.id.lvPoetry);
        lvpAdapter = new ListviewPoetryAdapter(appContext, pList);
        lvPoem.setAdapter(lvpAdapter);
        lvPoem.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) view.findViewById(app.gsc.byzmhwhw.R.id.title);
                Poem poem = (Poem) tv.getTag();
                // Opens the detail page by the id of the Poem stored as the title view's tag.
                UIHelper.showPoemDetail(appContext, poem.getPoetryid(), 0);
            }
        });
    }

    //## 检查升级
    public void updateExp() {
        // Starts the update check through the update module, with this activity as the host.
        MxUpdateManage manage = new MxUpdateManage(this);
        manage.update("YOUR_UPDATE_APP_ID", Main.this);
    }

    private void initMys() {
        myDao = new MyDao(appContext);
        // Only the view and DAO are set up here. setCurPoint fills the list each time the
        // favourites screen opens.
        lvMys = (ListView) this.findViewById(app.gsc.byzmhwhw.R.id.lvMys);
    }

    private void initType() {
        frame_btn_typesone = (Button) findViewById(app.gsc.byzmhwhw.R.id.frame_btn_typesone);
        // A disabled button marks the selected level, so the first button starts disabled to match
        // the level-1 list loaded below.
        frame_btn_typesone.setEnabled(false);
        frame_btn_typestwo = (Button) findViewById(app.gsc.byzmhwhw.R.id.frame_btn_typestwo);
        frame_btn_typesthree = (Button) findViewById(app.gsc.byzmhwhw.R.id.frame_btn_typesthree);
        frame_btn_typesfour = (Button) findViewById(app.gsc.byzmhwhw.R.id.frame_btn_typesfour);
        // 按钮点击事件监听
        frame_btn_typesone.setOnClickListener(frameTypeBtnClick(frame_btn_typesone));
        frame_btn_typestwo.setOnClickListener(frameTypeBtnClick(frame_btn_typestwo));
        frame_btn_typesthree.setOnClickListener(frameTypeBtnClick(frame_btn_typesthree));
        frame_btn_typesfour.setOnClickListener(frameTypeBtnClick(frame_btn_typesfour));
        // 一级界面初始适配
        clv_typelist = (CustomListView) this.findViewById(app.gsc.byzmhwhw.R.id.clv_typelist);
        //分类
        typeList = StringUtils.getTypeList(URLs.MYTYPES, 1);
        typeAdapter = new TypeAdapter(appContext, typeList);
        clv_typelist.setAdapter(typeAdapter);
        clv_typelist.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) view.findViewById(app.gsc.byzmhwhw.R.id.typename);
                // The tag on the type name view must be an Integer. Unboxing it fails if the tag
                // is null.
                int typeid = (Integer) tv.getTag();
                UIHelper.showPoemsByType(appContext, typeid);
            }
        });
    }

    private View.OnClickListener frameTypeBtnClick(final Button btn) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the tapped button ends up disabled, which makes it the selected level. The
                // other three are re-enabled.
                if (btn == frame_btn_typesone) {
                    frame_btn_typesone.setEnabled(false);
                } else
                    frame_btn_typesone.setEnabled(true);
                if (btn == frame_btn_typestwo) {
                    frame_btn_typestwo.setEnabled(false);
                } else
                    frame_btn_typestwo.setEnabled(true);
                if (btn == frame_btn_typesthree) {
                    frame_btn_typesthree.setEnabled(false);
                } else
                    frame_btn_typesthree.setEnabled(true);
                if (btn == frame_btn_typesfour) {
                    frame_btn_typesfour.setEnabled(false);
                } else
                    frame_btn_typesfour.setEnabled(true);
                // Reloads the type list for the tapped button's level, 1 to 4 in button order, and
                // swaps it into the adapter.
                if (btn == frame_btn_typesone) {
                    typeList = StringUtils.getTypeList(URLs.MYTYPES, 1);
                    typeAdapter.tpList = typeList;
                    typeAdapter.notifyDataSetChanged();
                } else if (btn == frame_btn_typestwo) {
                    typeList = StringUtils.getTypeList(URLs.MYTYPES, 2);
                    typeAdapter.tpList = typeList;
                    typeAdapter.notifyDataSetChanged();
                } else if (btn == frame_btn_typesthree) {
                    typeList = StringUtils.getTypeList(URLs.MYTYPES, 3);
                    typeAdapter.tpList = typeList;
                    typeAdapter.notifyDataSetChanged();
                } else if (btn == frame_btn_typesfour) {
                    typeList = StringUtils.getTypeList(URLs.MYTYPES, 4);
                    typeAdapter.tpList = typeList;
                    typeAdapter.notifyDataSetChanged();
                }
            }
        };
    }

    // 初始化screen
    private void initFootBar() {
        // Foot Bar 5 Radiobutton
        fbPoem = (RadioButton) this.findViewById(app.gsc.byzmhwhw.R.id.main_footbar_poem);
        fbWriter = (RadioButton) this.findViewById(app.gsc.byzmhwhw.R.id.main_footbar_writer);
        fbMys = (RadioButton) this.findViewById(app.gsc.byzmhwhw.R.id.main_footbar_mys);
        fbType = (RadioButton) this.findViewById(app.gsc.byzmhwhw.R.id.main_footbar_type);
        fbSummary = (RadioButton) this.findViewById(app.gsc.byzmhwhw.R.id.main_footbar_summary);

        LinearLayout linearLayout = (LinearLayout) this
                .findViewById(app.gsc.byzmhwhw.R.id.main_linearlayout_footer);
        mScrollLayout = (ScrollLayout) this
                .findViewById(app.gsc.byzmhwhw.R.id.main_scrolllayout);
        mHeadTitles = this.getResources().getStringArray(app.gsc.byzmhwhw.R.array.head_titles);
        // The screen count comes from the layout, not from the five fields above.
        mViewCount = mScrollLayout.getChildCount();
        mButtons = new RadioButton[mViewCount];
        for (int i = 0; i < mViewCount; i++) {
            mButtons[i] = (RadioButton) linearLayout.getChildAt(i);
            // The tag stores the screen index that the click listener reads back.
            mButtons[i].setTag(i);
            mButtons[i].setChecked(false);
            mButtons[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int pos = (Integer) (v.getTag());
                    // Only scrolls the layout. The button state and header change when the layout
                    // reports the view change to setCurPoint.
                    mScrollLayout.snapToScreen(pos);
                }

            });
        }
        mCurSel = 0;
        // Checks the first button directly, because setCurPoint returns early when index equals
        // mCurSel.
        mButtons[mCurSel].setChecked(true);
        mScrollLayout
                .SetOnViewChangeListener(new ScrollLayout.OnViewChangeListener() {
                    public void OnViewChange(int viewIndex) {
                        switch (viewIndex) {
                            case 0:
                                Log.v("pos", "0");
                                break;
                            case 1:
                                Log.v("pos", "1");
                                break;
                            case 2:
                                Log.v("pos", "2");
                                break;
                            case 3:
                                Log.v("pos", "3");
                                // The writer screen at index 3 is built on its first visit only.
                                if (!iwFlag) {
                                    initWriter();
                                }
                                break;
                            default:
                                break;
                        }
                        // Runs for every index, including the ones the switch only logs.
                        setCurPoint(viewIndex);
                    }
                });
    }

    private void setCurPoint(int index) {
        // Ignores out-of-range indexes and repeat reports of the current screen, so an index of 2
        // twice in a row reloads favourites only once.
        if (index < 0 || index > mViewCount - 1 || mCurSel == index)
            return;
        mButtons[mCurSel].setChecked(false);
        mButtons[index].setChecked(true);
        mCurSel = index;
        mOtherTitle.setText(mHeadTitles[index]);
        // Only screen 0 shows the kind title, the search icon and a clickable logo. Every other
        // screen shows the head_titles entry.
        if (index == 0) {
            mHeadLogo.setImageResource(app.gsc.byzmhwhw.R.drawable.head_logo_poem);
            mHeadLogo.setClickable(true);
            mHeadTitle.setVisibility(View.VISIBLE);
            mOtherTitle.setVisibility(View.GONE);
            mHeadSearch.setVisibility(View.VISIBLE);
        } else if (index == 3) {
            mHeadLogo.setImageResource(app.gsc.byzmhwhw.R.drawable.frame_logo_writer);
            mHeadLogo.setClickable(false);
            mHeadTitle.setVisibility(View.GONE);
            mOtherTitle.setVisibility(View.VISIBLE);
            mHeadSearch.setVisibility(View.GONE);
        } else if (index == 2) {
            mHeadLogo.setImageResource(app.gsc.byzmhwhw.R.drawable.frame_logo_mys);
            mHeadLogo.setClickable(false);
            mHeadTitle.setVisibility(View.GONE);
            mOtherTitle.setVisibility(View.VISIBLE);
            mHeadSearch.setVisibility(View.GONE);
            // Queried on every visit to screen 2, so favourites added elsewhere appear when the
            // user returns to this screen.
            myPids = myDao.getMys();
            if (myPids != null) {
                mypList = pDao.getPoemByMy(myPids);
                lvMys.setVisibility(View.VISIBLE);
                // A new adapter is made on each visit, built over the freshly loaded favourites.
                lvmypAdapter = new ListviewMyAdapter(appContext, mypList, myDao);
                lvMys.setAdapter(lvmypAdapter);
                lvMys.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        TextView tv = (TextView) view.findViewById(app.gsc.byzmhwhw.R.id.title);
                        Poem poem = (Poem) tv.getTag();
                        UIHelper.showPoemDetail(appContext, poem.getPoetryid(), 0);
                    }
                });
            } else {
                // A null id array counts as having no favourites. A toast is shown and the list is
                // hidden.
                UIHelper.ToastMessage(appContext, "没有收藏!");
                lvMys.setVisibility(View.GONE);
            }
        } else if (index == 1) {
            mHeadLogo.setImageResource(app.gsc.byzmhwhw.R.drawable.frame_logo_type);
            mHeadLogo.setClickable(false);
            mHeadTitle.setVisibility(View.GONE);
            mOtherTitle.setVisibility(View.VISIBLE);
            mHeadSearch.setVisibility(View.GONE);
        } else if (index == 4) {
            mHeadLogo.setImageResource(app.gsc.byzmhwhw.R.drawable.frame_logo_summary);
            mHeadLogo.setClickable(false);
            mHeadTitle.setVisibility(View.GONE);
            mOtherTitle.setVisibility(View.VISIBLE);
            mHeadSearch.setVisibility(View.GONE);
        }
    }

    private List<Poem> getListById(List<Poem> list, int id) {
        // For a nonzero id a new list is built with poems whose kind id matches. For example, id 2
        // keeps only poems with getKindid() == 2.
        if (id != 0) {
            List<Poem> temPoems = new ArrayList<Poem>();
            for (Poem p : list) {
                if (p.getKindid() == id) {
                    temPoems.add(p);
                }
            }
            return temPoems;
        }
        // Id 0 returns the same list object, not a copy, so the adapter then shares pList itself.
        return list;
    }


}

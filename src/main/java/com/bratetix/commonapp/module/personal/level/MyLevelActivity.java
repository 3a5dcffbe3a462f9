/*
 * Shows the signed-in user's level screen with two tabs, type "1" and type "2". Each tab has an
 * experience bar and a horizontal row of level entries that is loaded from the server.
 * switchShowInfo switches tabs: it records currentType, fills the labels and progress bars from
 * App's UserInfo and requests that type's level list. Network callbacks and the background bitmap
 * load report back by posting JiangliData, TagPicsData or BitmapData on EventBus, and the
 * @Subscribe methods apply them on the main thread. Tapping a level entry opens the prize panel
 * and stores that entry's level; the claim button sends the type and level to the server, and the
 * reply starts a reload of that type's list.
 */
package com.bratetix.commonapp.module.personal.level;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.application.base.BaseActivity;
import com.bratetix.commonapp.application.base.BaseAdapter;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.entity.UserInfo;
import com.bratetix.commonapp.module.home.hot.JiangliData;
import com.bratetix.commonapp.module.home.hot.TagPicsData;
import com.bratetix.commonapp.module.identity.IdentingActivity;
import com.bratetix.commonapp.module.identity.IdentityActivity;
import com.bratetix.commonapp.module.room.extra.JiangliDialog;
import com.bratetix.commonapp.pojo.ResponseResultNew;
import com.bratetix.commonapp.pojo.common.LevelPrizeItem;
import com.bratetix.commonapp.pojo.common.LevelTagItem;
import com.bratetix.commonapp.pojo.sign.LevelResponse;
import com.bratetix.commonapp.util.HttpUtils;
import com.bratetix.commonapp.util.HttpUtilsImp;
import com.bratetix.commonapp.util.ImageUtil;
import com.bratetix.commonapp.widget.activity.WebActivity;
import com.bratetix.commonapp.widget.view.LevelView;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.okhttp.simple.HttpListener;
import lib.progressbar.roundcorner.RoundCornerProgressBar;
import lib.recyclerview.nest.InterceptHorizontalRecyclerView;
import lib.util.BitmapUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The lists and adapters are created in onFindView and initTagList. Network callbacks write into
 * those lists and the subscribers notify their adapters, so those methods must run before any
 * request is made.
 */
public class MyLevelActivity extends BaseActivity {

    private Handler mHandler;
    private RecyclerView rv_leve;
    /**
     * Backing list for rv_leve's adapter. getJiangliList replaces its contents in place for type
     * "1", so the adapter always holds this same list instance.
     */
    private ArrayList<LevelTagItem> levelLists;
    private LevelTagAdapter levelTagAdapter;
    private LinearLayoutManager linearLayoutManager;
    private ImageView iv_back;
    private ImageView iv_yonghu;
    private ImageView iv_zhubo;
    private TextView tv_yonghu;
    private TextView tv_zhubo;
    TextView tv_jiesuo;
    /**
     * Backing list for rv_leve_zhubo's adapter. It is filled for any type other than "1", which in
     * practice is "2".
     */
    private ArrayList<LevelTagItem> levelLists_zhubo;
    private LevelTagAdapter levelTagAdapter_zhubo;
    private LinearLayoutManager linearLayoutManager_zhubo;
    private RecyclerView rv_leve_zhubo;
    /**
     * A single event object reused for every list request. Its type is overwritten just before
     * each post, so subscribers should read it when it is delivered rather than keep a reference
     * to it.
     */
    private JiangliData jiangliData = new JiangliData();
    /**
     * Reused event for prize claims. getPrize sets level when the request starts and type just
     * before posting; onTagChange reads only type.
     */
    private TagPicsData tagPicsData = new TagPicsData();
    private JiangliDialog jiangliDialog;
    private ImageView iv_large;
    LinearLayout ll_zhubo;
    LinearLayout ll_yonghu;
    private LinearLayout rl_pro_leve_zhubo;
    private HorizontalScrollView hs_level_zhubo;
    private LinearLayout ll_level_container_zhubo;
    private RelativeLayout rl_level_container_zhubo;
    private RoundCornerProgressBar progress_level_zhubo;

    private RelativeLayout rl_level_container;
    private RoundCornerProgressBar progress_level;

    private RelativeLayout.LayoutParams progress_level_params;
    private ViewGroup.LayoutParams rl_level_container_params;

    /**
     * Created lazily by loadBitmap and shut down in onDestroy.
     */
    private ExecutorService mExecutorService;
    /**
     * Holds the decoded badge bitmap between loads. The executor thread fills it, it travels to
     * onLoadBitmap as an event, and onDestroy recycles its bitmap and clears the field.
     */
    private BitmapData bitmapData;
    private LinearLayout rl_pro_leve;
    LevelView lv;

    private HorizontalScrollView hs_level;

    private InterceptHorizontalRecyclerView rv_tags;

    /**
     * A caller's intent is reused with its extras kept and only its target class changed; a null
     * intent is replaced by a new one. Either way, startActivity is called on the given context.
     */
    public static void startFrom(Context context, Intent intent) {
        if (intent == null) {
            intent = new Intent(context, MyLevelActivity.class);
        } else {
            intent.setClass(context, MyLevelActivity.class);
        }
        context.startActivity(intent);
    }


    LinearLayout ll;
    LinearLayout ll1;
    LinearLayout ll2;
    LinearLayout ll3;
    private TextView tv_tip_level;
    private TextView tv_richlevel;
    private TextView tv_min_level;
    private TextView tv_max_level;
    private TextView tv_level;
    private RoundCornerProgressBar progress_exp;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mylevel_new);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                return false;
            }
        });
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        initTagList();
        loadBitmap();

        switchShowInfo("1"); // 默认显示用户信息
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        tv_chengweizhubo = findViewById(R.id.tv_chengweizhubo);
        ll1 = findViewById(R.id.ll1);
        ll2 = findViewById(R.id.ll2);
        ll3 = findViewById(R.id.ll3);
        ll = findViewById(R.id.ll);

        ll_yonghu = findViewById(R.id.ll_yonghu);
        ll_zhubo = findViewById(R.id.llzhubo);

        iv_touxiang = findViewById(R.id.iv_touxiang);
        tv_jiesuo = findViewById(R.id.tv_jiesuo);
        iv_back = findViewById(R.id.iv_back);
        iv_large = findViewById(R.id.iv_large);
        tv_levelname = findViewById(R.id.tv_levelname);
        tv_exp = findViewById(R.id.tv_exp);
        progress = findViewById(R.id.progress);
        progress2 = findViewById(R.id.progress2);
        iv_yonghu = findViewById(R.id.iv_yonghu);
        iv_zhubo = findViewById(R.id.iv_zhubo);
        tv_yonghu = findViewById(R.id.tv_yonghu);
        tv_zhubo = findViewById(R.id.tv_zhubo);
        tv_name = findViewById(R.id.tv_name);
        lv = findViewById(R.id.lv);
        ll_prize_tanchuang = findViewById(R.id.ll_prize_tanchuang);
        ll_prize_list = findViewById(R.id.ll_prize_list);
        rv_tags = findViewById(R.id.rv_tags);
        tv_lingqu = findViewById(R.id.tv_lingqu);

        tv_tip_level = findViewById(R.id.tv_tip_level);
        tv_richlevel = findViewById(R.id.tv_richlevel);
        tv_min_level = findViewById(R.id.tv_min_level);
        tv_max_level = findViewById(R.id.tv_max_level);
        progress_exp = findViewById(R.id.progress_exp);

        rl_pro_leve_zhubo = findViewById(R.id.rl_pro_leve_zhubo);
        hs_level_zhubo = findViewById(R.id.hs_level_zhubo);
        ll_level_container_zhubo = findViewById(R.id.ll_level_container_zhubo);
        rl_level_container_zhubo = findViewById(R.id.rl_level_container_zhubo);
        progress_level_zhubo = findViewById(R.id.progress_level_zhubo);
        rv_leve_zhubo = findViewById(R.id.rv_leve_zhubo);

        rl_level_container = findViewById(R.id.rl_level_container);
        progress_level = findViewById(R.id.progress_level);
        progress_level_zhubo = findViewById(R.id.progress_level_zhubo);
        // The cast requires progress_level's parent in the layout to be a RelativeLayout; any
        // other parent throws ClassCastException here.
        progress_level_params = (RelativeLayout.LayoutParams) progress_level.getLayoutParams();
        rl_pro_leve = findViewById(R.id.rl_pro_leve);
        hs_level = findViewById(R.id.hs_level);
        //用户等级列表布局
        rv_leve = findViewById(R.id.rv_leve);
        levelLists = new ArrayList<>();
        levelTagAdapter = new LevelTagAdapter(this, levelLists);
        // Horizontal scrolling is disabled for this row's layout manager, so drag gestures do not
        // scroll the RecyclerView itself. The type "2" row below is set up the same way.
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        rv_leve.setLayoutManager(linearLayoutManager);
        rv_leve.setAdapter(levelTagAdapter);

        //主播等级列表布局
        levelLists_zhubo = new ArrayList<>();
        levelTagAdapter_zhubo = new LevelTagAdapter(this, levelLists_zhubo);
        linearLayoutManager_zhubo = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        rv_leve_zhubo.setLayoutManager(linearLayoutManager_zhubo);
        rv_leve_zhubo.setAdapter(levelTagAdapter_zhubo);
    }

    /**
     * Unlike the two level rows, the prize row keeps the default layout manager, so it can scroll
     * through a long prize list.
     */
    private void initTagList() {
        //等级奖励标签
        mTagList = new ArrayList<>();
        prizeTagAdapter = new PrizeTagAdapter(this, mTagList);
        rv_tags.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_tags.setAdapter(prizeTagAdapter);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        iv_back.setOnClickListener(this);
        tv_yonghu.setOnClickListener(this);
        tv_zhubo.setOnClickListener(this);
        tv_chengweizhubo.setOnClickListener(this);
        tv_lingqu.setOnClickListener(this);
        ll_prize_tanchuang.setOnClickListener(this);
    }

    /**
     * The list request is sent before UserInfo is read, so it goes out even when there is no user
     * info. Labels and bars change only when the matching level string is non-null. Type "1" reads
     * the rich* fields and any other type reads the star* fields.
     */
    private void switchShowInfo(String type) {
        currentType = type;
        getJiangliList(type);
        UserInfo userInfo = App.getApp().getUserInfo();
        //type : 1用户等级 2主播等级
        if (type.equals("1")) {
            // 用户等级
            rl_pro_leve_zhubo.setVisibility(View.GONE);
            rl_pro_leve.setVisibility(View.VISIBLE);
            if (userInfo != null && userInfo.richlevel != null) {
                tv_tip_level.setText("当前等级");
                tv_richlevel.setText("LV." + userInfo.richlevel);
                // The level string must be an integer; parseInt throws NumberFormatException
                // otherwise. Example: richlevel "5" shows "LV.5" on the left and "LV.6" on the
                // right.
                int nextLevel = Integer.parseInt(userInfo.richlevel) + 1;
                tv_min_level.setText("LV." + userInfo.richlevel);
                tv_max_level.setText("LV." + nextLevel);
                // The bar is scaled to 100 and filled with the level number itself, so level "5"
                // fills 5 of 100.
                progress_level.setMax(100);
                progress_level.setProgress(Float.parseFloat(userInfo.richlevel));

                // Both values are offsets from the level's minimum experience, so the bar covers
                // only the current level. Example: min 100, max 300, now 150 gives max 200 and
                // progress 50, a quarter full. If any of the three strings is null, the bar keeps
                // its previous values.
                if (userInfo.rich_max_exp != null && userInfo.rich_min_exp != null && userInfo.rich_now_exp != null) {
                    float maxProgress = Float.parseFloat(userInfo.rich_max_exp) - Float.parseFloat(userInfo.rich_min_exp);
                    float progress = Float.parseFloat(userInfo.rich_now_exp) - Float.parseFloat(userInfo.rich_min_exp);
                    progress_exp.setMax(maxProgress);
                    progress_exp.setProgress(progress);
                }
            }
        } else {
            // 主播等级
            rl_pro_leve_zhubo.setVisibility(View.VISIBLE);
            rl_pro_leve.setVisibility(View.GONE);
            if (userInfo != null && userInfo.starlevel != null) {
                tv_tip_level.setText("当前等级");
                tv_richlevel.setText("LV." + userInfo.starlevel);
                // Same steps as the type "1" branch, but using the star* fields and the zhubo bar.
                int nextLevel = Integer.parseInt(userInfo.starlevel) + 1;
                tv_min_level.setText("LV." + userInfo.starlevel);
                tv_max_level.setText("LV." + nextLevel);
                progress_level_zhubo.setMax(100);
                progress_level_zhubo.setProgress(Float.parseFloat(userInfo.starlevel));
                // progress_exp is shared by both tabs, so switching tabs overwrites the bar that
                // the other tab set.
                if (userInfo.star_max_exp != null && userInfo.star_min_exp != null && userInfo.star_now_exp != null) {
                    float maxProgress = Float.parseFloat(userInfo.star_max_exp) - Float.parseFloat(userInfo.star_min_exp);
                    float progress = Float.parseFloat(userInfo.star_now_exp) - Float.parseFloat(userInfo.star_min_exp);
                    progress_exp.setMax(maxProgress);
                    progress_exp.setProgress(progress);
                }
            }
        }
    }

    private ArrayList<LevelPrizeItem> mTagList;
    private PrizeTagAdapter prizeTagAdapter;
    private TextView tv_lingqu;

    private LinearLayout ll_prize_tanchuang;
    private LinearLayout ll_prize_list;
    private ImageView iv_touxiang;
    private TextView tv_levelname;
    private TextView tv_exp;
    private RoundCornerProgressBar progress;
    private RoundCornerProgressBar progress2;
    private TextView tv_name;
    TextView tv_chengweizhubo;
    /**
     * The tab whose list was last requested; the claim button sends it as the prize type. Only
     * switchShowInfo changes it.
     */
    private String currentType = "1";


    /**
     * Decoding runs on a pooled background thread so the main thread is not blocked. The result
     * comes back through EventBus rather than by touching views from the worker.
     */
    private void loadBitmap() {
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                if (bitmapData == null) {
                    bitmapData = new BitmapData();
                }
                Bitmap bitmap = bitmapData.bitmap;
                // A cached bitmap is reused as long as it is still alive. If it has been recycled,
                // or was never loaded, the badge drawable is decoded again.
                if (bitmap == null || bitmap.isRecycled()) {
                    //缓存中的未初始化或者是回收了
                    bitmap = BitmapUtil.resToBitmap(getResources(), R.drawable.badge);
                    bitmapData.bitmap = bitmap;
                }
                // Posting from the worker thread is fine because onLoadBitmap is declared for
                // ThreadMode.MAIN, so EventBus delivers it on the main thread.
                EventBus.getDefault().post(bitmapData);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadBitmap(BitmapData mbitmapData) {
        if (mbitmapData == null) {
            return;
        }
        Bitmap bitmap = mbitmapData.bitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            iv_large.setImageBitmap(bitmap);
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_yonghu:
                //切换到用户等级信息
                rl_pro_leve.setVisibility(View.VISIBLE);
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.GONE);
                iv_yonghu.setVisibility(View.VISIBLE);
                iv_zhubo.setVisibility(View.INVISIBLE);
                ll.setBackgroundResource(R.drawable.shape_jianbian_dengji);
                ll_yonghu.setVisibility(View.VISIBLE);
                ll_zhubo.setVisibility(View.GONE);
                switchShowInfo("1");
                break;
            case R.id.tv_zhubo:
                //切换到主播等级信息
                if (App.getApp().getUserInfo().isVerified()) {
                    rl_pro_leve.setVisibility(View.VISIBLE);
                    ll1.setVisibility(View.VISIBLE);
                    ll2.setVisibility(View.VISIBLE);
                    ll3.setVisibility(View.GONE);
                    iv_yonghu.setVisibility(View.INVISIBLE);
                    iv_zhubo.setVisibility(View.VISIBLE);
                    ll.setBackgroundResource(R.drawable.shape_jianbian_dengji2);
                    ll_yonghu.setVisibility(View.GONE);
                    ll_zhubo.setVisibility(View.VISIBLE);
                    switchShowInfo("2");
                } else {
                    // An unverified user sees ll3 and placeholder values from level 0 to 1 with an
                    // empty bar. switchShowInfo is not called here, so currentType and both lists
                    // keep their previous values.
                    rl_pro_leve.setVisibility(View.GONE);
                    ll1.setVisibility(View.GONE);
                    ll2.setVisibility(View.GONE);
                    ll3.setVisibility(View.VISIBLE);
                    iv_yonghu.setVisibility(View.INVISIBLE);
                    iv_zhubo.setVisibility(View.VISIBLE);
                    ll.setBackgroundResource(R.drawable.shape_jianbian_dengji2);
                    tv_tip_level.setText("目前您还不是主播");
                    tv_richlevel.setText("LV." + 0);
                    tv_min_level.setText("LV." + 0);
                    tv_max_level.setText("LV." + 1);
                    progress_exp.setMax(100);
                    progress_exp.setProgress(0);
                }
                break;
            case R.id.tv_chengweizhubo:
                // A user whose verification is in progress or has failed goes to IdentingActivity;
                // every other user goes to IdentityActivity.
                UserInfo info = App.getApp().getUserInfo();
                if (info.isVerifing() || info.isVerifail()) {
                    IdentingActivity.startFrom(this, null);
                } else {
                    IdentityActivity.startFrom(this, null);
                }
                break;
            case R.id.tv_lingqu:
                //领取奖励
                ll_prize_tanchuang.setVisibility(View.GONE);
                getPrize(currentType, currentLevel);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (mExecutorService != null) {
            mExecutorService.shutdown();
            mExecutorService.shutdownNow();
        }
        if (bitmapData != null) {
            Bitmap lastBitmap = bitmapData.bitmap;
            if (lastBitmap != null && !lastBitmap.isRecycled()) {
                lastBitmap.recycle();
            }
            bitmapData = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Opens WebActivity, passing the help page address under the "url" extra.
     */
    public void showLevelTip(View view) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", NetConfig.HOST + "iumobile_beibei/apis/help_page.php?type=new&id=11");
        WebActivity.startFrom(this, intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTagChange(TagPicsData tagPicsData) {
        if (tagPicsData.type != null) {
            getJiangliList(tagPicsData.type);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJiangliData(JiangliData jiangliData) {
        if (jiangliData.type.equals("1")) {
            if (levelLists == null || levelLists.size() == 0) {
                rl_pro_leve.setVisibility(View.GONE);
            } else {
                rl_pro_leve.setVisibility(View.VISIBLE);
            }
            if (levelTagAdapter != null) {
                levelTagAdapter.notifyDataSetChanged();
            }
        } else {
            if (levelLists_zhubo == null || levelLists_zhubo.size() == 0) {
                rl_pro_leve_zhubo.setVisibility(View.GONE);
            } else {
                rl_pro_leve_zhubo.setVisibility(View.VISIBLE);
            }
            if (levelTagAdapter_zhubo != null) {
                levelTagAdapter_zhubo.notifyDataSetChanged();
            }
        }

    }

    private void showInfo(String type) {

    }

    /**
     * Sends a GET request with the type. On success it replaces that type's list, and on every
     * path it posts jiangliData for onJiangliData to redraw. Callers do not wait for the result;
     * the list and the row update later, when the event arrives.
     */
    private void getJiangliList(String type) {
        HttpUtilsImp.RequestParam requestParam = new HttpUtilsImp.RequestParam();
        requestParam.add("type", type);
        HttpUtils.getInstance().get(NetConfig.HOST + "v2/yindex/grade_prize?", requestParam, new HttpListener() {
            @Override
            public void onException(Throwable e) {
                // A network failure still posts the event, so the row visibility is recomputed
                // from whatever the list already holds. The shared event takes this request's
                // type only now, as a later request may have started meanwhile.
                jiangliData.type = type;
                EventBus.getDefault().post(jiangliData);
            }

            @Override
            public void onHttpSuccess(String responseInfo) {
                try {
                    Gson gson = new Gson();
                    LevelResponse response = gson.fromJson(responseInfo, LevelResponse.class);
                    // A reply whose api_code is not 200 leaves both lists unchanged, but the event
                    // below is still posted, so the row is redrawn with its old data.
                    if (response.api_code == 200) {
                        ArrayList<LevelTagItem> list = response.data;
                        if (type.equals("1")) {
                            // A null data field leaves the old entries in place rather than
                            // clearing the list.
                            if (levelLists != null && list != null) {
                                levelLists.clear();
                                levelLists.addAll(list);
                            }
                        } else {
                            if (levelLists_zhubo != null && list != null) {
                                levelLists_zhubo.clear();
                                levelLists_zhubo.addAll(list);
                            }
                        }
                    }
                } catch (Exception e) {
                    // A parse failure shows a toast and then falls through to the post below, just
                    // like a successful reply.
                    showCenterToastShort("数据解析失败~~");
                }
                Log.e("levelLists", "levelLists--size==" + levelLists.size());
                // The type is written just before posting, using the value captured by this
                // request.
                jiangliData.type = type;
                EventBus.getDefault().post(jiangliData);
            }
        });
    }

    /**
     * currentLevel is updated even when the prize list is null. In that case the panel stays
     * hidden, and a later claim uses the new level.
     */
    private void showPrizeTanchuang(String level, ArrayList<LevelPrizeItem> list) {
        this.currentLevel = level;
        if (mTagList != null && list != null) {
            mTagList.clear();
            mTagList.addAll(list);
            prizeTagAdapter.notifyDataSetChanged();
            ll_prize_tanchuang.setVisibility(View.VISIBLE);
        }
    }

    private String currentLevel = "1";

    /**
     * Sends the claim with the type and level, shows the server's message as a toast, and on every
     * path posts tagPicsData so that onTagChange reloads that type's list.
     */
    private void getPrize(String type, String level) {
        tagPicsData.level = level;
        HttpUtilsImp.RequestParam requestParam = new HttpUtilsImp.RequestParam();
        requestParam.add("type", type);
        requestParam.add("level", level);
        HttpUtils.getInstance().get(NetConfig.HOST + "v2/yindex/grade_prize_open?", requestParam, new HttpListener() {
            @Override
            public void onException(Throwable e) {
                tagPicsData.type = type;
                EventBus.getDefault().post(tagPicsData);
            }

            @Override
            public void onHttpSuccess(String responseInfo) {
                try {
                    Gson gson = new Gson();
                    ResponseResultNew responseResult = gson.fromJson(responseInfo, ResponseResultNew.class);
                    // getApi_msg receives a default text as its argument, and its result is shown
                    // as a toast. A reply that cannot be parsed shows the fixed failure toast in
                    // the catch instead.
                    showCenterToastShort(responseResult.getApi_msg("领取失败！"));
                } catch (Exception e) {
                    showCenterToastShort("领取失败~~");
                }
                // As in the failure path, the type is set just before posting so that onTagChange
                // reloads the matching list.
                tagPicsData.type = type;
                EventBus.getDefault().post(tagPicsData);
            }
        });
    }

    /**
     * Draws one level entry per LevelTagItem. A tap on an entry opens the prize panel with that
     * entry's level and prize list.
     */
    private class LevelTagAdapter extends BaseAdapter<LevelTagAdapter.LevelTagHolder, LevelTagItem> {

        public LevelTagAdapter(Context context, ArrayList<LevelTagItem> data) {
            super(context, data);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_level_tag, parent, false);
        }

        @Override
        protected LevelTagHolder createViewHolder(ViewGroup parent, View convertView, int viewType) {
            return new LevelTagHolder(convertView);
        }

        @Override
        protected void afterBindViewHolder(LevelTagHolder holder, int position) {
            final LevelTagItem item;
            try {
                // A failed getItem skips binding, so the row keeps whatever the recycled view last
                // showed.
                item = getItem(position);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            holder.tv_levle.setText("LV." + item.level);
            // is_open must be non-null, because equals is called on it. "1" shows the claimed icon
            // and marker; any other value shows the claim button.
            if (item.is_open.equals("1")) {
                //领过
                holder.iv_icon.setImageResource(R.drawable.ic_level_onn);
                holder.iv_lingqu.setVisibility(View.GONE);
                holder.iv_yilingqu.setVisibility(View.VISIBLE);
            } else {
                holder.iv_icon.setImageResource(R.drawable.ic_level_off);
                holder.iv_lingqu.setVisibility(View.VISIBLE);
                holder.iv_yilingqu.setVisibility(View.GONE);
            }
            // Both the claim button and the whole row open the panel, even when the entry is
            // already claimed. item is final so that both listeners see the item bound at this
            // position.
            holder.iv_lingqu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        showPrizeTanchuang(item.level, item.prize);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            holder.itemView.setOnClickListener(v -> {
                try {
                    showPrizeTanchuang(item.level, item.prize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        }

        /**
         * Looks up the four child views once per inflated row so that binds do not repeat the
         * searches.
         */
        private class LevelTagHolder extends RecyclerView.ViewHolder {
            public ImageView iv_icon;
            public TextView tv_levle;
            public ImageView iv_yilingqu;
            public ImageView iv_lingqu;

            public LevelTagHolder(View itemView) {
                super(itemView);
                iv_icon = itemView.findViewById(R.id.iv_icon);
                tv_levle = itemView.findViewById(R.id.tv_levle);
                iv_yilingqu = itemView.findViewById(R.id.iv_yilingqu);
                iv_lingqu = itemView.findViewById(R.id.iv_lingqu);
            }
        }
    }

    /**
     * Draws one icon and name per LevelPrizeItem in the prize panel. Its list is mTagList, which
     * showPrizeTanchuang fills.
     */
    private class PrizeTagAdapter extends BaseAdapter<PrizeTagAdapter.PrizeTagHolder, LevelPrizeItem> {

        public PrizeTagAdapter(Context context, ArrayList<LevelPrizeItem> data) {
            super(context, data);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_prize_tag, parent, false);
        }

        @Override
        protected PrizeTagHolder createViewHolder(ViewGroup parent, View convertView, int viewType) {
            return new PrizeTagHolder(convertView);
        }

        @Override
        protected void afterBindViewHolder(PrizeTagHolder holder, int position) {
            // Like the level adapter, a failed getItem returns early and leaves the recycled view
            // as it was.
            LevelPrizeItem item;
            try {
                item = getItem(position);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // item.icon is treated as a path and appended to a fixed prefix to form the image
            // address.
            ImageUtil.showUrlnew(getContext(), holder.iv_icon,"https://cdn.example"+item.icon);
            holder.tv_name.setText(item.name);
        }

        /**
         * Looks up the icon and name views once per inflated row.
         */
        private class PrizeTagHolder extends RecyclerView.ViewHolder {
            public ImageView iv_icon;
            public TextView tv_name;

            public PrizeTagHolder(View itemView) {
                super(itemView);
                iv_icon = itemView.findViewById(R.id.iv_icon);
                tv_name = itemView.findViewById(R.id.tv_name);
            }
        }
    }
}

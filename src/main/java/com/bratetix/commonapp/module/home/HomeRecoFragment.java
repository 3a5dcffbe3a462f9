/*
 * Builds a home recommendation screen: a two-column pull-to-refresh grid of hot live rooms beneath
 * a header view that shows ad banners and five featured sections. Each load, whether the first one
 * or one from a pull, fires three HTTP requests: ads, header sections, and one page of the hot
 * list. Their callbacks store results in fields and post a data-free EventBus event. The
 * main-thread subscribers then push those fields into the header's RecomHeaderListener or refresh
 * the grid adapter. The hot list is paged through pageNo and currentMode, which the pull callbacks
 * set before each load. On creation the fragment also restarts the live-room SDK through
 * ZGBaseHelper and, on success, resets its play config and logs into a room named by the user id.
 */
package com.bratetix.commonapp.module.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.application.base.AppLogger;
import com.bratetix.commonapp.application.base.BaseAdapter;
import com.bratetix.commonapp.application.base.BaseFragment;
import com.bratetix.commonapp.application.base.BuglyApplication;
import com.bratetix.commonapp.application.base.ZGBaseHelper;
import com.bratetix.commonapp.application.base.ZGConfigHelper;
import com.bratetix.commonapp.application.base.ZegoUtil;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.module.home.hot.AdvDataChange;
import com.bratetix.commonapp.module.home.hot.DihuangDataChange;
import com.bratetix.commonapp.module.home.hot.HotScrollEvent;
import com.bratetix.commonapp.module.home.hot.JiazuDataChange;
import com.bratetix.commonapp.module.home.hot.PartyDataChange;
import com.bratetix.commonapp.module.home.hot.QianDuHotFragment;
import com.bratetix.commonapp.module.home.hot.RemenDataChange;
import com.bratetix.commonapp.module.home.hot.RokeyDataChange;
import com.bratetix.commonapp.module.home.hot.ShowListDataChange;
import com.bratetix.commonapp.module.home.hot.StartVideoEvent;
import com.bratetix.commonapp.module.home.hot.StopVideoEvent;
import com.bratetix.commonapp.module.home.hot.XinxiuDataChange;
import com.bratetix.commonapp.module.room.WatchLiveActivity;
import com.bratetix.commonapp.module.room.anchor.FullScreenPushActivity;
import com.bratetix.commonapp.module.room.viewer.FullScreenPullActivity;
import com.bratetix.commonapp.pojo.home.AdvItem;
import com.bratetix.commonapp.pojo.home.AdvResponse;
import com.bratetix.commonapp.pojo.home.HomeShowHotResponse;
import com.bratetix.commonapp.pojo.home.HomeShowItem;
import com.bratetix.commonapp.pojo.home.HomeShowResponse;
import com.bratetix.commonapp.pojo.home.LiveItem;
import com.bratetix.commonapp.util.HttpUtils;
import com.bratetix.commonapp.util.HttpUtilsImp;
import com.bratetix.commonapp.util.ImageUtil;
import com.bratetix.commonapp.widget.RecomHeaderListener;
import com.bratetix.commonapp.widget.view.MyRecyclerView;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;

import lib.okhttp.simple.HttpListener;
import lib.pulllayout.PullLayout;
import lib.recyclerview.GridLayoutManager;
import lib.util.DisplayUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeRecoFragment extends BaseFragment {
    private PullLayout pullView;
    private MyRecyclerView rv_livelist;//首页
    /**
     * The change events are single reusable instances with no payload; each subscriber reads the
     * fragment fields that the matching request callback wrote just before posting.
     */
    private ShowListDataChange showListDataChange = new ShowListDataChange();
    private RokeyDataChange rokeyDataChange = new RokeyDataChange();
    private XinxiuDataChange xinxiuDataChange = new XinxiuDataChange();
    private DihuangDataChange dihuangDataChange = new DihuangDataChange();
    private PartyDataChange partyDataChange = new PartyDataChange();
    private JiazuDataChange jiazuDataChange = new JiazuDataChange();
    private RemenDataChange remenDataChange = new RemenDataChange();
    private AdvDataChange advDataChange = new AdvDataChange();

    private ArrayList<AdvItem> mAdvs;
    private boolean haveListData = true;
    private HomeRecoHeader homeRecoHeader;
    private ShowLiveAdapterNew showLiveAdapter;
    private GridLayoutManager mHotGriLayoutM;
    /**
     * Column count of the grid; the header spans all of them while each live item takes one, so
     * items sit two per row.
     */
    private final int mHotGriSpan = 2;

    private int mCoverSpace;
    private int mCoverSize;
    private ArrayList<BaseFragment> mFragList;

    /**
     * Section descriptors from the header response, handed to the listener together with the
     * matching list; a section missing from a response keeps its previous descriptor and list.
     */
    private HomeShowItem.SelectType toutiao;
    private HomeShowItem.SelectType xinxiu;
    private HomeShowItem.SelectType dihuang;
    private HomeShowItem.SelectType paidui;
    private HomeShowItem.SelectType jiazu;

    /**
     * All six lists start empty in init. The five header lists are replaced wholesale by
     * getHeaderList, but remenList is the adapter's own backing list, so it must only be cleared
     * and appended to, never reassigned.
     */
    private ArrayList<LiveItem> rokeyList;
    private ArrayList<LiveItem> xinxiuList;
    private ArrayList<LiveItem> diHuangList;
    private ArrayList<LiveItem> partyList;
    private ArrayList<LiveItem> jiazuList;
    private ArrayList<LiveItem> remenList;
    private String topUrl;
    private RecomHeaderListener recomHeaderListener;

    private String defaultTitle;

    /**
     * currentMode tells the hot-list callback whether to replace remenList (refresh) or append to
     * it (load more), and whether to roll pageNo back on failure.
     */
    private static final int MODE_REFRESH = 0;
    private static final int MODE_LOADMORE = 1;
    private int currentMode = MODE_REFRESH;
    /**
     * pageNo is one-based and sent as the page parameter; pageNum is the page size sent as limit
     * and also the divisor used to decide whether another page may exist.
     */
    private int pageNo = 1;
    private int pageNum = 20;

    public HomeRecoFragment() {
        topUrl = "";
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        topUrl = bundle.getString("topUrl");
        // A missing or empty topUrl in the bundle falls back to a fixed default.
        if (topUrl == null || topUrl.equals("")) {
            topUrl = "http://api.example/w1/live/list/cate_tuijian/1028";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration lets the @Subscribe methods below receive the events posted by the request
        // callbacks and by the grid items; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        onInitSDK();
    }

    @Override
    public void onDestroy() {
        // Unregistering keeps events from late HTTP callbacks away from a destroyed fragment; the
        // header listener is then released before the base class tears down.
        EventBus.getDefault().unregister(this);
        if (recomHeaderListener != null) {
            recomHeaderListener.onRelease();
        }
        super.onDestroy();
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_home_recom_new);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        pullView = findViewById(R.id.pullView);
        rv_livelist = findViewById(R.id.rv_livelist);
        homeRecoHeader = new HomeRecoHeader(getContext());

        // The header creates the listener that receives all header data; setSwipeData stores it in
        // the field.
        setSwipeData(homeRecoHeader.onGetDatas());

        init();
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        pullView.setPullListener(new PullLayout.PullListener() {
            @Override
            public void onHeading(PullLayout pullLayout) {
                super.onHeading(pullLayout);
                // A head pull restarts paging from page 1 in refresh mode so the hot-list callback
                // clears remenList; initData also reloads the ads and header sections.
                pageNo = 1;
                currentMode = MODE_REFRESH;
                initData();
            }

            @Override
            public void onFooting(PullLayout pullLayout) {
                super.onFooting(pullLayout);
                // A foot pull advances the page first and switches to load-more mode so results
                // are appended; the callback moves pageNo back if that page fails.
                pageNo++;
                currentMode = MODE_LOADMORE;
                initData();

            }

        });
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        pullView.setPullableView(rv_livelist);
        pullView.setDelayDist(150);
        // The configured default broadcast title wins; the string resource is used only when the
        // config value is null or empty.
        defaultTitle = App.getApp().getAppConfig().default_kaibo_title;
        if (TextUtils.isEmpty(defaultTitle)) {
            defaultTitle = this.getResources().getString(R.string.StartShow_txt_2);
        }
    }

    @Override
    public void afterOnCreateAndFirstVisible() {
        super.afterOnCreateAndFirstVisible();
    }


    private void init() {
        mCoverSpace = DisplayUtil.dip2px(5, this.getContext());
        DisplayMetrics dm = DisplayUtil.getDisplayMetrics(getActivity());
        mCoverSize = dm.widthPixels;//获取的是百分之百的。 /可以改为需要的除2除3
        mHotGriLayoutM = new GridLayoutManager(getActivity(), mHotGriSpan);

        rokeyList = new ArrayList<>();
        xinxiuList = new ArrayList<>();
        diHuangList = new ArrayList<>();
        partyList = new ArrayList<>();
        jiazuList = new ArrayList<>();
        remenList = new ArrayList<>();
        mAdvs = new ArrayList<>();

        // The adapter keeps this very remenList instance, which is why later loads mutate it in
        // place.
        showLiveAdapter = new ShowLiveAdapterNew(getContext(), remenList, rv_livelist);


        // addHeaderView tries to install the full-width header span, but the grid manager is only
        // set below; setAdapter then triggers onAttachedToRecyclerView, which installs it on the
        // grid manager.
        showLiveAdapter.addHeaderView(homeRecoHeader);


        rv_livelist.setItemAnimator(null);
        rv_livelist.setLayoutManager(mHotGriLayoutM);
        rv_livelist.setAdapter(showLiveAdapter);


        rv_livelist.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e("onScrolled--", "dx==" + dx + "--dy==" + dy);
            }
        });
        // First load runs as soon as the views exist, in refresh mode with pageNo 1.
        initData();
    }

    private void initData() {
        // The three requests run side by side and may answer in any order. Each of their
        // callbacks, on success or failure, ends by posting its event, and the progress shown here
        // is dismissed by whichever of onTopDataChange and onRemenDataChange runs first.
        showProgress();
        getAdvList();
        getHotList();
        getHeaderList();
    }

    /**
     * Restarts the live-room SDK: the old room callbacks are released, the SDK is uninitialized,
     * then initialized with the app id, sign and environment flag. Only error code 0 counts as
     * success, after which the play config is reset and the room login is attempted; any other
     * code is logged and shown as a toast.
     */
    public void onInitSDK() {
        // 释放SDK内部信息，仅单例模式使用，如果 APP 切换到单例模式，需要添加这句
        ZGBaseHelper.sharedInstance().releaseZegoRoomCallback();

        // 反初始化sdk
        ZGBaseHelper.sharedInstance().unInitZegoSDK();
        // 初始化sdk
        ZGBaseHelper.sharedInstance().initZegoSDK(ZegoUtil.getAppID(), ZegoUtil.getAppSign(), ZegoUtil.getIsTestEnv(), new IZegoInitSDKCompletionCallback() {

            @Override
            public void onInitSDK(int errorCode) {
                if (errorCode == 0) {
                    AppLogger.getInstance().i(FullScreenPushActivity.class, "初始化zegoSDK成功非失败 ");
                    // 初始化 sdk 成功
                    // 恢复默认配置
                    clearPlayConfig();
                    //登陆房间
                    onLoginRoom();

                } else {
                    AppLogger.getInstance().i(QianDuHotFragment.class, "初始化sdk失败 错误码 : %d", errorCode);
                    // 初始化失败
                    Toast.makeText(getContext(), "初始化SDK失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, null);


    }

    /***
     *  恢复默认配置
     *  sdk在外部销毁 app内部再次使用需要恢复相关配置
     */
    public static void clearPlayConfig() {
        // Empties the ZEGO_DEMO_PLAYGROUND preferences file, then applies fixed defaults: preview
        // mode 1, hardware encoding on, speaker on and front camera. Any exception is printed and
        // swallowed, so a failure here still lets the caller go on to the login.
        try {
            AppLogger.getInstance().i(ZGConfigHelper.class, "推流常用功能恢复sdk默认配置");
            // 恢复配置
            SharedPreferences sharedPref = BuglyApplication.buglyApplication.getSharedPreferences("ZEGO_DEMO_PLAYGROUND", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.clear();
            editor.apply();

            ZGConfigHelper.sharedInstance().setPreviewViewMode(1);
            ZGConfigHelper.sharedInstance().enableHardwareEncode(true);
            ZGConfigHelper.sharedInstance().enableSpeaker(true);
            ZGConfigHelper.sharedInstance().setFrontCam(true);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /***
     * 登陆连线房间
     */
    public void onLoginRoom() {
        try {
            // No login without a logged-in user: a null user info or an empty userid returns
            // before any SDK call.
            if (App.getApp().getUserInfo() == null || TextUtils.isEmpty(App.getApp().getUserInfo().userid)) {
                return;
            }
            // The room id is the user's own id, so each user logs into a room of their own.
            String finalRoomId = App.getApp().getUserInfo().userid;
            boolean requestRet = ZGBaseHelper.sharedInstance().loginRoom(finalRoomId, 2, new IZegoLoginCompletionCallback() {
                @Override
                public void onLoginCompletion(int errorCode, ZegoStreamInfo[] zegoStreamInfos) {
                    if (errorCode == 0) {
                        loginRoomCompletion(true, finalRoomId, errorCode);
                    } else {
                        loginRoomCompletion(false, finalRoomId, errorCode);
                    }
                }
            });
            // A false return means the login request was not issued, so failure is reported right
            // away with the marker code -1.
            if (!requestRet) {
                loginRoomCompletion(false, finalRoomId, -1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /***
     * 登陆房间结果回调
     */
    private void loginRoomCompletion(boolean isSuccess, String roomId, int errorCode) {
        if (isSuccess) {
            // 登录房间成功
            AppLogger.getInstance().i(FullScreenPullActivity.class, "登陆房间成功 roomId : %s", roomId);
        } else {
            // 登录房间失败
            String errStr = "登陆房间失败";
            // -1 is logged as the fixed call-failure text instead of a number; any other code, say
            // 1000, is logged as "1000".
            String errCode = errorCode == -1 ? "api调用失败" : String.valueOf(errorCode);
            AppLogger.getInstance().i(FullScreenPullActivity.class, "登陆房间失败 errorCode : %s", errCode);

            // The result can arrive after the fragment has detached, when getContext() is null, so
            // the toast is skipped then.
            if (getContext() != null) {
                Toast.makeText(getContext(), errStr, Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Holds the header's listener; every header update and visibility change goes through it and
     * is skipped while it is null.
     */
    public void setSwipeData(RecomHeaderListener recomHeaderListener) {
        this.recomHeaderListener = recomHeaderListener;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Visibility changes of the fragment are forwarded so the header can react to being shown
        // or hidden.
        if (recomHeaderListener != null) {
            recomHeaderListener.onVisible();
        }
    }

    @Override
    public void onInVisible() {
        super.onInVisible();
        if (recomHeaderListener != null) {
            recomHeaderListener.onInVisible();
        }
    }

    /***
     * 头部数据  top rokey 新秀 底皇 party家族
     */
    private void getHeaderList() {
        // Requests all header sections in one call with action show_list_index. On failure the
        // event is still posted, so progress is dismissed and the header is redrawn from whatever
        // the fields already hold.
        HttpUtilsImp.RequestParam param = new HttpUtilsImp.RequestParam();
        param.add("action", "show_list_index");


        HttpUtils.getInstance().get(NetConfig.HOST + "iumobile_yb/apis/show.php?", param, new HttpListener() {
            @Override
            public void onException(Throwable e) {
                EventBus.getDefault().post(showListDataChange);
            }

            @Override
            public void onHttpSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    HomeShowResponse response = gson.fromJson(result, HomeShowResponse.class);
                    // Only a success api code updates the fields; each of the five sections is
                    // copied only when present in the response, so a missing section keeps its
                    // earlier data.
                    if (response.getApi_code().equals(NetConfig.CODE_SUCCESS)) {
                        if (response.data.toutiao != null) {
                            toutiao = response.data.toutiao;
                            rokeyList = response.data.toutiao.list;
                        }

                        if (response.data.xinxiu != null) {
                            xinxiu = response.data.xinxiu;
                            xinxiuList = response.data.xinxiu.list;
                        }

                        if (response.data.dihuang != null) {
                            dihuang = response.data.dihuang;
                            diHuangList = response.data.dihuang.list;

                        }

                        if (response.data.paidui != null) {
                            paidui = response.data.paidui;
                            partyList = response.data.paidui.list;

                        }
                        if (response.data.jiazu != null) {
                            jiazu = response.data.jiazu;
                            jiazuList = response.data.jiazu.list;

                        }

                        Log.d("getHeaderList", "rokeyListsize==" + rokeyList.size());
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
                // Posted after a parse error as well, since the exception is caught above.
                EventBus.getDefault().post(showListDataChange);

            }
        });
    }


    /***
     * 热播
     */
    private void getHotList() {
        // Requests one page of hot rooms: page pageNo, limit pageNum (20), type hot.
        HttpUtilsImp.RequestParam param = new HttpUtilsImp.RequestParam();
        param.add("action", "show_list");
        param.add("page", String.valueOf(pageNo));
        param.add("limit", String.valueOf(pageNum));
        param.add("type", "hot");

        HttpUtils.getInstance().get(NetConfig.HOST + "iumobile_yb/apis/show.php?", param, new HttpListener() {
            @Override
            public void onException(Throwable e) {
                // A failed load-more leaves pageNo at the last page shown, so the next pull asks
                // for the failed page again.
                if (currentMode == MODE_LOADMORE) {
                    pageNo--;
                }
                // More pages are assumed only when the list holds a nonzero multiple of pageNum
                // items: 40 items keeps the foot pull on, 35 turns it off. The end toast is
                // skipped on page 1, so an empty or short first page shows none.
                if (remenList.size() % (pageNum) == 0 && remenList.size() != 0) {
                    pullView.setCanPullFoot(true);
                } else {
                    if (!String.valueOf(pageNo).equals("1")) {
                        showToastShort("已经到底了~");
                    }
                    pullView.setCanPullFoot(false);
                }
                //刷新首页界面
                EventBus.getDefault().post(remenDataChange);
            }

            @Override
            public void onHttpSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    HomeShowHotResponse response = gson.fromJson(result, HomeShowHotResponse.class);
                    if (response.getApi_code().equals(NetConfig.CODE_SUCCESS)) {
                        ArrayList<LiveItem> data = response.data;
                        // Refresh replaces the list contents; load more keeps them and appends the
                        // new page below.
                        if (currentMode == MODE_LOADMORE) {
                        } else {
                            remenList.clear();
                        }

                        // A null or empty page adds nothing, leaving the size unchanged for the
                        // page check below.
                        if (data != null && data.size() != 0) {
                            remenList.addAll(data);
                        }
                        Log.d("getHotList", "getHotList==" + remenList.size());

                    } else if (currentMode == MODE_LOADMORE) {
                        // A non-success code on load more undoes the page increment, the same as a
                        // network failure.
                        pageNo--;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                //表示可以加载下一页了
                if (remenList.size() % (pageNum) == 0 && remenList.size() != 0) {
                    pullView.setCanPullFoot(true);
                } else {
                    // Worked case: a refresh bringing 20 rooms passes the check above and keeps
                    // the foot pullable; a load more then bringing 12 makes 32, which fails it,
                    // and because pageNo is 2 the end toast is shown and the foot pull is turned
                    // off.
                    if (!String.valueOf(pageNo).equals("1")) {
                        showToastShort("已经到底了~");
                    }

                    pullView.setCanPullFoot(false);
                }
                //刷新首页界面
                EventBus.getDefault().post(remenDataChange);
            }
        });
    }


    //暂停首页头部top预览
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallStopTopVideo(StopVideoEvent events) {
        // Posted, for one, by a grid item click before a room opens; stops the header's top
        // preview if the header exists.
        Log.e("StopVideoEvent", "1111");
        //关闭预览
        if (homeRecoHeader != null) {
            homeRecoHeader.stopTopVideo();
        }

    }

    //开启启动首页头部top预览
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallStartTopVideo(StartVideoEvent events) {
        Log.e("StopVideoEvent", "3333");
        // Restarts the SDK exactly as onInitSDK does, then starts the header's top preview.
        // startTopVideo runs as soon as the init request has been issued, without waiting for the
        // init callback or the room login it triggers.
        if (homeRecoHeader != null) {
            // 释放SDK内部信息，仅单例模式使用，如果 APP 切换到单例模式，需要添加这句
            ZGBaseHelper.sharedInstance().releaseZegoRoomCallback();

            // 反初始化sdk
            ZGBaseHelper.sharedInstance().unInitZegoSDK();
            // 初始化sdk
            ZGBaseHelper.sharedInstance().initZegoSDK(ZegoUtil.getAppID(), ZegoUtil.getAppSign(), ZegoUtil.getIsTestEnv(), new IZegoInitSDKCompletionCallback() {

                @Override
                public void onInitSDK(int errorCode) {
                    if (errorCode == 0) {
                        AppLogger.getInstance().i(FullScreenPushActivity.class, "初始化zegoSDK成功非失败 ");
                        // 初始化 sdk 成功
                        // 恢复默认配置
                        clearPlayConfig();
                        //登陆房间
                        onLoginRoom();

                    } else {
                        AppLogger.getInstance().i(QianDuHotFragment.class, "初始化sdk失败 错误码 : %d", errorCode);
                        // 初始化失败
                        Toast.makeText(getContext(), "初始化SDK失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }, null);


            homeRecoHeader.startTopVideo();

        }

    }


    //更新顶部视图的数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopDataChange(ShowListDataChange events) {
        // Dismisses progress and hands each of the five header lists to the listener together with
        // its section descriptor; with a null listener the data stays in the fields only.
        dismissProgress();
        if (recomHeaderListener != null) {
            recomHeaderListener.onRokey(rokeyList, toutiao);
            recomHeaderListener.onXinxiu(xinxiuList, xinxiu);
            recomHeaderListener.onDihuang(diHuangList, dihuang);
            recomHeaderListener.onParty(partyList, paidui);
            recomHeaderListener.onJiaZu(jiazuList, jiazu);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdvDataChange(AdvDataChange events) {
        if (recomHeaderListener != null) {
            // mAdvs is the list from the last successful ad response, or the empty list from init
            // if none has succeeded yet.
            recomHeaderListener.onAD(mAdvs);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallToScrollTop(HotScrollEvent events) {

    }


    /***
     * 广告
     */
    private void getAdvList() {
        // The ad banner request sends no parameters. Parse errors are swallowed silently and the
        // event is still posted, so the header then shows the previous ad list.
        HttpUtilsImp.RequestParam param = new HttpUtilsImp.RequestParam();
        HttpUtils.getInstance().get(NetConfig.HOST + "v1/adbanner?", param, new HttpListener() {
            @Override
            public void onException(Throwable e) {
                EventBus.getDefault().post(advDataChange);
            }

            @Override
            public void onHttpSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    AdvResponse response = gson.fromJson(result, AdvResponse.class);
                    if (response.getApi_code().equals(NetConfig.CODE_SUCCESS)) {
                        mAdvs = response.data;
                        Log.d("getAdvList", "getAdvList=" + response.data.size());
                    }
                } catch (Exception e) {
                }
                //刷新广告界面
                EventBus.getDefault().post(advDataChange);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemenDataChange(RemenDataChange events) {
        // An empty hot list also ends the pull and is redrawn, leaving the header alone in the grid.
        if (remenList == null) {
            return;
        }
        // Ends both pull indicators so the pull layout accepts the next gesture, and dismisses the
        // progress shown by initData.
        if (pullView != null) {
            pullView.headFinish();
            pullView.footFinish();
        }
        dismissProgress();


        if (pullView != null) {
            pullView.headFinish();
            pullView.footFinish();
        }
        // Normally the adapter from init exists and only needs a full redraw from the mutated
        // remenList; otherwise it is rebuilt with the same wiring as init.
        if (showLiveAdapter != null) {
            showLiveAdapter.notifyDataSetChanged();
        } else {
            showLiveAdapter = new ShowLiveAdapterNew(getContext(), remenList, rv_livelist);
            rv_livelist.setItemAnimator(null);
            rv_livelist.setLayoutManager(mHotGriLayoutM);
            showLiveAdapter.addHeaderView(homeRecoHeader);
            rv_livelist.setAdapter(showLiveAdapter);
        }
    }

    /**
     * Grid adapter whose position 0 is the header view and every later position p shows remenList
     * item p - 1; getItemCount reports one more than the data size to make room for the header
     * slot.
     */
    public class ShowLiveAdapterNew extends BaseAdapter<ShowLiveHolder, LiveItem> {
        private Context mContext;
        private ArrayList<LiveItem> mDatas;
        private MyRecyclerView rv_livelist;
        private int TYPE_HEADER = 1001;
        private int TYPE_NORMALL = 1002;

        public View viewHeader;
        /**
         * Screen width in pixels, captured once in the constructor and used to size each cover.
         */
        private int headerWidth;

        public ShowLiveAdapterNew(Context context, ArrayList<LiveItem> dataList, MyRecyclerView rv) {
            super(context, dataList);
            this.mContext = context;
            this.mDatas = dataList;
            this.rv_livelist = rv;
            DisplayMetrics dm = DisplayUtil.getDisplayMetrics(context);
            headerWidth = dm.widthPixels;//获取的是百分之百的。 /可以改为需要的除2除3
        }

        @Override
        public int getItemCount() {
            Log.e("hotlist", "getHotList==" + mDatas.size());
            // The extra 1 is the header slot; with 0 rooms the grid still holds the header alone.
            return mDatas.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (isHeaderView(position)) {
                return TYPE_HEADER;
            }
            return TYPE_NORMALL;
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            // Every type inflates an item layout; for the header type createViewHolder discards it
            // and wraps viewHeader instead.
            return LayoutInflater.from(getContext()).inflate(R.layout.item_home_showlive, parent, false);
        }

        @Override
        protected ShowLiveHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
            if (viewType == TYPE_HEADER) {
                return new ShowLiveHolder(viewHeader);
            }
            return new ShowLiveHolder(itemView);
        }

        @Override
        protected void afterBindViewHolder(ShowLiveHolder viewHolder, final int position) {
            if (isHeaderView(position)) {
                return;
            }
            if (haveHeaderView()) {
                //有header
                final int trueposition = position - 1;
                final LiveItem item;
                try {
                    // Position 1 maps to data index 0; an index past the list end is caught and
                    // the bind is abandoned, as is a null item.
                    item = getItem(trueposition);
                    if (item == null) {
                        return;
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    return;
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.coverRL.getLayoutParams();
                // Covers are square, half the screen width minus 5dp: on a 1080 px screen at
                // density 3, 5dp is 15 px, so each side is 540 - 15 = 525 px.
                params.width = headerWidth / 2 - DisplayUtil.dip2px(5, getContext());
                params.height = headerWidth / 2 - DisplayUtil.dip2px(5, getContext());
                viewHolder.coverRL.setLayoutParams(params);

                if (!TextUtils.isEmpty(item.location)) {
                    viewHolder.tag_location.setText(item.location);
                } else {
                    // Rooms without a location show a fixed placeholder text.
                    viewHolder.tag_location.setText("火星");
                }
                viewHolder.tv_name.setText(item.nickname);
                viewHolder.tv_redu.setText(item.redu);
                viewHolder.levelView.setLevel(item.starlevel);


                ImageUtil.showUrlnew(getContext(), viewHolder.iv_cover, item.live_banner);
                // Each badge is shown only for a non-empty image url and explicitly hidden
                // otherwise, because holders are recycled and may still carry a previous room's
                // badge.
                if (item.chenghao != null && !item.chenghao.equals("")) {
                    viewHolder.tag_chenghao.setVisibility(View.VISIBLE);
                    ImageUtil.showUrlnew(getContext(), viewHolder.tag_chenghao, item.chenghao);
                } else {
                    viewHolder.tag_chenghao.setVisibility(View.GONE);
                }
                if (item.dhtj_icon != null && !item.dhtj_icon.equals("")) {
                    viewHolder.tag_dihuang.setVisibility(View.VISIBLE);
                    ImageUtil.showUrlnew(getContext(), viewHolder.tag_dihuang, item.dhtj_icon);
                } else {
                    viewHolder.tag_dihuang.setVisibility(View.GONE);
                }
                if (item.xinxiu_icon != null && !item.xinxiu_icon.equals("")) {
                    viewHolder.tag_xinxiu.setVisibility(View.VISIBLE);
                    ImageUtil.showUrlnew(getContext(), viewHolder.tag_xinxiu, item.xinxiu_icon);
                } else {
                    viewHolder.tag_xinxiu.setVisibility(View.GONE);
                }
                if (item.pk_icon != null && !item.pk_icon.equals("")) {
                    viewHolder.tag_pk.setVisibility(View.VISIBLE);
                    ImageUtil.showUrlnew(getContext(), viewHolder.tag_pk, item.pk_icon);
                } else {
                    viewHolder.tag_pk.setVisibility(View.GONE);
                }


                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //跳转 房间直播页
                        try {
                            Intent intent = new Intent();
                            intent.putExtra("roomnumber", item.roomnumber);

                            // room_type "1" opens with mode2 0 and "2" with mode2 3; any other
                            // type sends no mode2 extra. A null room_type throws here and is
                            // caught, so that room does not open.
                            if (item.room_type.equals("1")) {
                                intent.putExtra("mode2", 0);
                            }
                            if (item.room_type.equals("2")) {
                                intent.putExtra("mode2", 3);
                            }
                            // After the room screen is started, a StopVideoEvent stops the
                            // header's top preview through onCallStopTopVideo.
                            WatchLiveActivity.startFrom(getContext(), intent);

                            //关闭顶部视频预览
                            EventBus.getDefault().post(new StopVideoEvent());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });


            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            try {
                // Adopts the attaching RecyclerView only if none was passed to the constructor,
                // then installs the header span lookup, which covers a grid manager set after
                // addHeaderView.
                if (rv_livelist == null) {
                    if (rv_livelist != recyclerView) {
                        rv_livelist = (MyRecyclerView) recyclerView;
                    }
                }

                ifGridLayoutManager();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        private boolean haveHeaderView() {
            return viewHeader != null;
        }

        private boolean isHeaderView(int position) {
            return haveHeaderView() && position == 0;
        }

        /**
         * Installs a span lookup on a grid layout manager so the header takes the full row (the
         * span count, 2 here) and each item takes 1; does nothing without a RecyclerView or when
         * its manager is not the grid type.
         */
        private void ifGridLayoutManager() {

            if (rv_livelist == null) {
                return;
            }
            RecyclerView.LayoutManager layoutManager = rv_livelist.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                gridLayoutManager.getSpanSizeLookup();
                // header 占满整行
                gridLayoutManager.setSpanSizeLookup(new androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isHeaderView(position) ? gridLayoutManager.getSpanCount() : 1;
                    }
                });
            }
        }

        /**
         * Allows one header only; a second call throws IllegalStateException. The header gets
         * MATCH_PARENT width and WRAP_CONTENT height, is stored before the span lookup is
         * installed so isHeaderView already sees it, and position 0 is then announced as inserted.
         */
        public void addHeaderView(View view) {
            if (haveHeaderView()) {
                throw new IllegalStateException("hearview has already exists!");
            } else {
                //避免出现宽度自适应
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(params);
                viewHeader = view;
                ifGridLayoutManager();

                notifyItemInserted(0);
            }

        }


    }
}

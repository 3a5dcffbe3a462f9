/*
 * Builds the home page's recommendation header as one inflated layout. It holds a top-three live
 * preview, an ad banner, a scrolling text marquee, shortcut icons and several horizontal or grid
 * sections of live rooms. Data arrives only through the RecomHeaderListener returned by
 * onGetDatas, whose callbacks fill the per-section lists, create each adapter on the first
 * non-empty data and refresh it afterwards. The top preview plays one stream at a time through
 * ZGPlayHelper into a shared TextureView, and mCurrentPlayPos with TopOne to TopThree records
 * which one. Every path into a live room stops all three streams first, and stopTopVideo and
 * startTopVideo pause and resume that preview and its ring animations.
 */
package com.bratetix.commonapp.module.home;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.application.base.AppLogger;
import com.bratetix.commonapp.application.base.BaseAdapter;
import com.bratetix.commonapp.application.base.BaseBannerAdapter;
import com.bratetix.commonapp.application.base.ZGBaseHelper;
import com.bratetix.commonapp.application.base.ZGPlayHelper;
import com.bratetix.commonapp.application.base.ZGPublishHelper;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.config.UrlHelper;
import com.bratetix.commonapp.entity.AppConfig;
import com.bratetix.commonapp.module.home.dihuang.JiaZuActivity;
import com.bratetix.commonapp.module.home.dihuang.PaiDuiActivity;
import com.bratetix.commonapp.module.home.dihuang.PkListActivity;
import com.bratetix.commonapp.module.home.dihuang.XinxiuActivity;
import com.bratetix.commonapp.module.home.wawa.HomeNearActivity;
import com.bratetix.commonapp.module.identity.IdentingActivity;
import com.bratetix.commonapp.module.identity.IdentityActivity;
import com.bratetix.commonapp.module.rank.RankActivitynew;
import com.bratetix.commonapp.module.room.WatchLiveActivity;
import com.bratetix.commonapp.module.shop.ShopSingleActivity;
import com.bratetix.commonapp.module.user.UserInfoActivity;
import com.bratetix.commonapp.pojo.home.AdvItem;
import com.bratetix.commonapp.pojo.home.HomeShowItem;
import com.bratetix.commonapp.pojo.home.LiveItem;
import com.bratetix.commonapp.pojo.launcher.Config;
import com.bratetix.commonapp.util.CircleImageView;
import com.bratetix.commonapp.util.ImageUtil;
import com.bratetix.commonapp.widget.RecomHeaderListener;
import com.bratetix.commonapp.widget.activity.WebActivity;
import com.bratetix.commonapp.widget.view.LevelView;
import com.bratetix.commonapp.widget.view.MyRecyclerView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.zego.zegoavkit2.ZegoStreamExtraPlayInfo;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;

import java.util.ArrayList;

import lib.recyclerview.GridLayoutManager;
import lib.recyclerview.LinearLayoutManager;
import lib.recyclerview.nest.InterceptHorizontalRecyclerView;
import lib.util.DisplayUtil;
import lib.util.IntentUtil;
import lib.viewpager.banner.ConvenientBanner;
import lib.viewpager.banner.adapter.ViewHolder;

import pl.droidsonroids.gif.GifImageView;

/**
 * One OnClickListener serves every clickable view in the layout, and onClick tells them apart by
 * view id. A new clickable view needs both a setOnClickListener call in setView and a case in
 * onClick.
 */
public class HomeRecoHeader extends LinearLayout implements View.OnClickListener {
    private LinearLayout ll_recom;
    private LinearLayout ll_picks;
    private GifImageView iv_party;
    private GifImageView iv_pk;
    private GifImageView iv_shop;
    private GifImageView iv_video;
    private GifImageView iv_rank;
    private LinearLayout ll_tags;
    private LinearLayout ll_topone;
    private TextureView videoView;
    private ImageView iv_cover;
    private LevelView ivLevel;
    private TextView tv_name;
    private TextView tv_redu;
    private CardView cardView;
    private ImageView top_tag_pk;
    private ImageView iv_chenghao;
    private CircleImageView cv_avatar11;
    private ImageView iv_circle11;

    private CircleImageView cv_avatar22;
    private ImageView iv_circle22;

    private CircleImageView cv_avatar33;
    private ImageView iv_circle33;

    private FrameLayout fl_avatar11;
    private FrameLayout fl_avatar22;
    private FrameLayout fl_avatar33;

    /**
     * Screen width in pixels, taken from the display metrics at construction rather than the
     * measured width of this view. It sizes both the top card and the dihuang grid cells.
     */
    private int headerWidth;
    private Context mContext;
    private Resources mResources;
    private Drawable mDrawable;

    private ArrayList<Config.TabTitle> index_cate;
    private Config.TabTitle tabTitle11;
    private Config.TabTitle tabTitle22;
    private Config.TabTitle tabTitle33;
    private Config.TabTitle tabTitle44;

    private InterceptHorizontalRecyclerView rv_xinxiu;
    private RelativeLayout advRL;
    private ConvenientBanner cb_adv;
    private LinearLayout ll_dihaung;
    private MyRecyclerView rv_dihuang_6;
    private MyRecyclerView rv_dihuang_4;
    private InterceptHorizontalRecyclerView rv_jiazu;
    private InterceptHorizontalRecyclerView rv_partys;
    private MarqueeView marqueeView;
    private LinearLayout llNewsDay;
    private TextView tv_index_text;

    private TextView tv_xinxiu_more;
    private TextView tv_dihuang_more;
    private LinearLayout ll_dihuang_title;
    private TextView tv_party_more;
    private TextView tv_jiazu_more;
    private LinearLayout ll_xinxiu_more;
    private LinearLayout ll_xinxiu;
    private LinearLayout ll_dihuang_more;
    private LinearLayout ll_party;
    private LinearLayout ll_party_more;
    private LinearLayout ll_jiazu;
    private LinearLayout ll_jiazu_more;
    private LinearLayout ll_remen;
    private LinearLayout ll_remen_more;
    private LinearLayout ll_remen_more_ll;

    private ArrayList<LiveItem> rokeyList;
    private ArrayList<LiveItem> xinxiuList;
    /**
     * Both lists are created once in setView, then cleared and refilled in place by onDihuang. The
     * dihuang adapters built over them therefore keep pointing at the same list objects across
     * refreshes.
     */
    private ArrayList<LiveItem> diHuangListTop6;
    private ArrayList<LiveItem> diHuangListBot4;
    private ArrayList<LiveItem> partyList;
    private ArrayList<LiveItem> jiazuList;

    /**
     * Section descriptors saved from the listener callbacks. In this class only their label is
     * read, to set the "more" texts.
     */
    private HomeShowItem.SelectType toutiao;
    private HomeShowItem.SelectType xinxiu;
    private HomeShowItem.SelectType dihuang;
    private HomeShowItem.SelectType paidui;
    private HomeShowItem.SelectType jiazu;

    /**
     * Up to the first three entries of the latest rokey list. Their usernumber doubles as the
     * stream ID passed to ZGPlayHelper, which is why every exit into a room stops each non-null
     * one by that value.
     */
    private LiveItem TopOne;
    private LiveItem TopTwo;
    private LiveItem TopThree;

    private GridLayoutManager mHotGriLayoutM;
    /**
     * Two columns for the dihuang grids; DiHuangAdapter sizes each cover to about half the screen
     * width to match.
     */
    private final int mHotGriSpan = 2;

    private XinxiuAdapter xinxiuAdapter;
    private DiHuangAdapter diHuangAdapterTop6;
    private DiHuangAdapter diHuangAdapterBot4;
    private PartyAdapter partyAdapter;
    private JiaZuAdapter jiazuAdapter;

    /**
     * Frame animations behind the three avatar rings. stopTopVideo sets them to null and
     * startTopVideo reloads them, so every other use checks for null first.
     */
    private AnimationDrawable animationDrawable11;
    private AnimationDrawable animationDrawable22;
    private AnimationDrawable animationDrawable33;
    /**
     * Which avatar (1, 2 or 3) is currently playing in videoView. switchPlayVideo reads it to
     * decide which old stream to stop, then overwrites it.
     */
    private int mCurrentPlayPos = 1;
    /**
     * Room opened when videoView is tapped. It starts empty and follows whichever top entry was
     * last selected.
     */
    private String mCurrentRoomNum = "";
    private GridLayoutManager mHotGriLayoutTop6;
    private GridLayoutManager mHotGriLayoutBot4;
    private boolean haveListData = true;

    /**
     * All three constructors do the same work: store the context, read the screen width, then
     * inflate the header layout into this view before wiring it up.
     */
    public HomeRecoHeader(Context context) {
        super(context);
        mContext = context;
        headerWidth = DisplayUtil.getDisplayMetrics(context).widthPixels;
        // Passing this as the root attaches the inflated layout as children of this LinearLayout,
        // and the view returned is this container. setView's lookups therefore search the whole
        // header.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_home_recom_header, this);
        setView(view);
    }

    public HomeRecoHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        headerWidth = DisplayUtil.getDisplayMetrics(context).widthPixels;
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_home_recom_header, this);
        setView(view);
    }

    public HomeRecoHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        headerWidth = DisplayUtil.getDisplayMetrics(context).widthPixels;
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_home_recom_header, this);
        setView(view);
    }


    /**
     * Creates the lists and grid managers, looks up every child view, registers click handling and
     * starts the marquee. It must run before any listener callback, because those callbacks use
     * the views and lists set here.
     */
    private void setView(View view) {
        mHotGriLayoutM = new GridLayoutManager(mContext, mHotGriSpan);

        mHotGriLayoutTop6 = new GridLayoutManager(mContext, mHotGriSpan);
        mHotGriLayoutBot4 = new GridLayoutManager(mContext, mHotGriSpan);

        // Empty lists up front keep the fields non-null before the first data callback arrives.
        rokeyList = new ArrayList<>();
        xinxiuList = new ArrayList<>();
        diHuangListTop6 = new ArrayList<>();
        diHuangListBot4 = new ArrayList<>();
        partyList = new ArrayList<>();
        jiazuList = new ArrayList<>();
        mAdvs = new ArrayList<>();

        ll_recom = view.findViewById(R.id.ll_recom);
        ll_tags = view.findViewById(R.id.ll_tags);
        iv_party = view.findViewById(R.id.iv_party);
        iv_party.setOnClickListener(this);

        iv_pk = view.findViewById(R.id.iv_pk);
        iv_shop = view.findViewById(R.id.iv_shop);
        iv_pk.setOnClickListener(this);
        iv_shop.setOnClickListener(this);
        iv_video = view.findViewById(R.id.iv_video);
        iv_video.setOnClickListener(this);
        iv_rank = view.findViewById(R.id.iv_rank);
        iv_rank.setOnClickListener(this);
        cardView = view.findViewById(R.id.cardview);
        ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
        // The card is a little shorter than the screen is wide. For a 1080-pixel width, 1080 / 7
        // truncates to 154, giving a height of 926. The params object is changed in place, with no
        // setLayoutParams call.
        int topPicHeight = headerWidth - headerWidth / 7;
        layoutParams.height = topPicHeight;
        ll_topone = view.findViewById(R.id.ll_topone);

        videoView = view.findViewById(R.id.videoView);
        videoView.setOnClickListener(this);
        iv_cover = view.findViewById(R.id.iv_cover);
        ivLevel = view.findViewById(R.id.ivLevel);
        tv_name = view.findViewById(R.id.tv_name);
        tv_redu = view.findViewById(R.id.tv_redu);
        top_tag_pk = view.findViewById(R.id.top_tag_pk);
        iv_chenghao = view.findViewById(R.id.iv_chenghao);
        iv_tag_xinxiu = view.findViewById(R.id.iv_tag_xinxiu);

        iv_tag_xinxiu = view.findViewById(R.id.iv_tag_xinxiu);

        tv_xinxiu_more = view.findViewById(R.id.tv_xinxiu_more);
        tv_dihuang_more = view.findViewById(R.id.tv_dihuang_more);
        tv_party_more = view.findViewById(R.id.tv_party_more);
        tv_jiazu_more = view.findViewById(R.id.tv_jiazu_more);

        ll_picks = view.findViewById(R.id.ll_picks);
        fl_avatar11 = view.findViewById(R.id.fl_avatar11);
        fl_avatar11.setOnClickListener(this);
        iv_circle11 = view.findViewById(R.id.iv_circle11);
        cv_avatar11 = view.findViewById(R.id.cv_avatar11);

        fl_avatar22 = view.findViewById(R.id.fl_avatar22);
        fl_avatar22.setOnClickListener(this);
        iv_circle22 = view.findViewById(R.id.iv_circle22);
        cv_avatar22 = view.findViewById(R.id.cv_avatar22);

        fl_avatar33 = view.findViewById(R.id.fl_avatar33);
        fl_avatar33.setOnClickListener(this);
        iv_circle33 = view.findViewById(R.id.iv_circle33);
        cv_avatar33 = view.findViewById(R.id.cv_avatar33);


        // The ring views' backgrounds are cast straight to AnimationDrawable. The layout must give
        // each ring an animation-list background, or construction throws a ClassCastException.
        animationDrawable11 = (AnimationDrawable) iv_circle11.getBackground();
        animationDrawable22 = (AnimationDrawable) iv_circle22.getBackground();
        animationDrawable33 = (AnimationDrawable) iv_circle33.getBackground();
        animationDrawable11.start();
        animationDrawable22.start();
        animationDrawable33.start();
        // All three animations run, but only the first ring is shown, marking avatar 1 as the
        // initial selection to match mCurrentPlayPos.
        iv_circle11.setVisibility(VISIBLE);
        iv_circle22.setVisibility(INVISIBLE);
        iv_circle33.setVisibility(INVISIBLE);

        advRL = view.findViewById(R.id.advRL);
        cb_adv = view.findViewById(R.id.cb_adv);
        ll_xinxiu = view.findViewById(R.id.ll_xinxiu);
        ll_xinxiu_more = view.findViewById(R.id.ll_xinxiu_more);
        ll_xinxiu_more.setOnClickListener(this);
        rv_xinxiu = view.findViewById(R.id.rv_xinxiu);

        ll_dihaung = view.findViewById(R.id.ll_dihaung);
        ll_dihuang_more = view.findViewById(R.id.ll_dihuang_more);
        ll_dihuang_more.setOnClickListener(this);
        ll_dihuang_title = view.findViewById(R.id.ll_dihuang_title);
        ll_dihuang_title.setOnClickListener(this);
        rv_dihuang_6 = view.findViewById(R.id.rv_dihuang_6);
        llNewsDay = view.findViewById(R.id.llNewsDay);
        tv_index_text = view.findViewById(R.id.tv_index_text);
        marqueeView = view.findViewById(R.id.marqueeView);
        // The marquee lines come from the app config. With a null or empty list the marquee is
        // never started and no click listener is set.
        final ArrayList<AppConfig.indexTextList> indexTextLists = App.getApp().getAppConfig().index_text_list;
        if (indexTextLists != null && indexTextLists.size() > 0) {
            marqueeView.startWithList(indexTextLists);
            marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                    Intent intent = new Intent();
                    // Tapping a line opens its url in WebActivity with the user's token appended
                    // after a literal "?token=". The banner instead goes through
                    // UrlHelper.paramUrlToken.
                    intent.putExtra("url", indexTextLists.get(position).url + "?token=" + App.getApp().getUserInfo().token);
                    WebActivity.startFrom(getContext(), intent);
                }
            });
        }
        // The static index text is replaced only when the config value is non-empty; otherwise the
        // layout's own text stays.
        if (App.getApp().getAppConfig().index_text != null && !App.getApp().getAppConfig().index_text.equals("")){
            tv_index_text.setText(App.getApp().getAppConfig().index_text);
        }
        rv_dihuang_4 = view.findViewById(R.id.rv_dihuang_4);
        ll_party = view.findViewById(R.id.ll_party);
        ll_party_more = view.findViewById(R.id.ll_party_more);
        ll_party_more.setOnClickListener(this);
        rv_partys = view.findViewById(R.id.rv_partys);
        ll_jiazu = view.findViewById(R.id.ll_jiazu);
        ll_jiazu_more = view.findViewById(R.id.ll_jiazu_more);
        ll_jiazu_more.setOnClickListener(this);
        rv_jiazu = view.findViewById(R.id.rv_jiazu);
        ll_remen = view.findViewById(R.id.ll_remen);
        ll_remen_more = view.findViewById(R.id.ll_remen_more);
        ll_remen_more_ll = view.findViewById(R.id.ll_remen_more_ll);
        ll_remen_more.setOnClickListener(this);
        ll_remen_more_ll.setOnClickListener(this);
    }

    /**
     * Returns a new listener on each call, whose callbacks write into this header's fields. The
     * caller pushes section data through it and calls onRelease to stop the top preview.
     */
    public RecomHeaderListener onGetDatas() {
        return new RecomHeaderListener() {

            @Override
            public void onRokey(ArrayList<LiveItem> rokeyList, HomeShowItem.SelectType selectType) {
                toutiao = selectType;
                HomeRecoHeader.this.rokeyList = rokeyList;
                // A null or empty rokey list hides the whole top block and leaves the playback
                // state and the Top fields unchanged.
                if (HomeRecoHeader.this.rokeyList == null || HomeRecoHeader.this.rokeyList.size() == 0) {
                    //隐藏
                    ll_topone.setVisibility(GONE);
                } else {
                    //设置显示并刷新
                    ll_topone.setVisibility(VISIBLE);
                    // With one entry the avatar row is hidden and only TopOne is set. With two,
                    // the third avatar is removed; with three or more, only the first three are
                    // used. The cover always gets TopOne's banner, which stays until a play-state
                    // callback hides it.
                    if (HomeRecoHeader.this.rokeyList.size() == 1) {
                        ll_picks.setVisibility(GONE);
                        TopOne = HomeRecoHeader.this.rokeyList.get(0);
                        ImageUtil.showUrlnew(getContext(), iv_cover, TopOne.live_banner);
                    } else if (HomeRecoHeader.this.rokeyList.size() == 2) {
                        ll_picks.setVisibility(VISIBLE);
                        fl_avatar11.setVisibility(VISIBLE);
                        fl_avatar22.setVisibility(VISIBLE);
                        fl_avatar33.setVisibility(GONE);
                        TopOne = HomeRecoHeader.this.rokeyList.get(0);
                        TopTwo = HomeRecoHeader.this.rokeyList.get(1);
                        ImageUtil.showUrlnew(getContext(), iv_cover, TopOne.live_banner);
                        ImageUtil.showUrlnew(getContext(), cv_avatar11, TopOne.live_banner);
                        ImageUtil.showUrlnew(getContext(), cv_avatar22, TopTwo.live_banner);
                    } else if (HomeRecoHeader.this.rokeyList.size() >= 3) {
                        ll_picks.setVisibility(VISIBLE);
                        fl_avatar11.setVisibility(VISIBLE);
                        fl_avatar22.setVisibility(VISIBLE);
                        fl_avatar33.setVisibility(VISIBLE);
                        TopOne = HomeRecoHeader.this.rokeyList.get(0);
                        TopTwo = HomeRecoHeader.this.rokeyList.get(1);
                        TopThree = HomeRecoHeader.this.rokeyList.get(2);
                        ImageUtil.showUrlnew(getContext(), iv_cover, TopOne.live_banner);
                        ImageUtil.showUrlnew(getContext(), cv_avatar11, TopOne.live_banner);
                        ImageUtil.showUrlnew(getContext(), cv_avatar22, TopTwo.live_banner);
                        ImageUtil.showUrlnew(getContext(), cv_avatar33, TopThree.live_banner);
                    }

                    // Each refresh resets the selection to avatar 1: its ring is shown and
                    // animating, and the other two are hidden and stopped.
                    iv_circle11.setVisibility(VISIBLE);
                    if (animationDrawable11 != null) {
                        animationDrawable11.start();
                    }
                    iv_circle22.setVisibility(INVISIBLE);
                    if (animationDrawable22 != null) {
                        animationDrawable22.stop();
                    }
                    iv_circle33.setVisibility(INVISIBLE);
                    if (animationDrawable33 != null) {
                        animationDrawable33.stop();
                    }
                    // TopOne's stream is started directly rather than through switchPlayVideo. Its
                    // room, name, heat text, level and top-1 badge are therefore set here by hand.
                    mCurrentRoomNum = TopOne.usernumber;
                    mCurrentPlayPos = 1;
                    startVideo(TopOne.download_video_add, TopOne.usernumber, videoView);
                    tv_name.setText(TopOne.nickname);
                    tv_redu.setText(TopOne.redu);
                    ivLevel.setLevel(TopOne.starlevel);
                    iv_chenghao.setImageResource(R.drawable.tag_top1);
                }
            }

            @Override
            public void onXinxiu(ArrayList<LiveItem> xinxiuList, HomeShowItem.SelectType selectType) {
                // A null selectType keeps the previous descriptor and "more" label.
                if (selectType != null) {
                    xinxiu = selectType;
                    tv_xinxiu_more.setText(selectType.label);
                }
                HomeRecoHeader.this.xinxiuList = xinxiuList;
                // The field takes the new list even when it is null or empty, in which case the
                // RecyclerView keeps showing its previous items. The first non-empty list creates
                // the adapter and a horizontal layout manager; later ones go through the adapter's
                // notifyAll.
                if (xinxiuList != null && xinxiuList.size() != 0) {
                    if (xinxiuAdapter != null) {
                        xinxiuAdapter.notifyAll(HomeRecoHeader.this.xinxiuList);
                    } else {
                        xinxiuAdapter = new XinxiuAdapter(mContext, HomeRecoHeader.this.xinxiuList);
                        rv_xinxiu.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                        rv_xinxiu.setAdapter(xinxiuAdapter);
                        xinxiuAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onDihuang(ArrayList<LiveItem> diHuangList, HomeShowItem.SelectType selectType) {
                // Splits one incoming list across two grids: up to six items for rv_dihuang_6 and
                // all the rest for rv_dihuang_4.
                dihuang = selectType;
                tv_dihuang_more.setText(selectType.label);
                // Clearing runs before the null check, so old rows never survive a refresh. The
                // rows are copied out of diHuangList into the owned lists, so the caller's list
                // object is not stored.
                diHuangListTop6.clear();
                diHuangListBot4.clear();
                if (diHuangList != null && diHuangList.size() != 0) {
                    // Indices 0 to 5 fill the top list and 6 onward fill the bottom list, and null
                    // entries are skipped without back-filling. For 12 items the top gets 6 and
                    // the bottom gets 6. If index 2 is null, the top gets 5 and index 6 still goes
                    // to the bottom.
                    for (int i = 0; i < 6 && i < diHuangList.size(); i++) {
                        LiveItem liveItem = diHuangList.get(i);
                        if (liveItem != null) {
                            diHuangListTop6.add(liveItem);
                        }
                    }
                    for (int i = 6; i < diHuangList.size(); i++) {
                        LiveItem liveItem = diHuangList.get(i);
                        if (liveItem != null) {
                            diHuangListBot4.add(liveItem);
                        }
                    }
                    // The adapters are built over the two owned lists only once; later calls just
                    // signal a full data change.
                    if (diHuangAdapterTop6 != null) {
                        diHuangAdapterTop6.notifyDataSetChanged();
                    } else {
                        diHuangAdapterTop6 = new DiHuangAdapter(mContext, diHuangListTop6);
                        rv_dihuang_6.setLayoutManager(mHotGriLayoutTop6);
                        rv_dihuang_6.setAdapter(diHuangAdapterTop6);
                        diHuangAdapterTop6.notifyDataSetChanged();
                    }


                    if (diHuangAdapterBot4 != null) {
                        diHuangAdapterBot4.notifyDataSetChanged();
                    } else {
                        diHuangAdapterBot4 = new DiHuangAdapter(mContext, diHuangListBot4);
                        rv_dihuang_4.setLayoutManager(mHotGriLayoutBot4);
                        rv_dihuang_4.setAdapter(diHuangAdapterBot4);
                        diHuangAdapterBot4.notifyDataSetChanged();
                    }

                } else if (diHuangAdapterTop6 != null) {
                    // The emptied lists are shown empty.
                    diHuangAdapterTop6.notifyDataSetChanged();
                    diHuangAdapterBot4.notifyDataSetChanged();
                }
            }

            @Override
            public void onParty(ArrayList<LiveItem> partyList, HomeShowItem.SelectType selectType) {
                paidui = selectType;
                tv_party_more.setText(selectType.label);
                HomeRecoHeader.this.partyList = partyList;
                // Unlike the new-talent and family sections, the party section is hidden when its
                // list is null or empty.
                if (HomeRecoHeader.this.partyList == null || HomeRecoHeader.this.partyList.size() == 0) {
                    ll_party.setVisibility(GONE);
                } else {
                    ll_party.setVisibility(VISIBLE);
                    if (partyAdapter != null) {
                        partyAdapter.notifyAll(HomeRecoHeader.this.partyList);
                    } else {
                        partyAdapter = new PartyAdapter(mContext, HomeRecoHeader.this.partyList);
                        rv_partys.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                        rv_partys.setAdapter(partyAdapter);
                        partyAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onJiaZu(ArrayList<LiveItem> jiaZuList, HomeShowItem.SelectType selectType) {
                jiazu = selectType;
                tv_jiazu_more.setText(selectType.label);
                jiazuList = jiaZuList;
                // A null or empty list changes nothing on screen: the section stays visible with
                // its previous items.
                if (jiazuList != null && jiazuList.size() != 0) {
                    if (jiazuAdapter != null) {
                        jiazuAdapter.notifyAll(HomeRecoHeader.this.jiazuList);
                    } else {
                        jiazuAdapter = new JiaZuAdapter(mContext, HomeRecoHeader.this.jiazuList);
                        rv_jiazu.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                        rv_jiazu.setAdapter(jiazuAdapter);
                        jiazuAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onInVisible() {
            }

            @Override
            public void onVisible() {
            }

            @Override
            public void onAD(ArrayList<AdvItem> datas) {
                // A null or empty ad list hides the banner area. The first non-empty list creates
                // the adapter and configures the banner once. Later lists only call
                // notifyDataSetChanged on that adapter, so the indicator count and loop settings
                // keep their first values.
                mAdvs = datas;
                if (mAdvs == null || mAdvs.size() == 0) {
                    advRL.setVisibility(GONE);
                } else {
                    if (advAdapter == null) {
                        advRL.setVisibility(VISIBLE);
                        advAdapter = new AdvBannerAdapter(getContext(), mAdvs);
                        cb_adv.setAdapter(advAdapter);
                        // A single ad shows no indicator and sets up no looping or auto turning.
                        // For more ads, the two drawables serve as the dot states with one dot per
                        // ad, and the banner loops and turns by itself with 5000 passed to
                        // startTurning.
                        if (mAdvs.size() == 1) {
                            cb_adv.setPageIndicatorVisible(false);
                        } else {
                            cb_adv.setPageIndicatorOrientation(ConvenientBanner.PageIndicatorOrientation.HORIZONTAL);
                            cb_adv.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.BOTTOM, ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                            cb_adv.setPageIndicatorVisible(true);
                            cb_adv.setPageIndicator(new int[]{
                                    R.drawable.shape_indicator_no,
                                    R.drawable.shape_indicator_on
                            }, mAdvs.size());
                            cb_adv.setCanLoop(true);
                            cb_adv.startTurning(5000);
                        }
                        advAdapter.notifyDataSetChanged();
                    } else {
                        advAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onRelease() {
                // Releasing the header stops all top streams and clears the ring animations
                // through stopTopVideo.
                stopTopVideo();
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Shortcut icons and "more" links open their screens, videoView opens the room last
        // selected, and the avatars switch the preview. Ids without a case are ignored.
        switch (v.getId()) {
            case R.id.iv_pk:
                PkListActivity.startFrom(getContext());
                break;
            case R.id.iv_video:
                HomeNearActivity.startFrom(getContext());
                break;
            case R.id.iv_rank:
                RankActivitynew.startFrom(getContext());
                break;
            case R.id.videoView:
                goWatchLive(mCurrentRoomNum);
                break;
            case R.id.ll_dihuang_title:
            case R.id.ll_dihuang_more:
                // Both dihuang links switch the host to page 2 only when the context resolves to a
                // HomeActivityLay. In any other host the click does nothing.
                Activity activityFromContext = HomeRecoHeader.getActivityFromContext(HomeRecoHeader.this.getContext());
                if (activityFromContext instanceof HomeActivityLay) {
                    ((HomeActivityLay) activityFromContext).switchPage(2);
                }
                break;
            case R.id.iv_shop:
                // With no configured shop URL the native shop opens. Otherwise that URL opens in
                // WebActivity with "?token=" and the user's token appended.
                String index_shop_url = App.getApp().getAppConfig().index_shop_url;
                if (TextUtils.isEmpty(index_shop_url)) {
                    ShopSingleActivity.startFrom(getContext());
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("url", index_shop_url + "?token=" + App.getApp().getUserInfo().token);
                    WebActivity.startFrom(getContext(), intent);
                }
                break;
            case R.id.iv_party:
                PaiDuiActivity.startFrom(getContext());
                break;
            case R.id.ll_xinxiu_more:
                //新秀更多
                XinxiuActivity.startFrom(getContext(), null);
                break;
            case R.id.ll_jiazu_more:
                //家族更多
                JiaZuActivity.startFrom(getContext());
                break;
            case R.id.ll_party_more:
                //排队更多
                PaiDuiActivity.startFrom(getContext());
                break;
            case R.id.ll_remen_more:
            case R.id.ll_remen_more_ll:
                //热门更多
                HomeHotActivity1.startFrom(getContext());
                break;
            // Each avatar tap passes the entry for its slot and that slot's position. When the
            // list had fewer entries, the matching avatar frame was hidden in onRokey.
            case R.id.fl_avatar11:
                switchPlayVideo(TopOne, videoView, 1);
                break;
            case R.id.fl_avatar22:
                switchPlayVideo(TopTwo, videoView, 2);
                break;
            case R.id.fl_avatar33:
                switchPlayVideo(TopThree, videoView, 3);
                break;
        }
    }


    /**
     * Stops every non-null top stream so the preview does not play on behind the room. It then
     * opens WatchLiveActivity with roomnum as the roomnumber extra, passed on unchanged even when
     * empty.
     */
    public void goWatchLive(String roomnum) {
        if (TopOne != null) {
            ZGPlayHelper.sharedInstance().stopPlaying(TopOne.usernumber);
        }

        if (TopTwo != null) {
            ZGPlayHelper.sharedInstance().stopPlaying(TopTwo.usernumber);
        }

        if (TopThree != null) {
            ZGPlayHelper.sharedInstance().stopPlaying(TopThree.usernumber);
        }

        Intent intent = new Intent();
        intent.putExtra("roomnumber", roomnum);
        WatchLiveActivity.startFrom(getContext(), intent);
    }


    /**
     * Stops each non-null top stream and the three ring animations, then drops the animation
     * references. Later selection code skips the animations until startTopVideo reloads them.
     */
    public void stopTopVideo() {
        Log.e("StopVideoEvent", "2222");

        if (TopOne != null) {
            ZGPlayHelper.sharedInstance().stopPlaying(TopOne.usernumber);
        }

        if (TopTwo != null) {
            ZGPlayHelper.sharedInstance().stopPlaying(TopTwo.usernumber);
        }

        if (TopThree != null) {
            ZGPlayHelper.sharedInstance().stopPlaying(TopThree.usernumber);
        }
        if (animationDrawable11 != null) {
            animationDrawable11.stop();
            animationDrawable11 = null;
        }
        if (animationDrawable22 != null) {
            animationDrawable22.stop();
            animationDrawable22 = null;
        }
        if (animationDrawable33 != null) {
            animationDrawable33.stop();
            animationDrawable33 = null;
        }
    }

    /**
     * Reloads the ring animations from the views' backgrounds and starts all three, then replays
     * avatar 1 after a delay.
     */
    public void startTopVideo() {
        Log.e("StopVideoEvent", "6666");
        animationDrawable11 = (AnimationDrawable) iv_circle11.getBackground();
        animationDrawable22 = (AnimationDrawable) iv_circle22.getBackground();
        animationDrawable33 = (AnimationDrawable) iv_circle33.getBackground();
        animationDrawable11.start();
        animationDrawable22.start();
        animationDrawable33.start();
        // After 300 ms, switchPlayVideo with position 1 shows only ring 1 and starts TopOne's
        // stream again. If avatar 2 or 3 was last selected, its stream is stopped and the labels
        // switch back. If TopOne is null, all three animations keep running. new Handler() binds
        // to the calling thread's looper, so this must run on a thread that has one, such as the
        // main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TopOne != null) {
                    switchPlayVideo(TopOne, videoView, 1);
                }
            }
        }, 300);
    }

    /**
     * Walks a context back to its Activity. An Activity returns at once and an Application or
     * Service returns null. Any other ContextWrapper is unwrapped through getBaseContext until an
     * Activity appears or the chain ends.
     */
    public static Activity getActivityFromContext(Context context) {
        if (null == context) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else {
            // Application and Service are themselves ContextWrappers. Without this check the loop
            // would unwrap them into their base context.
            if (context instanceof Application || context instanceof Service) {
                return null;
            }
            // Ends with null when the innermost base context is neither a ContextWrapper nor an
            // Activity.
            while (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
                if (context instanceof Activity) {
                    return (Activity) context;
                }
            }
            return null;
        }
    }

    /**
     * Starts pulling stream streamID into videoview from a single RTMP URL with volume 0. It also
     * registers a player callback that hides the cover image once a stream state is reported.
     */
    public void startVideo(String rtmpUrl, String streamID, final TextureView videoview) {
        // Both the URL and the stream ID must be non-empty; otherwise nothing is played and the
        // cover and labels stay as they are.
        if (TextUtils.isEmpty(rtmpUrl) || TextUtils.isEmpty(streamID)) {
            return;
        }
        ZegoStreamExtraPlayInfo extraPlayInfo = new ZegoStreamExtraPlayInfo();
        // Empty params plus one RTMP URL make up the extra play info handed to ZGPlayHelper along
        // with the target view.
        extraPlayInfo.params = "";
        extraPlayInfo.rtmpUrls = new String[]{rtmpUrl};
        boolean result = ZGPlayHelper.sharedInstance().startPlaying(streamID, videoview, extraPlayInfo);
        // View mode and volume are applied per stream ID, and only when the live-room object
        // exists. A failed start is also logged only in that case.
        if (ZGBaseHelper.sharedInstance().getZegoLiveRoom() != null) {
            ZGBaseHelper.sharedInstance().getZegoLiveRoom().setViewMode(1, streamID);
            ZGBaseHelper.sharedInstance().getZegoLiveRoom().setPlayVolume(0);
            if (!result) {
                AppLogger.getInstance().i(ZGPublishHelper.class, "拉流失败, streamID : %s", streamID);
            }
            // The callback is registered on the shared live-room object with no stream ID and is
            // set again on every start. Any state update it reports hides iv_cover.
            ZGBaseHelper.sharedInstance().getZegoLiveRoom().setZegoLivePlayerCallback(new IZegoLivePlayerCallback() {
                @Override
                public void onPlayStateUpdate(int i, String s) {
                    System.out.println("拉流onPlayStateUpdate" + s + "*****" + i);
                    // Every state code hides the cover, whatever its value, and nothing in this
                    // class shows it again.
                    iv_cover.setVisibility(View.GONE);
                }

                @Override
                public void onPlayQualityUpdate(String s, ZegoPlayStreamQuality zegoPlayStreamQuality) {
                }

                @Override
                public void onInviteJoinLiveRequest(int i, String s, String s1, String s2) {

                }

                @Override
                public void onRecvEndJoinLiveCommand(String s, String s1, String s2) {

                }

                @Override
                public void onVideoSizeChangedTo(String s, int i, int i1) {
                    System.out.println("拉流onPlayStateUpdate" + s + "*****" + i + "*****" + i1);
                }
            });
        }
    }

    /**
     * Moves the preview to avatar Pos (1 to 3). It shows and animates that ring, hides and stops
     * the others, and uses mCurrentPlayPos to stop the old stream before starting liveItem's. From
     * 1 to 3, for example, TopOne's stream is stopped, TopThree's is started, the labels get the
     * top-3 badge and mCurrentPlayPos becomes 3.
     */
    public void switchPlayVideo(LiveItem liveItem, TextureView videoView, int Pos) {
        if (Pos == 1) {
            iv_circle11.setVisibility(VISIBLE);
            if (animationDrawable11 != null) {
                animationDrawable11.start();
            }
            iv_circle22.setVisibility(INVISIBLE);
            if (animationDrawable22 != null) {
                animationDrawable22.stop();
            }
            iv_circle33.setVisibility(INVISIBLE);
            if (animationDrawable33 != null) {
                animationDrawable33.stop();
            }
            // Re-selecting the current avatar only calls startVideo again, leaving name, heat,
            // level and mCurrentRoomNum as they were.
            if (mCurrentPlayPos == 1) {
                startVideo(liveItem.download_video_add, liveItem.usernumber, videoView);
            } else if (mCurrentPlayPos == 2) {
                // The old stream is found through TopTwo or TopThree by position, so those fields
                // must still hold the entries whose streams were started.
                ZGPlayHelper.sharedInstance().stopPlaying(TopTwo.usernumber);
                startVideo(liveItem.download_video_add, liveItem.usernumber, videoView);
                tv_name.setText(liveItem.nickname);
                tv_redu.setText(liveItem.redu);
                ivLevel.setLevel(liveItem.starlevel);
                iv_chenghao.setImageResource(R.drawable.tag_top1);
                mCurrentRoomNum = liveItem.usernumber;
            } else if (mCurrentPlayPos == 3) {
                ZGPlayHelper.sharedInstance().stopPlaying(TopThree.usernumber);
                startVideo(liveItem.download_video_add, liveItem.usernumber, videoView);
                tv_name.setText(liveItem.nickname);
                tv_redu.setText(liveItem.redu);
                ivLevel.setLevel(liveItem.starlevel);
                iv_chenghao.setImageResource(R.drawable.tag_top1);
                mCurrentRoomNum = liveItem.usernumber;
            }
            // The position is recorded after the switch, so the next call knows which stream to
            // stop.
            mCurrentPlayPos = 1;
        } else if (Pos == 2) {
            iv_circle11.setVisibility(INVISIBLE);
            if (animationDrawable11 != null) {
                animationDrawable11.stop();
            }
            iv_circle22.setVisibility(VISIBLE);
            if (animationDrawable22 != null) {
                animationDrawable22.start();
            }
            iv_circle33.setVisibility(INVISIBLE);
            if (animationDrawable33 != null) {
                animationDrawable33.stop();
            }
            if (mCurrentPlayPos == 1) {
                ZGPlayHelper.sharedInstance().stopPlaying(TopOne.usernumber);
                startVideo(liveItem.download_video_add, liveItem.usernumber, videoView);
                tv_name.setText(liveItem.nickname);
                tv_redu.setText(liveItem.redu);
                ivLevel.setLevel(liveItem.starlevel);
                iv_chenghao.setImageResource(R.drawable.tag_top2);
                mCurrentRoomNum = liveItem.usernumber;
            } else if (mCurrentPlayPos == 2) {
                startVideo(liveItem.download_video_add, liveItem.usernumber, videoView);
            } else if (mCurrentPlayPos == 3) {
                ZGPlayHelper.sharedInstance().stopPlaying(TopThree.usernumber);
                startVideo(liveItem.download_video_add, liveItem.usernumber, videoView);
                tv_name.setText(liveItem.nickname);
                tv_redu.setText(liveItem.redu);
                ivLevel.setLevel(liveItem.starlevel);
                iv_chenghao.setImageResource(R.drawable.tag_top2);
                mCurrentRoomNum = liveItem.usernumber;
            }
            mCurrentPlayPos = 2;
        } else if (Pos == 3) {
            // Same pattern as the other positions, using the top-3 badge. A Pos outside 1 to 3
            // changes nothing at all.
            iv_circle11.setVisibility(INVISIBLE);
            if (animationDrawable11 != null) {
                animationDrawable11.stop();
            }
            iv_circle22.setVisibility(INVISIBLE);
            if (animationDrawable22 != null) {
                animationDrawable22.stop();
            }
            iv_circle33.setVisibility(VISIBLE);
            if (animationDrawable33 != null) {
                animationDrawable33.start();
            }
            if (mCurrentPlayPos == 1) {
                ZGPlayHelper.sharedInstance().stopPlaying(TopOne.usernumber);
                startVideo(liveItem.download_video_add, liveItem.usernumber, videoView);
                tv_name.setText(liveItem.nickname);
                tv_redu.setText(liveItem.redu);
                ivLevel.setLevel(liveItem.starlevel);
                iv_chenghao.setImageResource(R.drawable.tag_top3);
                mCurrentRoomNum = liveItem.usernumber;
            } else if (mCurrentPlayPos == 2) {
                ZGPlayHelper.sharedInstance().stopPlaying(TopTwo.usernumber);
                startVideo(liveItem.download_video_add, liveItem.usernumber, videoView);
                tv_name.setText(liveItem.nickname);
                tv_redu.setText(liveItem.redu);
                ivLevel.setLevel(liveItem.starlevel);
                iv_chenghao.setImageResource(R.drawable.tag_top3);
                mCurrentRoomNum = liveItem.usernumber;
            } else if (mCurrentPlayPos == 3) {
                startVideo(liveItem.download_video_add, liveItem.usernumber, videoView);
            }
            mCurrentPlayPos = 3;
        }
    }

    //主播-新秀
    private ImageView iv_tag_xinxiu;

    /**
     * Horizontal new-talent list. It binds only the name and banner, and each tap stops the top
     * streams and opens that room.
     */
    private class XinxiuAdapter extends BaseAdapter<XinXiuHolder, LiveItem> {

        public XinxiuAdapter(Context context, ArrayList<LiveItem> datas) {
            super(context, datas);
        }

        @Override
        public View createItemView(ViewGroup parent, int itemType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_home_xinxiu, parent, false);
        }

        @Override
        protected XinXiuHolder createViewHolder(ViewGroup parent, View view, int itemType) {
            return new XinXiuHolder(view);
        }

        @Override
        protected void afterBindViewHolder(XinXiuHolder h, int position) {
            LiveItem item;
            // getItem can throw IndexOutOfBoundsException for a position outside the data. The row
            // is then left unbound and gets no new click listener.
            try {
                item = getItem(position);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                return;
            }
            if (item != null) {
                h.tv_name.setText(item.nickname);
                ImageUtil.showUrlnew(getContext(), h.iv_cover, item.live_banner);
            }
            // The listener is set even when item is null. A null item or room_type then throws
            // inside the try and is only printed: the top streams are still stopped, but no room
            // opens.
            h.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (TopOne != null) {
                            ZGPlayHelper.sharedInstance().stopPlaying(TopOne.usernumber);
                        }

                        if (TopTwo != null) {
                            ZGPlayHelper.sharedInstance().stopPlaying(TopTwo.usernumber);
                        }

                        if (TopThree != null) {
                            ZGPlayHelper.sharedInstance().stopPlaying(TopThree.usernumber);
                        }
                        Intent intent = new Intent();
                        intent.putExtra("roomnumber", item.roomnumber);
                        // A room_type of "1" puts mode2 0 and "2" puts mode2 3; any other value
                        // sends no mode2 extra.
                        if (item.room_type.equals("1")) {
                            intent.putExtra("mode2", 0);
                        }
                        if (item.room_type.equals("2")) {
                            intent.putExtra("mode2", 3);
                        }
                        WatchLiveActivity.startFrom(getContext(), intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Holds the name and cover views of one new-talent item.
     */
    private class XinXiuHolder extends RecyclerView.ViewHolder {

        //        主播 - 新秀
        public TextView tv_name;
        public ImageView iv_cover;

        public XinXiuHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_cover = itemView.findViewById(R.id.iv_cover);
        }
    }

    /**
     * Cell adapter for both dihuang grids, the six-item one and the one with the remainder. It
     * also sizes each cover square and shows the optional badge images.
     */
    private class DiHuangAdapter extends BaseAdapter<DiHuangHolder, LiveItem> {

        public DiHuangAdapter(Context context, ArrayList<LiveItem> datas) {
            super(context, datas);
        }

        @Override
        public View createItemView(ViewGroup parent, int itemType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_home_dihuang, parent, false);
        }

        @Override
        protected DiHuangHolder createViewHolder(ViewGroup parent, View view, int itemType) {
            return new DiHuangHolder(view);
        }

        @Override
        protected void afterBindViewHolder(DiHuangHolder h, int position) {
            LiveItem item;
            try {
                item = getItem(position);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                return;
            }
            if (item != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) h.coverRL.getLayoutParams();
                // Each cover is a square of half the screen width minus DisplayUtil.dip2px(5).
                // With a 1080-pixel width and 15 returned for 5, the side is 540 - 15 = 525.
                int coverWH = headerWidth / 2 - DisplayUtil.dip2px(5, getContext());
                layoutParams.width = coverWH;
                layoutParams.height = coverWH;

                h.coverRL.setLayoutParams(layoutParams);
                // A missing location falls back to a fixed placeholder string.
                if (!TextUtils.isEmpty(item.location)) {
                    h.tag_location.setText(item.location);
                } else {
                    h.tag_location.setText("火星");
                }
                h.tv_name.setText(item.nickname);
                h.tv_redu.setText(item.redu);
                h.levelView.setLevel(item.starlevel);

                ImageUtil.showUrlnew(getContext(), h.iv_cover, item.live_banner);
                // Each badge is shown only when its URL field is non-null and non-empty; otherwise
                // it is set to GONE. A recycled row therefore never keeps a badge from an earlier
                // item.
                if (item.chenghao != null && !item.chenghao.equals("")) {
                    h.tag_chenghao.setVisibility(VISIBLE);
                    ImageUtil.showUrlnew(getContext(), h.tag_chenghao, item.chenghao);
                } else {
                    h.tag_chenghao.setVisibility(GONE);
                }
                if (item.dhtj_icon != null && !item.dhtj_icon.equals("")) {
                    h.tag_dihuang.setVisibility(VISIBLE);
                    ImageUtil.showUrlnew(getContext(), h.tag_dihuang, item.dhtj_icon);
                } else {
                    h.tag_dihuang.setVisibility(GONE);
                }
                if (item.xinxiu_icon != null && !item.xinxiu_icon.equals("")) {
                    h.tag_xinxiu.setVisibility(VISIBLE);
                    ImageUtil.showUrlnew(getContext(), h.tag_xinxiu, item.xinxiu_icon);
                } else {
                    h.tag_xinxiu.setVisibility(GONE);
                }
                if (item.pk_icon != null && !item.pk_icon.equals("")) {
                    h.tag_pk.setVisibility(VISIBLE);
                    ImageUtil.showUrlnew(getContext(), h.tag_pk, item.pk_icon);
                } else {
                    h.tag_pk.setVisibility(GONE);
                }
            }
            // Same tap handling as the other adapters: stop the top streams, then open the room
            // with the mode2 extra chosen from room_type.
            h.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (TopOne != null) {
                            ZGPlayHelper.sharedInstance().stopPlaying(TopOne.usernumber);
                        }

                        if (TopTwo != null) {
                            ZGPlayHelper.sharedInstance().stopPlaying(TopTwo.usernumber);
                        }

                        if (TopThree != null) {
                            ZGPlayHelper.sharedInstance().stopPlaying(TopThree.usernumber);
                        }
                        Intent intent = new Intent();
                        intent.putExtra("roomnumber", item.roomnumber);
                        if (item.room_type.equals("1")) {
                            intent.putExtra("mode2", 0);
                        }
                        if (item.room_type.equals("2")) {
                            intent.putExtra("mode2", 3);
                        }
                        WatchLiveActivity.startFrom(getContext(), intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    private ImageView iv_tag_dihuang;


    /**
     * Caches the views of one dihuang cell. The lookups expect item_home_dihuang to define every
     * id used here.
     */
    private class DiHuangHolder extends RecyclerView.ViewHolder {
        public ImageView tag_chenghao;
        public TextView tv_name;
        public ImageView iv_cover;
        public RelativeLayout coverRL;
        public ImageView tag_xinxiu;
        public ImageView tag_dihuang;
        public ImageView tag_pk;
        public LevelView levelView;
        public TextView tv_redu;
        public TextView tag_location;

        public DiHuangHolder(View itemView) {
            super(itemView);

            tag_chenghao = itemView.findViewById(R.id.tag_chenghao);

            tv_name = itemView.findViewById(R.id.tv_name);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            coverRL = itemView.findViewById(R.id.coverRL);
            tag_xinxiu = itemView.findViewById(R.id.tag_xinxiu);
            tag_dihuang = itemView.findViewById(R.id.tag_dihuang);
            tag_pk = itemView.findViewById(R.id.tag_pk);
            levelView = itemView.findViewById(R.id.levelView);
            tv_redu = itemView.findViewById(R.id.tv_redu);
            tag_location = itemView.findViewById(R.id.tag_location);
        }
    }


    //主播---家族
    private class JiaZuAdapter extends BaseAdapter<JiaZuHolder, LiveItem> {

        /**
         * Horizontal family list, bound the same way as the new-talent list: name and banner only.
         */
        public JiaZuAdapter(Context context, ArrayList<LiveItem> datas) {
            super(context, datas);
        }

        @Override
        public View createItemView(ViewGroup parent, int itemType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_home_jiazu, parent, false);
        }

        @Override
        protected JiaZuHolder createViewHolder(ViewGroup parent, View view, int itemType) {
            return new JiaZuHolder(view);
        }

        @Override
        protected void afterBindViewHolder(JiaZuHolder h, int position) {
            LiveItem item;
            try {
                item = getItem(position);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                return;
            }
            if (item != null) {
                h.tv_name.setText(item.nickname);
                ImageUtil.showUrlnew(getContext(), h.iv_cover, item.live_banner);
            }
            h.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (TopOne != null) {
                            ZGPlayHelper.sharedInstance().stopPlaying(TopOne.usernumber);
                        }

                        if (TopTwo != null) {
                            ZGPlayHelper.sharedInstance().stopPlaying(TopTwo.usernumber);
                        }

                        if (TopThree != null) {
                            ZGPlayHelper.sharedInstance().stopPlaying(TopThree.usernumber);
                        }
                        Intent intent = new Intent();
                        intent.putExtra("roomnumber", item.roomnumber);
                        if (item.room_type.equals("1")) {
                            intent.putExtra("mode2", 0);
                        }
                        if (item.room_type.equals("2")) {
                            intent.putExtra("mode2", 3);
                        }
                        WatchLiveActivity.startFrom(getContext(), intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }


    }

    private class JiaZuHolder extends RecyclerView.ViewHolder {

        public TextView tv_name;
        public ImageView iv_cover;

        public JiaZuHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_cover = itemView.findViewById(R.id.iv_cover);

        }
    }

    /**
     * Horizontal party list. It binds the viewer count, name and banner, and taps behave like the
     * other lists.
     */
    private class PartyAdapter extends BaseAdapter<PartyHolder, LiveItem> {

        public PartyAdapter(Context context, ArrayList<LiveItem> datas) {
            super(context, datas);
        }

        @Override
        public View createItemView(ViewGroup parent, int itemType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_home_party, parent, false);
        }

        @Override
        protected PartyHolder createViewHolder(ViewGroup parent, View view, int itemType) {
            return new PartyHolder(view);
        }

        @Override
        protected void afterBindViewHolder(PartyHolder h, int position) {
            LiveItem item;
            try {
                item = getItem(position);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                return;
            }
            if (item != null) {
                h.tv_num.setText(String.valueOf(item.viewernum));
                h.tv_name.setText(item.nickname);
                ImageUtil.showUrlnew(getContext(), h.iv_cover, item.live_banner);
            }
            h.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (TopOne != null) {
                            ZGPlayHelper.sharedInstance().stopPlaying(TopOne.usernumber);
                        }

                        if (TopTwo != null) {
                            ZGPlayHelper.sharedInstance().stopPlaying(TopTwo.usernumber);
                        }

                        if (TopThree != null) {
                            ZGPlayHelper.sharedInstance().stopPlaying(TopThree.usernumber);
                        }
                        Intent intent = new Intent();
                        intent.putExtra("roomnumber", item.roomnumber);
                        if (item.room_type.equals("1")) {
                            intent.putExtra("mode2", 0);
                        }
                        if (item.room_type.equals("2")) {
                            intent.putExtra("mode2", 3);
                        }
                        WatchLiveActivity.startFrom(getContext(), intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Caches the viewer-count, name and cover views of one party item.
     */
    private class PartyHolder extends RecyclerView.ViewHolder {
        //        主播-视频-排队
        public TextView tv_num;
        public TextView tv_name;
        public ImageView iv_cover;

        public PartyHolder(View itemView) {
            super(itemView);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_cover = itemView.findViewById(R.id.iv_cover);
        }
    }

    //横幅广告adapter
    private ArrayList<AdvItem> mAdvs;
    /**
     * Created on the first non-empty ad list in onAD and reused afterwards; it stays null until
     * then.
     */
    private AdvBannerAdapter advAdapter;

    /**
     * Pages of the ad carousel. Unlike the list adapters, it overrides onBindViewHolder directly.
     */
    private class AdvBannerAdapter extends BaseBannerAdapter<AdvHolder, AdvItem> {

        public AdvBannerAdapter(Context applicationContext, ArrayList<AdvItem> datas) {
            super(applicationContext, datas);
        }


        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_banner_adv, parent, false);
        }

        @Override
        public AdvHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new AdvHolder(itemView);
        }

        /**
         * When getItem throws for a position outside the data, the page keeps its previous image
         * and listener.
         */
        @Override
        public void onBindViewHolder(AdvHolder holder, final int position) {
            AdvItem item;
            try {
                item = getItem(position);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                return;
            }
            // Banner paths go through NetConfig.getImageUrl before loading, while the list
            // adapters pass live_banner straight to ImageUtil.showUrlnew.
            ImageUtil.showUrl(getContext(), holder.iv_adv, NetConfig.getImageUrl(item.banner));
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routing is first match wins. Rank 9 goes to identity verification and a
                    // system-browser app_open opens an external browser. A missing target room
                    // opens the URL in WebActivity, and only after that does is_live choose
                    // between a profile or web page and the live room.
                    final int is_live = item.is_live;
                    final String toroomnumber = item.toroomnumber;
                    final String url = item.url;
                    final String touserid = item.touserid;
                    // A verified or verifying user gets IdentingActivity and anyone else
                    // IdentityActivity; the ad's URL and room are ignored.
                    if (item.rank == 9) {
                        if (App.getApp().getUserInfo().isVerified() || App.getApp().getUserInfo().isVerifing()) {
                            IdentingActivity.startFrom(HomeRecoHeader.this.mContext, null);
                        } else {
                            IdentityActivity.startFrom(HomeRecoHeader.this.mContext, null);
                        }
                        return;
                    }
                    // The token is added with UrlHelper.paramUrlToken, and the page opens outside
                    // the app through the explorer intent.
                    if (AdvItem.TAG_SYSWEB.equals(item.app_open)) {
                        HomeRecoHeader.this.mContext.startActivity(IntentUtil.getExplorerIntent(UrlHelper.paramUrlToken(url, App.getApp().getUserInfo().token)));
                        return;
                    }
                    // With no target room the ad is treated as a web page, passing title, share
                    // picture and share URL to WebActivity.
                    if (TextUtils.isEmpty(toroomnumber)) {
                        Intent intent = new Intent();
                        intent.putExtra("url", UrlHelper.paramUrlToken(url, App.getApp().getUserInfo().token));
                        intent.putExtra("title", item.title);
                        intent.putExtra("sharepic", NetConfig.getImageUrl(item.banner));
                        intent.putExtra("shareurl", item.share_url);
                        WebActivity.startFrom(getContext(), intent);
                        return;
                    }
                    /**
                     * 1.如果是直播 进入直播间
                     * 2.非直播
                     * 2.1.原生资料页
                     * 2.2.内嵌url
                     */
                    if (is_live == 0) {
                        // For an ad whose target is not live, an empty URL opens the native
                        // profile of touserid. Otherwise the URL opens in WebActivity with the
                        // same share extras.
                        if (TextUtils.isEmpty(url)) {
                            UserInfoActivity.startFrom(getContext(), touserid);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("url", UrlHelper.paramUrlToken(url, App.getApp().getUserInfo().token));
                            intent.putExtra("title", item.title);
                            intent.putExtra("sharepic", NetConfig.getImageUrl(item.banner));
                            intent.putExtra("shareurl", item.share_url);
                            WebActivity.startFrom(getContext(), intent);
                        }
                        return;
                    } else {
                        // Any nonzero is_live opens the room through goWatchLive, which also stops
                        // the top preview streams.
                        goWatchLive(toroomnumber);
                    }
                }
            });
        }
    }

    /**
     * Holds the single image view of one banner page.
     */
    private class AdvHolder extends ViewHolder {
        public ImageView iv_adv;

        public AdvHolder(View itemView) {
            super(itemView);
            iv_adv = itemView.findViewById(R.id.iv_adv);
        }
    }

}

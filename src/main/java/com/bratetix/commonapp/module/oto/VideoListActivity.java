/*
 * Runs the "found" tab screen. It hosts the dynamic-list fragment in a paged banner, a horizontal
 * row of tag images loaded from the server, and the shared bottom navigation bar. On create it
 * registers itself on the event bus, then loads the tag list and the user's publishing
 * verification statuses over HTTP. The tag request always ends by posting tagPicsData, which this
 * same activity receives in onTagChange to refresh the row. The publish dialog routes each choice
 * through status checks held in the sf_type fields, and the camera/video choice goes through
 * VideoListActivityPermissionsDispatcher first.
 */
package com.bratetix.commonapp.module.oto;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.application.base.BaseAdapter;
import com.bratetix.commonapp.application.base.BaseFragment;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.entity.AppConfig;
import com.bratetix.commonapp.module.dynamic.list.DynamicFragment2;
import com.bratetix.commonapp.module.dynamic.list.ScrollDynamicTop;
import com.bratetix.commonapp.module.dynamic.publish.PublishPicActivity;
import com.bratetix.commonapp.module.dynamic.publish.PublishVideoActivity;
import com.bratetix.commonapp.module.dynamic.publish.RecordVideoPreActivity;
import com.bratetix.commonapp.module.home.FragmentAdapter;
import com.bratetix.commonapp.module.home.HomeActivityLay;
import com.bratetix.commonapp.module.home.hot.TagPicsData;
import com.bratetix.commonapp.module.main.MainBaseActivity;
import com.bratetix.commonapp.module.main.view.MainBottomViewLay;
import com.bratetix.commonapp.module.main.view.MainTag;
import com.bratetix.commonapp.module.message.MessageActivity;
import com.bratetix.commonapp.module.personal.PersonalActivity;
import com.bratetix.commonapp.module.room.StartGameShowActivity;
import com.bratetix.commonapp.module.room.StartYuYinShowActivity;
import com.bratetix.commonapp.module.room.anchor.FullScreenPushActivity;
import com.bratetix.commonapp.module.room.extra.FabuDialog;
import com.bratetix.commonapp.module.room.viewer.ShenHeBean;
import com.bratetix.commonapp.pojo.common.TagItem;
import com.bratetix.commonapp.pojo.home.HomeHotTagResponse;
import com.bratetix.commonapp.pojo.room.RoomInfo;
import com.bratetix.commonapp.util.HttpUtils;
import com.bratetix.commonapp.util.HttpUtilsImp;
import com.bratetix.commonapp.util.ImageUtil;
import com.bratetix.commonapp.widget.activity.WebActivity;

import java.util.ArrayList;

import lib.okhttp.simple.HttpListener;
import lib.recyclerview.LinearLayoutManager;
import lib.recyclerview.nest.InterceptHorizontalRecyclerView;
import lib.viewpager.banner.ConvenientBanner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionRequest;

/**
 * Navigation to another bottom tab starts that activity and finishes this one, so this screen is
 * not kept on the back stack.
 */
public class VideoListActivity extends MainBaseActivity {

    private TextView tv_small_move, tv_dy;
    private DynamicFragment2 dynamicFragment;
    private ArrayList<BaseFragment> fragments;
    private ConvenientBanner convenientBanner;
    private LinearLayout ll_tagpics;
    private LinearLayout ll_btfabu;
    private MainBottomViewLay mainbottomview;
    /**
     * Created on the first tap of the already-selected tab and then reused for every later post.
     */
    private ScrollDynamicTop scrollDynamicTop;
    /**
     * Built lazily by showFabuDialog and set back to null when the dialog reports onClose.
     */
    private FabuDialog fabuDialog;

    /**
     * MainTag.FOUND goes out before the new instance exists. That instance registers only in
     * onCreate, so it never receives this event itself.
     */
    public static void startFrom(Context context) {
        EventBus.getDefault().post(new MainTag(MainTag.FOUND));
        Intent i = new Intent(context, VideoListActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration happens before super.onCreate, so the subscription is already in place
        // while the base class runs its setup steps.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // initTagList uses rv_tags, so it depends on onFindView having run first; the two requests
        // are independent and may finish in either order.
        initTagList();
        queryKaiBo();

    }

    /**
     * One shared instance is posted as a signal that the tag request has finished; it carries no
     * data of its own.
     */
    private TagPicsData tagPicsData = new TagPicsData();

    private InterceptHorizontalRecyclerView rv_tags;
    private ArrayList<TagItem> mTagList;

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        rv_tags = findViewById(R.id.rv_tags);
        ll_tagpics = findViewById(R.id.ll_tagpics);
        ll_btfabu = findViewById(R.id.ll_btfabu);
        mainbottomview = findViewById(R.id.mainbottomview);
        mainbottomview.selectFound();

        mainbottomview.setListener(new MainBottomViewLay.Listener() {
            @Override
            public void onHome() {
                HomeActivityLay.startFrom(VideoListActivity.this);
                finish();
            }

            @Override
            public void onFound() {
                // Tapping the tab this screen already shows posts the reused ScrollDynamicTop
                // event instead of starting a new screen.
                if (scrollDynamicTop == null) {
                    scrollDynamicTop = new ScrollDynamicTop();
                }
                EventBus.getDefault().post(scrollDynamicTop);
            }

            @Override
            public void onOpenLive() {
                showFabuDialog();

            }

            @Override
            public void onMsg() {
                MessageActivity.startFrom(VideoListActivity.this, null);
                finish();
            }

            @Override
            public void onPersonal() {
                PersonalActivity.startFrom(VideoListActivity.this);
                finish();
            }
        });
        // Large and normal sizes come from the same dimension, so the header only changes colour:
        // for example, selecting page 1 gives tv_small_move the white colour and tv_dy white1, at
        // the same size.
        textSizeLarge = textSizeNormal = getResources().getDimension(R.dimen.home_top_txt_no);
        textColorLarge = getResources().getColor(R.color.white);
        textColorNormal = getResources().getColor(R.color.white1);
        tv_small_move = findViewById(R.id.tv_small_move);
        tv_dy = findViewById(R.id.tv_dy);
        convenientBanner = findViewById(R.id.cb_live);
        fragments = new ArrayList<>();

        dynamicFragment = new DynamicFragment2();
        fragments.add(dynamicFragment);

        // The adapter is given a one-element list holding only dynamicFragment; an offscreen limit
        // of 1 keeps one neighbouring page alive.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(this, getSupportFragmentManager(), fragments);
        convenientBanner.setAdapter(fragmentAdapter);
        convenientBanner.getViewPager().setOffscreenPageLimit(1);

        // Selecting page 0 at setup starts the screen on the dynamic list.
        showDyFragment();
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        tv_small_move.setOnClickListener(this);
        tv_dy.setOnClickListener(this);
        ll_btfabu.setOnClickListener(this);
        // Only onPageSelected is used; swipes and programmatic setCurrentItem calls both restyle
        // the two header labels.
        convenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeTopTextSize(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * These starting values are replaced in onFindView, before any page change can call
     * changeTopTextSize.
     */
    private float textSizeLarge = 18;
    private float textSizeNormal = 16;
    private int textColorLarge = 0;
    private int textColorNormal = 1;

    /**
     * Position 0 highlights tv_dy and position 1 highlights tv_small_move; any other position
     * leaves both labels as they were.
     */
    private void changeTopTextSize(int position) {
        switch (position) {
            case 0:
                tv_dy.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeLarge);
                tv_dy.setTextColor(textColorLarge);
                tv_small_move.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeNormal);
                tv_small_move.setTextColor(textColorNormal);
                break;
            case 1:
                tv_small_move.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeLarge);
                tv_small_move.setTextColor(textColorLarge);
                tv_dy.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeNormal);
                tv_dy.setTextColor(textColorNormal);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.tv_small_move: {
                showSmallMoveFragment();
            }
            break;
            case R.id.tv_dy: {
                showDyFragment();
            }
            break;
            case R.id.ll_btfabu: {
                // Opens the picture publishing screen with no extra data.
                PublishPicActivity.startFrom(this,null);
            }
            break;

        }
    }

    private void showDyFragment() {
        convenientBanner.setCurrentItem(0);
    }

    private void showSmallMoveFragment() {
        convenientBanner.setCurrentItem(1);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread, so the adapter refresh and the visibility change are made on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTagChange(TagPicsData tp) {
        if (dongtaiTagAdapter != null) {
            dongtaiTagAdapter.notifyDataSetChanged();
        }
        // The tag row is hidden until the list holds at least one item, so an empty or failed
        // response leaves it hidden.
        if (mTagList != null && mTagList.size() > 0) {
            ll_tagpics.setVisibility(View.VISIBLE);
        } else {
            ll_tagpics.setVisibility(View.GONE);
        }
    }

    private void initTagList() {
        // The adapter keeps this same list object, which is why getTagPicList clears and refills
        // it in place instead of assigning a new list.
        mTagList = new ArrayList<TagItem>();
        dongtaiTagAdapter = new DongtaiTagAdapter(this, mTagList);
        rv_tags.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rv_tags.setAdapter(dongtaiTagAdapter);
        getTagPicList();
    }


    private void getTagPicList() {
        HttpUtilsImp.RequestParam requestParam = new HttpUtilsImp.RequestParam();
        requestParam.add("action", "plaza_cate");

        HttpUtils.getInstance().get(NetConfig.HOST + "iumobile_yb/apis/show.php?", requestParam, new HttpListener() {
            @Override
            public void onHttpSuccess(String result) {
                try {
                    HomeHotTagResponse responseResult = new Gson().fromJson(result, HomeHotTagResponse.class);
                    // The list is replaced only on the success code; any other code, or a parse
                    // exception, keeps the previous contents, which are empty on first load.
                    if (responseResult.getApi_code().equals(NetConfig.CODE_SUCCESS)) {
                        ArrayList<TagItem> list = responseResult.data;
                        mTagList.clear();
                        mTagList.addAll(list);
                        Log.e("getTagPicList", "=mTagList=" + mTagList.size());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Posted after both the success and the exception paths, so onTagChange always
                // runs once the request has finished.
                EventBus.getDefault().post(tagPicsData);
            }

            @Override
            public void onException(Throwable error) {
                // Failure also posts the signal, so the row's visibility is still brought up to
                // date with whatever the list currently holds.
                EventBus.getDefault().post(tagPicsData);
            }
        });
    }


    private class DongtaiTagAdapter extends BaseAdapter<DongtaiTagAdapter.DongtaiTagHolder, TagItem> {


        public DongtaiTagAdapter(Context context, ArrayList<TagItem> data) {
            super(context, data);
        }

        @Override
        public View createItemView(ViewGroup viewGroup, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_dongtai_tag, viewGroup, false);
        }

        @Override
        protected DongtaiTagHolder createViewHolder(ViewGroup viewGroup, View view, int viewType) {
            return new DongtaiTagHolder(view);
        }

        @Override
        protected void afterBindViewHolder(DongtaiTagHolder holder, int position) {
            TagItem item;
            try {
                // If getItem throws for this position, the row is left unbound rather than
                // crashing the bind.
                item = getItem(position);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            ImageUtil.showUrlnew(getContext(), holder.iv_icon, item.icon);

            // Each tap opens WebActivity with the tag's url passed under the "url" extra.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("url", item.url);
                    WebActivity.startFrom(VideoListActivity.this, intent);
                }
            });

        }


        private class DongtaiTagHolder extends RecyclerView.ViewHolder {

            public ImageView iv_icon;

            public DongtaiTagHolder(View itemView) {
                super(itemView);
                iv_icon = itemView.findViewById(R.id.iv_icon);
            }

        }
    }


    private DongtaiTagAdapter dongtaiTagAdapter;

    //加入用户开播认证状态  未认证 0 认证中 1 已认证 2
    private String sf_type1 = "0";
    /**
     * All three statuses stay at "0" until queryKaiBo succeeds, so a publish tap made before the
     * response arrives gets the not-yet-applied message.
     */
    private String sf_type2 = "0";
    private String sf_type3 = "0";//派对认证状态

    //显示发布弹窗
    private void showFabuDialog() {
        // Reusing the dialog keeps its listener; after onClose clears the field, the next call
        // builds and wires a fresh dialog.
        if (fabuDialog == null) {
            fabuDialog = new FabuDialog(this);
            fabuDialog.setListener(new FabuDialog.Listener() {
                @Override
                public void onZhibo() {
                    goZhibo();
                }

                @Override
                public void onYouxi() {
                    goYouxi();
                }

                @Override
                public void onPaidui() {
                    goPaidui();
                }

                @Override
                public void onDongtai() {
                    // Camera and audio permissions are checked before goDongtai is allowed to run.
                    VideoListActivityPermissionsDispatcher.goDongtaiWithPermissionCheck(VideoListActivity.this);
                }

                @Override
                public void onLocalVideo() {
                    PublishVideoActivity.startFrom(VideoListActivity.this);
                }

                @Override
                public void onTakeVideo() {
                    RecordVideoPreActivity.startFrom(VideoListActivity.this, null);
                }

                @Override
                public void onClose() {
                    fabuDialog = null;
                }
            });
        }
        fabuDialog.show();
    }

    private void goZhibo() {
        // "-1" is handled as rejected alongside the commented statuses; only "2" goes on to the
        // room request, and any other value does nothing.
        if (sf_type1.equals("0")) {
            showToastLong("请先申请直播身份认证");
            return;
        }
        if (sf_type1.equals("1")) {
            showToastLong(" 直播身份认证申请中");
            return;
        }
        if (sf_type1.equals("-1")) {
            showToastLong("直播身份认证已被拒绝");
            return;
        }
        if (sf_type1.equals("2")) {
            //开播 执行 接口
            getRoomInfo();
        }
    }

    private void goYouxi() {
        StartGameShowActivity.startFrom(this, null);
    }

    private void goPaidui() {
        // Party publishing is gated on sf_type3 with the same status values, and then also on the
        // app config's mic switch.
        if (sf_type3.equals("0")) {
            showToastLong("请先申请派对身份认证");
            return;
        }
        if (sf_type3.equals("1")) {
            showToastLong(" 派对身份认证申请中");
            return;
        }
        if (sf_type3.equals("-1")) {
            showToastLong("派对身份认证已被拒绝");
            return;
        }
        if (sf_type3.equals("2")) {
            // If the app config is null nothing happens; otherwise mic_status "1" opens the voice
            // room start screen, and any other value shows the server's mic_text.
            AppConfig appConfig = App.getApp().getAppConfig();
            if (appConfig != null) {
                if (appConfig.mic_status.equals("1")) {
                    StartYuYinShowActivity.startFrom(this, null);
                } else {
                    showToastLong(appConfig.mic_text);
                }
            }
        }
    }

    /**
     * Called through the permission dispatcher; it checks sf_type1, the same status used for live
     * streaming, not a separate one.
     */
    public void goDongtai() {
        if (sf_type1.equals("0")) {
            showToastLong("请先申请短视频身份认证");
            return;
        }
        if (sf_type1.equals("1")) {
            showToastLong(" 短视频身份认证申请中");
            return;
        }
        if (sf_type1.equals("-1")) {
            showToastLong("短视频身份认证已被拒绝");
            return;
        }
        if (sf_type1.equals("2")) {
            // Only a fully verified user gets the video-choice section of the open dialog.
            fabuDialog.setVideoChooseLL();
        }
    }

    public void getRoomInfo() {

        HttpUtilsImp.RequestParam requestParam = new HttpUtilsImp.RequestParam();
        requestParam.action("get_room_info");
        // The user's own number is sent as the room number, so the request fetches the room
        // belonging to the current user.
        requestParam.add("roomnumber", App.getApp().getUserInfo().usernumber);
        requestParam.add("version", "7.6.7");
        requestParam.add("video_type", "2");

        HttpUtils.getInstance().get(NetConfig.HOST + "iumobile/apis/index.php?", requestParam, new HttpListener() {
            @Override
            public void onException(Throwable error) {
                // Network failure dismisses any progress indicator and shows the network-error
                // tip.
                super.onException(error);
                dismissProgress();
                showToastShort(getResources().getString(R.string.Tip_Net_E));
            }

            @Override
            public void onHttpSuccess(String result) {
                super.onHttpSuccess(result);
                dismissProgress();
                try {
                    RoomInfo responseResult = new Gson().fromJson(result, RoomInfo.class);
                    // The screen is started through runOnUiThread, so it launches on the UI thread
                    // whatever thread delivers the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent i = new Intent();
                            // The parsed RoomInfo travels as the "roominfo" extra, together with
                            // mode2 "1" and the user's number as "roomnumber".
                            i.putExtra("roominfo", responseResult);
                            i.putExtra("mode2", "1");
                            i.putExtra("roomnumber", App.getApp().getUserInfo().usernumber);
                            FullScreenPushActivity.startFrom(VideoListActivity.this, i);
                        }
                    });

                } catch (Exception e) {
                    // Only exceptions thrown from parsing or posting the Runnable reach here;
                    // failures inside the Runnable happen later on the UI thread.
                    showToastShort(getResources().getString(R.string.Tip_JSON_PARSE_E));
                }

            }
        });
    }

    /**
     * check_applysign
     */

    private void queryKaiBo() {
        // Fetches the three verification statuses that goLive, goParty and goDongtai check.
        HttpUtilsImp.RequestParam requestParam = new HttpUtilsImp.RequestParam();
        requestParam.add("action", "check_applysign");
        HttpUtils.getInstance().get(NetConfig.HOST + "iumobile_w/apis/live.php?", requestParam, new HttpListener() {
            @Override
            public void onHttpSuccess(String result) {
                try {
                    ShenHeBean shenHeBean = new Gson().fromJson(result, ShenHeBean.class);
                    // The statuses are overwritten only on the success code; a failed or malformed
                    // response keeps the earlier values.
                    if (shenHeBean.getApi_code().equals(NetConfig.CODE_SUCCESS)) {
                        sf_type1 = shenHeBean.getApi_data().getSf_type1();
                        sf_type2 = shenHeBean.getApi_data().getSf_type2();
                        sf_type3 = shenHeBean.getApi_data().getSf_type3();
                    }
                } catch (Exception e) {
                    Log.i("queryKaiBo", "onHttpSuccess: " + e.getMessage());
                }
            }

            @Override
            public void onException(Throwable error) {

            }
        });
    }

    /**
     * No explanation is shown; the request goes straight back to the system permission dialog.
     */
    public void showMediaPermissionTip(final PermissionRequest request) {
        request.proceed();
    }

    public void onMediaPermissionRefuse() {
        showToastShort(getResources().getString(R.string.Tip_Permission_failure));
    }

    /**
     * The never-ask and refused outcomes show the same permission-failure tip.
     */
    public void onMediaPermissionNeverAsk() {
        showToastShort(getResources().getString(R.string.Tip_Permission_failure));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher acts only on its own request code and ignores every other code.
        VideoListActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}

/*
 * Builds a bottom menu for a live-room viewer: a fixed set of function tiles plus a grid of foot
 * menu items supplied with the room, with each tap forwarded to a Listener. The BaseDialog hooks
 * find the views, set visibility from roomInfo and linkType, route each tile's clicks to onClick
 * and place the window at the bottom. Video, music, animation, voice and unread-badge state is
 * kept in fields, so updateStatus* calls made before the views exist are applied once onFindView
 * runs. The PK sound-effect toggle reads and writes its state on App rather than going through the
 * listener.
 */
package com.bratetix.commonapp.module.room.viewer;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.application.base.BaseDialog;
import com.bratetix.commonapp.module.room.anchor.FuncAdapter;
import com.bratetix.commonapp.pojo.room.RoomFootMenu;
import com.bratetix.commonapp.pojo.room.RoomInfo;

import java.util.ArrayList;

public class ViewFunctionDialog extends BaseDialog {
    /**
     * Set to an empty list in onFindView and replaced by roomInfo.foot_menu when that is non-null;
     * both the grid adapter and the ll1 to ll5 cases index into it.
     */
    ArrayList<RoomFootMenu> footMenus;
    private LinearLayout zanweiLL;
    private LinearLayout parentLL;
    private LinearLayout lupingLL;
    LinearLayout ll_jubao;
    private LinearLayout lupingLL1;
    private LinearLayout jiazutuijianLL;
    private LinearLayout llChatStyle;
    private LinearLayout pingbiLL;
    private LinearLayout privateRL;
    private LinearLayout giftmusicLL;
    private LinearLayout piaopingLL;
    private LinearLayout videoLL;
    private LinearLayout animateLL;
    private LinearLayout gameLL;
    private LinearLayout tuijianLL;
    private LinearLayout voiceLL;
    private LinearLayout tvApply;
    private LinearLayout yinxiao;

    public TextView tvApplyTxt;

    private NestedScrollView scrollView;
    private RecyclerView lvList;

    private ImageView iv_giftmusic;
    private ImageView iv_video;
    private ImageView iv_animate;
    private ImageView iv_game;
    private ImageView iv_voice;
    private ImageView iv_piaoping;
    ImageView iv_yinxiao;

    private TextView tv_unread;

    /**
     * These defaults show the video, music, animation and voice icons as on and hide the unread
     * badge until an updateStatus* call changes them.
     */
    private boolean mMusicon = true;
    private boolean mAnimate = true;
    private boolean mVideoon = true;
    private boolean mVoiceon = true;
    private int unreadVisibility = View.GONE;
    private Listener listener;
    RoomInfo roomInfo;
    Context context;
    String linkType;

    /**
     * The first three constructors leave roomInfo, context and linkType null, so onFindView skips
     * the room-based visibility and the foot grid and gives the apply tile the video label.
     */
    public ViewFunctionDialog(Context context) {
        super(context);
    }

    public ViewFunctionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ViewFunctionDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public ViewFunctionDialog(Context context, RoomInfo roomInfo) {
        super(context);
        this.roomInfo = roomInfo;
        this.context = context;
    }

    /**
     * A linkType of "1" selects the voice label for the apply tile in onFindView.
     */
    public ViewFunctionDialog(Context context, RoomInfo roomInfo, String linkType) {
        super(context);
        this.roomInfo = roomInfo;
        this.context = context;
        this.linkType = linkType;
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_viewfunction);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        scrollView = findViewById(R.id.scrollView);
        lvList = findViewById(R.id.lvList);
        ll_jubao = findViewById(R.id.ll_jubao);
        lupingLL1 = findViewById(R.id.lupingLL1);
        jiazutuijianLL = findViewById(R.id.jiazutuijianLL);
        zanweiLL = findViewById(R.id.zanweiLL);
        privateRL = findViewById(R.id.privateRL);
        llChatStyle = findViewById(R.id.llChatStyle);
        tv_unread = findViewById(R.id.tv_unread);
        pingbiLL = findViewById(R.id.pingbiLL);
        lupingLL = findViewById(R.id.lupingLL);
        yinxiao = findViewById(R.id.yinxiao);
        iv_yinxiao = findViewById(R.id.iv_yinxiao);
        parentLL = findViewById(R.id.parentLL);
        videoLL = findViewById(R.id.videoLL);
        gameLL = findViewById(R.id.gameLL);
        tuijianLL = findViewById(R.id.tuijianLL);
        giftmusicLL = findViewById(R.id.giftmusicLL);
        animateLL = findViewById(R.id.animateLL);
        voiceLL = findViewById(R.id.voiceLL);
        tvApply = findViewById(R.id.tvApply);
        tvApplyTxt = findViewById(R.id.tvApplyTxt);

        iv_game = findViewById(R.id.iv_game);
        iv_video = findViewById(R.id.iv_video);
        iv_giftmusic = findViewById(R.id.iv_giftmusic);
        iv_animate = findViewById(R.id.iv_animate);
        iv_voice = findViewById(R.id.iv_voice);
        piaopingLL = findViewById(R.id.piaopingLL);
        iv_piaoping = findViewById(R.id.iv_piaoping);
        footMenus = new ArrayList<>();


        if (roomInfo != null) {
            Log.d("debug", "userid--->"+roomInfo.userid+"---agentid--->"+roomInfo.agentid);
        }


        //userid 与 agentid 相同时显示家族推荐，否则显示录屏入口
        if (roomInfo != null) {
            // For example, userid "7" with agentid "7" shows jiazutuijianLL and hides zanweiLL and
            // lupingLL1; different ids do the reverse and also hide lupingLL, so lupingLL1 is the
            // only record entry left.
            if (roomInfo.userid.equals(roomInfo.agentid)) {
                jiazutuijianLL.setVisibility(View.VISIBLE);
                zanweiLL.setVisibility(View.GONE);
                lupingLL1.setVisibility(View.GONE);
            } else {
                jiazutuijianLL.setVisibility(View.GONE);
                zanweiLL.setVisibility(View.VISIBLE);
                lupingLL1.setVisibility(View.VISIBLE);
                lupingLL.setVisibility(View.GONE);
            }
        }

        if (roomInfo != null && roomInfo.foot_menu != null) {
            footMenus = roomInfo.foot_menu;
            // The grid has five columns and vertical scrolling turned off, so scrolling is left to
            // scrollView; 7 menu items fill one row of 5 and one of 2.
            lvList.setLayoutManager(new GridLayoutManager(getContext(), 5) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // Turning off nested scrolling and focus keeps scrollView in charge of scrolling and
            // stops the grid from taking focus.
            lvList.setNestedScrollingEnabled(false);
            lvList.setHasFixedSize(true);
            lvList.setFocusable(false);
            // The lambda reads listener and footMenus at tap time, so setListener may be called
            // after the views are found; position indexes footMenus directly.
            FuncAdapter adp = new FuncAdapter(getContext(), footMenus,
                    position -> listener.onClickUrl(footMenus.get(position).url, footMenus.get(position).height));
            lvList.setAdapter(adp);
        }

        // An empty value and "1" both count as enabled; any other value shows the off icon.
        if (App.getApp().getyinxiao_type().equals("") || App.getApp().getyinxiao_type().equals("1")) {

            iv_yinxiao.setImageResource(R.mipmap.yinxiao_yes);
        } else {

            iv_yinxiao.setImageResource(R.mipmap.yinxiao_no);

        }

        // Calling equals on the literal means a null linkType falls through to the video label
        // without throwing.
        if("1".equals(linkType)){
            tvApplyTxt.setText("语音连麦");
        }else{
            tvApplyTxt.setText("视频连麦");
        }

        // unreadVisibility holds a View visibility constant (GONE until updated).
        tv_unread.setVisibility(unreadVisibility);
        // States set before the views were found are shown now.
        updateStatusVideo(mVideoon);
        updateStatusMusic(mMusicon);
        updateStatusAnimate(mAnimate);
        updateStatusVoice(mVoiceon);
    }


    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // Gravity.BOTTOM places the dialog window along the bottom edge of the screen.
        initWindow(1F, 0F, Gravity.BOTTOM);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        // These views send their taps to onClick below, which switches on the view id.
        jiazutuijianLL.setOnClickListener(this);

        pingbiLL.setOnClickListener(this);
        lupingLL.setOnClickListener(this);
        lupingLL1.setOnClickListener(this);
        yinxiao.setOnClickListener(this);
        piaopingLL.setOnClickListener(this);
        parentLL.setOnClickListener(this);
        videoLL.setOnClickListener(this);
        giftmusicLL.setOnClickListener(this);
        animateLL.setOnClickListener(this);
        gameLL.setOnClickListener(this);
        tuijianLL.setOnClickListener(this);
        voiceLL.setOnClickListener(this);
        tvApply.setOnClickListener(this);
        privateRL.setOnClickListener(this);
        llChatStyle.setOnClickListener(this);
        ll_jubao.setOnClickListener(this);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for every id, and each case checks listener for null, so a tap
        // before setListener only does the dismiss part.
        super.onClick(v);
        switch (v.getId()) {
            // voiceLL, giftmusicLL, animateLL, tvApply and the ll1 to ll5 cases do not dismiss, so
            // the dialog stays open after these taps and an updateStatus* call changes the icon in
            // place.
            case R.id.voiceLL:
                if (listener != null) {
                    listener.onClickVoice();
                }
                break;
            case R.id.giftmusicLL:
                if (listener != null) {
                    listener.onClickGiftMusic();
                }
                break;
            case R.id.videoLL:
                if (listener != null) {
                    listener.onClickVideo();
                }
                this.dismiss();
                break;
            case R.id.gameLL:
                if (listener != null) {
                    listener.onClickGame();
                }
                this.dismiss();
                break;
            case R.id.animateLL:
                if (listener != null) {
                    listener.onClickAnimate();
                }
                break;
            case R.id.jiazutuijianLL:
                if (listener != null) {
                    listener.onClickJiaZuTuiJian();
                }
                this.dismiss();
                break;
            case R.id.tuijianLL:
                if (listener != null) {
                    listener.onClickTuijian();
                }
                this.dismiss();
                break;
            case R.id.tvApply:
                if (listener != null) {
                    listener.onClickApply();
                }
                break;
            case R.id.piaopingLL:
                if (listener != null) {
                    listener.onClickPiaoPing();
                }
                this.dismiss();
                break;
            // Tapping parentLL only closes the dialog and makes no listener call.
            case R.id.parentLL:
                this.dismiss();
                break;
            case R.id.privateRL:
                if (listener != null) {
                    listener.onClickPriMsg();
                }
                this.dismiss();
                break;
            case R.id.llChatStyle:
                if (listener != null) {
                    listener.onClickChatStyle();
                }
                this.dismiss();
                break;
            case R.id.pingbiLL:
                if (listener != null) {
                    listener.onClickPingBi();
                }
                this.dismiss();
                break;
            // Both record entries share one callback; when roomInfo is set, onFindView leaves at
            // most one of them shown.
            case R.id.lupingLL:
            case R.id.lupingLL1:
                if (listener != null) {
                    listener.onClickLuPing();
                }
                this.dismiss();
                break;
            case R.id.yinxiao:
                // Flips the value stored on App: an empty or "1" value becomes "0" with the off
                // icon, and any other value becomes "1" with the on icon, matching the check in
                // onFindView; a toast reports the new state and the dialog closes.
                if (!App.getApp().getyinxiao_type().equals("") && !App.getApp().getyinxiao_type().equals("1")) {
                    App.getApp().setyinxiao_type("1");
                    iv_yinxiao.setImageResource(R.mipmap.yinxiao_yes);
                    Toast.makeText(getContext(), "pk音效已开启", Toast.LENGTH_SHORT).show();
                } else {
                    App.getApp().setyinxiao_type("0");
                    iv_yinxiao.setImageResource(R.mipmap.yinxiao_no);
                    Toast.makeText(getContext(), "pk音效已关闭", Toast.LENGTH_SHORT).show();
                }
                this.dismiss();
                break;
            case R.id.ll_jubao:
                if (listener != null) {
                    listener.onClickJuBao();
                }
                this.dismiss();
                break;

            // ll1 to ll5 map to footMenus indices 0 to 4, so footMenus must hold at least that
            // many entries when the matching id is clicked.
            case R.id.ll1:
                if (listener != null) {
                    listener.onClickUrl(footMenus.get(0).url, footMenus.get(0).height);
                }
                break;
            case R.id.ll2:
                if (listener != null) {
                    listener.onClickUrl(footMenus.get(1).url, footMenus.get(1).height);
                }
                break;
            case R.id.ll3:
                if (listener != null) {
                    listener.onClickUrl(footMenus.get(2).url, footMenus.get(2).height);
                }
                break;
            case R.id.ll4:
                if (listener != null) {
                    listener.onClickUrl(footMenus.get(3).url, footMenus.get(3).height);
                }
                break;
            case R.id.ll5:
                if (listener != null) {
                    listener.onClickUrl(footMenus.get(4).url, footMenus.get(4).height);
                }
                break;

        }
    }

    /**
     * Can be called before the views are found; in that case the flag is stored and onFindView
     * shows it.
     */
    public void updateStatusVideo(boolean isOpen) {
        this.mVideoon = isOpen;
        if (iv_video != null) {
            iv_video.setImageResource(mVideoon ? R.drawable.function_video_on : R.drawable.function_video_off);
        }
    }

    /**
     * Like updateStatusVideo, the flag is kept when iv_giftmusic is not yet found and onFindView
     * applies it.
     */
    public void updateStatusMusic(boolean isStart) {
        this.mMusicon = isStart;
        if (iv_giftmusic != null) {
            iv_giftmusic.setImageResource(mMusicon ? R.drawable.function_music_on : R.drawable.function_music_off);
        }
    }

    /**
     * When mAnimate is false, the icon is function_animate_no.
     */
    public void updateStatusAnimate(boolean isShow) {
        this.mAnimate = isShow;
        if (iv_animate != null) {
            iv_animate.setImageResource(mAnimate ? R.drawable.function_animate_on : R.drawable.function_animate_no);
        }
    }

    /**
     * true selects the livevoice_on icon.
     */
    public void updateStatusVoice(boolean isOpen) {
        this.mVoiceon = isOpen;
        if (iv_voice != null) {
            iv_voice.setImageResource(mVoiceon ? R.drawable.livevoice_on : R.drawable.livevoice_no);
        }
    }

    /**
     * visibility must be View.VISIBLE, INVISIBLE or GONE, because it is passed straight to
     * setVisibility.
     */
    public void updateStatusPriMsg(int visibility) {
        // The value is kept even when tv_unread is not yet found, and both onFindView and show
        // apply it.
        this.unreadVisibility = visibility;
        if (tv_unread != null) {
            tv_unread.setVisibility(visibility);
        }
    }

    @Override
    public void show() {
        // Re-applies the stored badge visibility before the window appears; before onFindView has
        // run tv_unread is null, and onFindView reads the field instead.
        if (tv_unread != null) {
            tv_unread.setVisibility(unreadVisibility);
        }
        super.show();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * A class with empty methods rather than an interface, so callers override only the callbacks
     * they need; a tap with no override does nothing beyond the dismiss in onClick.
     */
    public static class Listener {
        public void onClickTuijian() {

        }

        public void onClickJiaZuTuiJian() {

        }

        public void onClickVideo() {

        }

        public void onClickGiftMusic() {

        }

        public void onClickAnimate() {

        }

        public void onClickVoice() {

        }

        public void onClickPriMsg() {

        }

        public void onClickChatStyle() {
        }

        public void onClickPingBi() {

        }

        public void onClickPiaoPing() {

        }

        public void onClickGame() {

        }

        public void onClickLuPing() {

        }

        public void onClickApply() {
        }

        public void onClickJuBao() {

        }

        /**
         * url and height come from a RoomFootMenu entry, passed both by the grid adapter and by
         * the ll1 to ll5 cases.
         */
        public void onClickUrl(String url, String height) {
        }
    }

}

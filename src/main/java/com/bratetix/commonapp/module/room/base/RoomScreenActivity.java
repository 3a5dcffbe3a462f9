/*
 * Control flows through onGetIntent, then the layout, then afterOnCreate and openRoom. openRoom
 * uses the passed RoomInfo or fetches it. enterRoom then fills the header, makes sure the SDK is
 * initialised and logs in with the subclass's role. On success, onRoomJoined starts playback for
 * viewers and posts TransitionFinishEvent. Every failure shows a toast, but only a network or
 * parse failure also finishes the screen. mPlaying records whether playback started, so only a
 * running stream is stopped.
 */
package com.bratetix.commonapp.module.room.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.application.base.BaseActivity;
import com.bratetix.commonapp.application.base.PlainScreenActivity;
import com.bratetix.commonapp.application.base.ZGBaseHelper;
import com.bratetix.commonapp.application.base.ZGPlayHelper;
import com.bratetix.commonapp.application.base.ZegoUtil;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.module.room.extra.TransitionFinishEvent;
import com.bratetix.commonapp.pojo.room.RoomInfo;
import com.bratetix.commonapp.util.HttpUtils;
import com.bratetix.commonapp.util.HttpUtilsImp;
import com.bratetix.commonapp.util.ImageUtil;
import com.google.gson.Gson;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import org.greenrobot.eventbus.EventBus;

import lib.okhttp.simple.HttpListener;

/**
 * A room screen on the Zego stand-in: shows the room's cover and anchor name, joins the room
 * (a viewer also plays the anchor's stream, named by the room number) and posts
 * TransitionFinishEvent once it is up. The room comes as "roominfo" and "roomnumber"; without a
 * RoomInfo the screen reads get_room_info for "roomnumber", or for the user's own room.
 */
public abstract class RoomScreenActivity extends BaseActivity {
    /**
     * Role codes passed to loginRoom; each subclass returns one of them from getRoomRole().
     */
    protected static final int ROLE_ANCHOR = 1;
    protected static final int ROLE_AUDIENCE = 2;

    protected RoomInfo mRoomInfo;
    protected String mRoomNumber;
    private View fl_video;
    private ImageView iv_cover;
    private TextView tv_name;
    private boolean mPlaying;

    protected abstract int getRoomRole();

    /**
     * Lets the subclasses' startFrom methods share the same PlainScreenActivity launch.
     */
    protected static void open(Context context, Intent intent, Class<? extends Activity> screen) {
        PlainScreenActivity.open(context, intent, screen);
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        mRoomInfo = (RoomInfo) intent.getSerializableExtra("roominfo");
        mRoomNumber = intent.getStringExtra("roomnumber");
        // Example: a roominfo for room 1234 with no roomnumber gives mRoomNumber 1234; with
        // neither extra, the user's own usernumber is used.
        if (TextUtils.isEmpty(mRoomNumber)) {
            mRoomNumber = mRoomInfo != null ? mRoomInfo.roomnumber : App.getApp().getUserInfo().usernumber;
        }
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_room_screen);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        fl_video = findViewById(R.id.fl_video);
        iv_cover = findViewById(R.id.iv_cover);
        tv_name = findViewById(R.id.tv_name);
        findViewById(R.id.tv_close).setOnClickListener(this);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // Subclasses that wait on permissions override this and call openRoom() themselves.
        openRoom();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_close) {
            finish();
        }
    }

    protected void openRoom() {
        // A RoomInfo from the intent skips the request.
        if (mRoomInfo != null) {
            enterRoom();
            return;
        }
        HttpUtilsImp.RequestParam p = new HttpUtilsImp.RequestParam();
        p.action("get_room_info");
        p.add("roomnumber", mRoomNumber);
        p.add("mtype", "1");
        HttpUtils.getInstance().get(NetConfig.HOST + "iumobile/apis/index.php?", p, new HttpListener() {
            @Override
            public void onException(Throwable e) {
                // A network error ends the screen, since there is no room to show.
                showToastShort(getString(R.string.Tip_Net_E));
                finish();
            }

            @Override
            public void onHttpSuccess(String result) {
                try {
                    // A parse exception and a body that Gson reads as null both lead to the same
                    // toast-and-finish branch.
                    mRoomInfo = new Gson().fromJson(result, RoomInfo.class);
                } catch (Exception e) {
                    mRoomInfo = null;
                }
                if (mRoomInfo == null) {
                    showToastShort(getString(R.string.Tip_JSON_PARSE_E));
                    finish();
                } else {
                    enterRoom();
                }
            }
        });
    }

    private void enterRoom() {
        tv_name.setText(mRoomInfo.nickname);
        // Without a cover the layout's default image stays.
        if (!TextUtils.isEmpty(mRoomInfo.upload_cover)) {
            ImageUtil.showUrl(this, iv_cover, NetConfig.getImageUrl(mRoomInfo.upload_cover));
        }
        ZGBaseHelper zg = ZGBaseHelper.sharedInstance();
        // An existing room object means the SDK is already up, so login goes ahead at once.
        if (zg.getZegoLiveRoom() != null) {
            loginRoom();
        } else if (!zg.initZegoSDK(ZegoUtil.getAppID(), ZegoUtil.getAppSign(), ZegoUtil.getIsTestEnv(),
                code -> {
                    if (code == 0) {
                        loginRoom();
                    } else {
                        showToastShort(getString(R.string.room_join_failed));
                    }
                }, null)) {
            showToastShort(getString(R.string.room_join_failed));
        }
    }

    private void loginRoom() {
        // sent is false when the request did not go out; otherwise the callback delivers the
        // result.
        boolean sent = ZGBaseHelper.sharedInstance().loginRoom(mRoomNumber, getRoomRole(),
                (int errorCode, ZegoStreamInfo[] streams) -> {
                    if (errorCode != 0) {
                        showToastShort(getString(R.string.room_join_failed));
                    } else if (!isFinishing()) {
                        onRoomJoined();
                    }
                });
        if (!sent) {
            showToastShort(getString(R.string.room_join_failed));
        }
    }

    private void onRoomJoined() {
        if (getRoomRole() == ROLE_AUDIENCE) {
            // The stream is played into fl_video under the room number. mPlaying keeps the return
            // value, so a start that failed is never stopped later.
            mPlaying = ZGPlayHelper.sharedInstance().startPlaying(mRoomNumber, fl_video, null);
        }
        // Posted for both roles once the room is joined.
        EventBus.getDefault().post(new TransitionFinishEvent(true));
    }

    /**
     * Stops the anchor's stream, e.g. when the viewer swipes away from the room.
     */
    protected void stopPlaying() {
        if (mPlaying) {
            ZGPlayHelper.sharedInstance().stopPlaying(mRoomNumber);
            mPlaying = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops playback before the base teardown.
        stopPlaying();
        super.onDestroy();
    }
}

/*
 * Shows a cancellable moderation dialog for one member of a group chat, offering to view the
 * member's profile, mute them, unmute them or remove them. The three moderation actions post to
 * the same room_user_set endpoint and differ only in the operate value. Each one reads the group's
 * room user id from the app's group manager, keyed by userid. On success the dialog posts a
 * NewXmppMessageEvent for the member, closes and toasts the server's api_msg; on a failed request
 * it stays open.
 */
package com.bratetix.commonapp.module.message.chat;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.application.base.BaseDialog;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.module.message.event.NewXmppMessageEvent;
import com.bratetix.commonapp.module.user.UserInfoActivity;
import com.bratetix.commonapp.util.HttpUtils;

import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ChatDialog extends BaseDialog implements DialogInterface.OnShowListener {

    private Context context;//上下文对象
    /**
     * Id of the member the actions apply to; it is sent as the "userid" parameter and carried by
     * the posted event.
     */
    private String remoteid;
    private TextView dc_user_info;
    private TextView dc_forbidden_speech;
    private TextView dc_no_forbidden_speech;
    private TextView dc_shot_off;
    /**
     * Chat id used to find the group manager. Only the three-argument constructor sets it and
     * remoteid, and every moderation action needs both.
     */
    private String userid;
    private boolean isForce = false;

    public ChatDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog2);
        this.context = context;
    }

    public ChatDialog(@NonNull Context context, String remoteid, String userid) {
        super(context, R.style.CommonDialog2);
        this.context = context;
        this.remoteid = remoteid;
        this.userid = userid;
    }

    public ChatDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected ChatDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_chat);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        initWindow(0.85f, 0, Gravity.CENTER);
        // Tapping outside or pressing back closes the dialog without taking any action.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        dc_user_info = findViewById(R.id.dc_user_info);
        dc_forbidden_speech = findViewById(R.id.dc_forbidden_speech);
        dc_no_forbidden_speech = findViewById(R.id.dc_no_forbidden_speech);
        dc_shot_off = findViewById(R.id.dc_shot_off);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        // Uses the views found in onFindView, so that hook must have run before this one.
        super.onSetListener(savedInstanceState);
        dc_user_info.setOnClickListener(this);
        dc_forbidden_speech.setOnClickListener(this);
        dc_no_forbidden_speech.setOnClickListener(this);
        dc_shot_off.setOnClickListener(this);
        setOnShowListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dc_user_info:
                // Closes the dialog before the profile opens, so returning from the profile screen
                // shows the chat without it.
                dismiss();
                UserInfoActivity.startFrom(context, remoteid);
                break;
            case R.id.dc_forbidden_speech:
                saveShutup();
                break;
            case R.id.dc_no_forbidden_speech:
                cancelShutup();
                break;
            case R.id.dc_shot_off:
                shotOff();
                break;
        }
    }


    @Override
    public void onShow(DialogInterface dialog) {

    }


    public void setForce(boolean force) {
        isForce = force;
    }


    //禁言
    private void saveShutup() {
        // Sends operate "2" for this mute action; unmute uses "1" and removal uses "3".
        RequestParam requestParam = new RequestParam();
        requestParam.add("token", App.getApp().getUserInfo().token);
        requestParam.add("operate", "2");
        // Every "@" is dropped before the lookup; for example "12@34" becomes "1234".
        requestParam.add("group_userid", App.getApp().getGroupManager(userid.replace("@", "")).getChatGroupTable().getRoom_userid());
        requestParam.add("userid", remoteid);
        HttpUtils.getInstance().post(NetConfig.HOST + "v2/love_group/room_user_set", requestParam, new HttpListener() {
            @Override
            public void onException(Throwable t) {
                // A failed request leaves the dialog open and posts no event; the failure is
                // logged and then passed to the base listener.
                Log.e("kkkkkkkkkkkkkkkkkk", String.valueOf(t.getMessage()));
                super.onException(t);
            }

            @Override
            public void onHttpSuccess(String s) {
                // The event is posted before the response is parsed, so listeners refresh the chat
                // even when the body is not valid JSON.
                EventBus.getDefault().post(new NewXmppMessageEvent(remoteid));
                dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    jsonObject.optString("data");
                    // optString gives an empty string when api_msg is absent, so the toast can be
                    // blank.
                    String api_msg = jsonObject.optString("api_msg");
                    ToastUtils.showShort(api_msg);
                    Log.e("debug", "禁言--->: " + s);

                } catch (Exception e) {
                    Log.e("kkkkkkkkkkkkkkkkkk", "Exception: " + e.getMessage());
                }
            }
        });
    }

    // 取消禁言
    private void cancelShutup() {
        RequestParam requestParam = new RequestParam();
        // Same request as saveShutup, but with operate "1" to lift the mute.
        requestParam.add("operate", "1");
        requestParam.add("token", App.getApp().getUserInfo().token);
        requestParam.add("group_userid", App.getApp().getGroupManager(userid.replace("@", "")).getChatGroupTable().getRoom_userid());
        requestParam.add("userid", remoteid);
        HttpUtils.getInstance().post(NetConfig.HOST + "v2/love_group/room_user_set", requestParam, new HttpListener() {
            @Override
            public void onException(Throwable t) {
                Log.e("kkkkkkkkkkkkkkkkkk", String.valueOf(t.getMessage()));
                super.onException(t);
            }

            @Override
            public void onHttpSuccess(String s) {
                // Success follows the same order as in saveShutup: event first, then dismiss, then
                // the toast.
                EventBus.getDefault().post(new NewXmppMessageEvent(remoteid));
                dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    jsonObject.optString("data");
                    String api_msg = jsonObject.optString("api_msg");
                    ToastUtils.showShort(api_msg);
                    Log.e("debug", "取消禁言--->: " + s);

                } catch (Exception e) {
                    Log.e("kkkkkkkkkkkkkkkkkk", "Exception: " + e.getMessage());
                }
            }
        });
    }


    // 踢出
    private void shotOff() {
        RequestParam requestParam = new RequestParam();
        // Operate "3" removes the member from the group; the other parameters match saveShutup.
        requestParam.add("operate", "3");
        requestParam.add("token", App.getApp().getUserInfo().token);
        requestParam.add("group_userid", App.getApp().getGroupManager(userid.replace("@", "")).getChatGroupTable().getRoom_userid());
        requestParam.add("userid", remoteid);
        HttpUtils.getInstance().post(NetConfig.HOST + "v2/love_group/room_user_set", requestParam, new HttpListener() {
            @Override
            public void onException(Throwable t) {
                Log.e("kkkkkkkkkkkkkkkkkk", String.valueOf(t.getMessage()));
                super.onException(t);
            }

            @Override
            public void onHttpSuccess(String s) {
                EventBus.getDefault().post(new NewXmppMessageEvent(remoteid));
                dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    jsonObject.optString("data");
                    String api_msg = jsonObject.optString("api_msg");
                    Log.e("debug", "踢出--->: " + s);
                    // Toasts after logging, which is the reverse order from the other two actions;
                    // the effect is the same.
                    ToastUtils.showShort(api_msg);
                } catch (Exception e) {
                    Log.e("kkkkkkkkkkkkkkkkkk", "Exception: " + e.getMessage());
                }
            }
        });
    }
}

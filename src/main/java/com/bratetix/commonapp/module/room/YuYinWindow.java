/*
 * Floating window bound to a RoomInfo. show fills in the owner's name and avatar. Tapping the body
 * reopens AudioPullActivity2 for that room and removes the window, while tapping the close icon
 * removes the window and finishes any open AudioPullActivity2. Both taps reset the shared
 * BaseActivity.isforce flag to "0", the flag WatchLiveActivity checks before telling the float
 * service to hide.
 */
package com.bratetix.commonapp.module.room;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.application.base.BaseActivity;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.module.room.viewer.AudioPullActivity2;
import com.bratetix.commonapp.pojo.room.RoomInfo;
import com.bratetix.commonapp.util.CircleImageView;
import com.bratetix.commonapp.util.ImageUtil;

public class YuYinWindow extends AbsFloatBase {
    CircleImageView iv_touxiang;
    TextView tv_name;
    ImageView iv_guanbi;
    RoomInfo roomInfo;
    private Context context;
    public YuYinWindow(Context context, RoomInfo roomInfo) {
        super(context);
        this.roomInfo=roomInfo;
        this.context = context;
    }

    /**
     * Leaves roomInfo null. show and the body tap both read it, so it must be assigned before
     * either runs.
     */
    public YuYinWindow(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public void create() {
        super.create();
        mViewMode = 3;
        inflate(R.layout.layout_yuyin_xuanfu);
        findView(R.id.iv_guanbi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();

                BaseActivity.isforce ="0";
                // Walks the whole activity stack, so every open AudioPullActivity2 instance is
                // finished, not just the newest.
                for (Activity activity:App.getApp().getActivityStack()){
                    if (activity instanceof AudioPullActivity2){
                        activity.finish();
                    }
                }
            }
        });

        findView(R.id.rl_yuyin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.putExtra("roominfo",roomInfo);
                intent.putExtra("roomnumber",roomInfo.roomnumber);
                AudioPullActivity2.startFrom(context, intent);

                BaseActivity.isforce ="0";
                remove();
            }
        });

    }

    /**
     * Name and avatar are set again on every show, after super.show, from the current roomInfo.
     * The avatar URL is built from the user id and the avatar update time.
     */
    @Override
    public synchronized void show() {
        super.show();
        TextView tvName=(TextView) findView(R.id.tv_name);
        tvName.setText(roomInfo.nickname);
        ImageView ivAvatar= (ImageView) findView(R.id.iv_touxiang);
        ImageUtil.showUrl(context,ivAvatar, NetConfig.getAvatar(roomInfo.userid,roomInfo.update_avatar_time));
    }

    @Override
    protected void onAddWindowFailed(Exception e) {

    }
}

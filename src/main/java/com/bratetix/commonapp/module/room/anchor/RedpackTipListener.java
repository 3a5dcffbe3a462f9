/*
 * Handles the red packet tip's two buttons for one FullScreenPushActivity. Share opens
 * ShareActivity with mode 5; close clears the activity's mHoldHBQInfo and dismisses the dialog.
 */
package com.bratetix.commonapp.module.room.anchor;

import android.content.Intent;

import com.bratetix.commonapp.module.room.extra.RedpackTip;
import com.bratetix.commonapp.widget.activity.ShareActivity;
import com.bratetix.websocket.util.DialogUtils;

// 红包交互浮框回调
class RedpackTipListener implements RedpackTip.Listener
{
    RedpackTipListener(FullScreenPushActivity activity)
    {
        this.activity = activity;
    }

    final FullScreenPushActivity activity;

    @Override
    public void onShare()
    {
        Intent intent = new Intent();
        // Only the mode is passed, and the tip stays open while sharing.
        intent.putExtra("mode", 5);
        ShareActivity.startFrom(activity, intent);
    }


    @Override
    public void onExit()
    {// 关闭红包交互浮框时触发
        activity.mHoldHBQInfo = null;
        DialogUtils.dismiss();
    }

}

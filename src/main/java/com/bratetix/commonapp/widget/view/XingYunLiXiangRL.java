/*
 * Inflates a panel with an animated image, a title and an experience progress bar, kept hidden
 * until setdata fills it from a TreasureBoxInfo and makes it visible. Tapping the panel opens
 * WebActivity on the configured treasure box URL with the user's token appended. updata later
 * refreshes the current experience against the maximum stored by setdata, and releaseRsc stops the
 * animation and detaches the children. onClick forwards clicks on views with the avatarView or
 * tv_follow ids to an optional Listener.
 */
package com.bratetix.commonapp.widget.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.widget.activity.WebActivity;
import com.bratetix.live.entity.TreasureBoxInfo;

public class XingYunLiXiangRL extends RelativeLayout implements View.OnClickListener {

    private Context mContext;
    private View parentLL;
    private boolean mNeedShowFollow;
    protected Listener listener;
    private TextView tv_exp;
    ProgressBar progressbar;
    TextView tv_title;
    private TextView tv_all;
    private ImageView iv_baoxiang;
    private AnimationDrawable animationDrawableBaoxiang;
    /**
     * Maximum experience as text, set by setdata and used as the divisor in updata; it stays "0"
     * until setdata runs.
     */
    String max = "0";

    public XingYunLiXiangRL(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public XingYunLiXiangRL(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public XingYunLiXiangRL(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public XingYunLiXiangRL(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init();
    }

    protected void init() {
        try {
            // Inflating without attaching and then calling addView keeps a reference to the
            // inflated root, which becomes parentLL.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.xingyunbaoxiang_view, this, false);
            addView(view);
            parentLL = view;

            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setLayoutParams(lp);

            iv_baoxiang = view.findViewById(R.id.iv_baoxiang);
            iv_baoxiang.setBackground(mContext.getResources().getDrawable(R.drawable.baoxiang_anim));
            // The cast expects baoxiang_anim to be an animation-list drawable; the animation runs
            // from here until releaseRsc stops it.
            animationDrawableBaoxiang = (AnimationDrawable) iv_baoxiang.getBackground();
            if (animationDrawableBaoxiang != null) {
                animationDrawableBaoxiang.start();
            }

            progressbar = view.findViewById(R.id.progressbar);
            tv_exp = view.findViewById(R.id.tv_exp);
            tv_all = view.findViewById(R.id.tv_all);
            tv_title = view.findViewById(R.id.tv_title);
            // The panel stays gone until setdata is called, so it never appears empty.
            view.setVisibility(GONE);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    // The URL is built at click time from the current config and user, and the
                    // token follows an ampersand, so it reads as an extra query parameter only
                    // when the base URL already has a query.
                    intent.putExtra("url",App.getApp().getAppConfig().treasure_box_url+"&token="+App.getApp().getUserInfo().token);
                    WebActivity.startFrom(getContext(),intent);

                }
            });
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        // Ids other than these two are ignored, and nothing happens while no listener is set.
        int id = view.getId();
        if (id == R.id.avatarView) {
            if (listener != null) {
                listener.onClickAvatar();
            }
        } else if (id == R.id.tv_follow) {
            if (listener != null) {
                listener.onClickFollow();
            }
        }
    }

    /**
     * Progress is exp divided by max times 100, truncated: exp "30" with max "120" gives 25. Both
     * strings must parse as floats or NumberFormatException is thrown.
     */
    public void updata(String exp) {
        tv_exp.setText(exp);
        int pro = (int) ((Float.parseFloat(exp) / Float.parseFloat(max)) * 100);
        progressbar.setProgress(pro);
        progressbar.setMax(100);
    }
    public void setdata(TreasureBoxInfo info) {
        parentLL.setVisibility(VISIBLE);
        tv_title.setText(info.title);
        tv_exp.setText(info.exp);
        tv_all.setText("/"+info.max_exp);
        // Saving the maximum lets later updata calls compute progress without a new
        // TreasureBoxInfo.
        max = info.max_exp;
        // Same percentage formula as updata; exp "45" with max_exp "60" fills 75 of 100.
        int pro = (int) ((Float.parseFloat(info.exp) / Float.parseFloat(info.max_exp)) * 100);
        progressbar.setProgress(pro);
        progressbar.setMax(100);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Call this only once the panel is finished with, since setdata relies on parentLL, which is
     * cleared here.
     */
    public void releaseRsc() {

        if (animationDrawableBaoxiang != null) {
            animationDrawableBaoxiang.stop();
            animationDrawableBaoxiang = null;
        }
        if (iv_baoxiang != null) {
            // Clearing the background releases the image view's hold on the animation frames.
            iv_baoxiang.setBackground(null);
        }
        if (listener != null) {
            listener = null;
        }
        if (parentLL != null) {
            parentLL = null;

        }
        removeAllViews();
    }

    /**
     * Callbacks that onClick dispatches for avatar and follow taps.
     */
    public interface Listener {
        void onClickAvatar();

        void onClickFollow();
    }
}

/*
 * Shows a bottom bar with four tabs that redraw themselves when tapped and a middle open-live slot
 * that only reports the tap. Each tab tap first calls its select method, which sets the label
 * colour and icon of all four tabs, then notifies the Listener, so the bar already shows the new
 * tab when the listener runs. select(int) lets the owner draw a selection without a callback.
 * Because every select method rewrites all four tabs, no record of the previous tab is read, and
 * the result does not depend on what was drawn before.
 */
package com.bratetix.commonapp.module.main.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratetix.commonapp.R;

public class MainBottomViewLay extends RelativeLayout {

    /**
     * offColor from resources is used for every inactive label; the home, found, message and
     * personal tabs each get their own active colour, and found and personal share the same value.
     */
    private int offColor, onnColor, onnColorHome, onnColorFound, onnColorMsg, onnColorMy;
    private int onnColorFocus;

    private LinearLayout bottomLL;
    private RelativeLayout homeRL;
    private RelativeLayout foundRL;
    private RelativeLayout openLiveRL;
    private RelativeLayout msgRL;
    private RelativeLayout personalRL;
    private ImageView iv_home;
    private ImageView iv_found;
    private ImageView iv_personal;
    private ImageView iv_msg;
    private TextView tv_home;
    private TextView tv_found;
    private TextView tv_personal;
    private TextView tv_msg;
    /**
     * Null until setListener is called; tab handlers call it after redrawing, so a missing
     * listener throws after the bar has already changed.
     */
    private Listener listener;

    public MainBottomViewLay(Context context) {
        super(context);
        init();
    }

    public MainBottomViewLay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MainBottomViewLay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MainBottomViewLay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_main_bottom_lay, this, false);
        this.addView(view);

        bottomLL = view.findViewById(R.id.bottomLL);
        homeRL = view.findViewById(R.id.homeRL);
        foundRL = view.findViewById(R.id.foundRL);
        openLiveRL = view.findViewById(R.id.openLiveRL);
        msgRL = view.findViewById(R.id.msgRL);
        personalRL = view.findViewById(R.id.personalRL);
        iv_home = view.findViewById(R.id.iv_home);
        iv_found = view.findViewById(R.id.iv_found);
        iv_msg = view.findViewById(R.id.iv_msg);
        iv_personal = view.findViewById(R.id.iv_personal);
        tv_home = view.findViewById(R.id.tv_home);
        tv_found = view.findViewById(R.id.tv_found);
        tv_msg = view.findViewById(R.id.tv_msg);
        tv_personal = view.findViewById(R.id.tv_personal);
        offColor = getResources().getColor(R.color.main_bottom_txt_off);
        onnColor = getResources().getColor(R.color.main_bottom_txt_onn);
        onnColorHome = Color.parseColor("#4471FF");
        onnColorFound = Color.parseColor("#FF51E4");
        onnColorFocus = Color.parseColor("#FFB217");
        onnColorMsg = Color.parseColor("#8744FF");
        onnColorMy = Color.parseColor("#FF51E4");


        // Redraws first and then calls the listener, so the listener sees the new selection
        // already drawn.
        homeRL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectHome();
                listener.onHome();
            }
        });
        foundRL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFound();
                listener.onFound();
            }
        });
        // The open-live slot changes no tab's appearance and only reports the tap.
        openLiveRL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOpenLive();
            }
        });

        msgRL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMsg();
                listener.onMsg();
            }
        });

        personalRL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPersonal();
                listener.onPersonal();

            }
        });

    }


    /**
     * Draws the same state as selectHome and resets lastTag to MainTag.HOME. None of the
     * select methods read or update lastTag.
     */
    public void initViews() {
        lastTag = MainTag.HOME;
        tv_home.setTextColor(onnColorHome);
        iv_home.setImageResource(R.drawable.icon_bottom_home_onn);

        tv_found.setTextColor(offColor);
        iv_found.setImageResource(R.drawable.icon_bottom_dynamic_off);

        tv_msg.setTextColor(offColor);
        iv_msg.setImageResource(R.drawable.icon_bottom_msg_off);

        tv_personal.setTextColor(offColor);
        iv_personal.setImageResource(R.drawable.icon_bottom_personal_off);

    }


    private int lastTag = MainTag.HOME;

    /**
     * Handles HOME, FOUND, FOCUS, MSG and PERSONAL; SHOP, HOME1 and any other value are ignored.
     * For example, select(MainTag.FOCUS) draws all four tabs inactive.
     */
    public void select(int tag) {
        switch (tag) {
            case MainTag.HOME:
                selectHome();
                break;
            case MainTag.FOUND:
                selectFound();
                break;
            case MainTag.FOCUS:
                selectFocus();
                break;
            case MainTag.MSG:
                selectMsg();
                break;
            case MainTag.PERSONAL:
                selectPersonal();
                break;
        }
    }

    /**
     * Sets all four tabs, so repeated calls or any call order give the same final look.
     */
    public void selectHome() {
        tv_home.setTextColor(onnColorHome);
        iv_home.setImageResource(R.drawable.icon_bottom_home_onn);

        tv_found.setTextColor(offColor);
        iv_found.setImageResource(R.drawable.icon_bottom_dynamic_off);

        tv_msg.setTextColor(offColor);
        iv_msg.setImageResource(R.drawable.icon_bottom_msg_off);

        tv_personal.setTextColor(offColor);
        iv_personal.setImageResource(R.drawable.icon_bottom_personal_off);
    }

    public void selectFound() {
        tv_found.setTextColor(onnColorFound);
        iv_found.setImageResource(R.drawable.icon_bottom_dynamic_onn);

        tv_home.setTextColor(offColor);
        iv_home.setImageResource(R.drawable.icon_bottom_home_off);

        tv_msg.setTextColor(offColor);
        iv_msg.setImageResource(R.drawable.icon_bottom_msg_off);

        tv_personal.setTextColor(offColor);
        iv_personal.setImageResource(R.drawable.icon_bottom_personal_off);
    }

    /**
     * No focus tab is laid out here, so this leaves every one of the four tabs in its off colour
     * and icon.
     */
    public void selectFocus() {
        tv_home.setTextColor(offColor);
        iv_home.setImageResource(R.drawable.icon_bottom_home_off);

        tv_found.setTextColor(offColor);
        iv_found.setImageResource(R.drawable.icon_bottom_dynamic_off);

        tv_msg.setTextColor(offColor);
        iv_msg.setImageResource(R.drawable.icon_bottom_msg_off);

        tv_personal.setTextColor(offColor);
        iv_personal.setImageResource(R.drawable.icon_bottom_personal_off);
    }

    /**
     * Highlights the message tab with onnColorMsg and resets the other three to off.
     */
    public void selectMsg() {
        tv_msg.setTextColor(onnColorMsg);
        iv_msg.setImageResource(R.drawable.icon_bottom_msg_onn);

        tv_home.setTextColor(offColor);
        iv_home.setImageResource(R.drawable.icon_bottom_home_off);

        tv_found.setTextColor(offColor);
        iv_found.setImageResource(R.drawable.icon_bottom_dynamic_off);

        tv_personal.setTextColor(offColor);
        iv_personal.setImageResource(R.drawable.icon_bottom_personal_off);
    }

    /**
     * Highlights the personal tab with onnColorMy, which has the same value as the found tab's
     * colour.
     */
    public void selectPersonal() {
        tv_personal.setTextColor(onnColorMy);
        iv_personal.setImageResource(R.drawable.icon_bottom_personal_onn);

        tv_home.setTextColor(offColor);
        iv_home.setImageResource(R.drawable.icon_bottom_home_off);

        tv_found.setTextColor(offColor);
        iv_found.setImageResource(R.drawable.icon_bottom_dynamic_off);

        tv_msg.setTextColor(offColor);
        iv_msg.setImageResource(R.drawable.icon_bottom_msg_off);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * onOpenLive comes from the middle slot, which changes no tab's appearance; each of the other
     * four callbacks follows its tab's redraw.
     */
    public interface Listener {
        void onHome();

        void onFound();

        void onOpenLive();

        void onMsg();

        void onPersonal();

    }
}

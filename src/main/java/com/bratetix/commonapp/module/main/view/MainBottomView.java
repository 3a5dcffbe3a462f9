/*
 * Shows a custom bottom tab bar that inflates its own layout, passes each tap on a tab area or the
 * plus button to a Listener, and redraws the selected tab only when select(int) is called with a
 * MainTag value. Taps never change the bar's look, so the owner must call select to move the
 * highlight. Drawing a selection needs the unselected icons loaded by initViews and the lastTag
 * field, which records the tab currently drawn as selected. Each select method uses lastTag to
 * undo only that tab before drawing its own. releaseViews recycles the icons, so initViews has to
 * run again before any further select.
 */
package com.bratetix.commonapp.module.main.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.util.ResBitmapCache;

import lib.util.BitmapUtil;

public class MainBottomView extends RelativeLayout {
    /**
     * Label colours for unselected and selected tabs, read once from colour resources in init and
     * reused by every select method except selectHome1, which uses its own colours.
     */
    private int noColor;
    private int onColor;
    private RelativeLayout homeLL;
    private RelativeLayout foundLL;
    private RelativeLayout shopLL;
    private RelativeLayout personalLL;
    /**
     * Each tab has a plain icon (iv_x), an overlay view (iv_x1) whose background is taken as an
     * AnimationDrawable, and a label (tv_x); a selected tab clears its plain icon and shows its
     * overlay.
     */
    private ImageView iv_home;
    private ImageView iv_found;
    private ImageView iv_shop;
    private ImageView iv_personal;
    private ImageView iv_home1;
    private ImageView iv_found1;
    private ImageView iv_shop1;
    private ImageView iv_personal1;
    /**
     * Not a tab: tapping it only calls onStartShow and never changes which tab is drawn as
     * selected.
     */
    private ImageView iv_plus;
    private TextView tv_home;
    private TextView tv_found;
    private TextView tv_shop;
    private TextView tv_personal;
    /**
     * Only the _un bitmaps are ever put on the views; the selected-state bitmaps are loaded and
     * registered in ResBitmapCache by initViews but not displayed here.
     */
    private Bitmap bm_home;
    private Bitmap bm_home_un;
    private Bitmap bm_found;
    private Bitmap bm_found_un;
    private Bitmap bm_shop;
    private Bitmap bm_shop_un;
    private Bitmap bm_personal;
    private Bitmap bm_personal_un;
    /**
     * Null until setListener is called, and every click handler calls it without a check, so
     * setListener has to run before the bar can be tapped.
     */
    private Listener listener;
    /**
     * Its background is switched between tabbar_diban for the normal tabs and tabbar_diban2 for
     * HOME1.
     */
    LinearLayout bottomLL;

    public MainBottomView(Context context) {
        super(context);
        init();
    }

    public MainBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MainBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MainBottomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Passing this as the root with attachToRoot false lets the inflated root take its layout
        // params from this RelativeLayout, and the explicit addView makes it the only child.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_main_bottom, this, false);
        this.addView(view);

        homeLL = view.findViewById(R.id.homeLL);
        foundLL = view.findViewById(R.id.foundLL);
        shopLL = view.findViewById(R.id.shopLL);
        personalLL = view.findViewById(R.id.personalLL);
        iv_plus = view.findViewById(R.id.iv_plus);
        iv_home = view.findViewById(R.id.iv_home);
        iv_found = view.findViewById(R.id.iv_found);
        iv_shop = view.findViewById(R.id.iv_shop);
        iv_personal = view.findViewById(R.id.iv_personal);
        iv_home1 = view.findViewById(R.id.iv_home1);
        iv_found1 = view.findViewById(R.id.iv_found1);
        iv_shop1 = view.findViewById(R.id.iv_shop1);
        iv_personal1 = view.findViewById(R.id.iv_personal1);
        tv_home = view.findViewById(R.id.tv_home);
        tv_found = view.findViewById(R.id.tv_found);
        tv_shop = view.findViewById(R.id.tv_shop);
        tv_personal = view.findViewById(R.id.tv_personal);
        bottomLL = view.findViewById(R.id.bottomLL);
        noColor = getResources().getColor(R.color.main_bottom_txt_no);
        onColor = getResources().getColor(R.color.main_bottom_txt_on);

        // The click handlers only pass the tap on; none of them touches lastTag or the icons.
        homeLL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onHome();
            }
        });
        foundLL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFound();
            }
        });
        shopLL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShop();
            }
        });
        personalLL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPersonal();
            }
        });
        iv_plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onStartShow();
            }
        });
    }

    /**
     * Loads the selected and unselected icons, draws the HOME state and sets lastTag to it. It
     * must run before any select() and again after releaseViews(), because the select methods
     * draw from the bm_* fields.
     */
    public void initViews() {
        // Decodes all eight icons into the bm_* fields; the _un ones are what the select methods
        // put back when a tab stops being selected.
        bm_home = BitmapUtil.resToBitmap(getResources(), R.drawable.icon_bottom_home_on);
        bm_home_un = BitmapUtil.resToBitmap(getResources(), R.drawable.icon_bottom_home_up);
        bm_found = BitmapUtil.resToBitmap(getResources(), R.drawable.icon_bottom_dynamic_on);
        bm_found_un = BitmapUtil.resToBitmap(getResources(), R.drawable.icon_bottom_dynamic_up);
        bm_shop = BitmapUtil.resToBitmap(getResources(), R.drawable.icon_bottom_rl_on);
        bm_shop_un = BitmapUtil.resToBitmap(getResources(), R.drawable.icon_bottom_rl_up);
        bm_personal = BitmapUtil.resToBitmap(getResources(), R.drawable.icon_bottom_my_on);
        bm_personal_un = BitmapUtil.resToBitmap(getResources(), R.drawable.icon_bottom_my_up);
        // Registers each loaded bitmap in ResBitmapCache under a different drawable id (live,
        // find, shop, mine and their _un forms) than the one it was decoded from.
        ResBitmapCache.put(R.drawable.live, bm_home);
        ResBitmapCache.put(R.drawable.live_un, bm_home_un);
        ResBitmapCache.put(R.drawable.find, bm_found);
        ResBitmapCache.put(R.drawable.find_un, bm_found_un);
        ResBitmapCache.put(R.drawable.shop, bm_shop);
        ResBitmapCache.put(R.drawable.shop_un, bm_shop_un);
        ResBitmapCache.put(R.drawable.mine, bm_personal);
        ResBitmapCache.put(R.drawable.mine_un, bm_personal_un);

        // All four plain icons start unselected; home's icon is then cleared further down so its
        // overlay is what shows.
        iv_home.setImageBitmap(bm_home_un);
        iv_found.setImageBitmap(bm_found_un);
        iv_shop.setImageBitmap(bm_shop_un);
        iv_personal.setImageBitmap(bm_personal_un);
        tv_home.setTextColor(onColor);
        tv_found.setTextColor(noColor);
        tv_shop.setTextColor(noColor);
        tv_personal.setTextColor(noColor);
        // Hides the other three overlays in case a previous selection left one visible; iv_home1
        // is shown just below.
        iv_found1.setVisibility(GONE);
        iv_shop1.setVisibility(GONE);
        iv_personal1.setVisibility(GONE);
        // Setting HOME here means a following select(HOME) returns at once and any other select
        // knows to undo the home tab.
        lastTag = MainTag.HOME;
        iv_home.setImageDrawable(null);
        iv_home1.setVisibility(VISIBLE);
        // The AnimationDrawable is looked up once from iv_home1's background and kept in
        // mHomeAnimation, which selectHome reuses, so the layout must give that view an animation
        // background.
        if (mHomeAnimation == null) {
            mHomeAnimation = (AnimationDrawable) iv_home1.getBackground();
        }
        mHomeAnimation.start();
    }

    /**
     * Recycles and nulls each of the eight bitmaps; the null and isRecycled checks make a second
     * call, or a call before initViews, do nothing.
     */
    public void releaseViews() {
        if (bm_home != null) {
            if (!bm_home.isRecycled()) {
                bm_home.recycle();
            }
            bm_home = null;
        }
        if (bm_home_un != null) {
            if (!bm_home_un.isRecycled()) {
                bm_home_un.recycle();
            }
            bm_home_un = null;
        }
        if (bm_found != null) {
            if (!bm_found.isRecycled()) {
                bm_found.recycle();
            }
            bm_found = null;
        }
        if (bm_found_un != null) {
            if (!bm_found_un.isRecycled()) {
                bm_found_un.recycle();
            }
            bm_found_un = null;
        }
        if (bm_shop != null) {
            if (!bm_shop.isRecycled()) {
                bm_shop.recycle();
            }
            bm_shop = null;
        }
        if (bm_shop_un != null) {
            if (!bm_shop_un.isRecycled()) {
                bm_shop_un.recycle();
            }
            bm_shop_un = null;
        }
        if (bm_personal != null) {
            if (!bm_personal.isRecycled()) {
                bm_personal.recycle();
            }
            bm_personal = null;
        }
        if (bm_personal_un != null) {
            if (!bm_personal_un.isRecycled()) {
                bm_personal_un.recycle();
            }
            bm_personal_un = null;
        }
    }

    /**
     * Starts at MainTag.HOME. A select(HOME) before any other selection therefore
     * returns without drawing, and initViews draws that state instead.
     */
    private int lastTag = MainTag.HOME;

    /**
     * Sends the tag to its draw method; MainTag.FOCUS, MSG and any other value have no case and
     * are ignored. For example, select(MainTag.SHOP) while lastTag is HOME greys the home tab,
     * shows the shop overlay and sets lastTag to SHOP.
     */
    public void select(int tag) {
        switch (tag) {
            case MainTag.HOME:
                selectHome();
                break;
            case MainTag.FOUND:
                selectFound();
                break;
            case MainTag.SHOP:
                selectShop();
                break;
            case MainTag.PERSONAL:
                selectPersonal();
                break;
            case MainTag.HOME1:
                selectHome1();
                break;
        }
    }


    /**
     * Each is read from its tab's overlay background the first time that tab is drawn as selected,
     * then reused and restarted on later selections.
     */
    AnimationDrawable mHomeAnimation;
    AnimationDrawable mShopAnimation;
    AnimationDrawable mFoundAnimation;
    AnimationDrawable mPersonalAnimation;

    /**
     * Returns if home is already drawn; otherwise undoes the tab named by lastTag, then draws home
     * as selected with the normal background.
     */
    private void selectHome() {
        if (lastTag == MainTag.HOME) {
            return;
        } else if (lastTag == MainTag.FOUND) {
            tv_found.setTextColor(noColor);
            iv_found.setImageBitmap(bm_found_un);
            iv_found1.setVisibility(GONE);
        } else if (lastTag == MainTag.SHOP) {
            tv_shop.setTextColor(noColor);
            iv_shop.setImageBitmap(bm_shop_un);
            iv_shop1.setVisibility(GONE);
        } else if (lastTag == MainTag.PERSONAL) {
            tv_personal.setTextColor(noColor);
            iv_personal.setImageBitmap(bm_personal_un);
            iv_personal1.setVisibility(GONE);
        }else if (lastTag == MainTag.HOME1) {
            tv_personal.setTextColor(noColor);
            iv_personal.setImageBitmap(bm_personal_un);
            tv_shop.setTextColor(noColor);
            iv_shop.setImageBitmap(bm_shop_un);
            tv_found.setTextColor(noColor);
            iv_found.setImageBitmap(bm_found_un);
            iv_home1.setVisibility(GONE);
        }
        // Restores the normal background in case selectHome1 had switched it.
        bottomLL.setBackgroundResource(R.mipmap.tabbar_diban);
        tv_home.setTextColor(onColor);
        iv_home.setImageDrawable(null);
        iv_home1.setVisibility(VISIBLE);
        if (mHomeAnimation == null) {
            mHomeAnimation = (AnimationDrawable) iv_home1.getBackground();
        }
        mHomeAnimation.start();
        // Updated last, so every undo branch above still sees the old tab.
        lastTag = MainTag.HOME;
    }

    /**
     * Draws a second home style: a white home label with its overlay shown but its animation not
     * started, the other three tabs given fixed drawable resources and one shared translucent
     * label colour, and the alternate background. Unlike the other select methods it does not
     * branch on lastTag, because it rewrites all four tabs whatever was drawn before.
     */
    private void selectHome1() {
        if (lastTag == MainTag.HOME1) {
            return;
        }
        tv_home.setTextColor(Color.WHITE);
        iv_home.setImageDrawable(null);

        tv_found.setTextColor(Color.parseColor("#70ffffff"));
        iv_found.setImageResource(R.drawable.xspbot2);
        iv_found1.setVisibility(GONE);

        tv_shop.setTextColor(Color.parseColor("#70ffffff"));
        iv_shop.setImageResource(R.drawable.xspbot3);
        iv_shop1.setVisibility(GONE);

        tv_personal.setTextColor(Color.parseColor("#70ffffff"));
        iv_personal.setImageResource(R.drawable.xspbot4);
        iv_personal1.setVisibility(GONE);

        // Every other select method sets tabbar_diban back, so this background lasts only while
        // HOME1 is selected.
        bottomLL.setBackgroundResource(R.mipmap.tabbar_diban2);
        iv_home.setImageDrawable(null);
        iv_home1.setVisibility(VISIBLE);
        lastTag = MainTag.HOME1;
    }

    /**
     * Same pattern as selectHome, for the shop tab, using mShopAnimation from iv_shop1's background.
     */
    private void selectShop() {
        if (lastTag == MainTag.SHOP) {
            return;
        } else if (lastTag == MainTag.FOUND) {
            tv_found.setTextColor(noColor);
            iv_found.setImageBitmap(bm_found_un);
            iv_found1.setVisibility(GONE);
        } else if (lastTag == MainTag.HOME) {
            tv_home.setTextColor(noColor);
            iv_home.setImageBitmap(bm_home_un);
            iv_home1.setVisibility(GONE);
        } else if (lastTag == MainTag.PERSONAL) {
            tv_personal.setTextColor(noColor);
            iv_personal.setImageBitmap(bm_personal_un);
            iv_personal1.setVisibility(GONE);
        }else if (lastTag == MainTag.HOME1) {
            tv_home.setTextColor(noColor);
            iv_home.setImageBitmap(bm_home_un);
            tv_personal.setTextColor(noColor);
            iv_personal.setImageBitmap(bm_personal_un);
            tv_found.setTextColor(noColor);
            iv_found.setImageBitmap(bm_found_un);
            iv_home1.setVisibility(GONE);
        }
        bottomLL.setBackgroundResource(R.mipmap.tabbar_diban);
        tv_shop.setTextColor(onColor);
        iv_shop.setImageDrawable(null);
        iv_shop1.setVisibility(VISIBLE);
        // Read once from iv_shop1's background and then reused, as for the home tab.
        if (mShopAnimation == null) {
            mShopAnimation = (AnimationDrawable) iv_shop1.getBackground();
        }
        mShopAnimation.start();
        lastTag = MainTag.SHOP;
    }

    /**
     * Same pattern as selectHome, for the found tab, using mFoundAnimation from iv_found1's background.
     */
    private void selectFound() {
        if (lastTag == MainTag.FOUND) {
            return;
        } else if (lastTag == MainTag.HOME) {
            tv_home.setTextColor(noColor);
            iv_home.setImageBitmap(bm_home_un);
            iv_home1.setVisibility(GONE);
        } else if (lastTag == MainTag.SHOP) {
            tv_shop.setTextColor(noColor);
            iv_shop.setImageBitmap(bm_shop_un);
            iv_shop1.setVisibility(GONE);
        } else if (lastTag == MainTag.PERSONAL) {
            tv_personal.setTextColor(noColor);
            iv_personal.setImageBitmap(bm_personal_un);
            iv_personal1.setVisibility(GONE);
        }else if (lastTag == MainTag.HOME1) {
            tv_personal.setTextColor(noColor);
            iv_personal.setImageBitmap(bm_personal_un);
            tv_shop.setTextColor(noColor);
            iv_shop.setImageBitmap(bm_shop_un);
            tv_home.setTextColor(noColor);
            iv_home.setImageBitmap(bm_home_un);
            iv_home1.setVisibility(GONE);
        }

        bottomLL.setBackgroundResource(R.mipmap.tabbar_diban);
        tv_found.setTextColor(onColor);
        iv_found.setImageDrawable(null);
        iv_found1.setVisibility(VISIBLE);
        if (mFoundAnimation == null) {
            mFoundAnimation = (AnimationDrawable) iv_found1.getBackground();
        }
        mFoundAnimation.start();
        lastTag = MainTag.FOUND;
    }

    /**
     * Same pattern as selectHome, for the personal tab, using mPersonalAnimation from iv_personal1's
     * background.
     */
    private void selectPersonal() {
        if (lastTag == MainTag.PERSONAL) {
            return;
        } else if (lastTag == MainTag.FOUND) {
            tv_found.setTextColor(noColor);
            iv_found.setImageBitmap(bm_found_un);
            iv_found1.setVisibility(GONE);
        } else if (lastTag == MainTag.SHOP) {
            tv_shop.setTextColor(noColor);
            iv_shop.setImageBitmap(bm_shop_un);
            iv_shop1.setVisibility(GONE);
        } else if (lastTag == MainTag.HOME) {
            tv_home.setTextColor(noColor);
            iv_home.setImageBitmap(bm_home_un);
            iv_home1.setVisibility(GONE);
        }else if (lastTag == MainTag.HOME1) {
            tv_shop.setTextColor(noColor);
            iv_shop.setImageBitmap(bm_shop_un);
            tv_found.setTextColor(noColor);
            iv_found.setImageBitmap(bm_found_un);
            tv_home.setTextColor(noColor);
            iv_home.setImageBitmap(bm_home_un);
            iv_home1.setVisibility(GONE);
        }
        bottomLL.setBackgroundResource(R.mipmap.tabbar_diban);
        tv_personal.setTextColor(onColor);
        iv_personal.setImageDrawable(null);
        iv_personal1.setVisibility(VISIBLE);
        if (mPersonalAnimation == null) {
            mPersonalAnimation = (AnimationDrawable) iv_personal1.getBackground();
        }
        mPersonalAnimation.start();
        lastTag = MainTag.PERSONAL;
    }

    /**
     * Replaces any earlier listener; passing null makes the next tap throw.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The click handlers call one method per tapped area: one for each of the four tabs and
     * onStartShow for the plus button.
     */
    public interface Listener {
        void onHome();

        void onFound();

        void onShop();

        void onPersonal();

        void onStartShow();

    }


}

/*
 * Builds the row of bottom icons for a room screen by inflating layout_bottomicon_anchor into this
 * LinearLayout. It registers itself as the click handler of each icon and as the layout listener
 * of the inflated root. Each click is mapped by view id to one Listener callback, and each layout
 * change of the row reports its height; both happen only while a listener is set. The public
 * methods show, hide or zero-size icons, set the shop badge, and move or slide the whole row.
 * showGift and showGame keep isGiftIcon and isGameIcon opposite once either has run; before that
 * both are false.
 */
package com.bratetix.commonapp.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.util.ImageUtil;

import me.grantland.widget.AutofitTextView;

public class RoomBottomIconView extends LinearLayout implements View.OnClickListener, View.OnLayoutChangeListener {
    /**
     * Root of the inflated layout. Hiding, showing and translating act on it, not on this
     * LinearLayout.
     */
    private View iconLL;
    ImageView iv_pk;
    ImageView iv_mic, ivMic, ivQuiet;
    private ImageView iv_biaoqing;
    private ImageView iv_close;
    private ImageView iv_edit;
    private ImageView iv_wan;
    private ImageView iv_arrow;
    private ImageView iv_gift;
    private ImageView iv_game;
    private RelativeLayout privateRL;
    private TextView tv_unread;
    private ImageView iv_share;
    private ImageView iv_more;
    private ImageView iv_wantlianmai;
    private AutofitTextView tv_count;
    private boolean isGiftIcon;
    private boolean isGameIcon;
    private ImageView iv_shangcheng;


    public RoomBottomIconView(Context context) {
        super(context);
        init();
    }

    public RoomBottomIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoomBottomIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RoomBottomIconView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Passing this as root with attachToRoot false gives the inflated root LinearLayout params
        // from the XML. addView then attaches it with those params.
        iconLL = LayoutInflater.from(getContext()).inflate(R.layout.layout_bottomicon_anchor, this, false);
        addView(iconLL);
        iv_pk = iconLL.findViewById(R.id.iv_pk);
        iv_mic = iconLL.findViewById(R.id.iv_mic);
        ivMic = iconLL.findViewById(R.id.ivMic);
        ivQuiet = iconLL.findViewById(R.id.ivQuiet);
        iv_shangcheng = iconLL.findViewById(R.id.iv_shangcheng);
        tv_count = iconLL.findViewById(R.id.tv_count);
        iv_biaoqing = iconLL.findViewById(R.id.iv_biaoqing);
        iv_close = iconLL.findViewById(R.id.iv_close);
        iv_edit = iconLL.findViewById(R.id.iv_edit);
        iv_wan = iconLL.findViewById(R.id.iv_wan);
        iv_arrow = iconLL.findViewById(R.id.iv_arrow);
        iv_gift = iconLL.findViewById(R.id.iv_gift);
        iv_game = iconLL.findViewById(R.id.iv_game);
        privateRL = iconLL.findViewById(R.id.privateRL);
        tv_unread = iconLL.findViewById(R.id.tv_unread);
        iv_share = iconLL.findViewById(R.id.iv_share);
        iv_more = iconLL.findViewById(R.id.iv_more);
        iv_wantlianmai = iconLL.findViewById(R.id.iv_wantlianmai);

        ivQuiet.setOnClickListener(this);
        ivMic.setOnClickListener(this);
        iv_mic.setOnClickListener(this);
        iv_pk.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        iv_edit.setOnClickListener(this);
        iv_wan.setOnClickListener(this);
        iv_arrow.setOnClickListener(this);
        iv_gift.setOnClickListener(this);
        iv_game.setOnClickListener(this);
        privateRL.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        iv_more.setOnClickListener(this);
        // Listens on the inflated root, so onLayoutChange reports the icon row's own height.
        iconLL.addOnLayoutChangeListener(this);
        iv_wantlianmai.setOnClickListener(this);
        iv_biaoqing.setOnClickListener(this);
        iv_shangcheng.setOnClickListener(this);
    }

    public void setPK() {
        iv_pk.setVisibility(View.VISIBLE);
    }

    public void setMic() {
        iv_mic.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the space of both icons, so neighbouring icons do not shift.
     */
    public void setMicIN() {//设置麦点和静音图标消失
        iv_mic.setVisibility(View.INVISIBLE);
        ivQuiet.setVisibility(INVISIBLE);
    }

    public void showOrHideEmoji(boolean show) {//显示或者隐藏emoji表情
        iv_biaoqing.setVisibility(show ? View.VISIBLE : View.INVISIBLE);

    }

    /**
     * ivQuiet always becomes visible and ivMic takes the given value. iv_mic is GONE when ivMic is
     * VISIBLE and only INVISIBLE otherwise. For example, setupAudioMic(View.GONE) removes ivMic
     * from the layout, while iv_mic keeps its slot without being drawn.
     */
    public void setupAudioMic(int visible) {//显示或者隐藏静音模式
        Log.e("kkkkkkkkk", "visible" + visible);
        ivQuiet.setVisibility(View.VISIBLE);//显示底部麦

        ivMic.setVisibility(visible);
        iv_mic.setVisibility((visible == View.VISIBLE) ? View.GONE : View.INVISIBLE);
    }

    public void setShangcheng(String image, String count) {
        iv_shangcheng.setVisibility(View.VISIBLE);
        // A null count leaves the badge as it was; only the icon is shown and its image reloaded.
        if (count != null) {
            // A count that is not an integer string throws NumberFormatException. Zero or a
            // negative count hides the badge.
            if (Integer.parseInt(count) > 0) {
                tv_count.setText(count);
                tv_count.setVisibility(VISIBLE);
            } else {
                tv_count.setVisibility(GONE);
            }
        }

        ImageUtil.showUrl(getContext(), iv_shangcheng, image);
    }

    private Listener listener;

    @Override
    public void onClick(View v) {
        // Without a listener every click is ignored. Ids that are not listed in the switch do
        // nothing.
        if (listener != null) {
            switch (v.getId()) {
                case R.id.iv_pk:
                    listener.onClickPK();
                    break;
                case R.id.iv_mic:
                    listener.onClickMic();
                    break;
                // Both audio callbacks receive the clicked ImageView itself, so the listener can
                // change that icon directly.
                case R.id.ivQuiet://静音
                    listener.onClickAudioQuiet(ivQuiet);
                    break;
                case R.id.ivMic:
                    listener.onClickAudioMic(ivMic);
                    break;
                case R.id.iv_close:
                    listener.onClickClose();
                    break;
                case R.id.iv_edit:
                    listener.onClickEdit();
                    break;
                case R.id.iv_wan:
                    listener.onClickWan();
                    break;
                case R.id.iv_arrow:
                    listener.onClickArrow();
                    break;
                case R.id.privateRL:
                    listener.onClickPrivate();
                    break;
                case R.id.iv_share:
                    listener.onClickShare();
                    break;
                case R.id.iv_gift:
                    listener.onClickGift();
                    break;
                case R.id.iv_game:
                    listener.onClickGame();
                    break;
                case R.id.iv_more:
                    listener.onClickMore();
                    break;
                case R.id.iv_wantlianmai:
                    listener.onClickWantLianMai();
                    break;

                case R.id.iv_biaoqing:
                    listener.onClickBiaoQing();
                    break;

                case R.id.iv_shangcheng:
                    listener.onClickShangCheng();
                    break;
            }
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //------图标层的高度
        if (listener != null) {
            // bottom - top is the row's new height; for example, top 0 and bottom 132 gives 132.
            // The old bounds are not used.
            listener.onIconLayout(bottom - top);
        }
    }

    public interface Listener {
        void onClickPrivate();

        void onClickGame();//游戏点击

        void onClickBiaoQing();//表情点击

        void onClickGift();//礼物点击

        void onClickShare();//分享

        void onClickMore();//更多

        void onClickArrow();//箭头点击

        /**
         * The three mic callbacks have empty defaults, so a listener only implements them where
         * the mic icons are used.
         */
        default void onClickMic() {
        }

        default void onClickAudioMic(ImageView ivAudio) {
        }

        default void onClickAudioQuiet(ImageView ivAudio) {
        }

        void onClickPK();

        void onClickClose();

        void onClickEdit();

        void onClickWan();//玩一玩

        void onIconLayout(int height);//图标层的高度

        void onClickWantLianMai();

        void onClickShangCheng();//商城
    }

    /**
     * Collapses the icon by giving it zero size while its visibility stays unchanged. The new size
     * shows once the view is next laid out.
     */
    public void hideWantLianMai() {
        iv_wantlianmai.getLayoutParams().width = 0;
        iv_wantlianmai.getLayoutParams().height = 0;
    }

    public void changeUnread(boolean unread) {
        if (unread) {
            tv_unread.setVisibility(VISIBLE);
        } else {
            tv_unread.setVisibility(INVISIBLE);
        }
    }

    public void changeArrow(boolean isTop) {
        if (isTop) {
            iv_arrow.setImageResource(R.drawable.room_arrow_up);
        } else {
            iv_arrow.setImageResource(R.drawable.room_arrow_down);
        }
    }

    public boolean isGiftIcon() {
        return isGiftIcon;
    }

    public boolean isGameIcon() {
        return isGameIcon;
    }

    /**
     * showGift and showGame are exclusive. GONE on the other icon frees its space, and the flags
     * record which one is shown.
     */
    public void showGift() {
        iv_gift.setVisibility(View.VISIBLE);
        iv_game.setVisibility(View.GONE);
        isGiftIcon = true;
        isGameIcon = false;
    }

    public void showGame() {
        iv_gift.setVisibility(View.GONE);
        iv_game.setVisibility(View.VISIBLE);
        isGiftIcon = false;
        isGameIcon = true;
    }

    /**
     * Gift and game are collapsed by zero width and height rather than by visibility. A later
     * showGift or showGame therefore only flips the flags and visibility, while both icons stay
     * zero-sized.
     */
    public void gameRoomInit() {
        iv_wan.setVisibility(View.GONE);
        iv_arrow.setVisibility(View.GONE);
        iv_gift.getLayoutParams().width = 0;
        iv_gift.getLayoutParams().height = 0;
        iv_game.getLayoutParams().width = 0;
        iv_game.getLayoutParams().height = 0;
        privateRL.setVisibility(View.GONE);
        iv_share.setVisibility(View.GONE);
        iv_more.setVisibility(View.GONE);
    }

    /**
     * INVISIBLE keeps the row's space, so the height reported through onIconLayout does not drop
     * to zero.
     */
    public void hideIcons() {
        iconLL.setVisibility(INVISIBLE);
    }

    public void showIcons() {
        iconLL.setVisibility(VISIBLE);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void transIconsX(float x) {
        iconLL.setTranslationX(x);
    }

    public void animateIconsX(float x, long duration) {
        // ViewPropertyAnimator starts by itself at the next frame. A new call replaces the running
        // X translation target.
        iconLL.animate().translationX(x).setDuration(duration);

    }

    public void transIconsY(float y) {
        iconLL.setTranslationY(y);
        // Cancelling after the jump stops any running slide from animateIconsX or animateIconsY,
        // which would otherwise keep moving the row away from y.
        iconLL.animate().cancel();
    }

    public void animateIconsY(float y, long duration) {
        iconLL.animate().translationY(y).setDuration(duration);
        // The arrow changes at once, not when the slide ends. A y of 0 means the row is back in
        // place and gets the up arrow; any other value gets the down arrow. For example,
        // animateIconsY(200, 300) shows the down arrow immediately and slides the row 200 px down
        // over 300 ms.
        if (y == 0) {
            changeArrow(true);
        } else {
            changeArrow(false);
        }
    }
}

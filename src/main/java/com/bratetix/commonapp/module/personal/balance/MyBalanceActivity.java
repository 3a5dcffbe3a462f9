/*
 * Runs the recharge screen, where the user picks a preset amount from a grid or types a custom
 * amount, chooses WeChat or Alipay and starts a payment. afterOnCreate builds a default list of
 * seven amounts. queryCharges then replaces that list with the server's list and posts the
 * response on EventBus, so onBalanceDataChange redraws the grid and shows only the enabled pay
 * methods. Selection state lives in the Balance objects of mBalances and is shared by the adapter,
 * the cached item click listeners and the amount text watcher. checkPay turns that state into
 * payRMB, which every pay method sends to the server or puts into a web page URL.
 */
package com.bratetix.commonapp.module.personal.balance;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.alipay.AliPayActivity;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.application.base.BaseActivity;
import com.bratetix.commonapp.application.base.BaseAdapter;
import com.bratetix.commonapp.application.base.BaseBannerAdapter;
import com.bratetix.commonapp.config.Constant;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.config.UrlHelper;
import com.bratetix.commonapp.entity.AppConfig;
import com.bratetix.commonapp.entity.UserInfo;
import com.bratetix.commonapp.llpay.MobileSecurePayer;
import com.bratetix.commonapp.llpay.PayOrder;
import com.bratetix.commonapp.module.personal.record.BalanceRecordActivity;
import com.bratetix.commonapp.pojo.home.AdvItem;
import com.bratetix.commonapp.pojo.pay.AliPayResponse;
import com.bratetix.commonapp.pojo.pay.LLPayResponse;
import com.bratetix.commonapp.pojo.pay.WxPayResponse;
import com.bratetix.commonapp.pojo.setting.BalanceItem;
import com.bratetix.commonapp.pojo.setting.BalanceListResponse;
import com.bratetix.commonapp.util.HttpUtils;
import com.bratetix.commonapp.util.HttpUtilsImp;
import com.bratetix.commonapp.util.ImageUtil;
import com.bratetix.commonapp.widget.activity.WebActivity;
import com.bratetix.commonapp.widget.dialog.PayTypeDialog;
import com.bratetix.commonapp.widget.view.MyRecyclerView;
import com.bratetix.commonapp.widget.view.SpaceItemDecoration;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;
import lib.recyclerview.GridLayoutManager;
import lib.util.DisplayUtil;
import lib.util.StringUtil;
import lib.util.SysUtil;
import lib.viewpager.banner.adapter.ViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值
 */
public class MyBalanceActivity extends BaseActivity {

    private MyRecyclerView rv_list;
    private TextView tv_chargebalance, tv_bill, tv_confirm, tv_kefu, tv_balance;
    private CheckBox am_agreement;
    private TextView am_pay_agreement, am_desc, am_kefu_tv;
    private ImageView iv_back, iv_weixin, iv_zhifubao;

    private LinearLayout wxLL, aliLL;
    /**
     * Message code that mLLHandler matches to recognise the result the MobileSecurePayer sends
     * back for llPay.
     */
    private static final int LL_PAY = 0;
    private EditText et_rmb;
    private TextView input_shell;
    /**
     * The one list behind mAdapter. queryCharges refills it in place with clear and addAll, so the
     * adapter keeps working on the same reference.
     */
    private ArrayList<Balance> mBalances;

    private Adapter mAdapter;
    private IWXAPI WXApi;
    private PayTypeDialog payTypeDialog;

    /**
     * Amount chosen by checkPay and read by every pay method. A preset gives
     * String.valueOf(double), for example "98.0", while typed text gives the trimmed digits, for
     * example "98".
     */
    private String payRMB;

    /**
     * One click listener per adapter position, cached so that rebinding reuses it. Each listener
     * keeps the Balance it was made for, so the map must be cleared whenever mBalances is
     * refilled.
     */
    private HashMap<Integer, ItemClickListener> mUserInfoListeners;
    private String RMB_BEFORE;
    /**
     * Shell units per yuan. The default is 10, replaced by the config's chongzhi_bili when that is
     * non-zero, so 30 yuan shows as 300.
     */
    private double RATE = 10;

    /**
     * Both flags start true, so both pay rows stay visible until a server response turns one off.
     */
    private boolean needAli = true;
    private boolean needWx = true;
    /**
     * Index of a preset to preselect, taken from the "num" extra; -1 means none.
     */
    int num = -1;
    /**
     * Retry counter shared by the network and parse failures of queryCharges. It is checked with
     * <= 3 before it is incremented, so the values 0 to 3 each allow a retry: up to four retries,
     * five attempts in all.
     */
    private int failCount = 0;
    private BalanceData balanceData = new BalanceData();

    /**
     * Reuses the caller's intent when there is one, so extras such as "num" arrive here; setClass
     * only retargets it. A null intent gets a fresh one with no extras.
     */
    public static void startFrom(Context context, Intent intent) {
        if (intent == null) {
            intent = new Intent(context, MyBalanceActivity.class);
        } else {
            intent.setClass(context, MyBalanceActivity.class);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mybalance);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The subscriber stays registered until onDestroy, so the EventBus handlers below can run
        // whenever the screen is alive.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        RMB_BEFORE = getResources().getString(R.string.Balance_txt_5);
        // RATE has to be final before initList runs, because each Balance computes its shell value
        // once, in its constructor.
        AppConfig ac = App.getApp().getAppConfig();
        if (ac != null) {
            double bili = ac.chongzhi_bili;
            if (bili != 0) {
                RATE = bili;
            }
        }
        // The index arrives as text; text that is not a number makes parseInt throw.
        if (getIntent().getStringExtra("num") != null) {
            num = Integer.parseInt(getIntent().getStringExtra("num"));
        }
        // initList must come before queryCharges, because the query callback clears and refills
        // mBalances. selectAliPay then makes Alipay the starting pay mode.
        initList();
        queryCharges();
        showBalance();
        selectAliPay();
    }

    ImageView iv_shouchong;

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        iv_shouchong = (ImageView) findViewById(R.id.iv_shouchong);
        // The banner spans the screen width minus 30dp, and its height is a fixed fraction of that
        // width.
        iv_shouchong.getLayoutParams().width = DisplayUtil.getDisplayMetrics(this).widthPixels - DisplayUtil.dip2px(30, this);
        iv_shouchong.getLayoutParams().height = (int) (iv_shouchong.getLayoutParams().width * 0.24927536f);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        am_desc = (TextView) findViewById(R.id.am_desc);
        am_kefu_tv = (TextView) findViewById(R.id.am_kefu_tv);
        tv_chargebalance = (TextView) findViewById(R.id.tv_chargebalance);
        tv_bill = (TextView) findViewById(R.id.tv_bill);
        rv_list = (MyRecyclerView) findViewById(R.id.rv_list);
        am_agreement = (CheckBox) findViewById(R.id.am_agreement);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        am_pay_agreement = (TextView) findViewById(R.id.am_pay_agreement);
        tv_kefu = (TextView) findViewById(R.id.tv_kefu);
        et_rmb = (EditText) findViewById(R.id.et_rmb);
        input_shell = (TextView) findViewById(R.id.input_shell);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        wxLL = (LinearLayout) findViewById(R.id.wxLL);
        aliLL = (LinearLayout) findViewById(R.id.aliLL);

        iv_weixin = (ImageView) findViewById(R.id.iv_weixin);
        iv_zhifubao = (ImageView) findViewById(R.id.iv_zhifubao);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // Shows the configured balance name followed by a full-width colon.
        tv_chargebalance.setText(App.getApp().getAppConfig().balance_name + "：");
        AppConfig ac = App.getApp().getAppConfig();
        if (ac != null) {
            am_desc.setText(ac.recharge_label2);
            am_kefu_tv.setText(ac.recharge_label1);
        }
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        iv_back.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_bill.setOnClickListener(this);
        tv_kefu.setOnClickListener(this);
        am_pay_agreement.setOnClickListener(this);
        aliLL.setOnClickListener(this);
        wxLL.setOnClickListener(this);
        et_rmb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field also clears the shell preview, but preset selections are left
                // alone.
                if (TextUtils.isEmpty(et_rmb.getText().toString())) {
                    input_shell.setText("");
                } else {
                    try {
                        // The typed amount must be whole yuan. With RATE 10, "25" previews as
                        // "250". Any valid amount deselects every preset, so checkPay falls back
                        // to the typed text.
                        long vrmb = Long.parseLong(et_rmb.getText().toString());
                        input_shell.setText(StringUtil.formatDecimal(vrmb * RATE, "0"));
                        for (Balance balance : mBalances
                        ) {
                            balance.setSelected(false);
                        }
                        mAdapter.notifyDataSetChanged();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        et_rmb.setText("");
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                //如果处于青少年模式不能充值
                if (App.getApp().getModeCheck() != null && App.getApp().getModeCheck().isopen) {
                    showToastShort("您当前处于青少年模式不能充值");
                    return;
                } else
                    checkPay();
                break;
            case R.id.tv_bill:
                BalanceRecordActivity.startFrom(this, 0);
                break;
            case R.id.tv_kefu:
                // Dials the support number from the app config.
                SysUtil.callPhone(this, App.getApp().getAppConfig().kefu_phone_number);
                break;
            case R.id.am_pay_agreement:
                Intent intent = new Intent();
                // Opens the recharge agreement page in WebActivity, passing the URL through the
                // "url" extra.
                intent.putExtra("url", App.getApp().getAppConfig().recharge_href);
                WebActivity.startFrom(this, intent);
                break;
            case R.id.wxLL:
                selectWxPay();
                break;
            case R.id.aliLL:
                selectAliPay();
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Drops the cached item listeners together with the Balance objects they hold.
        clearItemListener();
        super.onDestroy();
    }

    private void initList() {

        mBalances = new ArrayList<>();
        // Default amounts in yuan with empty labels, so no label badge is shown. They stay on
        // screen if the server list never arrives or comes back empty.
        mBalances.add(new Balance(6, ""));
        mBalances.add(new Balance(30, ""));
        mBalances.add(new Balance(98, ""));
        mBalances.add(new Balance(298, ""));
        mBalances.add(new Balance(598, ""));
        mBalances.add(new Balance(1598,""));
        mBalances.add(new Balance(3598,""));
        // Preselects only when num is a valid index; an index past the end is ignored.
        if (num != -1 && num < mBalances.size()) {
            mBalances.get(num).setSelected(true);
        }
        mAdapter = new Adapter(this, mBalances);
        // Lays out the amounts three per row.
        rv_list.setLayoutManager(new GridLayoutManager(this, 3));
        rv_list.addItemDecoration(new SpaceItemDecoration(6));
        rv_list.setAdapter(mAdapter);
    }

    private void showBalance() {
        UserInfo userInfo = App.getApp().getUserInfo();
        // Shows the balance text from the cached user info, without formatting.
        tv_balance.setText(userInfo.balance);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes user info each time the screen comes back, for example after a payment app or
        // web page closes; onUserInfoChange redraws the balance when a UserInfo event is posted.
        getSelfUserInfo();
    }

    private void queryCharges() {
        // Loads the amounts and the per-method switches configured on the server.
        HttpUtils.getInstance().get(NetConfig.HOST + "v1/chargelist?", null, new HttpListener() {
            @Override
            public void onException(Throwable t) {
                super.onException(t);
                // Retries straight away with no delay until failCount passes 3.
                if (failCount <= 3) {
                    failCount++;
                    queryCharges();
                }
            }

            @Override
            public void onHttpSuccess(String t) {
                super.onHttpSuccess(t);
                try {
                    BalanceListResponse balanceListResponse = new Gson().fromJson(t, BalanceListResponse.class);
                    // Only api_code "200" is acted on; any other code leaves the defaults and the
                    // flags unchanged, and nothing is posted.
                    if (balanceListResponse.getApi_code().equals("200")) {
                        ArrayList<BalanceItem> items = balanceListResponse.data;
                        // ChargeUtil turns the server's type values into the two pay method flags.
                        needAli = ChargeUtil.notifyAliChargeUse(balanceListResponse.androidalitype);
                        needWx = ChargeUtil.notifyWxChargeUse(balanceListResponse.androidwxtype);
                        // A null or empty list keeps the presets already shown and posts nothing,
                        // so the pay rows are not redrawn even though the flags were updated.
                        if (items != null && items.size() != 0) {
                            mBalances.clear();
                            // Cached listeners point at the old Balance objects by position;
                            // without clearing, a tap would select an object that is no longer in
                            // the list.
                            clearItemListener();
                            mBalances.addAll(newBalanceList(items));
                            // Leaves the grid and pay row update to onBalanceDataChange, which
                            // runs on the main thread.
                            EventBus.getDefault().post(balanceListResponse);
                        }
                    }
                } catch (Exception e) {
                    // Any parse or shape failure, such as a null api_code, counts against the same
                    // retry limit as a network failure.
                    if (failCount <= 3) {
                        failCount++;
                        queryCharges();
                    }
                }
            }
        });
    }

    /**
     * Turns server items into Balance objects. An item whose balance is not integer text, such as
     * "12.5" or null, makes Integer.valueOf throw and is dropped without notice, so the result can
     * be shorter than items, even empty.
     */
    private ArrayList<Balance> newBalanceList(ArrayList<BalanceItem> items) {
        ArrayList<Balance> list = new ArrayList<>();
        for (BalanceItem item : items
        ) {
            try {
                Balance balance = new Balance(Integer.valueOf(item.balance), item.label);
                list.add(balance);
            } catch (Exception e) {

            }
        }
        return list;
    }

    /**
     * Redraws the balance whenever a UserInfo event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChange(UserInfo mUserInfo) {
        showBalance();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceDataChange(BalanceListResponse response) {
        // The refilled list has nothing selected, so the preselection index is applied again, now
        // to the server's order.
        if (num != -1 && num < mBalances.size()) {
            mBalances.get(num).setSelected(true);
        }
        mAdapter.notifyDataSetChanged();
        if (needWx) {
            wxLL.setVisibility(View.VISIBLE);
        } else {
            wxLL.setVisibility(View.GONE);
        }
        if (needAli) {
            aliLL.setVisibility(View.VISIBLE);
        } else {
            aliLL.setVisibility(View.GONE);
        }
        // When only one method is enabled, it becomes the selected mode. When both or neither are
        // enabled, the current mode is kept.
        if (needWx && !needAli) {
            selectWxPay();
        } else if (!needWx && needAli) {
            selectAliPay();
        }
    }

    /**
     * One preset amount. rmb and shell are tied through RATE only when a setter runs, so a later
     * change to RATE does not reach existing objects. The selected flag drives both the adapter's
     * look and checkPay.
     */
    private class Balance implements Serializable {
        private double shell;//说币
        private double rmb;
        public String label;

        public Balance() {
        }

        public Balance(double rmb, String label) {
            setRmb(rmb, label);
        }

        private boolean selected;

        public double getShell() {
            return shell;
        }

        /**
         * Inverse of setRmb: 300 shell with RATE 10 gives 30 yuan.
         */
        public void setShell(long shell) {
            this.shell = shell;
            this.rmb = shell / RATE;
        }

        public double getRmb() {
            return rmb;
        }

        /**
         * Sets both values together: 98 yuan with RATE 10 stores 980 shell.
         */
        public void setRmb(double rmb, String label) {
            this.rmb = rmb;
            this.shell = rmb * RATE;
            this.label = label;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    private class Holder extends RecyclerView.ViewHolder {

        public TextView tv_label;
        public TextView tv_shell;
        public TextView tv_rmb;
        public ImageView iv_gou;

        public Holder(View itemView) {
            super(itemView);
            tv_label = itemView.findViewById(R.id.tv_label);
            tv_shell = itemView.findViewById(R.id.tv_shell);
            tv_rmb = itemView.findViewById(R.id.tv_rmb);
        }
    }

    /**
     * Single-select handler: clears every flag, selects its own item and empties the typed amount.
     * Emptying the field fires the text watcher with empty text, which only clears the preview, so
     * the new selection survives.
     */
    private class ItemClickListener implements View.OnClickListener {

        private Balance mItem;

        public ItemClickListener(Balance mItem) {
            this.mItem = mItem;
        }

        @Override
        public void onClick(View v) {
            for (Balance balance : mBalances
            ) {
                balance.setSelected(false);
            }
            mItem.setSelected(true);
            mAdapter.notifyDataSetChanged();
            et_rmb.setText("");
        }
    }

    private class Adapter extends BaseAdapter<Holder, Balance> {

        public Adapter(Context context, ArrayList<Balance> data) {
            super(context, data);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.item_blance_list, parent, false);
            return v;
        }

        @Override
        protected Holder createViewHolder(ViewGroup parent, View convertView, int viewType) {
            return new Holder(convertView);
        }

        @Override
        protected void afterBindViewHolder(Holder holder, int position) {
            Balance item = getItem(position);
            if (item.isSelected()) {
                holder.itemView.setBackgroundResource(R.drawable.shape_search_lianghao_on);
                holder.tv_shell.setTextColor(Color.parseColor("#FA57EC"));
                holder.tv_rmb.setTextColor(Color.parseColor("#FA57EC"));
            } else {
                holder.itemView.setBackgroundResource(R.drawable.shape_search_lianghao);
                holder.tv_shell.setTextColor(Color.parseColor("#23272D"));
                holder.tv_rmb.setTextColor(Color.parseColor("#808998"));
            }
            // The badge appears only for items with a non-empty label, which among the defaults is
            // none.
            if (TextUtils.isEmpty(item.label)) {
                holder.tv_label.setVisibility(View.GONE);
            } else {
                holder.tv_label.setVisibility(View.VISIBLE);
                holder.tv_label.setText(item.label);
            }
            double shell = item.getShell();
            double rmb = item.getRmb();
            // Shell and yuan are formatted with the same "0" pattern as the typed preview.
            holder.tv_shell.setText(StringUtil.formatDecimal(shell, "0"));
            holder.tv_rmb.setText(StringUtil.formatDecimal(rmb, "0") + "元");
            // Binds the cached listener for this position, so the first Balance bound at a
            // position keeps receiving its taps until the cache is cleared.
            holder.itemView.setOnClickListener(addItemListener(position, item));
        }


    }

    /**
     * Switches the mode and swaps the two radio icons; selectAliPay does the reverse.
     */
    private void selectWxPay() {
        mPayMode = PAY_WX;
        iv_weixin.setBackgroundResource(R.mipmap.zhifu_on);
        iv_zhifubao.setBackgroundResource(R.mipmap.zhifu_no);
    }

    private void selectAliPay() {
        mPayMode = PAY_ALI;
        iv_weixin.setBackgroundResource(R.mipmap.zhifu_no);
        iv_zhifubao.setBackgroundResource(R.mipmap.zhifu_on);
    }

    /**
     * Holds PAY_WX or PAY_ALI. Its default of 0 equals PAY_WX until afterOnCreate calls
     * selectAliPay.
     */
    private int mPayMode;
    private static final int PAY_WX = 0;
    private static final int PAY_ALI = 1;

    private void checkPay() {
        // A selected preset takes priority over the typed text; the loop stops at the first
        // selected item.
        Balance selectItem = null;
        for (Balance balance : mBalances
        ) {
            if (balance.isSelected()) {
                selectItem = balance;
                break;
            }
        }

        if (selectItem == null) {
            payRMB = et_rmb.getText().toString().trim();
            if (TextUtils.isEmpty(payRMB)) {
                showToastShort(getResources().getString(R.string.Balance_txt_1));
                return;
            }
            // Typed amounts must be below 500000: 499999 passes, 500000 is refused. The text
            // watcher only keeps text that parses as a long, so this parse sees digits.
            if (Long.parseLong(payRMB) >= 500000) {
                showToastShort(getResources().getString(R.string.Balance_txt_2));
                return;
            }
        } else {
            // The preset's double becomes text such as "98.0", and that text is what the server
            // receives as the amount.
            payRMB = String.valueOf(selectItem.getRmb());
        }
        // The agreement box is checked after the amount, so an amount error is reported first.
        if (!am_agreement.isChecked()) {
            showToastShort("请阅读并同意《用户充值协议》");
            return;
        }

        // Both WeChat routes require the WeChat app to be installed; the Alipay routes have no
        // such check. Constant.WXH5PAY and Constant.ALIH5PAY choose between the web page flow and
        // the in-app SDK flow.
        if (mPayMode == PAY_WX) {
            if (Constant.WXH5PAY) {
                if (!isWeixinAvilible(MyBalanceActivity.this)) {
                    ToastUtils.showShort("请先安装微信");
                    return;
                }
                wxH5Pay();
            } else {
                if (!isWeixinAvilible(MyBalanceActivity.this)) {
                    ToastUtils.showShort("请先安装微信");
                    return;
                }
                wxPay();
            }
        } else if (mPayMode == PAY_ALI) {
            if (Constant.ALIH5PAY) {
                aliH5Pay();
            } else {
                aliPay();
            }
        }


    }

    /**
     * Creates the dialog once and reuses it. Its choices go to the same four pay routes as
     * checkPay, but without the agreement and install checks.
     */
    private void showPayDialog() {
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(this);
            payTypeDialog.setListener(new PayTypeDialog.Listener() {
                @Override
                public void onSelectWX() {
                    if (Constant.WXH5PAY) {
                        wxH5Pay();
                    } else {
                        wxPay();
                    }
                }

                @Override
                public void onSelectAli() {
                    if (Constant.ALIH5PAY) {
                        aliH5Pay();
                    } else {
                        aliPay();
                    }
                }
            });
        }
        payTypeDialog.show();
    }

    /**
     * Looks up the listener by position and creates one only on a miss. A later bind at the same
     * position with a different item still returns the first listener, which is why
     * clearItemListener runs whenever the list is refilled.
     */
    private ItemClickListener addItemListener(int postion, Balance item) {
        if (mUserInfoListeners == null) {
            mUserInfoListeners = new HashMap<>();
        }
        ItemClickListener mItemClickListener = mUserInfoListeners.get(postion);
        if (mItemClickListener == null) {
            mItemClickListener = new ItemClickListener(item);
            mUserInfoListeners.put(postion, mItemClickListener);
        }
        return mItemClickListener;
    }

    private void clearItemListener() {
        if (mUserInfoListeners != null) {
            mUserInfoListeners.clear();
        }
    }

    /**
     * Asks the server to create a WeChat order for payRMB, then passes the signed fields of the
     * response to the WeChat app in a PayReq.
     */
    private void wxPay() {
        HttpUtilsImp.RequestParam p = new HttpUtilsImp.RequestParam();

        p.add("amount", payRMB);

        HttpUtils.getInstance().post(NetConfig.HOST + "v1/charge/wx/android?", p, new HttpListener() {
            @Override
            public void onHttpSuccess(String t) {
                try {
                    WxPayResponse response = new Gson().fromJson(t, WxPayResponse.class);
                    if (response.getApi_code().equals("200")) {
                        // The API object is created and registered with the appid of the first
                        // successful response, then reused for later payments.
                        if (WXApi == null) {
                            //微信支付相关接口
                            WXApi = WXAPIFactory.createWXAPI(MyBalanceActivity.this, response.appid);
                            WXApi.registerApp(response.appid);
                        }
                        PayReq req = new PayReq();
                        req.appId = response.appid;
                        req.partnerId = response.partnerid;
                        req.prepayId = response.prepayid;
                        req.nonceStr = response.noncestr;
                        req.timeStamp = response.timestamp;
                        req.packageValue = response.packageValue;
                        req.sign = response.sign;
                        WXApi.sendReq(req);
                    } else {
                        showToastShort(response.getApi_msg(getResources().getString(R.string.Balance_tip_1)));
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, including a missing api_code,
                    // shows the JSON parse tip.
                    showToastShort(getResources().getString(R.string.Tip_JSON_PARSE_E));
                }
            }

            @Override
            public void onException(Throwable t) {
                showToastShort(getResources().getString(R.string.Tip_Net_E));
            }
        });
    }

    /**
     * Opens the server's payment page in WebActivity instead of calling an SDK. With usernumber
     * 1001 and payRMB "30", the URL ends "h5pay?extra=1001_30&from=android&type=weixin&amount=30".
     */
    private void wxH5Pay() {

        HttpUtilsImp.RequestParam p = new HttpUtilsImp.RequestParam();
        p.add("extra", App.getApp().getUserInfo().usernumber + "_" + payRMB);
        p.add("from", "android");
        p.add("type", "weixin");
        p.add("amount", payRMB);
        ArrayList<RequestParam.ParamKV> params = p.getParams();
        String paramsStr = "";
        // Joins the pairs in the order they were added; only the first pair has no leading "&".
        for (int i = 0; i < params.size(); i++) {
            RequestParam.ParamKV kv = params.get(i);
            if (i == 0) {
                paramsStr = paramsStr + kv.getKey() + "=" + kv.getValue();
            } else {
                paramsStr = paramsStr + "&" + kv.getKey() + "=" + kv.getValue();
            }
        }
        Intent intent = new Intent();
        intent.putExtra("url", NetConfig.HOST + "v1/goto/h5pay?" + paramsStr);
        WebActivity.startFrom(this, intent);
    }


    /**
     * Asks the server to create an Alipay order, then copies the returned order fields and payRMB
     * into extras for AliPayActivity, which carries out the payment step.
     */
    private void aliPay() {
        HttpUtilsImp.RequestParam p = new HttpUtilsImp.RequestParam();

        p.add("amount", payRMB);

        HttpUtils.getInstance().post(NetConfig.HOST + "v1/charge/zfb/android?", p, new HttpListener() {
            @Override
            public void onHttpSuccess(String t) {
                try {
                    AliPayResponse response = new Gson().fromJson(t, AliPayResponse.class);
                    if (response.getApi_code().equals("200")) {
                        Intent aliIntent = new Intent(MyBalanceActivity.this, AliPayActivity.class);
                        aliIntent.putExtra("price", payRMB);
                        aliIntent.putExtra("orderid", response.orderid);
                        aliIntent.putExtra("body", response.info_order);
                        aliIntent.putExtra("notifyurl", response.notify_url);
                        aliIntent.putExtra("partner", response.partner);
                        aliIntent.putExtra("private", response.private_key);
                        aliIntent.putExtra("seller", response.seller_email);
                        startActivity(aliIntent);
                    } else {
                        showToastShort(response.getApi_msg(getResources().getString(R.string.Balance_tip_1)));
                    }
                } catch (Exception e) {
                    showToastShort(getResources().getString(R.string.Tip_JSON_PARSE_E));
                }
            }

            @Override
            public void onException(Throwable t) {
                showToastShort(getResources().getString(R.string.Tip_Net_E));
            }
        });
    }


    /**
     * Same page flow as wxH5Pay, with type set to "alipay".
     */
    private void aliH5Pay() {
        HttpUtilsImp.RequestParam p = new HttpUtilsImp.RequestParam();
        p.add("extra", App.getApp().getUserInfo().usernumber + "_" + payRMB);
        p.add("from", "android");
        p.add("type", "alipay");
        p.add("amount", payRMB);
        ArrayList<RequestParam.ParamKV> params = p.getParams();
        String paramsStr = "";
        for (int i = 0; i < params.size(); i++) {
            RequestParam.ParamKV kv = params.get(i);
            if (i == 0) {
                paramsStr = paramsStr + kv.getKey() + "=" + kv.getValue();
            } else {
                paramsStr = paramsStr + "&" + kv.getKey() + "=" + kv.getValue();
            }
        }
        Intent intent = new Intent();
        intent.putExtra("url", NetConfig.HOST + "v1/goto/h5pay?" + paramsStr);
        WebActivity.startFrom(this, intent);
    }

    /**
     * Copies the server's order fields into a PayOrder, serialises it with the same Gson and gives
     * the JSON to MobileSecurePayer. The result comes back to mLLHandler as a message with code
     * LL_PAY.
     */
    private void llPay() {
        HttpUtilsImp.RequestParam p = new HttpUtilsImp.RequestParam();
        p.add("amount", payRMB);
        HttpUtils.getInstance().post(NetConfig.HOST + "v1/charge/ll/android?", p, new HttpListener() {
            @Override
            public void onHttpSuccess(String t) {
                try {
                    Gson mGson = new Gson();
                    LLPayResponse response = mGson.fromJson(t, LLPayResponse.class);
                    if (response.getApi_code().equals("200")) {
                        PayOrder order = new PayOrder();
                        order.setApp_request(response.getApp_request());
                        order.setBusi_partner(response.getBusi_partner());
                        order.setDt_order(response.getDt_order());
                        order.setNo_order(response.getNo_order());
                        order.setInfo_order(response.getInfo_order());
                        order.setName_goods(response.getName_goods());
                        order.setNotify_url(response.getNotify_url());
                        order.setSign_type(response.getSign_type());
                        order.setValid_order(response.getValid_order());
                        order.setUser_id(response.getUser_id());
                        order.setMoney_order(response.getMoney_order());
                        order.setRisk_item(response.getRisk_item());
                        order.setOid_partner(response.getOid_partner());

                        order.setSign(response.getSign());
                        String mCompleteData = mGson.toJson(order);
                        MobileSecurePayer msp = new MobileSecurePayer();
                        msp.pay(mCompleteData, mLLHandler, LL_PAY, MyBalanceActivity.this, false);
                    } else {
                        showToastShort(response.getApi_msg(getResources().getString(R.string.Balance_tip_1)));
                    }
                } catch (Exception e) {
                    showToastShort(getResources().getString(R.string.Tip_JSON_PARSE_E));
                }
            }

            @Override
            public void onException(Throwable t) {
                showToastShort(getResources().getString(R.string.Tip_Net_E));
            }
        });

    }

    /**
     * Receives the result of llPay. msg.obj is expected to hold a JSON string containing ret_code
     * and ret_msg.
     */
    private Handler mLLHandler = new Handler() {

        public void handleMessage(Message msg) {

            switch (msg.what) {
                case LL_PAY: {
                    String str = (String) msg.obj;
                    try {
                        JSONObject obj = new JSONObject(str);
                        String ret_code = obj.optString("ret_code");
                        String ret_msg = obj.optString("ret_msg");

                        // A ret_code of "0000" shows the success toast. "2008" shows a toast only
                        // when result_pay is PROCESSING and is otherwise silent. Any other code
                        // shows ret_msg together with the code.
                        if ("0000".equals(ret_code)) {
                            showToastShort("支付成功，交易状态码：" + ret_code);
                            //立即查询,或下一个页面查询
                        } else if ("2008".equals(ret_code)) {
                            String result_pay = obj.optString("result_pay");
                            if ("PROCESSING".equalsIgnoreCase(result_pay)) {
                                showToastShort(ret_msg + "交易状态码：" + ret_code);
                                //订单支付中,可以稍后查询
                            }
                        } else {
                            showToastShort(ret_msg + "交易状态码：" + ret_code);
                        }

                    } catch (JSONException e) {
                        // A result that is not valid JSON shows a generic failure toast.
                        showToastShort("交易失败");
                    }

                    break;
                }
            }
        }

    };

    /**
     * 判断是否安装了微信
     *
     * @param context
     * @return 是否安装
     */
    public static boolean isWeixinAvilible(Context context) {
        // Scans every installed package for the WeChat package name and returns false when the
        // list is null.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Banner adapter for advert items. Each page loads its picture from the image URL, and a tap
     * opens the advert's url, with the user's token added by UrlHelper, in WebActivity.
     */
    private class AdvBannerAdapter extends BaseBannerAdapter<AdvHolder, AdvItem> {

        public AdvBannerAdapter(Context mContext, ArrayList<AdvItem> mDatas) {
            super(mContext, mDatas);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.item_banner_adv, parent, false);
            return v;
        }

        @Override
        public AdvHolder createViewHolder(ViewGroup parent, View view, int viewType) {
            return new AdvHolder(view);
        }

        @Override
        public void onBindViewHolder(AdvHolder holder, int position) {
            try {
                try {
                    AdvItem item = null;
                    // A position outside the data returns without binding, leaving the recycled
                    // view as it was.
                    try {
                        item = getItem(position);
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        return;
                    }
                    ImageUtil.showUrl(getContext(), holder.iv_adv, NetConfig.getImageUrl(item.picSrc));
                    final AdvItem finalItem = item;
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An advert with an empty url ignores taps.
                            if (!TextUtils.isEmpty(finalItem.url)) {
                                Intent intent = new Intent();
                                intent.putExtra("url", UrlHelper.paramUrlToken(finalItem.url, App.getApp().getUserInfo().token));
                                intent.putExtra("title", finalItem.title);
                                WebActivity.startFrom(getContext(), intent);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } finally {
            }
        }
    }

    /**
     * Holds the single image view of one banner page.
     */
    private class AdvHolder extends ViewHolder {
        public ImageView iv_adv;

        public AdvHolder(View itemView) {
            super(itemView);
            iv_adv = (ImageView) itemView.findViewById(R.id.iv_adv);
        }
    }
}

/*
 * Shows the signed-in user's points balance, a seven-day sign-in streak, and two task lists
 * (new-user tasks and daily tasks) whose rewards can be claimed. Each network request writes its
 * parsed result into a long-lived field object, then posts that same object on EventBus. A
 * main-thread subscriber method for that object's type then updates the views, so UI changes
 * happen only in those subscribers and never inside the HTTP callbacks. The two task lists are
 * created once and shared with their adapters: getTaskList refills them in place and
 * onTaskListData tells the adapters to redraw. The activity registers with EventBus on creation
 * and unregisters on destruction. Successful sign-in and reward claims trigger fresh sign-info and
 * task-list requests.
 */
package com.bratetix.commonapp.module.home.dihuang;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.application.base.BaseActivity;
import com.bratetix.commonapp.application.base.BaseAdapter;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.module.home.hot.DayUserTaskData;
import com.bratetix.commonapp.module.home.hot.JiangliData;
import com.bratetix.commonapp.module.home.hot.NewUserTaskData;
import com.bratetix.commonapp.module.home.hot.SignBackData;
import com.bratetix.commonapp.module.home.hot.SignInfoData;
import com.bratetix.commonapp.module.home.hot.TaskListData;
import com.bratetix.commonapp.module.room.extra.CommonNotifyDialog;
import com.bratetix.commonapp.module.shop.ShopSingleActivity;
import com.bratetix.commonapp.pojo.sign.JiangliResponse;
import com.bratetix.commonapp.pojo.sign.SignInfoResponse;
import com.bratetix.commonapp.pojo.sign.SignTaskResponse;
import com.bratetix.commonapp.util.HttpUtils;
import com.bratetix.commonapp.util.HttpUtilsImp;
import com.bratetix.commonapp.util.ImageUtil;
import com.bratetix.commonapp.widget.activity.WebActivity;
import com.bratetix.commonapp.widget.view.MyRecyclerView;
import com.bratetix.commonapp.widget.view.SpaceItemDecoration;

import java.util.ArrayList;

import lib.okhttp.simple.HttpListener;
import lib.recyclerview.LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyRenwuActivity extends BaseActivity {

    private String defaultTitle;

    private ImageView iv_back;
    /**
     * Holds the credit balance, first from the cached user info in initData and later from each
     * sign-info result.
     */
    private TextView tv_jifenNum;
    private LinearLayout ll_bt_jifenduihuan;
    /**
     * Shows the raw series string from the server, the same value changeSignDays uses to colour
     * the day cells.
     */
    private TextView tv_dayNums;
    /**
     * The seven ll/tv_tian pairs are the streak cells for days one to seven; changeSignDays
     * restyles them as a group.
     */
    private LinearLayout ll1;
    private TextView tv_tian1;
    private LinearLayout ll2;
    private TextView tv_tian2;
    private LinearLayout ll3;
    private TextView tv_tian3;
    private LinearLayout ll4;
    private TextView tv_tian4;
    private LinearLayout ll5;
    private TextView tv_tian5;
    private LinearLayout ll6;
    private TextView tv_tian6;
    private LinearLayout ll7;
    private TextView tv_tian7;
    /**
     * Sign-in button and its finished state; onSignInfoChange keeps one of the pair visible and
     * the other gone.
     */
    private LinearLayout ll_qiandao;
    private LinearLayout ll_qiandao_finsh;
    private MyRecyclerView rv_xinren_renwu;
    private MyRecyclerView rv_richang_renwu;

    /**
     * Each adapter is built on the matching list instance below, so refilling that list and
     * notifying the adapter is enough to redraw it.
     */
    private NewUserAdapter newUserAdapter;
    private DayUserAdapter dayUserAdapter;
    private ArrayList<NewUserTaskData> taskUserList;
    private ArrayList<DayUserTaskData> taskDayList;
    /**
     * One instance for the whole screen life: getSignInfo overwrites its fields on success and
     * posts this same object, so a failed request reposts the last values it held.
     */
    private SignInfoData signInfoData = new SignInfoData();
    /**
     * Reused the same way for sign-in results; only prize is read, and onSignBack shows a dialog
     * only when it is non-null.
     */
    private SignBackData signBackData = new SignBackData();

    /**
     * Posted only as a refresh signal; onTaskListData reads none of its fields because the task
     * lists are already updated when it arrives.
     */
    private TaskListData taskListData = new TaskListData();
    /**
     * Carries the api_code and api_msg copied from the last reward-claim response to
     * onJiangliData.
     */
    private JiangliData jiangliData = new JiangliData();

    private float textSizeLarge = 100.0f;
    private float textSizeNormal = 16.0f;

    /**
     * afterOnCreate replaces these with parsed colours: white for reached streak days and gray for
     * the rest.
     */
    private int textColorLarge = 0;
    private int textColorNormal = 1;


    /**
     * Opens the screen with no extras; everything shown is fetched after creation.
     */
    public static void startFrom(Context context) {
        Intent intent = new Intent(context, MyRenwuActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //注册EventBus订阅者
        EventBus.getDefault().register(this);

        // The same transition pair is applied again in finish, so entering and leaving animate
        // alike.
        overridePendingTransition(R.anim.activity_in_left, R.anim.activity_out_left);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        // The transition is set before super.finish so it applies to this close.
        overridePendingTransition(R.anim.activity_in_left, R.anim.activity_out_left);
        super.finish();
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mytask_new);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        tv_jifenNum = findViewById(R.id.tv_jifenNum);
        ll_bt_jifenduihuan = findViewById(R.id.ll_bt_jifenduihuan);
        tv_dayNums = findViewById(R.id.tv_dayNums);
        ll1 = findViewById(R.id.ll1);
        tv_tian1 = findViewById(R.id.tv_tian1);
        ll2 = findViewById(R.id.ll2);
        tv_tian2 = findViewById(R.id.tv_tian2);
        ll3 = findViewById(R.id.ll3);
        tv_tian3 = findViewById(R.id.tv_tian3);
        ll4 = findViewById(R.id.ll4);
        tv_tian4 = findViewById(R.id.tv_tian4);
        ll5 = findViewById(R.id.ll5);
        tv_tian5 = findViewById(R.id.tv_tian5);
        ll6 = findViewById(R.id.ll6);
        tv_tian6 = findViewById(R.id.tv_tian6);
        ll7 = findViewById(R.id.ll7);
        tv_tian7 = findViewById(R.id.tv_tian7);
        ll_qiandao = findViewById(R.id.ll_qiandao);
        ll_qiandao_finsh = findViewById(R.id.ll_qiandao_finsh);
        rv_xinren_renwu = findViewById(R.id.rv_xinren_renwu);
        rv_richang_renwu = findViewById(R.id.rv_richang_renwu);

        // All seven day cells start in the gray, not-reached style until a sign-info result
        // provides the real streak.
        changeSignDays("0");
    }


    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        // All three clicks go to this activity's onClick, which switches on the view id.
        iv_back.setOnClickListener(this);
        ll_bt_jifenduihuan.setOnClickListener(this);
        ll_qiandao.setOnClickListener(this);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

        // Parsed here so the real colours are in place before any sign-info event calls
        // changeSignDays.
        textColorLarge = Color.parseColor("#FFFFFF");
        textColorNormal = Color.parseColor("#808998");

        // These list objects are never replaced afterwards, because the adapters keep references
        // to them.
        taskUserList = new ArrayList<>();
        taskDayList = new ArrayList<>();

        newUserAdapter = new NewUserAdapter(this, taskUserList);
        rv_xinren_renwu.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_xinren_renwu.addItemDecoration(new SpaceItemDecoration(10));
        rv_xinren_renwu.setAdapter(newUserAdapter);

        dayUserAdapter = new DayUserAdapter(this, taskDayList);
        rv_richang_renwu.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_richang_renwu.addItemDecoration(new SpaceItemDecoration(10));
        rv_richang_renwu.setAdapter(dayUserAdapter);

        // Runs last because its requests lead to onTaskListData and getTaskList, which both use
        // the adapters and lists built above.
        initData();
    }

    //注册事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignInfoChange(SignInfoData signInfoData) {
        if (signInfoData.credit != null) {
            tv_jifenNum.setText(signInfoData.credit);
        }
        if (signInfoData.series != null) {
            tv_dayNums.setText(signInfoData.series);
            changeSignDays(signInfoData.series);
        }
        if (signInfoData.today_issign != null) {
            // "0" means not signed today, so the button shows; "1" shows the finished state. Any
            // other non-null value leaves both views as they were.
            if (signInfoData.today_issign.equals("0")) {
                ll_qiandao.setVisibility(View.VISIBLE);
                ll_qiandao_finsh.setVisibility(View.GONE);
            } else if (signInfoData.today_issign.equals("1")) {
                ll_qiandao.setVisibility(View.GONE);
                ll_qiandao_finsh.setVisibility(View.VISIBLE);
            }
        } else {
            // With no sign state known, the sign-in button is offered.
            ll_qiandao.setVisibility(View.VISIBLE);
            ll_qiandao_finsh.setVisibility(View.GONE);
        }
    }

    //注册事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignBack(SignBackData signBackData) {
        if (signBackData.prize != null) {

            CommonNotifyDialog commonNotifyDialog = new CommonNotifyDialog(this);
            commonNotifyDialog.setTitle("恭喜您!");
            commonNotifyDialog.setContent(signBackData.prize);
            commonNotifyDialog.show();
            // Fetches sign info again so the new credit and streak replace the old ones through
            // onSignInfoChange.
            getSignInfo();
        }


    }

    //注册事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskListData(TaskListData taskListData) {
        // The null checks cover an event arriving before afterOnCreate has built the adapters,
        // since EventBus is registered earlier in onCreate.
        if (newUserAdapter != null) {
            newUserAdapter.notifyDataSetChanged();
        }
        if (dayUserAdapter != null) {
            dayUserAdapter.notifyDataSetChanged();
        }
    }


    //注册事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJiangliData(JiangliData jiangliData) {
        if (jiangliData.api_code == 200) {
            CommonNotifyDialog commonNotifyDialog = new CommonNotifyDialog(this);
            commonNotifyDialog.setTitle("恭喜您!");
            commonNotifyDialog.setContent(jiangliData.api_msg);
            commonNotifyDialog.show();
            // After a successful claim the task states and credit have changed, so both lists and
            // sign info are fetched again.
            getTaskList();
            getSignInfo();
        } else {
            CommonNotifyDialog commonNotifyDialog = new CommonNotifyDialog(this);
            commonNotifyDialog.setTitle("提示");
            commonNotifyDialog.setContent(jiangliData.api_msg);
            commonNotifyDialog.show();
        }
    }

    //初始化数据
    private void initData() {
        if (App.getApp().getUserInfo().credit != null) {
            tv_jifenNum.setText(App.getApp().getUserInfo().credit);
        } else {
            tv_jifenNum.setText("0");
        }
        getSignInfo();
        getTaskList();


    }

    /**
     * Maps a streak string to the seven cells: for n from "0" to "7", cells 1 to n get the
     * gradient background and white text and the rest get gray. For example, "2" highlights cells
     * 1 and 2 and grays 3 to 7. Any other string, such as "8" or "", matches no branch and leaves
     * the cells unchanged. Callers must pass a non-null value because equals is called on it.
     */
    private void changeSignDays(String days) {
        if (days.equals("0")) {
            ll1.setBackgroundResource(R.drawable.shape_gray4);
            tv_tian1.setTextColor(textColorNormal);
            ll2.setBackgroundResource(R.drawable.shape_gray4);
            tv_tian2.setTextColor(textColorNormal);
            ll3.setBackgroundResource(R.drawable.shape_gray4);
            tv_tian3.setTextColor(textColorNormal);
            ll4.setBackgroundResource(R.drawable.shape_gray4);
            tv_tian4.setTextColor(textColorNormal);
            ll5.setBackgroundResource(R.drawable.shape_gray4);
            tv_tian5.setTextColor(textColorNormal);
            ll6.setBackgroundResource(R.drawable.shape_gray4);
            tv_tian6.setTextColor(textColorNormal);
            ll7.setBackgroundResource(R.drawable.shape_gray4);
            tv_tian7.setTextColor(textColorNormal);
        } else if (days.equals("1")) {
            ll1.setBackgroundResource(R.drawable.shape_jianbian333);
            tv_tian1.setTextColor(textColorLarge);
            ll2.setBackgroundResource(R.drawable.shape_gray4);
            tv_tian2.setTextColor(textColorNormal);
            ll3.setBackgroundResource(R.drawable.shape_gray4);
            tv_tian3.setTextColor(textColorNormal);
            ll4.setBackgroundResource(R.drawable.shape_gray4);
            tv_tian4.setTextColor(textColorNormal);
            ll5.setBackgroundResource(R.drawable.shape_gray4);
            tv_tian5.setTextColor(textColorNormal);
            ll6.setBackgroundResource(R.drawable.shape_gray4);
            tv_tian6.setTextColor(textColorNormal);
            ll7.setBackgroundResource(R.drawable.shape_gray4);
            tv_tian7.setTextColor(textColorNormal);
        } else if (days.equals("2")) {
            ll1.setBackgroundResource(R.drawable.shape_jianbian333);
            tv_tian1.setTextColor(textColorLarge);
            ll2.setBackgroundResource(R.drawable.shape_jianbian333);
            tv_tian2.setTextColor(textColorLarge);
            ll3.setBackgroundResource(R.drawable.shape_gray4);
            tv_tian3.setTextColor(textColorNormal);
            ll4.setBackgroundResource(R.drawable.shape_gray4);
            tv_tian4.setTextColor(textColorNormal);
            ll5.setBackgroundResource(R.drawable.shape_gray4);
            tv_tian5.setTextColor(textColorNormal);
            ll6.setBackgroundResource(R.drawable.shape_gray4);
            tv_tian6.setTextColor(textColorNormal);
            ll7.setBackgroundResource(R.drawable.shape_gray4);
            tv_tian7.setTextColor(textColorNormal);
        } else if (days.equals("3")) {
            ll1.setBackgroundResource(R.drawable.shape_jianbian333);
            tv_tian1.setTextColor(textColorLarge);
            ll2.setBackgroundResource(R.drawable.shape_jianbian333);
            tv_tian2.setTextColor(textColorLarge);
            ll3.setBackgroundResource(R.drawable.shape_jianbian333);
            tv_tian3.setTextColor(textColorLarge);
            ll4.setBackgroundResource(R.drawable.shape_gray4);
            tv_tian4.setTextColor(textColorNormal);
            ll5.setBackgroundResource(R.drawable.shape_gray4);
            tv_tian5.setTextColor(textColorNormal);
            ll6.setBackgroundResource(R.drawable.shape_gray4);
            tv_tian6.setTextColor(textColorNormal);
            ll7.setBackgroundResource(R.drawable.shape_gray4);
            tv_tian7.setTextColor(textColorNormal);
        } else if (days.equals("4")) {
            ll1.setBackgroundResource(R.drawable.shape_jianbian333);
            tv_tian1.setTextColor(textColorLarge);
            ll2.setBackgroundResource(R.drawable.shape_jianbian333);
            tv_tian2.setTextColor(textColorLarge);
            ll3.setBackgroundResource(R.drawable.shape_jianbian333);
            tv_tian3.setTextColor(textColorLarge);
            ll4.setBackgroundResource(R.drawable.shape_jianbian333);
            tv_tian4.setTextColor(textColorLarge);
            ll5.setBackgroundResource(R.drawable.shape_gray4);
            tv_tian5.setTextColor(textColorNormal);
            ll6.setBackgroundResource(R.drawable.shape_gray4);
            tv_tian6.setTextColor(textColorNormal);
            ll7.setBackgroundResource(R.drawable.shape_gray4);
            tv_tian7.setTextColor(textColorNormal);
        } else if (days.equals("5")) {
            ll1.setBackgroundResource(R.drawable.shape_jianbian333);
            tv_tian1.setTextColor(textColorLarge);
            ll2.setBackgroundResource(R.drawable.shape_jianbian333);
            tv_tian2.setTextColor(textColorLarge);
            ll3.setBackgroundResource(R.drawable.shape_jianbian333);
            tv_tian3.setTextColor(textColorLarge);
            ll4.setBackgroundResource(R.drawable.shape_jianbian333);
            tv_tian4.setTextColor(textColorLarge);
            ll5.setBackgroundResource(R.drawable.shape_jianbian333);
            tv_tian5.setTextColor(textColorLarge);
            ll6.setBackgroundResource(R.drawable.shape_gray4);
            tv_tian6.setTextColor(textColorNormal);
            ll7.setBackgroundResource(R.drawable.shape_gray4);
            tv_tian7.setTextColor(textColorNormal);
        } else if (days.equals("6")) {
            ll1.setBackgroundResource(R.drawable.shape_jianbian333);
            tv_tian1.setTextColor(textColorLarge);
            ll2.setBackgroundResource(R.drawable.shape_jianbian333);
            tv_tian2.setTextColor(textColorLarge);
            ll3.setBackgroundResource(R.drawable.shape_jianbian333);
            tv_tian3.setTextColor(textColorLarge);
            ll4.setBackgroundResource(R.drawable.shape_jianbian333);
            tv_tian4.setTextColor(textColorLarge);
            ll5.setBackgroundResource(R.drawable.shape_jianbian333);
            tv_tian5.setTextColor(textColorLarge);
            ll6.setBackgroundResource(R.drawable.shape_jianbian333);
            tv_tian6.setTextColor(textColorLarge);
            ll7.setBackgroundResource(R.drawable.shape_gray4);
            tv_tian7.setTextColor(textColorNormal);
        } else if (days.equals("7")) {
            ll1.setBackgroundResource(R.drawable.shape_jianbian333);
            tv_tian1.setTextColor(textColorLarge);
            ll2.setBackgroundResource(R.drawable.shape_jianbian333);
            tv_tian2.setTextColor(textColorLarge);
            ll3.setBackgroundResource(R.drawable.shape_jianbian333);
            tv_tian3.setTextColor(textColorLarge);
            ll4.setBackgroundResource(R.drawable.shape_jianbian333);
            tv_tian4.setTextColor(textColorLarge);
            ll5.setBackgroundResource(R.drawable.shape_jianbian333);
            tv_tian5.setTextColor(textColorLarge);
            ll6.setBackgroundResource(R.drawable.shape_jianbian333);
            tv_tian6.setTextColor(textColorLarge);
            ll7.setBackgroundResource(R.drawable.shape_jianbian333);
            tv_tian7.setTextColor(textColorLarge);
        }


    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch below adds this screen's own actions.
        super.onClick(v);

        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_bt_jifenduihuan:
                // A non-empty shop URL from the app config opens in WebActivity with the user
                // token appended as a query parameter. For example, url U and token T load
                // "U?token=T". An empty or null URL falls back to the native shop screen.
                String url = App.getApp().getAppConfig().index_shop_url;
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent();
                    intent.putExtra("url", url + "?token=" + App.getApp().getUserInfo().token);
                    WebActivity.startFrom(this, intent);
                } else {
                    ShopSingleActivity.startFrom(this);
                }
                break;
            case R.id.ll_qiandao:
                goSignIn();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sign info is fetched again every time the screen returns to the foreground, so the
        // credit and streak reflect changes made elsewhere.
        getSignInfo();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        // Unregistered before the base teardown, so later posts from requests still in flight no
        // longer reach this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Fetches today's sign state, streak and credit with no parameters. A success code copies all
     * three fields; any other code shows the server message, with a fixed fallback text. A parse
     * or field-access failure shows a second fixed message. Every path ends by posting
     * signInfoData, and ThreadMode.MAIN moves the UI work onto the main thread whatever thread the
     * callback runs on.
     */
    private void getSignInfo() {
        HttpUtilsImp.RequestParam param = new HttpUtilsImp.RequestParam();
        HttpUtils.getInstance().get(NetConfig.HOST + "v2/yindex/sign?", param, new HttpListener() {
            @Override
            public void onException(Throwable e) {
                // A transport failure shows no toast but still reposts the current values so the
                // views redraw.
                EventBus.getDefault().post(signInfoData);
            }

            @Override
            public void onHttpSuccess(String result) {
                try {
                    SignInfoResponse signInfoResponse = new Gson().fromJson(result, SignInfoResponse.class);
                    if (signInfoResponse.getApi_code().equals(NetConfig.CODE_SUCCESS)) {
                        signInfoData.today_issign = signInfoResponse.data.today_issign;
                        signInfoData.series = signInfoResponse.data.series;
                        signInfoData.credit = signInfoResponse.data.credit;
                    } else {
                        showCenterToastShort(signInfoResponse.getApi_msg("获取签到信息失败！"));
                    }
                } catch (Exception e) {
                    showCenterToastShort("获取签到信息失败~~");
                }

                EventBus.getDefault().post(signInfoData);
            }
        });
    }

    /**
     * Uses the same endpoint as getSignInfo with type=sign added to perform the sign-in; only the
     * prize is kept from the response. On a non-success code or a parse failure a toast is shown,
     * and signBackData is posted in every case.
     */
    private void goSignIn() {
        HttpUtilsImp.RequestParam param = new HttpUtilsImp.RequestParam();
        param.add("type", "sign");
        HttpUtils.getInstance().get(NetConfig.HOST + "v2/yindex/sign?", param, new HttpListener() {
            @Override
            public void onException(Throwable e) {
                EventBus.getDefault().post(signBackData);
            }

            @Override
            public void onHttpSuccess(String result) {
                try {
                    SignInfoResponse signInfoResponse = new Gson().fromJson(result, SignInfoResponse.class);
                    if (signInfoResponse.getApi_code().equals(NetConfig.CODE_SUCCESS)) {
                        signBackData.prize = signInfoResponse.data.prize;
                    } else {
                        showCenterToastShort(signInfoResponse.getApi_msg("签到失败！"));
                    }
                } catch (Exception e) {
                    showCenterToastShort("签到失败~~");
                }

                EventBus.getDefault().post(signBackData);
            }
        });
    }

    /**
     * Loads both task lists from the task endpoint and refills the shared lists in place, then
     * posts taskListData so onTaskListData redraws them. The lists are changed only on a success
     * code.
     */
    private void getTaskList() {
        HttpUtilsImp.RequestParam param = new HttpUtilsImp.RequestParam();
        param.add("type", "sign");
        HttpUtils.getInstance().get(NetConfig.HOST + "v2/yindex/task?", param, new HttpListener() {
            @Override
            public void onException(Throwable e) {
                EventBus.getDefault().post(taskListData);
            }

            @Override
            public void onHttpSuccess(String result) {
                try {
                    SignTaskResponse signTaskResponse = new Gson().fromJson(result, SignTaskResponse.class);
                    if (signTaskResponse.getApi_code().equals(NetConfig.CODE_SUCCESS)) {
                        ArrayList<NewUserTaskData> newUserTaskData = new ArrayList<>();
                        ArrayList<DayUserTaskData> dayUserTaskData = new ArrayList<>();
                        newUserTaskData = signTaskResponse.data.task;
                        dayUserTaskData = signTaskResponse.data.task_day;
                        // clear followed by addAll keeps the list identity the adapters hold.
                        // ArrayList.addAll throws on a null collection, which the catch turns into
                        // a toast; by then any list already refilled stays refilled, and a list
                        // already cleared stays empty.
                        taskUserList.clear();
                        taskUserList.addAll(newUserTaskData);

                        taskDayList.clear();
                        taskDayList.addAll(dayUserTaskData);

                    } else {
                        showCenterToastShort(signTaskResponse.getApi_msg("获取任务列表失败！"));
                    }
                } catch (Exception e) {
                    showCenterToastShort("获取任务列表失败~~");
                }

                // Posted even after a failure, so the adapters redraw with whatever the lists hold
                // now.
                EventBus.getDefault().post(taskListData);
            }
        });
    }


    /**
     * Claims the reward for one task id; the caller is the claim button of a task row. The
     * response code and message are copied unconditionally and judged later in onJiangliData.
     */
    private void getJiangli(String id) {

        HttpUtilsImp.RequestParam param = new HttpUtilsImp.RequestParam();
        param.add("id", id);
        HttpUtils.getInstance().get(NetConfig.HOST + "v2/yindex/task_receive?", param, new HttpListener() {
            @Override
            public void onException(Throwable e) {
                EventBus.getDefault().post(jiangliData);
            }

            @Override
            public void onHttpSuccess(String result) {
                try {
                    JiangliResponse jiangliResponse = new Gson().fromJson(result, JiangliResponse.class);
                    jiangliData.api_code = jiangliResponse.api_code;
                    jiangliData.api_msg = jiangliResponse.api_msg;

                } catch (Exception e) {
                    // On a parse failure jiangliData keeps what it held before, and that is what
                    // gets posted below.
                    showCenterToastShort("领取奖励失败~~");
                }

                EventBus.getDefault().post(jiangliData);
            }

        });
    }

    /**
     * Binds new-user tasks into item_renwu_jilu rows over the shared taskUserList.
     */
    private class NewUserAdapter extends BaseAdapter<NewUserHolder, NewUserTaskData> {

        public NewUserAdapter(Context context, ArrayList<NewUserTaskData> list) {
            super(context, list);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_renwu_jilu, parent, false);
        }

        @Override
        protected NewUserHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new NewUserHolder(itemView);
        }

        /**
         * getItem throwing IndexOutOfBoundsException leaves the row unbound. Row state follows a
         * fixed precedence: is_receive "1" shows the done view; otherwise is_finish "1" shows the
         * claim button; otherwise the go-complete view shows. For example, is_receive "0" with
         * is_finish "1" offers the claim.
         */
        @Override
        protected void afterBindViewHolder(NewUserHolder holder, int position) {

            NewUserTaskData data;
            try {
                data = getItem(position);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                return;
            }
            if (data != null) {
                holder.tv_name.setText(data.name);
                // Rewards show as a star prefix plus the server value, so add_credit "10" displays
                // as "*10".
                holder.tv_jifen_num.setText("*" + data.add_credit);
                holder.tv_jingyan_num.setText("*" + data.add_exp);

                ImageUtil.showUrlnew(getContext(), holder.iv_icon, data.icon);
                if (data.is_receive.equals("1")) {
                    holder.ll_yiwancheng.setVisibility(View.VISIBLE);
                    holder.ll_lingjiangli.setVisibility(View.GONE);
                    holder.ll_quwancheng.setVisibility(View.GONE);
                } else {
                    if (data.is_finish.equals("1")) {
                        holder.ll_yiwancheng.setVisibility(View.GONE);
                        holder.ll_lingjiangli.setVisibility(View.VISIBLE);
                        holder.ll_quwancheng.setVisibility(View.GONE);
                    } else {
                        holder.ll_yiwancheng.setVisibility(View.GONE);
                        holder.ll_lingjiangli.setVisibility(View.GONE);
                        holder.ll_quwancheng.setVisibility(View.VISIBLE);
                    }
                }

            }

            // Set on every bind, replacing the listener a recycled row had for its previous item,
            // so a click always claims the task currently bound. Any exception from the claim
            // call, including one for a null item, is caught and printed.
            holder.ll_lingjiangli.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        getJiangli(data.id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Looks up a row's views once when the row is created, so binding only sets values and
     * visibility.
     */
    private class NewUserHolder extends RecyclerView.ViewHolder {

        public ImageView iv_icon;
        public TextView tv_name;
        public TextView tv_jifen_num;
        public TextView tv_jingyan_num;


        public LinearLayout ll_yiwancheng;
        public LinearLayout ll_quwancheng;
        public LinearLayout ll_lingjiangli;

        public NewUserHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_jifen_num = itemView.findViewById(R.id.tv_jifen_num);
            tv_jingyan_num = itemView.findViewById(R.id.tv_jingyan_num);
            ll_yiwancheng = itemView.findViewById(R.id.ll_yiwancheng);
            ll_quwancheng = itemView.findViewById(R.id.ll_quwancheng);
            ll_lingjiangli = itemView.findViewById(R.id.ll_lingjiangli);
        }
    }

    /**
     * Binds daily tasks into item_renwu_richang rows over the shared taskDayList. It differs from
     * NewUserAdapter only in the layout and in the _richeng ids of the claim and go-complete
     * views.
     */
    private class DayUserAdapter extends BaseAdapter<DayUserHolder, DayUserTaskData> {

        public DayUserAdapter(Context context, ArrayList<DayUserTaskData> list) {
            super(context, list);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_renwu_richang, parent, false);
        }

        @Override
        protected DayUserHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new DayUserHolder(itemView);
        }

        @Override
        protected void afterBindViewHolder(DayUserHolder holder, int position) {
            // Same flow as the new-user rows: an out-of-range position leaves the row unbound, and
            // is_receive takes precedence over is_finish.
            DayUserTaskData data;
            try {
                data = getItem(position);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                return;
            }
            if (data != null) {
                holder.tv_name.setText(data.name);
                holder.tv_jifen_num.setText("*" + data.add_credit);
                holder.tv_jingyan_num.setText("*" + data.add_exp);
                ImageUtil.showUrlnew(getContext(), holder.iv_icon, data.icon);

                if (data.is_receive.equals("1")) {
                    holder.ll_yiwancheng.setVisibility(View.VISIBLE);
                    holder.ll_lingjiangli_richeng.setVisibility(View.GONE);
                    holder.ll_quwancheng_richeng.setVisibility(View.GONE);
                } else {
                    if (data.is_finish.equals("1")) {
                        holder.ll_yiwancheng.setVisibility(View.GONE);
                        holder.ll_lingjiangli_richeng.setVisibility(View.VISIBLE);
                        holder.ll_quwancheng_richeng.setVisibility(View.GONE);
                    } else {
                        holder.ll_yiwancheng.setVisibility(View.GONE);
                        holder.ll_lingjiangli_richeng.setVisibility(View.GONE);
                        holder.ll_quwancheng_richeng.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Rebound each time, so a recycled daily row claims the task it currently shows; the
            // result arrives in onJiangliData.
            holder.ll_lingjiangli_richeng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        getJiangli(data.id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * View lookups for a daily-task row; the ids match the item_renwu_richang layout inflated by
     * DayUserAdapter.
     */
    private class DayUserHolder extends RecyclerView.ViewHolder {

        public ImageView iv_icon;
        public TextView tv_name;
        public TextView tv_jifen_num;
        public TextView tv_jingyan_num;


        public LinearLayout ll_yiwancheng;
        public LinearLayout ll_quwancheng_richeng;
        public LinearLayout ll_lingjiangli_richeng;


        public DayUserHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_jifen_num = itemView.findViewById(R.id.tv_jifen_num);
            tv_jingyan_num = itemView.findViewById(R.id.tv_jingyan_num);
            ll_yiwancheng = itemView.findViewById(R.id.ll_yiwancheng);
            ll_quwancheng_richeng = itemView.findViewById(R.id.ll_quwancheng_richeng);
            ll_lingjiangli_richeng = itemView.findViewById(R.id.ll_lingjiangli_richeng);

        }
    }


}

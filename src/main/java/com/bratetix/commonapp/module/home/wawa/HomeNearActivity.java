/*
 * Shows a paged list of nearby live items, fetched from the server and refreshed by pull gestures.
 * Location comes from two places. Coordinates stored on App are used for the first load. An
 * AMapLocation delivered over EventBus, after the location permission is granted, reloads the list
 * from page 1. Every request ends by posting a ListDataChange that this activity receives on the
 * main thread. There it stops the pull animations, hides the progress indicator, toggles the empty
 * and no-location views and refreshes the adapter. pageNo and currentMode are shared state: they
 * are set before each getLiveList call and read by its callbacks.
 */
package com.bratetix.commonapp.module.home.wawa;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.application.base.BaseActivity;
import com.bratetix.commonapp.application.base.BaseAdapter;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.module.home.hot.HotScrollEvent;
import com.bratetix.commonapp.module.home.hot.ListDataChange;
import com.bratetix.commonapp.module.home.hot.StopVideoEvent;
import com.bratetix.commonapp.module.main.LocationManager;
import com.bratetix.commonapp.module.room.WatchLiveActivity;
import com.bratetix.commonapp.module.user.UserInfoActivity;
import com.bratetix.commonapp.pojo.home.LiveItem;
import com.bratetix.commonapp.pojo.home.LiveListResponse;
import com.bratetix.commonapp.util.CircleImageView;
import com.bratetix.commonapp.util.HttpUtils;
import com.bratetix.commonapp.util.HttpUtilsImp;
import com.bratetix.commonapp.util.ImageUtil;
import com.bratetix.commonapp.widget.view.LevelView;
import com.bratetix.commonapp.widget.view.MyRecyclerView;
import com.bratetix.commonapp.widget.view.SpaceItemDecoration;

import java.util.ArrayList;

import lib.okhttp.simple.HttpListener;
import lib.pulllayout.PullLayout;
import lib.recyclerview.LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import pl.droidsonroids.gif.GifImageView;

public class HomeNearActivity extends BaseActivity {
    /**
     * The mode decides whether a successful response replaces the list (refresh) or appends to it
     * (load more), and whether a failure gives the page number back.
     */
    private static final int MODE_REFRESH = 0;
    private static final int MODE_LOADMORE = 1;
    private MyRecyclerView rv_livelist;
    private PullLayout pullView;
    private ArrayList<LiveItem> mLives;
    private int currentMode = MODE_REFRESH;
    private int pageNo = 1;
    /**
     * Page size. The callbacks also divide by it to judge whether another page may exist.
     */
    private int pageNum = 20;
    /**
     * One instance is reused as the signal posted after every request; onListDataChange reads
     * nothing from it.
     */
    private ListDataChange listDataChange = new ListDataChange();
    private boolean haveListData = true;
    private String cityName = "火星";
    /**
     * 0.0 means no coordinate yet; getLiveList then takes the values stored on App.
     */
    private Double lat = 0.0, lng = 0.0;
    private boolean locationDone = false;
    private LinearLayout ll_empty;
    private ImageView ivBack;

    private RelativeLayout rl_nolocation;
    private TextView tv_open;
    /**
     * Set when location was denied with no rationale left. tv_open then opens the app's system
     * settings page instead of asking again, and onResume checks again on return.
     */
    private boolean isNeverAsk;

    public static void startFrom(Context context) {
        Intent intent = new Intent(context, HomeNearActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_near);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate and unregistered in onDestroy, so the subscribers for
        // ListDataChange, HotScrollEvent and AMapLocation receive events only while the activity
        // exists.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        rv_livelist = findViewById(R.id.rv_livelist);
        pullView = findViewById(R.id.pullView);
        ll_empty = findViewById(R.id.ll_empty);

        ivBack = findViewById(R.id.ivBack);
        rl_nolocation = findViewById(R.id.rl_nolocation);
        tv_open = findViewById(R.id.tv_open);

        tv_open.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        pullView.setPullListener(new PullLayout.PullListener() {
            @Override
            public void onHeading(PullLayout pullLayout) {
                // Pulling the header restarts from page 1, so the success callback clears the list
                // first.
                pageNo = 1;
                currentMode = MODE_REFRESH;
                getLiveList();
            }

            @Override
            public void onFooting(PullLayout pullLayout) {
                // Advanced before the request; the callbacks decrement it again if this page
                // fails.
                pageNo++;
                currentMode = MODE_LOADMORE;
                getLiveList();
            }
        });
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        pullView.setPullableView(rv_livelist);
        pullView.setDelayDist(150);
        initLiveList();
        initData();
    }

    private void initData() {
        showProgress();
        // The permission check and the first load run side by side. getLiveList goes out at once
        // with whatever coordinates are known, and a granted permission later starts location,
        // whose result reloads page 1.
        HomeNearActivityPermissionsDispatcher.onLocationPermissionWithPermissionCheck(this);
        getLiveList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                this.finish();
                break;
            case R.id.tv_open:
                if (isNeverAsk) {
                    // After a never-ask denial the system dialog no longer appears, so the user is
                    // sent to this app's details page in Settings.
                    Intent mIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    mIntent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(mIntent);
                } else {
                    HomeNearActivityPermissionsDispatcher.onLocationPermissionWithPermissionCheck(this);
                }
                break;
        }
    }


    private void initLiveList() {
        mLives = new ArrayList<>();
        // The adapter is created on mLives, the list the network callbacks clear and fill before
        // onListDataChange notifies it.
        nearAdapter = new NearAdapter(this, mLives);
        rv_livelist.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_livelist.addItemDecoration(new SpaceItemDecoration(10));
        rv_livelist.setAdapter(nearAdapter);

    }

    private NearAdapter nearAdapter;
    private String cityCode;
    private boolean paused;

    private void getLiveList() {

        Log.d("debug", "location--->维度-->" + App.getApp().getLatitude() + "----经度-->" + App.getApp().getLongitude());
        // A 0 in either coordinate counts as unset. For example, lat 0.0 with lng 116.4 still
        // replaces both with App's values.
        if (lat == 0 || lng == 0) {
            lat = App.getApp().getLatitude();
            lng = App.getApp().getLongitude();
        }

        HttpUtilsImp.RequestParam param = new HttpUtilsImp.RequestParam();
        param.add("action", "show_list_location");
        param.add("page", String.valueOf(pageNo));
        param.add("limit", String.valueOf(pageNum));
        param.add("city", cityName);
        param.add("lat", String.valueOf(lat));
        param.add("lng", String.valueOf(lng));
        // The query carries page, limit, city and coordinates. Both listener callbacks end by
        // posting listDataChange.
        HttpUtils.getInstance().get(NetConfig.HOST + "iumobile_yb/apis/show.php?", param, new HttpListener() {
            @Override
            public void onException(Throwable e) {
                // A failed load-more gives its page back, so the next pull asks for it again.
                if (currentMode == MODE_LOADMORE) {
                    pageNo--;
                }
                // The footer stays enabled only when the list length is a nonzero multiple of
                // pageNum. With pageNum 20, 40 items allow another pull; 35 or 0 do not.
                if (mLives.size() % pageNum == 0 && mLives.size() != 0) {
                    pullView.setCanPullFoot(true);
                } else {
                    //没有数据了
                    pullView.setCanPullFoot(false);
                }
                EventBus.getDefault().post(listDataChange);
            }

            @Override
            public void onHttpSuccess(String result) {
                try {
                    LiveListResponse liveListResponse = new Gson().fromJson(result, LiveListResponse.class);
                    // Only api_code "200" changes the list. Any other code, or a parse exception,
                    // leaves it as it was and gives a load-more's page back, and the footer logic
                    // below still runs.
                    if (liveListResponse.getApi_code().equals(NetConfig.CODE_SUCCESS)) {
                        ArrayList<LiveItem> data = liveListResponse.data;
                        // Refresh replaces the list and load more appends, so an empty data array
                        // on refresh leaves the list empty.
                        if (currentMode != MODE_LOADMORE) {
                            mLives.clear();
                        }
                        if (data != null && data.size() != 0) {
                            mLives.addAll(data);
                        }
                    } else if (currentMode == MODE_LOADMORE) {
                        pageNo--;
                    }
                } catch (Exception e) {
                    if (currentMode == MODE_LOADMORE) {
                        pageNo--;
                    }
                }

                if (mLives.size() % pageNum == 0 && mLives.size() != 0) {
                    pullView.setCanPullFoot(true);
                } else {
                    //没有数据了
                    if (!String.valueOf(pageNo).equals("1")) {
                        showToastShort("已经到底了~");
                    }

                    pullView.setCanPullFoot(false);
                }
                EventBus.getDefault().post(listDataChange);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListDataChange(ListDataChange change) {
        // Both finish calls run whichever pull started the load.
        pullView.headFinish();
        pullView.footFinish();
        dismissProgress();
        // The no-location banner is hidden in both branches once location is allowed; after a
        // refusal it stays with its way to the permission.
        boolean located = PermissionUtils.hasSelfPermissions(this, HomeNearActivityPermissionsDispatcher.PERMISSION_ONLOCATIONPERMISSION);
        if (mLives.size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
            if (located) {
                rl_nolocation.setVisibility(View.GONE);
            }
        } else {
            ll_empty.setVisibility(View.GONE);
            if (located) {
                rl_nolocation.setVisibility(View.GONE);
            }
        }
        if (nearAdapter != null) {
            nearAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds each row from a LiveItem and, on tap, opens either a live room or a user profile.
     */
    private class NearAdapter extends BaseAdapter<NearHolder, LiveItem> {

        public NearAdapter(Context context, ArrayList<LiveItem> fulllist) {
            super(context, fulllist);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_home_near, parent, false);
        }

        @Override
        protected NearHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new NearHolder(itemView);
        }

        @Override
        protected void afterBindViewHolder(NearHolder holder, int position) {
            final LiveItem item;
            // A position outside the list is logged and the row is left unbound.
            try {
                item = getItem(position);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                return;
            }
            if (item != null) {
                holder.tv_name.setText(item.nickname);
                holder.tv_content.setText(item.gxqm);
                holder.tv_juli.setText(item.location);
                ImageUtil.showUrlnew(getContext(), holder.cv_avatar, item.live_banner);
                // Any gender value other than "1" shows the woman tag.
                if (item.gender.equals("1")) {
                    holder.iv_gender.setImageResource(R.drawable.tag_man);
                } else {
                    holder.iv_gender.setImageResource(R.drawable.tag_woman);
                }
                if (item.is_live.equals("1")) {
                    holder.gif_circle.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the row layout the same whether or not the
                    // item is live.
                    holder.gif_circle.setVisibility(View.INVISIBLE);
                }
                holder.iv_richlevel.setLevel(item.richlevel);
                holder.iv_starlevel.setLevel(item.starlevel);
                // An empty value hides the badge. Any other shows it; values 1 to 6 each select a
                // badge drawable.
                if (item.guizhu.equals("")) {
                    holder.iv_guizulevel.setVisibility(View.INVISIBLE);
                } else {
                    holder.iv_guizulevel.setVisibility(View.VISIBLE);
                    if (item.guizhu.equals("1")) {
                        holder.iv_guizulevel.setImageResource(R.drawable.qdguizu1);
                    } else if (item.guizhu.equals("2")) {
                        holder.iv_guizulevel.setImageResource(R.drawable.qdguizu2);
                    } else if (item.guizhu.equals("3")) {
                        holder.iv_guizulevel.setImageResource(R.drawable.qdguizu3);
                    } else if (item.guizhu.equals("4")) {
                        holder.iv_guizulevel.setImageResource(R.drawable.qdguizu4);
                    } else if (item.guizhu.equals("5")) {
                        holder.iv_guizulevel.setImageResource(R.drawable.qdguizu5);
                    } else if (item.guizhu.equals("6")) {
                        holder.iv_guizulevel.setImageResource(R.drawable.qdguizu6);
                    }
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Live items open the watch screen keyed by usernumber. room_type "1"
                        // passes mode2 0, "2" passes 3, and any other type adds no mode2 extra.
                        // StopVideoEvent is posted after the start call. Non-live items open the
                        // profile by userid. Exceptions here are printed, not thrown.
                        if (item.is_live.equals("1")) {
                            Intent intent = new Intent();
                            intent.putExtra("roomnumber", item.usernumber);
                            if (item.room_type.equals("1")) {
                                intent.putExtra("mode2", 0);
                            }
                            if (item.room_type.equals("2")) {
                                intent.putExtra("mode2", 3);
                            }
                            WatchLiveActivity.startFrom(getContext(), intent);
                            EventBus.getDefault().post(new StopVideoEvent());
                        } else {
                            UserInfoActivity.startFrom(getContext(), item.userid);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallToScrollTop(HotScrollEvent event) {
        // Scrolls to the first row with no offset whenever a HotScrollEvent is posted.
        rv_livelist.scrollToPositionWithOffset(0, 0);
    }

    @Override
    public void onLocationPermission() {
        // Reached when the permission is already held or has just been granted. It clears the
        // never-ask state and starts location, whose fix arrives in onLocationChanged.
        isNeverAsk = false;
        LocationManager.get().startLocation();
    }

    @Override
    public void showLocationPermissionTip(PermissionRequest request) {
        isNeverAsk = false;
        // No explanation is shown; the request goes straight to the system dialog.
        request.proceed();
    }

    @Override
    public void onLocationPermissionRefuse() {
        // Shows the banner whose tv_open button retries the permission request.
        rl_nolocation.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLocationPermissionNeverAsk() {
        isNeverAsk = true;
        rl_nolocation.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HomeNearActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChanged(AMapLocation loc) {
        // Location is stopped at the first callback, so one location event leads to one reload.
        LocationManager.get().stopLocation();
        setLocation(loc);
    }

    private void setLocation(AMapLocation aMapLocation) {
        // Error code 0 marks a successful fix. On failure the previous coordinates are kept but
        // the city falls back to the fallback name. Both branches reload the list from page 1.
        pageNo = 1;
        currentMode = MODE_REFRESH;
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            cityName = aMapLocation.getCity();
            lat = aMapLocation.getLatitude();
            lng = aMapLocation.getLongitude();
            Log.e("debug", "setLocation--->=lat=" + lat + "=lng=" + lng);
            getLiveList();
        } else {
            cityName = "火星";
            getLiveList();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Recorded so onResume can tell a return from the background apart from the first resume.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pause and resume while in the never-ask state, such as returning from the Settings
        // page, clears the flag and runs the check again. If the permission is now held, location
        // starts.
        if (paused && isNeverAsk) {
            isNeverAsk = false;
            HomeNearActivityPermissionsDispatcher.onLocationPermissionWithPermissionCheck(this);
        }
        paused = false;
    }

    /**
     * Looks up the row's views once per inflated item so binding does no view searches.
     */
    private class NearHolder extends RecyclerView.ViewHolder {
        public CircleImageView cv_avatar;
        public TextView tv_name;
        public ImageView iv_gender;
        public LevelView iv_richlevel, iv_starlevel;
        public ImageView iv_guizulevel;
        public TextView tv_content;
        public TextView tv_juli;
        public GifImageView gif_circle;

        public NearHolder(View itemView) {
            super(itemView);
            gif_circle = itemView.findViewById(R.id.gif_circle);
            cv_avatar = itemView.findViewById(R.id.cv_avatar);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_gender = itemView.findViewById(R.id.iv_gender);
            iv_richlevel = itemView.findViewById(R.id.iv_richlevel);
            iv_starlevel = itemView.findViewById(R.id.iv_starlevel);
            iv_guizulevel = itemView.findViewById(R.id.iv_guizulevel);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_juli = itemView.findViewById(R.id.tv_juli);
        }
    }
}

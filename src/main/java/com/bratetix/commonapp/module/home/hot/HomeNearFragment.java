/*
 * Shows a paged list of live items fetched with action show_list_location, a city, and latitude
 * and longitude, with pull-down refresh and pull-up load-more. Every request, whether it succeeds
 * or fails, ends by posting listDataChange. Because that handler runs on the main thread, it stops
 * the pull indicators, hides the progress, may hide the no-location panel and redraws the adapter.
 * A location permission check runs at start, and onLocationPermission starts LocationManager. Each
 * AMapLocation event then stops locating and reloads the list from page 1. Refusal shows the
 * no-location panel, whose open button retries or, after never ask again, opens the app's settings
 * page.
 */
package com.bratetix.commonapp.module.home.hot;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.application.base.BaseAdapter;
import com.bratetix.commonapp.application.base.BaseFragment;
import com.bratetix.commonapp.config.NetConfig;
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

public class HomeNearFragment extends BaseFragment {
    private PullLayout pullView;
    private MyRecyclerView rv_livelist;
    /**
     * MODE_REFRESH replaces mLives on a successful answer. MODE_LOADMORE appends to it and hands
     * its page back when the request fails.
     */
    private static final int MODE_REFRESH = 0;
    private static final int MODE_LOADMORE = 1;
    private RelativeLayout rl_nolocation;// 没有权限
    private int currentMode = MODE_REFRESH;

    private ArrayList<LiveItem> mLives;
    private NearAdapter nearAdapter;
    /**
     * 1-based page to request. onFooting advances it before sending, and a failed load-more steps
     * it back.
     */
    private int pageNo = 1;
    /**
     * Page size. It is also the test for more pages: a nonzero multiple of 20 rows keeps the
     * footer pullable.
     */
    private int pageNum = 20;

    /**
     * One shared instance is posted after every request; the handler reads the fragment's state,
     * not the event.
     */
    private ListDataChange listDataChange = new ListDataChange();
    private boolean isVisibleToUser;
    /**
     * Set only by a pause while the page is visible; onResume always clears it.
     */
    private boolean paused=false;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_home_near);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate, so the subscribers are live before any base setup
        // runs; onDestroy unregisters.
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
        rl_nolocation = findViewById(R.id.rl_nolocation);
        tv_open = findViewById(R.id.tv_open);
        tv_open.setOnClickListener(this);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        pullView.setPullListener(new PullLayout.PullListener() {
            @Override
            public void onHeading(PullLayout pullLayout) {
                // A refresh restarts at page 1, but the old rows are cleared only when a success
                // arrives, so a failed refresh keeps them on screen.
                pageNo = 1;
                currentMode = MODE_REFRESH;
                getLiveList();
            }

            @Override
            public void onFooting(PullLayout pullLayout) {
                pageNo++;
                currentMode = MODE_LOADMORE;
                getLiveList();
            }

        });
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // The recycler becomes the view PullLayout watches for head and foot pulls.
        pullView.setPullableView(rv_livelist);
        pullView.setDelayDist(150);
        initLiveList();
        initData();
    }


    private void initData() {
        // The progress stays up until the first onListDataChange. The list request goes out at
        // once without waiting for the permission check, so it uses whatever coordinates App
        // holds; a later location event fetches again from page 1.
        showProgress();
        HomeNearFragmentPermissionsDispatcher.onLocationPermissionWithPermissionCheck(this);
        getLiveList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_open:
                // After never ask again, Android no longer shows the permission dialog, so the
                // button opens this app's system settings page instead, and onResume rechecks when
                // the user returns.
                if (isNeverAsk) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getActivity().getPackageName()));//根据包名打开对应的设置界面
                    startActivity(intent);
                    return;
                }
                HomeNearFragmentPermissionsDispatcher.onLocationPermissionWithPermissionCheck(this);
                break;
        }
    }

    private TextView tv_open;

    private void initLiveList() {
        mLives = new ArrayList<>();
        nearAdapter = new NearAdapter(getActivity(), mLives);
        rv_livelist.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rv_livelist.addItemDecoration(new SpaceItemDecoration(10));
        rv_livelist.setAdapter(nearAdapter);
    }

    private String cityCode;
    /**
     * Sent as the city until a successful fix replaces it.
     */
    private String cityName = "火星";

    /**
     * 0.0 marks a coordinate that is not yet known; getLiveList then fills both from App.
     */
    private Double lat = 0.0;
    private Double lng = 0.0;

    private boolean locationDone = false;

    private void getLiveList() {
        Log.d("debug", "location--->维度-->" + App.getApp().getLatitude() + "----经度-->" + App.getApp().getLongitude());
        // If either value is still 0.0, both are taken from App. Nonzero values then stay until
        // setLocation overwrites them.
        if (lat == 0.0 || lng == 0.0) {
            lat = App.getApp().getLatitude();
            lng = App.getApp().getLongitude();
        }
        HttpUtilsImp.RequestParam requestParam = new HttpUtilsImp.RequestParam();
        requestParam.add("action", "show_list_location");
        requestParam.add("page", String.valueOf(pageNo));
        requestParam.add("limit", String.valueOf(pageNum));
        requestParam.add("city", cityName);
        requestParam.add("lat", String.valueOf(lat));
        requestParam.add("lng", String.valueOf(lng));

        // The query carries page, limit, city, lat and lng, and listDataChange is posted from both
        // callbacks.
        HttpUtils.getInstance().get(NetConfig.HOST + "iumobile_yb/apis/show.php?", requestParam, new HttpListener() {
            @Override
            public void onException(Throwable e) {
                // A failed load-more gives its page back, so the next pull asks for it again.
                if (currentMode == MODE_LOADMORE) {
                    pageNo--;
                }
                // For example, 40 rows keep the footer pullable, while 35 rows or 0 turn it off.
                // Unlike the success path, no end-of-list toast is shown here.
                if ((mLives.size() % pageNum) == 0 && mLives.size() != 0) {
                    pullView.setCanPullFoot(true);
                } else {
                    pullView.setCanPullFoot(false);
                }
                EventBus.getDefault().post(listDataChange);
            }

            @Override
            public void onHttpSuccess(String jsonData) {
                try {
                    Gson gson = new Gson();
                    LiveListResponse response = gson.fromJson(jsonData, LiveListResponse.class);
                    // Only api_code "200" changes the list; other codes and parse exceptions leave
                    // mLives as it was and give a load-more's page back.
                    if (response.getApi_code().equals(NetConfig.CODE_SUCCESS)) {
                        // data may be null or empty. A refresh still clears the list, so an empty
                        // first page ends with no rows.
                        ArrayList<LiveItem> data = response.data;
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
                // Full pages give 20, 40, 60 rows and keep the footer on. A short page, say 35
                // rows, ends paging, and the end toast shows only when pageNo is not 1.
                if ((mLives.size() % pageNum) == 0 && mLives.size() != 0) {
                    pullView.setCanPullFoot(true);
                } else {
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
    public void onListDataChange(ListDataChange data) {
        // Both the head and the foot are finished whichever pull started the request; the progress
        // from initData is dismissed here too.
        pullView.headFinish();
        pullView.footFinish();
        dismissProgress();
        // The no-location panel is hidden only once rows exist and location is allowed; over an
        // empty list or after a refusal it stays as it was.
        if (mLives.size() != 0 && PermissionUtils.hasSelfPermissions(getContext(), HomeNearFragmentPermissionsDispatcher.PERMISSION_ONLOCATIONPERMISSION)) {
            rl_nolocation.setVisibility(View.GONE);
        }
        if (nearAdapter != null) {
            nearAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds each LiveItem to a row. A tap opens a live room when is_live is "1"; otherwise it
     * opens the user's profile by userid.
     */
    private class NearAdapter extends BaseAdapter<NearHolder, LiveItem> {

        public NearAdapter(Context context, ArrayList<LiveItem> arrayList) {
            super(context, arrayList);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_home_near, parent, false);
        }

        @Override
        protected NearHolder createViewHolder(ViewGroup parent, View convertView, int viewType) {
            return new NearHolder(convertView);
        }

        @Override
        protected void afterBindViewHolder(NearHolder holder, int position) {
            final LiveItem item;
            // A position past the list returns early and sets no new click listener, so the row
            // keeps its recycled content.
            try {
                item = getItem(position);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                return;
            }
            // For a null item only the click listener is set; its item.is_live call then throws
            // inside the listener's try, so the tap only prints a trace.
            if (item != null) {
                holder.tv_name.setText(item.nickname);
                holder.tv_content.setText(item.gxqm);
                holder.tv_juli.setText(item.location);
                ImageUtil.showUrlnew(getContext(), holder.cv_avatar, item.live_banner);

                // These fields are compared by calling equals on them, so gender, is_live and
                // guizhu must be non-null. A gender of "1" shows the man tag; any other value
                // shows the woman tag.
                if (item.gender.equals("1")) {
                    holder.iv_gender.setImageResource(R.drawable.tag_man);
                } else {
                    holder.iv_gender.setImageResource(R.drawable.tag_woman);
                }
                // INVISIBLE rather than GONE keeps the ring's space, so rows keep one layout.
                if (item.is_live.equals("1")) {
                    holder.gif_circle.setVisibility(View.VISIBLE);
                } else {
                    holder.gif_circle.setVisibility(View.INVISIBLE);
                }
                holder.iv_richlevel.setLevel(item.richlevel);
                holder.iv_starlevel.setLevel(item.starlevel);

                // An empty guizhu hides the badge and any other shows it. Values other than "1"
                // to "6" leave the image as the recycled view had it.
                holder.iv_guizulevel.setVisibility(View.VISIBLE);
                if (item.guizhu.equals("")) {
                    holder.iv_guizulevel.setVisibility(View.INVISIBLE);
                } else if (item.guizhu.equals("1")) {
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
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // A room_type of "1" adds mode2 0 and "2" adds mode2 3; any other type
                        // starts WatchLiveActivity with no mode2 extra. StopVideoEvent is posted
                        // after the start.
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

    /**
     * Looks up each row view once per inflated item, so binding runs no findViewById.
     */
    private class NearHolder extends RecyclerView.ViewHolder {
        public CircleImageView cv_avatar;
        public TextView tv_name;
        public GifImageView gif_circle;
        public ImageView iv_gender;
        public LevelView iv_richlevel;
        public LevelView iv_starlevel;
        public ImageView iv_guizulevel;
        public TextView tv_content;
        public TextView tv_juli;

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


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallToScrollTop(HotScrollEvent event) {
        // Jumps to the first row with zero offset on every HotScrollEvent.
        rv_livelist.scrollToPositionWithOffset(0, 0);
    }

    /**
     * True after never ask again. It makes tv_open open the settings page and makes onResume
     * recheck the permission.
     */
    private boolean isNeverAsk;

    /**
     * Clears isNeverAsk and starts locating; fixes arrive at onLocationChanged as AMapLocation
     * events.
     */
    public void onLocationPermission() {
        isNeverAsk = false;
        LocationManager.get().startLocation();
    }

    public void showLocationPermissionTip(PermissionRequest request) {
        // No rationale is shown to the user; the request proceeds at once and asks the system
        // again.
        isNeverAsk = false;
        request.proceed();
    }

    /**
     * The panel shown here is hidden only by onListDataChange, once rows exist and the permission
     * is held.
     */
    public void onLocationPermissionRefuse() {
        rl_nolocation.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards every permission result, with its grant array, to the dispatcher's result
        // handler.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HomeNearFragmentPermissionsDispatcher.onRequestPermissionsResult(HomeNearFragment.this, requestCode, grantResults);
    }

    public void onLocationPermissionNeverAsk() {
        isNeverAsk = true;
        rl_nolocation.setVisibility(View.VISIBLE);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChanged(AMapLocation location) {
        // Locating stops on the first event it gets, so each startLocation leads to one reload
        // from page 1.
        LocationManager.get().stopLocation();
        setLocation(location);
    }

    private void setLocation(AMapLocation location) {
        // Error code 0 means a valid fix. On any other code the city falls back to its default
        // while lat and lng keep their previous values. Either way the list is fetched afresh
        // from page 1.
        pageNo = 1;
        currentMode = MODE_REFRESH;
        if (location != null && location.getErrorCode() == 0) {
            cityName = location.getCity();
            lat = location.getLatitude();
            lng = location.getLongitude();
            Log.e("debug", "setLocation--->=lat=" + lat + "=lng=" + lng);
            getLiveList();
        } else {
            cityName = "火星";
            getLiveList();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored for onPause, which counts a pause only while the page is visible.
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause while hidden is ignored, so a page the user cannot see does not recheck the
        // permission on resume.
        if (isVisibleToUser) {
            paused = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the user returns after never ask again, the permission is checked once more. paused is
        // reset either way, so the next resume does not repeat the check.
        if (paused && isNeverAsk) {
            isNeverAsk = false;
            HomeNearFragmentPermissionsDispatcher.onLocationPermissionWithPermissionCheck(this);
        }
        paused=false;
    }
}

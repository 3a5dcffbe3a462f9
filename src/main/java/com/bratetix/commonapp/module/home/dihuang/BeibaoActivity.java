/*
 * Shows the user's backpack items in a four-column grid, with an empty-state view when there are
 * none. afterOnCreate builds the adapter around beibaoList, and getBackPack then fetches the
 * items. The HTTP callback refills that same list and posts tagChangeData, and EventBus runs
 * onTagChange on the main thread to refresh the grid and the empty view. The callback posts on
 * both success and failure, so the screen is redrawn after every request.
 */
package com.bratetix.commonapp.module.home.dihuang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.BaseActivity;
import com.bratetix.commonapp.application.base.BaseAdapter;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.module.home.hot.TagChangeData;
import com.bratetix.commonapp.pojo.home.BeibaoResponse;
import com.bratetix.commonapp.pojo.home.BeibaoShowItem;
import com.bratetix.commonapp.util.FitStateUI;
import com.bratetix.commonapp.util.HttpUtils;
import com.bratetix.commonapp.util.HttpUtilsImp;
import com.bratetix.commonapp.util.ImageUtil;
import com.bratetix.commonapp.widget.view.MyRecyclerView;

import java.util.ArrayList;

import lib.okhttp.simple.HttpListener;
import lib.recyclerview.GridLayoutManager;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BeibaoActivity extends BaseActivity {

    private View ivBack;
    private String defaultTitle;
    private MyRecyclerView rv_beibao;
    /**
     * Shared with the adapter by reference. Only initData assigns it; the request fills it in
     * place, so notifyDataSetChanged sees the new items.
     */
    private ArrayList<BeibaoShowItem> beibaoList;
    private BeibaoAdapter beibaoAdapter;
    private LinearLayout ll_empty;;
    /**
     * One instance is reused for every post; the handlers shown here ignore its contents and react
     * only to its type.
     */
    private TagChangeData tagChangeData=new TagChangeData();
    private GridLayoutManager mHotGriLayoutBot4;
    public static void startFrom(Context context) {
        Intent intent = new Intent(context, BeibaoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy. While registered, any TagChangeData posted on
        // the default bus triggers onTagChange, including posts made elsewhere.
        EventBus.getDefault().register(this);
        overridePendingTransition(R.anim.activity_in_left, R.anim.activity_out_left);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        overridePendingTransition(R.anim.activity_in_left, R.anim.activity_out_left);
        super.finish();
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_beibao);
        FitStateUI.setWindowStatusBarColor(this, R.color.white);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.ivBack);
        rv_beibao = findViewById(R.id.rv_beibao);
        ll_empty = findViewById(R.id.ll_empty);

    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        mHotGriLayoutBot4=new GridLayoutManager(this,4);
        initData();

    }

    /**
     * EventBus runs this on the main thread whatever thread posted, so touching views here is
     * allowed. beibaoList is set by initData before getBackPack can post. An empty list shows
     * ll_empty, and any item hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTagChange(TagChangeData data) {
        if (beibaoAdapter != null) {
            beibaoAdapter.notifyDataSetChanged();
        }
        if(beibaoList.size()>0){
            ll_empty.setVisibility(View.GONE);
        }else {
            ll_empty.setVisibility(View.VISIBLE);
        }


    }

    private void initData() {
        beibaoList = new ArrayList<>();
        // On the first call the adapter is null, so the grid gets its four-column layout manager
        // and adapter here.
        if (beibaoAdapter != null) {
            beibaoAdapter.notifyDataSetChanged();
        } else {
            beibaoAdapter = new BeibaoAdapter(this, beibaoList);
            rv_beibao.setLayoutManager(mHotGriLayoutBot4);
            rv_beibao.setAdapter(beibaoAdapter);
            beibaoAdapter.notifyDataSetChanged();
        }
        getBackPack();

    }




    //获得我的背包数据
    private void getBackPack() {

        final HttpUtilsImp.RequestParam requestParam = new HttpUtilsImp.RequestParam();
        // Asks for page 1 with num 1000 in a single GET to the backpack list path under
        // NetConfig.HOST.
        requestParam.add("action", "user_backpack_list");
        requestParam.add("page", "1");
        requestParam.add("num", "1000");

        HttpUtils.getInstance().get(NetConfig.HOST+"v1/user/backpack/list?", requestParam, new HttpListener() {
            @Override
            public void onHttpSuccess(String s) {

                try {
                    Gson gson = new Gson();

                    Log.e("getBackPack", "getBackPack");
                    BeibaoResponse response=   gson.fromJson(s,BeibaoResponse.class);
                    // Only a success api_code replaces the list. Any other code, or a parse error
                    // caught below, leaves the previous items in place and still posts the
                    // refresh.
                    if (response.getApi_code().equals(NetConfig.CODE_SUCCESS)) {

                        ArrayList<BeibaoShowItem> beibaoShowItemList=response.data;

                        Log.d("getHeaderList", "rokeyListsize==" + response.data.size());

                        // Clearing and refilling instead of assigning a new list keeps the adapter
                        // pointing at the same object.
                        beibaoList.clear();
                        beibaoList.addAll(beibaoShowItemList);
                    }
                } catch (Exception e) {

                    e.printStackTrace();



                }

                // The callback does not touch views itself; posting through EventBus hands the UI
                // update to the main-thread subscriber.
                EventBus.getDefault().post(tagChangeData);
            }

            @Override
            public void onException(Throwable e) {
                EventBus.getDefault().post(tagChangeData);
                Log.e( "getBackPack","getBackPack");
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private class BeibaoAdapter extends BaseAdapter<BeibaoHolder, BeibaoShowItem> {

        public BeibaoAdapter(Context context, ArrayList<BeibaoShowItem> data) {
            super(context, data);

        }


        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_my_beibao, parent, false);
        }


        @Override
        protected BeibaoHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new BeibaoHolder(itemView);
        }


        @Override
        protected void afterBindViewHolder(BeibaoHolder holder, int position) {


            BeibaoShowItem item = null;
            try {
                item = getItem(position);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                return;
            }

            if (item == null) {
                return;
            }
            holder.tv_name.setText(item.item.name);
            // The item's icon path is appended to a fixed image host prefix.
            ImageUtil.showUrlnew(getContext(), holder.iv_beibao, "https://imgcdn.livecdn.example" + item.item.icon);
            // The count shows only for values other than "" and "0". INVISIBLE hides it but keeps
            // the space it takes in the layout.
            if (!item.item_num.equals("") && !item.item_num.equals("0")) {
                holder.tv_count.setVisibility(View.VISIBLE);
                holder.tv_count.setText(item.item_num);
            } else {
                holder.tv_count.setVisibility(View.INVISIBLE);
            }
            // The price is shown followed by a fixed unit suffix.
            holder.tv_zuanshi.setText(item.item.price + "钻石");
        }
    }

    private class BeibaoHolder extends RecyclerView.ViewHolder {

        public LinearLayout ll_root;
        public ImageView iv_beibao;
        public AutofitTextView tv_count;
        public TextView tv_name;
        public TextView tv_zuanshi;


        public BeibaoHolder(View itemView) {
            super(itemView);
            ll_root= itemView.findViewById(R.id.ll_root);
            iv_beibao = itemView.findViewById(R.id.iv_beibao);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_zuanshi = itemView.findViewById(R.id.tv_zuanshi);

        }
    }
}

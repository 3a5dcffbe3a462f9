/*
 * Fetches one contribution ranking and shows it in a caller's RecyclerView. load gives the list a
 * fresh Adapter and layout manager, sends a GET with userid and type, and on success feeds the
 * returned rows to the adapter. However the request ends, the empty view is visible exactly when
 * no rows are shown.
 */
package com.bratetix.commonapp.module.rank.contribu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.BaseAdapter;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.pojo.ResponseResult;
import com.bratetix.commonapp.util.HttpUtils;
import com.bratetix.commonapp.util.HttpUtilsImp;
import com.google.gson.Gson;

import java.util.ArrayList;

import lib.okhttp.simple.HttpListener;

/**
 * A user's contribution ranking (who gave them most): HOST + v1/ + action with userid and type
 * (day, month, total, zuori), answered as {"api_code":200,"data":[{"nickname","money"}]}.
 */
public class RankList {

    /**
     * A row as the server sends it; money stays a string and is shown unchanged.
     */
    public static class Item {
        public String nickname;
        public String money;
    }

    /**
     * ResponseResult supplies api_code, and Gson fills data from the JSON field of the same name.
     */
    static class Response extends ResponseResult {
        ArrayList<Item> data;
    }

    /**
     * Reads the ranking into list; empty shows while it has no rows.
     */
    public static void load(String action, String userid, String type, RecyclerView list, TextView empty) {
        // Each call builds a new adapter, so rows from an earlier load into the same list are
        // dropped.
        Adapter adapter = new Adapter(list.getContext());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        HttpUtilsImp.RequestParam p = new HttpUtilsImp.RequestParam();
        p.add("userid", userid);
        p.add("type", type);
        // The URL is HOST, version and action joined with no separator.
        HttpUtils.getInstance().get(NetConfig.HOST + NetConfig.version + action, p, new HttpListener() {
            @Override
            public void onHttpSuccess(String result) {
                try {
                    Response response = new Gson().fromJson(result, Response.class);
                    // Rows are used only when the answer parses, api_code equals CODE_SUCCESS and
                    // data is present; otherwise the adapter keeps its empty list.
                    if (response != null && NetConfig.CODE_SUCCESS.equals(response.getApi_code()) && response.data != null) {
                        adapter.notifyAll(response.data);
                    }
                } catch (Exception ignored) {
                    // a bad answer leaves the list empty
                }
                // Checked after the try, so a failed code, missing data, an empty array or a parse
                // error all show the empty view.
                empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onException(Throwable e) {
                // A failed request shows the empty view and leaves the fresh, empty adapter in
                // place.
                empty.setVisibility(View.VISIBLE);
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tv_rank;
        TextView tv_name;
        TextView tv_value;

        Holder(View itemView) {
            super(itemView);
            tv_rank = itemView.findViewById(R.id.tv_rank);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_value = itemView.findViewById(R.id.tv_value);
        }
    }

    static class Adapter extends BaseAdapter<Holder, Item> {
        Adapter(Context context) {
            super(context, new ArrayList<>());
        }

        @Override
        protected Holder createViewHolder(ViewGroup parent, View itemView, int viewType) {
            // Ignores the passed itemView and inflates item_rank itself.
            return new Holder(LayoutInflater.from(getContext()).inflate(R.layout.item_rank, parent, false));
        }

        @Override
        protected void afterBindViewHolder(Holder holder, int position) {
            Item item = getItem(position);
            // Rank is the 1-based position in the server's order, so the first row shows "1" and
            // the tenth shows "10".
            holder.tv_rank.setText(String.valueOf(position + 1));
            holder.tv_name.setText(item.nickname);
            holder.tv_value.setText(item.money);
        }
    }
}

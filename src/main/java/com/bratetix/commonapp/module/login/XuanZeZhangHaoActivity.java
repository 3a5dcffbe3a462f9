/*
 * Lists the accounts of a login response and hands the caller's choice back through setResult. The
 * response arrives in onGetIntent, and afterOnCreate turns other_user into list labels. A row tap
 * and back both end in answer, which sets the result and finishes. The two exits differ only in
 * the result code and the user extra.
 */
package com.bratetix.commonapp.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.BaseActivity;
import com.bratetix.commonapp.pojo.login.LoginResponse;
import com.bratetix.commonapp.pojo.login.User;

import java.util.ArrayList;

/**
 * Account chooser: lists other_user of the LoginResponse in "data" and returns the tapped one as
 * "user", with the response as "data". Back returns the response alone, with no "user".
 */
public class XuanZeZhangHaoActivity extends BaseActivity {
    private LoginResponse response;
    private ListView lv_user;

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        // Callers must put the response under "data", since afterOnCreate reads other_user from
        // it.
        response = (LoginResponse) intent.getSerializableExtra("data");
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_xuanze_zhanghao);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(getTitle());
        findViewById(R.id.tv_back).setOnClickListener(v -> onBackPressed());
        lv_user = findViewById(R.id.lv_user);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        final ArrayList<User> users = response.other_user;
        ArrayList<String> names = new ArrayList<>();
        for (User u : users) {
            // Labels keep the order of users, so a tapped position indexes the same User; nickname
            // "x" with number "12" reads "x  12".
            names.add(u.nickname + "  " + u.usernumber);
        }
        lv_user.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        lv_user.setOnItemClickListener((parent, view, position, id) -> {
            answer(RESULT_OK, users.get(position));
        });
    }

    @Override
    public void onBackPressed() {
        // Skips super, so the finish here comes only from answer, after the cancel result is set.
        answer(RESULT_CANCELED, null);
    }

    private void answer(int resultCode, User user) {
        // The response goes back on both exits so the caller can carry on with it; on cancel the
        // user extra is null.
        setResult(resultCode, new Intent().putExtra("data", response).putExtra("user", user));
        finish();
    }
}

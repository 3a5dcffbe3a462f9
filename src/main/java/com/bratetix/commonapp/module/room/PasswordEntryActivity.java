/*
 * The caller passes the expected password and, optionally, the RoomInfo; the room's nickname
 * becomes the title, otherwise the activity title is used. The result is preset to cancelled in
 * afterOnCreate. Any exit other than a matching OK, including tv_back or a system finish,
 * therefore reports RESULT_CANCELED.
 */
package com.bratetix.commonapp.module.room;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.BaseActivity;
import com.bratetix.commonapp.pojo.room.RoomInfo;

/**
 * Asks for the room's password and answers request 16 with RESULT_OK when it matches; back gives
 * RESULT_CANCELED, which keeps the viewer out.
 */
public class PasswordEntryActivity extends BaseActivity {
    /**
     * Request code under which the result reaches the caller's onActivityResult.
     */
    public static final int REQUEST_CODE = 16;
    private String mPwd;
    private RoomInfo mRoomInfo;
    private EditText et_pwd;

    public static void startFromForResult(Activity activity, String pwd) {
        // Without a RoomInfo the title falls back to the activity title.
        startFromForResult(activity, pwd, null);
    }

    public static void startFromForResult(Activity activity, String pwd, RoomInfo roomInfo) {
        Intent intent = new Intent(activity, PasswordEntryActivity.class);
        intent.putExtra("pwd", pwd);
        intent.putExtra("roominfo", roomInfo);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onGetIntent(Intent intent) {
        mPwd = intent.getStringExtra("pwd");
        // This is null when no room was passed, and the title code handles that case.
        mRoomInfo = (RoomInfo) intent.getSerializableExtra("roominfo");
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_password_entry);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        et_pwd = findViewById(R.id.et_pwd);
        ((TextView) findViewById(R.id.tv_title)).setText(mRoomInfo != null ? mRoomInfo.nickname : getTitle());
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        setResult(RESULT_CANCELED);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            finish();
        } else if (v.getId() == R.id.tv_ok) {
            // Exact, case-sensitive match. A null mPwd never matches, because equals(null) is
            // false, so the screen can then only be left cancelled.
            if (et_pwd.getText().toString().equals(mPwd)) {
                setResult(RESULT_OK);
                finish();
            } else {
                // A wrong entry clears the field and keeps the screen open for another try.
                et_pwd.setText("");
                showToastShort(getString(R.string.room_pwd_wrong));
            }
        }
    }
}

/*
 * Shows one conversation from the local chat store and keeps it current. startFrom packs remote
 * id, name and chat type into the intent, onGetIntent reads them back, and afterOnCreate wires the
 * adapter to mMessages before the first load. loadMessages reads the store off the UI thread and
 * swaps the rows in on it, and every NewXmppMessageEvent repeats that load. The voice and camera
 * buttons go through ChatActivityPermissionsDispatcher, which leads to voiceMode or takeCamera and
 * reports refusals through the tip and refuse callbacks.
 */
package com.bratetix.commonapp.module.message.chat;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.application.base.BaseActivity;
import com.bratetix.commonapp.application.base.BaseAdapter;
import com.bratetix.commonapp.db.message.ChatMessage;
import com.bratetix.commonapp.entity.UserInfo;
import com.bratetix.commonapp.module.message.event.NewXmppMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import permissions.dispatcher.PermissionRequest;

/**
 * A conversation: the remote user's (or group's) name over the messages of the local store. In a
 * group, tapping a member's message opens ChatDialog for that member.
 */
public class ChatActivity extends BaseActivity {

    /**
     * Values of the "chattype" extra; only CHAT_GROUP makes rows tappable.
     */
    public static final int CHAT_SINGLE = 0;
    public static final int CHAT_GROUP = 1;

    private String remoteid;
    private String remotename;
    private int chatType;
    private TextView tv_name;
    private TextView tv_hold_talk;
    private RecyclerView rv_list;
    /**
     * The adapter holds this same list, so loadMessages refills it in place instead of replacing
     * it.
     */
    private final ArrayList<ChatMessage> mMessages = new ArrayList<>();
    private MessageAdapter mAdapter;

    public static void startFrom(Context context, String remoteid, String remotename) {
        // The three-argument form opens a single chat.
        startFrom(context, remoteid, remotename, CHAT_SINGLE);
    }

    public static void startFrom(Context context, String remoteid, String remotename, int chatType) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("remoteid", remoteid);
        intent.putExtra("remotename", remotename);
        intent.putExtra("chattype", chatType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onGetIntent(Intent intent) {
        remoteid = intent.getStringExtra("remoteid");
        remotename = intent.getStringExtra("remotename");
        // A missing extra falls back to CHAT_SINGLE.
        chatType = intent.getIntExtra("chattype", CHAT_SINGLE);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        tv_name = findViewById(R.id.tv_name);
        tv_hold_talk = findViewById(R.id.tv_hold_talk);
        rv_list = findViewById(R.id.rv_list);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_voice).setOnClickListener(this);
        findViewById(R.id.iv_camera).setOnClickListener(this);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        tv_name.setText(remotename);
        mAdapter = new MessageAdapter(this, mMessages);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(mAdapter);
        loadMessages();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_voice) {
            // The dispatcher checks the microphone permission and calls voiceMode once it is
            // granted.
            ChatActivityPermissionsDispatcher.voiceModeWithPermissionCheck(this);
        } else if (id == R.id.iv_camera) {
            ChatActivityPermissionsDispatcher.takeCameraWithPermissionCheck(this);
        }
    }

    private void loadMessages() {
        // The store is read on a plain background thread; only the list swap and notify run on the
        // UI thread, where the adapter's data has to change.
        new Thread(() -> {
            UserInfo user = App.getApp().getUserInfo();
            ArrayList<ChatMessage> list = App.getApp().getUserDB().getChatMessageDao()
                    .findByRemote(user == null ? null : user.openfire_user, remoteid);
            runOnUiThread(() -> {
                // Clearing and refilling the shared list, then notifyDataSetChanged, redraws every
                // row from the fresh result.
                mMessages.clear();
                mMessages.addAll(list);
                mAdapter.notifyDataSetChanged();
            });
        }).start();
    }

    /**
     * Any such event reloads this conversation, whatever its remoteid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewXmppMessage(NewXmppMessageEvent event) {
        loadMessages();
    }

    /**
     * Microphone granted: the input turns into the hold-to-talk button.
     */
    void voiceMode() {
        tv_hold_talk.setVisibility(View.VISIBLE);
    }

    /**
     * Camera granted: the system camera takes a picture.
     */
    void takeCamera() {
        try {
            // ACTION_IMAGE_CAPTURE starts whichever camera app handles it; with none installed,
            // startActivity throws ActivityNotFoundException, which is caught to show a toast.
            startActivity(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        } catch (ActivityNotFoundException e) {
            showToastShort(getString(R.string.Chat_no_camera));
        }
    }

    void showAudioPermissionTip(PermissionRequest request) {
        // Proceeds at once, so the request goes on without a rationale being shown.
        request.proceed();
    }

    void showCameraPermissionTip(PermissionRequest request) {
        request.proceed();
    }

    /**
     * Refusal and never-ask-again, for either permission, all show the same failure toast.
     */
    void onAudioPermissionRefuse() {
        showToastShort(getString(R.string.Tip_Permission_failure));
    }

    void onAudioPermissionNeverAsk() {
        showToastShort(getString(R.string.Tip_Permission_failure));
    }

    void onCameraPermissionRefuse() {
        showToastShort(getString(R.string.Tip_Permission_failure));
    }

    void onCameraPermissionNeverAsk() {
        showToastShort(getString(R.string.Tip_Permission_failure));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the dispatcher route it to voiceMode, takeCamera or the
        // refusal callbacks.
        ChatActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private class MessageAdapter extends BaseAdapter<Holder, ChatMessage> {

        MessageAdapter(Context context, ArrayList<ChatMessage> list) {
            super(context, list);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
            return LayoutInflater.from(getContext()).inflate(R.layout.item_chat_message, parent, false);
        }

        @Override
        protected Holder createViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new Holder(itemView);
        }

        @Override
        protected void afterBindViewHolder(Holder holder, int position) {
            ChatMessage m = getItem(position);
            holder.tv_sender.setText(m.sendername);
            holder.tv_text.setText(m.text);
            // Set on every bind, null in single chats, so a recycled row never keeps a group row's
            // listener; in a group a tap opens ChatDialog for the sender within this chat.
            holder.itemView.setOnClickListener(chatType != CHAT_GROUP ? null
                    : v -> new ChatDialog(ChatActivity.this, m.senderid, remoteid).show());
        }
    }

    private static class Holder extends RecyclerView.ViewHolder {
        final TextView tv_sender;
        final TextView tv_text;

        /**
         * Views are looked up once per holder, not on each bind.
         */
        Holder(View itemView) {
            super(itemView);
            tv_sender = itemView.findViewById(R.id.tv_sender);
            tv_text = itemView.findViewById(R.id.tv_text);
        }
    }
}

/*
 * Shows the message tab: one list that puts system entries fetched from the server ahead of the
 * user's locally stored chat conversations, plus the bottom tab bar and a publish dialog. On every
 * resume or pull-down, loadSysList stores mSysList and posts NewsListData. onNewsChanged then
 * calls queryAllConversationFromDB, which reads the user database on a thread pool and rebuilds
 * mConversations on the main thread. It then posts ConversationListData, whose handler ends the
 * loading state and redraws the list. New XMPP messages rerun the same database query, and the
 * publish actions are gated by identity states fetched once by queryKaiBo.
 */
package com.bratetix.commonapp.module.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.application.base.BaseAdapter;
import com.bratetix.commonapp.application.base.PreferenceUtil;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.config.UrlHelper;
import com.bratetix.commonapp.db.message.Conversation;
import com.bratetix.commonapp.db.message.ConversationDao;
import com.bratetix.commonapp.db.message.SysConversation;
import com.bratetix.commonapp.entity.AppConfig;
import com.bratetix.commonapp.module.dynamic.publish.PublishVideoActivity;
import com.bratetix.commonapp.module.dynamic.publish.RecordVideoPreActivity;
import com.bratetix.commonapp.module.home.HomeActivityLay;
import com.bratetix.commonapp.module.main.MainBaseActivity;
import com.bratetix.commonapp.module.main.view.MainBottomViewLay;
import com.bratetix.commonapp.module.message.chat.ChatActivity;
import com.bratetix.commonapp.module.message.event.NewXmppMessageEvent;
import com.bratetix.commonapp.module.message.notice.NoticeListActivity;
import com.bratetix.commonapp.module.message.sys.SysListActivity;
import com.bratetix.commonapp.module.message.sys.SysNewsListActivity;
import com.bratetix.commonapp.module.oto.VideoListActivity;
import com.bratetix.commonapp.module.personal.PersonalActivity;
import com.bratetix.commonapp.module.room.StartGameShowActivity;
import com.bratetix.commonapp.module.room.StartYuYinShowActivity;
import com.bratetix.commonapp.module.room.anchor.FullScreenPushActivity;
import com.bratetix.commonapp.module.room.extra.FabuDialog;
import com.bratetix.commonapp.module.room.viewer.ShenHeBean;
import com.bratetix.commonapp.module.user.friend.FriendListActivity;
import com.bratetix.commonapp.pojo.message.NoticeUnread;
import com.bratetix.commonapp.pojo.room.RoomInfo;
import com.bratetix.commonapp.util.HttpUtils;
import com.bratetix.commonapp.util.HttpUtilsImp;
import com.bratetix.commonapp.util.ImageUtil;
import com.bratetix.commonapp.widget.activity.WebActivity;
import com.bratetix.commonapp.widget.dialog.ConfirmDialog;
import com.bratetix.commonapp.widget.view.MyRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.okhttp.simple.HttpListener;
import lib.pulllayout.PullLayout;
import lib.recyclerview.LinearLayoutManager;
import lib.shapeview.xfer.XfermodeImageView;
import lib.util.DateUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

/**
 * Each tab activity finishes itself when another tab is chosen, so this screen is replaced rather
 * than stacked.
 */
public class MessageActivity extends MainBaseActivity {

    private MyRecyclerView rv_list;
    /**
     * Holds SysConversation and Conversation items in display order, or a single null placeholder
     * when nothing was found; the adapter holds this same instance, so changes here appear after a
     * notify call.
     */
    private ArrayList<Serializable> mConversations;
    private MessageAdapter mAdapter;
    private PullLayout pullView;
    /**
     * Created lazily by queryAllConversationFromDB; deleteConversation assumes it already exists,
     * which holds because a conversation row can only be long-pressed after that query has filled
     * the list.
     */
    private ExecutorService mExecutorService;
    /**
     * Click listeners cached per conversation id so rebinding a recycled row reuses the same
     * object; cleared whenever the list is rebuilt from the database.
     */
    private HashMap<Long, ItemClickListener> mUserInfoListeners;
    private HashMap<Long, ItemLongListener> mItemLongListeners;
    private ConfirmDialog mDeleteConfirm;
    /**
     * The conversation chosen for deletion, written on the main thread by showDeleteConfirm and
     * read by deleteConversation's background task.
     */
    private Conversation mOperateItem;
    private ImageView iv_back;
    private ImageView iv_friend;
    /**
     * The same marker instances are posted every time; the subscribers ignore the payload and only
     * its type decides which handler runs.
     */
    private NewsListData newsListData = new NewsListData();
    private UnreadNoticeData unreadNoticeData = new UnreadNoticeData();
    private NoticeUnread mUnread;
    private String sysTitle;
    private String sysContent;
    private ArrayList<SysConversation> mSysList;
    private ConversationListData conversationListData = new ConversationListData();

    /**
     * A caller-supplied intent keeps its extras and only has its target class replaced; with null
     * a fresh intent is built.
     */
    public static void startFrom(Context context, Intent intent) {
        if (intent == null) {
            intent = new Intent(context, MessageActivity.class);
        } else {
            intent.setClass(context, MessageActivity.class);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so the subscriber methods receive events for
        // the activity's whole lifetime.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        sysTitle = getResources().getString(R.string.Message_txt_2);
        sysContent = getResources().getString(R.string.Message_txt_3);

        // Only pull-down refresh is used; the list has no paging, so pull-up is turned off.
        pullView.setCanPullFoot(false);
        initList();
        // Runs once per creation; until its response arrives the sf_type fields stay "0", so
        // publish taps show the first status message.
        queryKaiBo();
    }

    /**
     * Both the failure path and a successful parse post NewsListData, so the local conversation
     * query runs even when the network fails, using whatever mSysList held before.
     */
    private void loadSysList() {
        HttpUtils.getInstance().get(NetConfig.HOST + "v2/yindex/get_msg_list?", null, new HttpListener() {
            @Override
            public void onException(Throwable t) {
                super.onException(t);
                dismissProgress();
                EventBus.getDefault().post(newsListData);
            }

            @Override
            public void onHttpSuccess(String result) {
                try {
                    dismissProgress();
                    JSONObject object = new JSONObject(result);
                    // optString yields an empty string when "data" is absent, and Gson returns
                    // null for empty input, so mSysList becomes null and no system rows are added.
                    String data = object.optString("data");
                    Gson gson = new Gson();
                    TypeToken<ArrayList<SysConversation>> type = new TypeToken<ArrayList<SysConversation>>() {
                    };
                    mSysList = gson.fromJson(data, type.getType());
                    EventBus.getDefault().post(newsListData);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Reloads on every return to the foreground, so unread counts changed inside a chat or a
     * notice list are shown on coming back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showProgress();
        loadSysList();
        getUnreadNotice();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        iv_friend = findViewById(R.id.iv_friend);
        rv_list = findViewById(R.id.rv_list);
        pullView = findViewById(R.id.pullView);
        // selectMsg marks this tab as current; onMsg is left empty because this activity already
        // is the message tab.
        mainBottomViewLay = findViewById(R.id.mainbottomview);
        mainBottomViewLay.selectMsg();
        mainBottomViewLay.setListener(new MainBottomViewLay.Listener() {
            @Override
            public void onHome() {
                HomeActivityLay.startFrom(MessageActivity.this);
                MessageActivity.this.finish();
            }

            @Override
            public void onFound() {
                VideoListActivity.startFrom(MessageActivity.this);
                MessageActivity.this.finish();
            }

            @Override
            public void onOpenLive() {
                showFabuDialog();
            }

            @Override
            public void onMsg() {
            }

            @Override
            public void onPersonal() {
                PersonalActivity.startFrom(MessageActivity.this);
                MessageActivity.this.finish();
            }
        });
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        iv_back.setOnClickListener(this);
        iv_friend.setOnClickListener(this);
        // Same refresh as onResume but without the progress dialog; the header is closed later by
        // onConversationChanged.
        pullView.setPullListener(new PullLayout.PullListener() {
            @Override
            public void onHeading(PullLayout layout) {
                loadSysList();
                getUnreadNotice();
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
            case R.id.iv_friend:
                FriendListActivity.startFrom(this, null);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (mExecutorService != null) {
            mExecutorService.shutdown();//关闭线程池
            mExecutorService.shutdownNow();
        }
        // Drops the cached listeners and the Conversation objects they hold.
        clearItemListener();
        clearItemLongListener();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The adapter is handed the very list that queryAllConversationFromDB and deleteConversation
     * mutate.
     */
    private void initList() {
        mConversations = new ArrayList<>();
        mAdapter = new MessageAdapter(this, mConversations);
        rv_list.setLayoutManager(new LinearLayoutManager(MessageActivity.this));
        rv_list.setAdapter(mAdapter);
    }

    /**
     * Stores the parsed counts in mUnread and posts UnreadNoticeData whether the request, or the
     * parse inside it, succeeds or fails.
     */
    private void getUnreadNotice() {
        HttpUtils.getInstance().get(NetConfig.HOST + "v2/yindex/get_unread_msg_num?", null, new HttpListener() {
            @Override
            public void onException(Throwable t) {
                super.onException(t);
                EventBus.getDefault().post(unreadNoticeData);
            }

            @Override
            public void onHttpSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    Gson gson = new Gson();
                    mUnread = gson.fromJson(object.optString("data"), NoticeUnread.class);
                } catch (Exception e) {
                }
                EventBus.getDefault().post(unreadNoticeData);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsChanged(NewsListData data) {
        queryAllConversationFromDB();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Can be called from the main thread or from EventBus's background thread; the work always
     * goes to the pool, and mConversations is only touched inside runOnUiThread.
     */
    private void queryAllConversationFromDB() {
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();//创建线程池
        }
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                ConversationDao userDb = App.getApp().getUserDB().getConversationDao();
                try {
                    Log.e("kkkkkkkkkkkkk", "userDb: " + userDb.findSelfAll(App.getApp().getUserInfo().openfire_user).size());
                } catch (Exception e) {
                    Log.e("kkkkkkkkkkkkk", "userDb: " + e.getMessage());
                }


                // Reads every conversation saved for the logged-in user's openfire_user; l
                // receives the ones that survive pruning.
                List<Conversation> list = userDb.findSelfAll(App.getApp().getUserInfo().openfire_user);
                ArrayList<Conversation> l = new ArrayList<>();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        // group conversations whose group is no longer known are removed
                        if (list.get(i).remoteid.contains("@") && App.getApp().getGroupManager(list.get(i).remoteid.replace("@", "")) == null) {
                            userDb.delete(list.get(i));
                        } else {
                            l.add(list.get(i));
                        }
                    }
                }
                // the list the adapter shows only changes on the main thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The branch is chosen by the unpruned list, so if every row was pruned,
                        // the else branch still runs and l is empty. With no rows and a null
                        // mSysList, the current contents are left as they were.
                        if (list == null || list.size() == 0) {
                            if (mSysList != null) {
                                mConversations.clear();
                                mConversations.addAll(0, mSysList);
                            }
                        } else {
                            mConversations.clear();
                            // The caches are keyed by id, so without clearing them a rebound row
                            // would get a listener holding the previous Conversation object.
                            clearItemListener();
                            clearItemLongListener();
                            if (mSysList != null) {
                                mConversations.clear();
                                mConversations.addAll(0, mSysList);
                            }

                            // System entries always come first, then the surviving conversations
                            // in the order the database returned them.
                            mConversations.addAll(l);
                        }
                        // Hands off to onConversationChanged, which ends the loading state and
                        // redraws.
                        EventBus.getDefault().post(conversationListData);
                    }
                });
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationChanged(ConversationListData data) {
        dismissProgress();
        pullView.headFinish();
        if (mConversations.size() == 0) {
            mConversations.add(null);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnreadChanged(UnreadNoticeData data) {
    }

    /**
     * BACKGROUND delivery keeps the event off the main thread; the query still switches to the
     * pool and back to the UI thread itself.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onNewXmppMessage(NewXmppMessageEvent event) {
        queryAllConversationFromDB();
    }

    /**
     * Both item kinds share one layout and view type; afterBindViewHolder picks the binder by the
     * item's runtime class.
     */
    private class MessageAdapter extends BaseAdapter<ListHolder, Serializable> {

        public MessageAdapter(Context mContext, ArrayList<Serializable> mList) {
            super(mContext, mList);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_messge_conversation, parent, false);
        }

        @Override
        protected ListHolder createViewHolder(ViewGroup parent, View view, int viewType) {
            return new ListHolder(view);
        }

        @Override
        protected void afterBindViewHolder(ListHolder holder, int position) {
            // The null placeholder matches neither branch, so that row keeps the layout's default
            // contents.
            Serializable item = getItem(position);
            if(item instanceof SysConversation){
                showSys(holder,(SysConversation)item);
            }else if (item != null && item instanceof Conversation) {
                Conversation itemConversation = (Conversation) item;
                showConversation(holder, position, itemConversation);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return 1;
        }
    }

    /**
     * Caches the row's views once per inflated layout so binding does not repeat findViewById.
     */
    private class ListHolder extends RecyclerView.ViewHolder {

        public TextView tv_title;
        public TextView tv_content;
        public TextView tv_time;
        public TextView tv_unread;
        public XfermodeImageView iv_avatar;
        public TextView tv_nick;
        public View viUnread;

        public ListHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_unread = itemView.findViewById(R.id.tv_unread);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            tv_nick = itemView.findViewById(R.id.tv_nick);
            viUnread = itemView.findViewById(R.id.viUnread);
        }
    }

    /**
     * Badge rule: num_type 1 shows a number, e.g. num 150 gives "99+", 5 gives "5" and 0 hides it.
     * Any other num_type shows only the dot when num is above zero. Each branch sets both views'
     * visibility because rows are recycled.
     */
    private void showSys(ListHolder holder, SysConversation conversation){
        holder.tv_nick.setText(conversation.getTitle());
        holder.tv_content.setText(conversation.getDesc());
        ImageUtil.showUrl(this, holder.iv_avatar, 100, 100, NetConfig.getImageUrl(conversation.getIcon()));
        holder.tv_time.setText(conversation.getTime());

        if(1==conversation.getNum_type()){
            holder.viUnread.setVisibility(View.INVISIBLE);
            if (conversation.getNum() > 99) {
                holder.tv_unread.setVisibility(View.VISIBLE);
                holder.tv_unread.setText("99+");
            } else if(conversation.getNum() > 0){
                holder.tv_unread.setVisibility(View.VISIBLE);
                holder.tv_unread.setText(""+conversation.getNum());
            } else {
                holder.tv_unread.setVisibility(View.INVISIBLE);
            }
        }else {
            holder.tv_unread.setVisibility(View.INVISIBLE);
            if (conversation.getNum() > 0) {
                holder.viUnread.setVisibility(View.VISIBLE);
            }else {
                holder.viUnread.setVisibility(View.INVISIBLE);
            }
        }


        // A non-empty url wins and opens a web page with the user's token added by UrlHelper;
        // otherwise type picks the list screen, and an unknown type makes the tap do nothing.
        holder.itemView.setOnClickListener((v) -> {
            if(!TextUtils.isEmpty(conversation.getUrl())){
                Intent intent = new Intent();
                intent.putExtra("url", UrlHelper.paramUrlToken(conversation.getUrl(), App.getApp().getUserInfo().token));
                intent.putExtra("title", conversation.getTitle());
                WebActivity.startFrom(this, intent);
            }else if("notice".equals(conversation.getType())){
                NoticeListActivity.startFrom(MessageActivity.this, null);
            }else if("system".equals(conversation.getType())){
                SysListActivity.startFrom(MessageActivity.this, null);
            }else if("news".equals(conversation.getType())){
                SysNewsListActivity.startFrom(MessageActivity.this, null);
            }
        });
    }

    /**
     * Binds a stored chat row; the time is formatted with the "MM-dd HH时" pattern, and the
     * listeners come from the per-id caches.
     */
    private void showConversation(ListHolder holder, int i, Conversation conversation) {
        ImageUtil.showUrl(this, holder.iv_avatar, 100, 100, conversation.remoteavatar);
        holder.tv_nick.setText(conversation.remotename);
        holder.tv_content.setText(conversation.text);
        holder.tv_time.setText(DateUtil.getFixedTime(conversation.time, "MM-dd HH时"));
        holder.itemView.setOnClickListener(addItemListener(conversation.id, conversation));
        holder.itemView.setOnLongClickListener(addItemLongListener(conversation.id, conversation));
        // Reset first because a recycled row may still show the dot from an earlier binding.
        holder.viUnread.setVisibility(View.INVISIBLE);
        if (conversation.unreadcount > 0) {
            holder.tv_unread.setVisibility(View.VISIBLE);
            holder.tv_unread.setText(String.valueOf(conversation.unreadcount));
            // conversations listed under this key show only a dot instead of the count
            String value = PreferenceUtil.getInstance().getStringValue("KEY_GROUP_NOTICE", "");
            Log.e("kkkkkkkkkk", "value: " + value);
            // The stored value is split on commas, and each entry is tested with contains against
            // remoteid minus "@"; e.g. value "7,15" and remoteid "15@" match the second entry, so
            // the row shows the dot.
            String[] ids = value.split(",");
            for (int index = 0; index < ids.length; index++) {
                if (ids[index].contains(conversation.remoteid.replace("@", ""))) {
                    holder.tv_unread.setText("");
                    holder.tv_unread.setVisibility(View.INVISIBLE);
                    holder.viUnread.setVisibility(View.VISIBLE);
                    break;
                }
            }

        } else {
            holder.tv_unread.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Opens the chat for the captured conversation; an "@" in remoteid opens it as a group chat
     * with CHAT_GROUP, otherwise as a one-to-one chat.
     */
    private class ItemClickListener implements View.OnClickListener {
        private Conversation mItem;

        public ItemClickListener(Conversation mItem) {
            this.mItem = mItem;
        }

        @Override
        public void onClick(View v) {
            if (mItem != null) {
                // 聊天消息
                Log.e("kkkkkkkkkkk", "mItem: " + mItem);
                if (mItem.remoteid.contains("@")) {
                    ChatActivity.startFrom(MessageActivity.this, mItem.remoteid, mItem.remotename, ChatActivity.CHAT_GROUP);
                } else {
                    ChatActivity.startFrom(MessageActivity.this, mItem.remoteid, mItem.remotename);
                }
            }
        }
    }

    /**
     * The first listener stored for an id is returned until clearItemListener runs, so the
     * Conversation it captured is the one from the last rebuild.
     */
    private ItemClickListener addItemListener(long id, Conversation mItem) {
        if (mUserInfoListeners == null) {
            mUserInfoListeners = new HashMap<>();
        }
        ItemClickListener listener = mUserInfoListeners.get(id);
        if (listener == null) {
            listener = new ItemClickListener(mItem);
            mUserInfoListeners.put(id, listener);
        }
        return listener;
    }

    private void clearItemListener() {
        if (mUserInfoListeners != null) {
            mUserInfoListeners.clear();
        }
    }

    /**
     * Returning true consumes the long press, so the row's click listener does not also fire and
     * open the chat.
     */
    private class ItemLongListener implements View.OnLongClickListener {
        private Conversation mItem;

        public ItemLongListener(Conversation mItem) {
            this.mItem = mItem;
        }

        @Override
        public boolean onLongClick(View v) {
            if (mItem != null) {
                showDeleteConfirm(mItem);
            }
            return true;
        }
    }

    /**
     * Same per-id caching as addItemListener, and cleared at the same points.
     */
    private ItemLongListener addItemLongListener(long id, Conversation mItem) {
        if (mItemLongListeners == null) {
            mItemLongListeners = new HashMap<>();
        }
        ItemLongListener listener = mItemLongListeners.get(id);
        if (listener == null) {
            listener = new ItemLongListener(mItem);
            mItemLongListeners.put(id, listener);
        }
        return listener;
    }

    private void clearItemLongListener() {
        if (mItemLongListeners != null) {
            mItemLongListeners.clear();
        }
    }

    /**
     * The dialog is built once; its confirm callback reads mOperateItem only when pressed, so the
     * most recently long-pressed conversation is the one deleted.
     */
    private void showDeleteConfirm(Conversation mItem) {
        mOperateItem = mItem;
        if (mDeleteConfirm == null) {
            mDeleteConfirm = new ConfirmDialog(this);
            mDeleteConfirm.setTip(getResources().getString(R.string.Message_tip_1));
            mDeleteConfirm.setListener(new ConfirmDialog.Listener() {
                @Override
                public void onConfirm() {
                    deleteConversation();
                }
            });
        }
        mDeleteConfirm.show();
    }

    /**
     * The database delete runs on the pool; the row leaves the list only when at least one record
     * was removed, and the posted event redraws the list and adds the placeholder if it became
     * empty.
     */
    private void deleteConversation() {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                int count = App.getApp().getUserDB().getConversationDao().delete(mOperateItem);
                if (count > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mConversations.remove(mOperateItem);
                            EventBus.getDefault().post(conversationListData);
                        }
                    });
                }
            }
        });
    }

    /*******发布直播******/
    private FabuDialog fabuDialog;
    private MainBottomViewLay mainBottomViewLay;

    /**
     * Built on first use and reused; onClose drops it, so the next tap builds a fresh dialog with
     * its listener.
     */
    private void showFabuDialog() {
        if (fabuDialog == null) {
            fabuDialog = new FabuDialog(this);
            fabuDialog.setListener(new FabuDialog.Listener() {
                @Override
                public void onZhibo() {
                    goZhibo();
                }

                @Override
                public void onYouxi() {
                    goYouxi();
                }

                @Override
                public void onPaidui() {
                    goPaidui();
                }

                @Override
                public void onDongtai() {
                    // Goes through the permission dispatcher, which calls goDongtai or one of the
                    // permission callbacks below, depending on the outcome.
                    MessageActivityPermissionsDispatcher.goDongtaiWithPermissionCheck(MessageActivity.this);
                }

                @Override
                public void onLocalVideo(){
                    PublishVideoActivity.startFrom(MessageActivity.this);
                }

                @Override
                public void onTakeVideo() {
                    RecordVideoPreActivity.startFrom(MessageActivity.this,null);
                }

                @Override
                public void onClose() {
                    fabuDialog = null;
                }


            });
        }
        fabuDialog.show();
    }

    /**
     * Identity states from queryKaiBo: "0", "1" and "-1" each show their own message, and only "2"
     * lets the action go ahead; sf_type1 gates live and short video, and sf_type3 gates party
     * rooms.
     */
    private String sf_type1 = "0";
    private String sf_type2 = "0";
    private String sf_type3 = "0";

    /**
     * Only state "2" reaches the room request; a value outside the four handled ones does nothing.
     */
    private void goZhibo() {
        if (sf_type1.equals("0")) {
            MessageActivity.this.showToastLong("请先申请直播身份认证");
        } else if (sf_type1.equals("1")) {
            MessageActivity.this.showToastLong(" 直播身份认证申请中");
        } else if (sf_type1.equals("-1")) {
            MessageActivity.this.showToastLong("直播身份认证已被拒绝");
        } else if (sf_type1.equals("2")) {
            getRoomInfo();
        }
    }

    /**
     * Game streaming opens with no identity check.
     */
    private void goYouxi() {
        StartGameShowActivity.startFrom(MessageActivity.this, null);
    }

    /**
     * After state "2" the app config must also have mic_status "1", otherwise its mic_text is
     * shown; a null config does nothing.
     */
    private void goPaidui() {
        if (sf_type3.equals("0")) {
            MessageActivity.this.showToastLong("请先申请派对身份认证");
        } else if (sf_type3.equals("1")) {
            MessageActivity.this.showToastLong(" 派对身份认证申请中");
        } else if (sf_type3.equals("-1")) {
            MessageActivity.this.showToastLong("派对身份认证已被拒绝");
        } else if (sf_type3.equals("2")) {
            AppConfig appConfig = App.getApp().getAppConfig();
            if (appConfig != null) {
                if (appConfig.mic_status.equals("1")) {
                    StartYuYinShowActivity.startFrom(MessageActivity.this, null);
                } else {
                    MessageActivity.this.showToastLong(appConfig.mic_text);
                }
            }
        }
    }

    /**
     * Called through the permission dispatcher from the publish dialog's callback; state "2"
     * switches the dialog to its video choice.
     */
    public void goDongtai() {
        if (sf_type1.equals("0")) {
            MessageActivity.this.showToastLong("请先申请短视频身份认证");
        } else if (sf_type1.equals("1")) {
            MessageActivity.this.showToastLong(" 短视频身份认证申请中");
        } else if (sf_type1.equals("-1")) {
            MessageActivity.this.showToastLong("短视频身份认证已被拒绝");
        } else if (sf_type1.equals("2")) {
            fabuDialog.setVideoChooseLL();
        }
    }

    /**
     * Requests the room whose number is the user's own usernumber, then starts the push screen
     * with the parsed RoomInfo, mode2 "1" and the same room number.
     */
    public void getRoomInfo() {
        HttpUtilsImp.RequestParam param = new HttpUtilsImp.RequestParam();
        param.action("get_room_info");
        param.add("roomnumber", App.getApp().getUserInfo().usernumber);
        param.add("version", "7.6.7");
        param.add("video_type", "2");
        HttpUtils.getInstance().get(NetConfig.HOST + "iumobile/apis/index.php?", param, new HttpListener() {
            @Override
            public void onException(Throwable t) {
                super.onException(t);
                dismissProgress();
                MessageActivity.this.showToastShort(getResources().getString(R.string.Tip_Net_E));
            }

            @Override
            public void onHttpSuccess(String result) {
                super.onHttpSuccess(result);
                dismissProgress();
                try {
                    Gson gson = new Gson();
                    // The whole response body is parsed as RoomInfo; a parse exception shows the
                    // JSON error toast instead of opening the room.
                    RoomInfo responseResult = gson.fromJson(result, RoomInfo.class);
                    MessageActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.putExtra("roominfo", responseResult);
                            intent.putExtra("mode2", "1");
                            intent.putExtra("roomnumber", App.getApp().getUserInfo().usernumber);
                            FullScreenPushActivity.startFrom(MessageActivity.this, intent);
                        }
                    });
                } catch (Exception e) {
                    MessageActivity.this.showToastShort(getResources().getString(R.string.Tip_JSON_PARSE_E));
                }
            }
        });
    }

    /**
     * The states change only when api_code equals CODE_SUCCESS; a failed request or a parse error
     * leaves the previous values, "0" at first.
     */
    private void queryKaiBo() {
        HttpUtilsImp.RequestParam param = new HttpUtilsImp.RequestParam();
        param.add("action", "check_applysign");
        HttpUtils.getInstance().get(NetConfig.HOST + "iumobile_w/apis/live.php?", param, new HttpListener() {
            @Override
            public void onException(Throwable t) {
            }

            @Override
            public void onHttpSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    ShenHeBean shenHeBean = gson.fromJson(result, ShenHeBean.class);
                    if (shenHeBean.getApi_code().equals(NetConfig.CODE_SUCCESS)) {
                        sf_type1 = shenHeBean.getApi_data().getSf_type1();
                        sf_type2 = shenHeBean.getApi_data().getSf_type2();
                        sf_type3 = shenHeBean.getApi_data().getSf_type3();
                    }
                } catch (Exception e) {
                    Log.i("queryKaiBo", "onHttpSuccess: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Continues the permission request at once, with no explanation shown first.
     */
    public void showMediaPermissionTip(PermissionRequest request) {
        request.proceed();
    }

    /**
     * Refusal and never-ask-again both end with the same failure toast and no publishing.
     */
    public void onMediaPermissionRefuse() {
        showToastShort(getResources().getString(R.string.Tip_Permission_failure));
    }

    public void onMediaPermissionNeverAsk() {
        showToastShort(getResources().getString(R.string.Tip_Permission_failure));
    }

    /**
     * Without this forwarding the dispatcher never learns the grant result, and goDongtai is not
     * called after the system dialog closes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // delegate the permission handling to MessageActivityPermissionsDispatcher
        MessageActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

}

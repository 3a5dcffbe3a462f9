/*
 * A process-wide Application reached through getApp, set in onCreate. Values that must survive a
 * restart are kept as Gson JSON strings in the "app" SharedPreferences file, with the config and
 * the user also cached in fields on first read. The activity list is kept by lifecycle callbacks
 * registered in onCreate, and the group managers and the location are held only in memory. The
 * chat database is opened on demand for whichever openfire_user the saved user has, and it is
 * reopened when that user changes.
 */
package com.bratetix.commonapp.application.base;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.bratetix.commonapp.db.group.GroupManager;
import com.bratetix.commonapp.db.message.UserDB;
import com.bratetix.commonapp.entity.AppConfig;
import com.bratetix.commonapp.entity.ModeCheck;
import com.bratetix.commonapp.entity.UserInfo;
import com.bratetix.commonapp.pojo.shop.PropConfigBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bratetix.commonapp.pojo.common.LevelItem;
import com.bratetix.commonapp.pojo.shop.Gift;
import com.bratetix.commonapp.pojo.shop.GiftCateItem;
import com.bratetix.commonapp.pojo.shop.HorseGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The application: holds the app config and the logged-in user (both from the server, kept in
 * preferences as JSON), the last location, the open activities and the user's chat groups.
 */
public class App extends Application {

    /**
     * Assigned in onCreate, so getApp returns null before the Application has been created.
     */
    private static App app;

    private final Gson gson = new Gson();
    /**
     * Filled in creation order by the lifecycle callbacks below; an activity is removed when it is
     * destroyed.
     */
    private final List<Activity> activities = new ArrayList<>();
    /**
     * In memory only, so it is empty again after the process restarts; putGroupManager replaces
     * any manager already held under the same id.
     */
    private final HashMap<String, GroupManager> groupManagers = new HashMap<>();
    private AppConfig appConfig;
    private UserInfo userInfo;
    private double latitude;
    private double longitude;
    /**
     * Never null, because setLocation maps a null city to "".
     */
    private String location = "";

    public static App getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) {
                activities.add(a);
            }

            public void onActivityDestroyed(Activity a) {
                activities.remove(a);
            }

            public void onActivityStarted(Activity a) {
            }

            public void onActivityResumed(Activity a) {
            }

            public void onActivityPaused(Activity a) {
            }

            public void onActivityStopped(Activity a) {
            }

            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }
        });
    }

    private SharedPreferences sp() {
        return getSharedPreferences("app", MODE_PRIVATE);
    }

    private <T> T read(String key, Class<T> type) {
        String json = sp().getString(key, null);
        // A missing key gives null; a stored string is parsed into a fresh object of the given
        // type.
        return json == null ? null : gson.fromJson(json, type);
    }

    private void save(String key, Object value) {
        // SharedPreferences treats a null string as a removal, so saving null deletes the key and
        // a later read returns null; apply updates memory at once and writes to disk in the
        // background.
        sp().edit().putString(key, value == null ? null : gson.toJson(value)).apply();
    }

    /**
     * Null until the server's config has been saved.
     */
    public AppConfig getAppConfig() {
        // Only a non-null result stays cached, so until a config is saved every call reads the
        // preferences again.
        if (appConfig == null) {
            appConfig = read("app_config", AppConfig.class);
        }
        return appConfig;
    }

    public void saveAppConfig(AppConfig config) {
        appConfig = config;
        save("app_config", config);
    }

    /**
     * Null while nobody is logged in.
     */
    public UserInfo getUserInfo() {
        // Same lazy cache as the config; after saveUserInfo(null) both the field and the key are
        // gone, so this returns null.
        if (userInfo == null) {
            userInfo = read("user_info", UserInfo.class);
        }
        return userInfo;
    }

    /**
     * Null logs the user out.
     */
    public void saveUserInfo(UserInfo info) {
        userInfo = info;
        save("user_info", info);
    }

    /**
     * How the user logged in: "" password or one-key, "2" Sina, "3" QQ, "4" WeChat.
     */
    public void setLoginType(String type) {
        // Stored as a plain string, not JSON.
        sp().edit().putString("login_type", type).apply();
    }

    /**
     * Null while teen mode was never set.
     */
    public ModeCheck getModeCheck() {
        // Not cached: every call parses the preferences again and returns a new object.
        return read("mode_check", ModeCheck.class);
    }

    public void saveModeCheck(ModeCheck modeCheck) {
        save("mode_check", modeCheck);
    }

    public String getUseCache() {
        // "" when nothing has been saved.
        return sp().getString("use_cache", "");
    }

    public void saveUseCache(String useCache) {
        sp().edit().putString("use_cache", useCache).apply();
    }

    /** The room's sound-effect switch: "" (never set) or "1" is on, "0" off. */
    public String getyinxiao_type() {
        return sp().getString("yinxiao_type", "");
    }

    public void setyinxiao_type(String type) {
        sp().edit().putString("yinxiao_type", type).apply();
    }

    /**
     * The chat group of this id (without its "@"), or null when the user is in no such group.
     */
    public GroupManager getGroupManager(String groupId) {
        return groupManagers.get(groupId);
    }

    public void putGroupManager(String groupId, GroupManager manager) {
        groupManagers.put(groupId, manager);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * The city of the last location, "" before one.
     */
    public String getLocation() {
        return location;
    }

    /**
     * Package-private; BaseActivity.onLocationChanged, in the same package, is the caller shown.
     */
    void setLocation(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.location = city == null ? "" : city;
    }

    /**
     * The open activities, oldest first.
     */
    public List<Activity> getActivityStack() {
        // A copy, so a caller can iterate it (as exitApplication does) while onActivityDestroyed
        // removes entries from the real list.
        return new ArrayList<>(activities);
    }

    public void showToastShort(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public void showToastLong(String msg) {
        showToast(msg, Toast.LENGTH_LONG);
    }

    private void showToast(String msg, int duration) {
        // Posting to the main looper lets callers on any thread toast, because a Toast needs a
        // thread with a Looper.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(this, msg, duration).show());
    }

    /**
     * Finishes every open activity; killProcess also ends the process.
     */
    public void exitApplication(boolean killProcess) {
        for (Activity a : getActivityStack()) {
            a.finish();
        }
        if (killProcess) {
            // finish only asks each activity to close, so killing the process right after ends it
            // without waiting for their onDestroy.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    // ---- room gifts: the lists a room screen keeps from the server, read by the gift
    // panel and the luxury-gift player. Each read gives a new list, empty when none was saved.

    private <T> ArrayList<T> readList(String key, Class<T> type) {
        String json = sp().getString(key, null);
        // getParameterized builds the type ArrayList<type>, so Gson creates elements of that class
        // instead of generic maps; a stored JSON null also parses to null and becomes the empty
        // list below.
        ArrayList<T> list = json == null ? null
                : gson.fromJson(json, TypeToken.getParameterized(ArrayList.class, type).getType());
        return list == null ? new ArrayList<>() : list;
    }

    public List<GiftCateItem> getGiftCateFromPreference() {
        return readList("gift_cate", GiftCateItem.class);
    }

    public void saveGiftCateToPreference(List<GiftCateItem> list) {
        save("gift_cate", list);
    }

    public ArrayList<Gift> getGiftListFromPreference() {
        return readList("gift_list", Gift.class);
    }

    public void saveGiftListToPreference(List<Gift> list) {
        save("gift_list", list);
    }

    public ArrayList<Gift> getbackpackGiftListFromPreference() {
        return readList("backpack_gift_list", Gift.class);
    }

    public void savebackpackGiftListToPreference(List<Gift> list) {
        save("backpack_gift_list", list);
    }

    public ArrayList<HorseGroup> getHorseListFromPreference() {
        return readList("horse_list", HorseGroup.class);
    }

    public void saveHorseListToPreference(List<HorseGroup> list) {
        save("horse_list", list);
    }

    public void saveLevelListToPreference(List<LevelItem> list) {
        save("level_list", list);
    }

    /**
     * The saved rich level of this number; one without an image when it is not among them.
     */
    public LevelItem getLevel(String level) {
        // Scans a freshly parsed list on every call. A null level matches no item, so it yields
        // the fallback with a null level.
        for (LevelItem item : readList("level_list", LevelItem.class)) {
            if (item.level != null && item.level.equals(level)) {
                return item;
            }
        }
        LevelItem none = new LevelItem();
        none.level = level;
        none.img = "";
        return none;
    }

    // ---- the user's local chat store and the props' configuration

    private UserDB userDB;

    /**
     * The local store of the logged-in chat account (one database per openfire_user).
     */
    public synchronized UserDB getUserDB() {
        UserInfo user = getUserInfo();
        // Example: openfire_user "abc" gives "user_abc.db"; with no user, or no openfire_user, the
        // name is "user_.db".
        String name = "user_" + (user == null || user.openfire_user == null ? "" : user.openfire_user) + ".db";
        // When the account changes, the old database is closed before the new one is opened; the
        // method is synchronized so two threads cannot each open one.
        if (userDB == null || !name.equals(userDB.getDatabaseName())) {
            if (userDB != null) {
                userDB.close();
            }
            userDB = new UserDB(this, name);
        }
        return userDB;
    }

    /**
     * Null until the props' configuration has been saved.
     */
    public PropConfigBean getPropConfigFromPreference() {
        return read("prop_config", PropConfigBean.class);
    }

    public void savePropConfigToPreference(PropConfigBean config) {
        save("prop_config", config);
    }
}

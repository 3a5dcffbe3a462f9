package com.bratetix.commonapp.util;

import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.entity.AppConfig;
import com.bratetix.commonapp.entity.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import apiserver.ApiServer;

public class LogIn {

    /**
     * Points the app at server and saves its config and the seeded user's login answer, as the
     * launch and login screens do.
     */
    public static UserInfo as(ApiServer server, String username, String password) {
        NetConfig.HOST = server.base();
        Gson gson = new Gson();
        App.getApp().saveAppConfig(gson.fromJson(server.store().config().get("data"), AppConfig.class));
        JsonObject answer = server.store().login(username, password);
        UserInfo user = gson.fromJson(answer.get("user"), UserInfo.class);
        App.getApp().saveUserInfo(user);
        return user;
    }
}

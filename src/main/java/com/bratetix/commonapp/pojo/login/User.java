/*
 * Extends ResponseResult, so a user answer carries its own code and message; every field is text,
 * levels, experience, counts and balance included, and must be parsed before use.
 */
package com.bratetix.commonapp.pojo.login;

import com.bratetix.commonapp.pojo.ResponseResult;

/**
 * A user as the server sends it: the answer of v1/users, the "user" of a login, a list's anchor.
 * Its fields carry the names of entity.UserInfo's, into which BaseActivity.User2UserInfo copies them.
 */
public class User extends ResponseResult {
    public String token;
    public String openfire_user;
    public String openfire_token;

    public String id;
    public String userid;
    public String usernumber;
    public String haoma;
    public String nickname;
    public String update_avatar_time;
    public String user_head_id;
    public String richlevel;
    public String starlevel;
    /**
     * Each kind of level has its lower bound, current value and upper bound of experience, three
     * strings per line.
     */
    public String rich_min_exp, rich_now_exp, rich_max_exp;
    public String star_min_exp, star_now_exp, star_max_exp;
    public String fans_num;
    public String follow_num;
    public String add_views_count;
    public String balance;
    public String credit;
    public String verify_status;
    public String is_root;
}

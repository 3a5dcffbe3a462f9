/*
 * Holds the logged-in user's session and profile as text fields, with four checks that compare
 * status strings exactly. Numbers such as levels, experience points, fans and balance stay
 * strings, so callers must parse them.
 */
package com.bratetix.commonapp.entity;

import java.io.Serializable;

/**
 * The logged-in user as App keeps it: the login's token and chat account, and the profile that
 * v1/users gives (copied from pojo.login.User, whose fields have the same names).
 */
public class UserInfo implements Serializable {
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
    public String rich_min_exp, rich_now_exp, rich_max_exp;
    public String star_min_exp, star_now_exp, star_max_exp;
    public String fans_num;
    public String follow_num;
    public String add_views_count;
    public String balance;
    public String credit;
    /**
     * Anchor verification: "2" verified, "1" under review, "-1" refused, "0" not asked.
     */
    public String verify_status;
    /**
     * "1" for a super administrator, who enters paid and locked rooms freely.
     */
    public String is_root;

    /**
     * Calling equals on the literal copes with a null verify_status, which counts as not verified;
     * "0" or any unknown value makes all three checks false.
     */
    public boolean isVerified() {
        return "2".equals(verify_status);
    }

    public boolean isVerifing() {
        return "1".equals(verify_status);
    }

    public boolean isVerifail() {
        return "-1".equals(verify_status);
    }

    /**
     * Any value other than exactly "1", null included, means not root.
     */
    public boolean isRootUser() {
        return "1".equals(is_root);
    }
}

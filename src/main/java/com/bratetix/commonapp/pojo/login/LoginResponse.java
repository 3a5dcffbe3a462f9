/*
 * Extends ResponseResult, so its code and message accessors apply; user is a single User and
 * other_user a list of them.
 */
package com.bratetix.commonapp.pojo.login;

import com.bratetix.commonapp.pojo.ResponseResult;

import java.util.ArrayList;

/**
 * Answer of a login: the session's token and chat account, the user, and, when the phone has
 * several accounts, the ones to choose from.
 */
public class LoginResponse extends ResponseResult {
    public String token;
    public String openfire_user;
    public String openfire_token;
    public User user;
    public ArrayList<User> other_user;
}

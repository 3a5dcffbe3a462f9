// Stand-in for a Shanyan one-key login SDK listener, which can't be had here (see OneKeyLoginManager).
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}

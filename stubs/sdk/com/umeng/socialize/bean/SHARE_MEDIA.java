// Stand-in for the Umeng social SDK's platform names, which can't be had here (see UMShareAPI).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Three platforms only, where Umeng's own enum names many more.
     */
    QQ, WEIXIN, SINA
}

/*
 * Fragment base that initialises the one-key login SDK and the default font before its own
 * creation. It forwards user-info calls to the hosting BaseActivity by casting getActivity(), so
 * it expects to be attached to a BaseActivity.
 */
package com.bratetix.commonapp.application.base;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.abs.AbsFragment;
import com.bratetix.commonapp.entity.UserInfo;
import com.bratetix.commonapp.pojo.login.User;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public abstract class BaseFragment extends AbsFragment implements View.OnClickListener{


    @Override
    public void onCreate(Bundle savedInstanceState) {
        initSdk();
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns false instead of throwing when the host is not a BaseActivity, the fragment is
     * detached or the activity's save throws. The cause is only logged.
     */
    public boolean saveUserInfo(User u){
        try {
            BaseActivity activity = (BaseActivity) getActivity();
            return activity.saveUserInfo(u);
        }catch (Exception e){
           Log.e("AbsFragment","saveUserInfo: " ,e);
        }
        return false;
    }

    /**
     * Uses the same guarded forwarding as saveUserInfo: any failure is logged and reported as
     * false.
     */
    public boolean User2UserInfo(User u, UserInfo userInfo){
        try {
            BaseActivity activity = (BaseActivity) getActivity();
            return activity.User2UserInfo(u,userInfo);
        }catch (Exception e){
            Log.e("AbsFragment","User2UserInfo: " ,e);
        }
        return false;
    }

    /**
     * Unlike the two methods above, nothing is caught here, so a detached fragment or a
     * non-BaseActivity host makes this throw.
     */
    final protected void getSelfUserInfo(){
        BaseActivity activity = (BaseActivity) getActivity();
        activity.getSelfUserInfo();
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    @Override
    public void onClick(View v) {

    }


    /**
     * Called from every fragment's onCreate, so both setups run again each time a fragment is
     * created. Its context is BuglyApplication.buglyApplication, which is set only after that
     * application's onCreate has run.
     */
    public static void initSdk() {
        // 调用闪验sdk初始化接口完成初始化
        OneKeyLoginManager.getInstance().setDebug(true);
        OneKeyLoginManager.getInstance().init(BuglyApplication.buglyApplication, "YOUR_SHANYAN_APP_ID", new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                // Only logs the status code and message, so callers never learn whether init
                // succeeded.
                Log.e("shanyan","初始化： code=="+code+"   result=="+result);
            }
        });

        // Makes Regular.otf the default font, with the fontPath attribute allowing per-view
        // overrides.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Regular.otf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
    }
}

/*
 * Hosts a single HomeDihuangMoreFragment inside a ConvenientBanner and passes it the type,
 * catename and id extras the activity was started with as its arguments. Callers launch it through
 * startFrom, onGetIntent reads the three extras, and afterOnCreate resolves defaultTitle and then
 * builds the one-page adapter. The activity stays registered with EventBus for its lifetime,
 * though its TagChangeData handler does nothing.
 */
package com.bratetix.commonapp.module.home.dihuang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.application.base.BaseActivity;
import com.bratetix.commonapp.application.base.BaseFragment;
import com.bratetix.commonapp.module.home.FragmentAdapter;
import com.bratetix.commonapp.module.home.HomeDihuangMoreFragment;
import com.bratetix.commonapp.module.home.hot.TagChangeData;

import java.util.ArrayList;

import lib.viewpager.banner.ConvenientBanner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiHuangActivity extends BaseActivity {

    private View ivBack;
    private String type;
    private String catename;
    private String id;
    private String defaultTitle;
  private ConvenientBanner cb_content;
    private TagChangeData tagChangeData = new TagChangeData();


    public static void startFrom(Context context) {
        Intent intent = new Intent(context, DiHuangActivity.class);
        context.startActivity(intent);
    }
    //如果是一般的请求那么就传null作为参数
    public static void startFrom(Context context,Intent intent) {
        if(intent==null){
            intent=new Intent(context, DiHuangActivity.class);
        }else {
            intent.setClass(context,DiHuangActivity.class);
        }

        context.startActivity(intent);
    }
    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        // A missing extra reads as null and is passed on as null in the fragment's Bundle.
        type=intent.getStringExtra("type");
        catename=intent.getStringExtra("catename");
        id=intent.getStringExtra("id");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so the bus drops this activity when it is
        // destroyed.
        EventBus.getDefault().register(this);
        overridePendingTransition(R.anim.activity_in_left, R.anim.activity_out_left);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        overridePendingTransition(R.anim.activity_in_left, R.anim.activity_out_left);
        super.finish();
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dihuang);

    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        cb_content = findViewById(R.id.cb_content);
        ivBack = findViewById(R.id.ivBack);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        defaultTitle = App.getApp().getAppConfig().default_kaibo_title;
        // A null or empty default_kaibo_title from config falls back to the StartShow_txt_2 string
        // resource.
        if (TextUtils.isEmpty(defaultTitle)) {
            defaultTitle = getResources().getString(R.string.StartShow_txt_2);
        }

        initData();
    }
    private ArrayList<BaseFragment> mFragList;

    private void initData() {

        mFragList = new ArrayList<>();
        HomeDihuangMoreFragment fragment = new HomeDihuangMoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("catename", catename);
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        mFragList.add(fragment);
        // The list holds exactly one fragment, so the banner shows a single page.
        FragmentAdapter fragmentAdapter=new FragmentAdapter(this,getSupportFragmentManager(),mFragList);
        cb_content.setAdapter(fragmentAdapter);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTagChange(TagChangeData data) {



    }


}

/*
 * Hosts the app's main bottom-tab screen. doBusiness sets up the title and tabs, starts JPush,
 * selects a tab from the launching intent, and runs an update check only while the application
 * still flags the first check. Each resume reloads user info into the application singleton when
 * logged in. A receiver registered in onStart toasts pushed messages, and a second back press
 * within two seconds exits.
 */
package com.bralano.changgou.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.ab.http.OnMessageResponse;
import com.ab.update.UpdateHelper;
import com.ab.util.AbObjectUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.ab.util.ToastUtil;
import com.ab.view.sliding.AbBottomTabView;
import com.socks.library.KLog;
import com.bralano.changgou.R;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.AppBaseActivity;
import com.bralano.changgou.base.AppBaseApplication;
import com.bralano.changgou.business.Business_Main;
import com.bralano.changgou.business.DataResponseUtil;
import com.bralano.changgou.model.M_UserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Main extends AppBaseActivity implements OnMessageResponse {

    @Bind(R.id.mBottomTabView)
    AbBottomTabView mBottomTabView;

    /*记录当前用户是否已经登录*/
    private boolean isLogined;
    private String uid;

    private String icon;

    // 极光推送
    private MessageReceiver mMessageReceiver;
    /**
     * The receiver filters on this action. A broadcast must carry its text under KEY_MESSAGE and
     * optional extras under KEY_EXTRAS to be shown.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * Public and static so other code can tell whether this activity is between onResume and
     * onPause.
     */
    public static boolean isForeground = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        Business_Main.setTitle(this);
        // The tabs must exist before getBundleValue selects one, which is why that call comes
        // after initBottomTab.
        Business_Main.initBottomTab(this, mBottomTabView, getOperation(), sHelper);
        init();

        getBundleValue();

        AppBaseApplication app = (AppBaseApplication) getApplication();
        // The flag lives on the application object and is cleared right after the check, so later
        // doBusiness runs in the same process skip the update.
        if (app.is_check_first_app()) {//第一次打开app检测
            // 更新
            UpdateHelper updateHelper = new UpdateHelper.Builder(this)
                    .checkUrl("https://o.shop.example/mobile/mapi/user.php?act=update_app")
                    .isAutoInstall(true)
                    .build();
            updateHelper.check();
            app.setIs_check_first_app(false);
        }
    }

    /**
     * 获取传过来的值，选中对应的底部标签
     */
    private void getBundleValue() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String tabSelected = bundle.getString("tabSelected");
            // Page 3 is the cart tab and page 0 the home tab. Any other or missing tabSelected
            // value leaves the pager where initBottomTab put it.
            if ("cart".equals(tabSelected)) {
                mBottomTabView.getViewPager().setCurrentItem(3);
            }
            if ("shouye".equals(tabSelected)) {
                mBottomTabView.getViewPager().setCurrentItem(0);
            }

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // registerMessageReceiver checks for an existing receiver first, so repeated onStart calls
        // register only once.
        registerMessageReceiver();  // used for receive msg
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
        // Runs on every resume, so returning from another screen refreshes the stored user info.
        getUserInfo();
    }

    private void getUserInfo() {
        //判断用户是否为登录状态，如果为登录状态，则获取用户信息
        if (isLogin()) {
            Api.getUserInfo(this, sHelper.getString("uid"), sHelper.getString("token"));
        }
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //退出时摧毁
        unregisterReceiver(mMessageReceiver);  // unregister msg receiver
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // mExitTime comes from the base class. For example, a press at 10000 ms with mExitTime
            // 0 shows the hint and stores 10000. A press at 11500 is 1500 ms later, so finish
            // runs; one at 12500 would be 2500 ms later and shows the hint again. Back is always
            // reported as handled.
            if ((currentTime - mExitTime) > 2000) {
                AbToastUtil.showToast(this, "再按一次退出程序");
                mExitTime = currentTime;
            } else {
                finish();
            }
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onMessageResponse(String url, JSONObject jo) throws JSONException {
        if (url.equals("/mobile/mapi/user.php?act=userinfo")) {//用户信息返回
            if (jo != null) {
                M_UserInfo userInfo = null;
                try {
                    userInfo = new M_UserInfo(jo.toString());
                    // The parsed content replaces the user info held by the application singleton.
                    // Any exception while parsing or storing is logged and the response is passed
                    // to DataResponseUtil to report the error.
                    AppBaseApplication.getSingleton().getM_userInfo().setContent(userInfo.getContent());
                } catch (Exception e) {
                    e.printStackTrace();
                    DataResponseUtil.getResponseErrTip(this,jo,getOperation(),sHelper);
                }

            }
        }
    }

    @Override
    public void onMessageResponse(String url, JSONArray jo) throws JSONException {

    }

    @Override
    public void onMessageResponse(String url, String jsonString) throws Exception {

    }

    /**
     * Callers outside this class set the login flag and uid here, and getLogined returns the flag.
     */
    public void setIsLogined(boolean isLogined, String uid) {
        this.isLogined = isLogined;
        this.uid = uid;
    }

    public boolean getLogined() {
        return isLogined;
    }


    // ----------------------------------------------JIGUANG START-----------------------------------------------------------------------------------------------------------------------------------------------------------------

    private void init() {
        JPushInterface.init(getApplicationContext());
    }

    /**
     * 注册消息接收
     */
    public void registerMessageReceiver() {
        if (AbObjectUtil.isNull(mMessageReceiver)) {
            mMessageReceiver = new MessageReceiver();
            IntentFilter filter = new IntentFilter();
            // For ordered broadcasts, a higher priority means this receiver is offered the message
            // before lower-priority ones.
            filter.setPriority(1000); // 设置广播的优先级别
            filter.addAction(MESSAGE_RECEIVED_ACTION);
            registerReceiver(mMessageReceiver, filter);
        }

    }

    /**
     * 接受jpush消息
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Builds "message : <text>", adds an "extras : <text>" line when extras is non-empty,
            // then shows the result as a toast and logs it.
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String message = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append(KEY_MESSAGE + " : " + message + "\n");
                if (!AbStrUtil.isEmpty(extras)) {
                    showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                }
                ToastUtil.showMessage(Activity_Main.this, showMsg.toString());
                KLog.e("showMsg=" + showMsg);
            }
        }
    }
}

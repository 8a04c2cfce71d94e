/*
 * Runs the account tab. When the user is logged in, it requests the profile, stores the reply in
 * the application-wide M_UserInfo, and fills the name, balances, member tier, avatar and four
 * order-count badges from it. Taps on the nineteen entries go through onClick, which opens the
 * matching screen only after login and otherwise sends the user to Activity_Login. A receiver
 * registered in onStart and removed in onDestroy lets other screens request a profile reload.
 * Views are bound by ButterKnife and cleared in onDestroyView, so response handling checks them
 * before use.
 */
package com.bralano.changgou.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ab.http.OnMessageResponse;
import com.ab.image.AbImageLoader;
import com.ab.util.AbObjectUtil;
import com.ab.util.ToastUtil;
import com.ab.view.badge_view.BadgeView;
import com.bralano.changgou.R;
import com.bralano.changgou.activity.Activity_ChongZhi;
import com.bralano.changgou.activity.Activity_FanLiJiLu;
import com.bralano.changgou.activity.Activity_Login;
import com.bralano.changgou.activity.Activity_Main;
import com.bralano.changgou.activity.Activity_Message;
import com.bralano.changgou.activity.Activity_MyFanLi;
import com.bralano.changgou.activity.Activity_MyInfo;
import com.bralano.changgou.activity.Activity_MyOrder;
import com.bralano.changgou.activity.Activity_MyShouCang;
import com.bralano.changgou.activity.Activity_MyZuJi;
import com.bralano.changgou.activity.Activity_PingTaiJieShao;
import com.bralano.changgou.activity.Activity_RuHeFanLi;
import com.bralano.changgou.activity.Activity_SheZhi;
import com.bralano.changgou.activity.Activity_UserTiXian;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.AppBaseApplication;
import com.bralano.changgou.base.AppBaseFragment;
import com.bralano.changgou.business.DataResponseUtil;
import com.bralano.changgou.model.M_UserInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Five extends AppBaseFragment implements OnMessageResponse {

    /**
     * These are the values onClick puts under the "item" key for Activity_MyOrder: 0 for the
     * all-orders row and 1 to 4 for the four order-status rows, in switch order.
     */
    public static final int ITEM_0 = 0;
    public static final int ITEM_1 = 1;
    public static final int ITEM_2 = 2;
    public static final int ITEM_3 = 3;
    public static final int ITEM_4 = 4;

    @Bind(R.id.tv_username)
    TextView mTvUsername;
    @Bind(R.id.tv_hui_yuan_type)
    TextView mTvHuiYuanType;
    @Bind(R.id.tv_user_money)
    TextView mUserMoney;
    @Bind(R.id.tou_xiang)
    CircleImageView tou_xiang;
    @Bind(R.id.tv_yong_jin)
    TextView mTvYongJin;
    @Bind(R.id.tv_fan_li)
    TextView mTvFanLi;
    @Bind(R.id.img_dai_fu_kuan)
    ImageView mImgDaiFuKuan;
    @Bind(R.id.img_dai_fa_huo)
    ImageView mImgDaiFaHuo;
    @Bind(R.id.img_dai_shou_huo)
    ImageView mImgDaiShouHuo;
    @Bind(R.id.img_dai_tui_kuan)
    ImageView mImgDaiTuiKuan;
    /**
     * Stays null until the first onStart. Once created it is kept, which stops later onStart calls
     * from registering a second receiver.
     */
    private MyUserReceiver receiver;
    private AbImageLoader mAbImageLoader = null;

    private static final String ITEM = "item";
    /**
     * Reused for every order tap. Each tap overwrites "item" before starting the activity, so the
     * activity always gets the latest tap's value.
     */
    private Bundle bundle; //存储信息

    @Override
    public int bindLayout() {
        return R.layout.fragment_five;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, but registration happens only once. It therefore outlives onStop,
        // and broadcasts still arrive while the fragment is stopped.
        registerReceiver();
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        setFragmentTopBar(getString(R.string.five));
        // bundle and the image loader are set only here, so onClick's order rows and the response
        // handler rely on doBusiness having run first.
        bundle = new Bundle();
        // 初始化图片管理器
        mAbImageLoader = AbImageLoader.getInstance(mContext);
    }

    @Override
    public void initData() {
        super.initData();
        getUserInfo();
    }

    private void getUserInfo() {
        // Without a login no request is made, and the views keep whatever they already show.
        if (isLogin()) {
            // mUid and mToken are inherited fields. They are re-read from sHelper on every call,
            // so a later login is picked up.
            mUid = sHelper.getString("uid");
            mToken = sHelper.getString("token");
            Api.getUserInfo(this, mUid, mToken);
        }
    }

    private void setRankPoints() {
        // rank_points arrives as a string. A non-numeric value throws NumberFormatException, which
        // is caught by the only caller, onMessageResponse.
        int rankPoints = Integer.parseInt(AppBaseApplication.getSingleton().getM_userInfo().getContent().getRank_points());
        // The four ranges cover every int with no gaps: 999 gives the first tier, 1000 and 5999
        // the second, 6000 and 9999 the third, and 10000 or more the fourth.
        if (rankPoints < 1000) {
            mTvHuiYuanType.setText("普通会员");
        } else if (rankPoints >= 1000 && rankPoints <= 5999) {
            mTvHuiYuanType.setText("铜牌会员");
        } else if (rankPoints >= 6000 && rankPoints <= 9999) {
            mTvHuiYuanType.setText("金牌会员");
        } else if (rankPoints >= 10000) {
            mTvHuiYuanType.setText("钻石会员");
        }
    }

    @OnClick({R.id.btn_ti_xian, R.id.ll_my_info, R.id.tou_xiang, R.id.btn_chong_zhi, R.id.ll_my_order, R.id.ll_dai_fu_kuan,
            R.id.ll_dai_fa_huo, R.id.ll_dai_shou_huo, R.id.ll_dai_tui_kuan, R.id.ll_my_fan_li, R.id.ll_fan_li_ji_lu, R.id.ll_ru_he_fan_li,
            R.id.ll_go_to_cart, R.id.ll_my_shou_cang, R.id.ll_ping_tai_jie_shao, R.id.ll_xiao_xi_tip, R.id.ll_my_zu_ji,
            R.id.ll_she_zhi, R.id.ll_message})
    public void onClick(View v) {
        // The login check comes before the switch, so every entry, including the cart shortcut,
        // redirects to login when the user is logged out.
        if (isLogin()) {
            switch (v.getId()) {
                case R.id.btn_ti_xian:
                    getOperation().startActivity(Activity_UserTiXian.class);
                    break;
                case R.id.ll_my_info:
                    getOperation().startActivity(Activity_MyInfo.class);
                    break;
                case R.id.tou_xiang:
                    getOperation().startActivity(Activity_MyInfo.class);
                    break;
                case R.id.btn_chong_zhi:
                    getOperation().startActivity(Activity_ChongZhi.class);
                    break;
                case R.id.ll_my_order:
                    // The four status rows below differ only in the "item" value they put into the
                    // shared bundle.
                    bundle.putInt(ITEM, ITEM_0);
                    getOperation().startBundleActivity(bundle, Activity_MyOrder.class);
                    break;
                case R.id.ll_dai_fu_kuan:
                    bundle.putInt(ITEM, ITEM_1);
                    getOperation().startBundleActivity(bundle, Activity_MyOrder.class);
                    break;
                case R.id.ll_dai_fa_huo:
                    bundle.putInt(ITEM, ITEM_2);
                    getOperation().startBundleActivity(bundle, Activity_MyOrder.class);
                    break;
                case R.id.ll_dai_shou_huo:
                    bundle.putInt(ITEM, ITEM_3);
                    getOperation().startBundleActivity(bundle, Activity_MyOrder.class);
                    break;
                case R.id.ll_dai_tui_kuan:
                    bundle.putInt(ITEM, ITEM_4);
                    getOperation().startBundleActivity(bundle, Activity_MyOrder.class);
                    break;
                case R.id.ll_my_fan_li:
                    getOperation().startActivity(Activity_MyFanLi.class);
                    break;
                case R.id.ll_fan_li_ji_lu:
                    getOperation().startActivity(Activity_FanLiJiLu.class);
                    break;
                case R.id.ll_ru_he_fan_li:
                    getOperation().startActivity(Activity_RuHeFanLi.class);
                    break;
                case R.id.ll_go_to_cart:
                    // A fresh local Bundle shadows the field here, so Activity_Main gets only
                    // "tabSelected" set to "cart" and no leftover "item" value.
                    Bundle bundle = new Bundle();
                    bundle.putString("tabSelected", "cart");
                    getOperation().startBundleActivity(bundle, Activity_Main.class);
                    break;
                case R.id.ll_my_shou_cang:
                    getOperation().startActivity(Activity_MyShouCang.class);
                    break;
                case R.id.ll_ping_tai_jie_shao:
                    getOperation().startActivity(Activity_PingTaiJieShao.class);
                    break;
                case R.id.ll_xiao_xi_tip:
                    getOperation().startActivity(Activity_Message.class);
                    break;
                case R.id.ll_my_zu_ji:
                    getOperation().startActivity(Activity_MyZuJi.class);
                    break;
                case R.id.ll_she_zhi:
                    getOperation().startActivity(Activity_SheZhi.class);
                    break;
                // ll_message and ll_xiao_xi_tip both open the same screen.
                case R.id.ll_message:
                    getOperation().startActivity(Activity_Message.class);
                    break;
            }
        } else {
            ToastUtil.showMessage(getActivity(), "请先登录");
            getOperation().startActivity(Activity_Login.class);
        }
    }

    /**
     * Registers against the hosting activity for the "broadcast_filter" action, so onDestroy must
     * unregister through getActivity() as well.
     */
    private void registerReceiver() {
        if (AbObjectUtil.isNull(receiver)) {
            receiver = new MyUserReceiver();
            // 创建广播过滤器
            IntentFilter filter = new IntentFilter("broadcast_filter");
            // 注册(打开开关)
            getActivity().registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration here rather than in onStop, so profile updates keep arriving while
        // the fragment is in the background.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the ten bound fields to null. A profile response that arrives afterwards is stopped
        // by the mTvUsername check in onMessageResponse.
        ButterKnife.unbind(this);
    }

    @Override
    public void onMessageResponse(String url, JSONObject jo) throws JSONException {
        // Only the userinfo path is handled; other URLs and a null body are ignored.
        if (url.equals("/mobile/mapi/user.php?act=userinfo")) {
            if (jo != null) {
                try {
                    M_UserInfo m_userInfo = new M_UserInfo(jo.toString());
                    // Stores the content before touching any view. The latest profile is kept even
                    // when the views are gone or a number below fails to parse.
                    AppBaseApplication.getSingleton().getM_userInfo().setContent(m_userInfo.getContent());
                    // After onDestroyView the views are unbound (null): only the user info is kept.
                    if (mTvUsername == null) {
                        return;
                    }
                    setRankPoints();
                    mTvUsername.setText(AppBaseApplication.getSingleton().getM_userInfo().getContent().getUser_name());
                    mUserMoney.setText(AppBaseApplication.getSingleton().getM_userInfo().getContent().getUser_money());
                    mTvYongJin.setText(AppBaseApplication.getSingleton().getM_userInfo().getContent().getFrozen_money());
                    mTvFanLi.setText(AppBaseApplication.getSingleton().getM_userInfo().getContent().getBack_money());
                    // The avatar URL is a fixed image-host prefix joined to the headimg path,
                    // loaded at 150 by 150.
                    mAbImageLoader.display(tou_xiang, "http://img.shop.example" + AppBaseApplication.getSingleton().getM_userInfo().getContent().getHeadimg(), 150, 150);

                    // Each badge count is parsed from a string field, and a new BadgeView is
                    // created on each of the four images for every response.
                    BadgeView badgeDaiFuKuan = new BadgeView(getActivity());
                    badgeDaiFuKuan.setTargetView(mImgDaiFuKuan);//设置目标控件
                    badgeDaiFuKuan.setBadgeCount(Integer.parseInt(AppBaseApplication.getSingleton().getM_userInfo().getContent().getOrder_count_await_pay()));//设置需要显示的数字
                    BadgeView badgeDaiFaHuo = new BadgeView(getActivity());
                    badgeDaiFaHuo.setTargetView(mImgDaiFaHuo);//设置目标控件
                    badgeDaiFaHuo.setBadgeCount(Integer.parseInt(AppBaseApplication.getSingleton().getM_userInfo().getContent().getOrder_count_await_ship()));//设置需要显示的数字
                    BadgeView badgeDaiShouHuo = new BadgeView(getActivity());
                    badgeDaiShouHuo.setTargetView(mImgDaiShouHuo);//设置目标控件
                    badgeDaiShouHuo.setBadgeCount(Integer.parseInt(AppBaseApplication.getSingleton().getM_userInfo().getContent().getOrder_count_await_receipt()));//设置需要显示的数字
                    BadgeView badgeDaiTuiKuan = new BadgeView(getActivity());
                    badgeDaiTuiKuan.setTargetView(mImgDaiTuiKuan);//设置目标控件
                    badgeDaiTuiKuan.setBadgeCount(Integer.parseInt(AppBaseApplication.getSingleton().getM_userInfo().getContent().getOrder_count_finished()));//设置需要显示的数字
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    DataResponseUtil.getResponseErrTip(getActivity(), jo, getOperation(), sHelper);
                }
            }
        }
    }

    @Override
    public void onMessageResponse(String url, JSONArray jo) throws JSONException {

    }

    @Override
    public void onMessageResponse(String url, String ret) throws Exception {

    }

    /**
     * An inner class, so onReceive can call the fragment's getUserInfo, which still checks login
     * before sending a request.
     */
    class MyUserReceiver extends BroadcastReceiver {// 继承广播类
        @Override
        public void onReceive(Context context, Intent intent) {
            // 接受类型写的是什么,判断以确认是哪个的广播
            String stringExtra = intent.getStringExtra("broadcast_intent");
            // 通过页面标识,来加载不同的页面内容
            if (stringExtra.equals("update_user_info")) {// 更新用户信息
                // Reloads the profile when the extra equals "update_user_info"; other values are
                // ignored. The response handler then refreshes the views if they are still bound.
                getUserInfo();
            }
        }
    }

}

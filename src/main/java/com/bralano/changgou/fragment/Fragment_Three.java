/*
 * Drives a menu tab of distributor features. onclick dispatches on the clicked view's id, and most
 * entries first pass checkLogin and then isFenXiaoShang before opening a screen, a popup or the QR
 * dialog. Each check shows its own toast on failure, and checkLogin also opens the login screen.
 * Because of &&, the distributor check runs only after login succeeds. The "uid" stored in sHelper
 * becomes the parent_id in both the share link and the QR code.
 */
package com.bralano.changgou.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;

import com.ab.util.MaterialDialogUtil;
import com.ab.util.ToastUtil;
import com.socks.library.KLog;
import com.bralano.changgou.R;
import com.bralano.changgou.activity.Activity_DaiLiYingLi;
import com.bralano.changgou.activity.Activity_DaiLiYongJin;
import com.bralano.changgou.activity.Activity_FenXiaoShangYongJin;
import com.bralano.changgou.activity.Activity_Login;
import com.bralano.changgou.activity.Activity_MyGroup;
import com.bralano.changgou.base.AppBaseApplication;
import com.bralano.changgou.base.AppBaseFragment;
import com.bralano.changgou.popup.FullScreenPopupDaiLiShengJi;
import com.bralano.changgou.share.sharesdk.onekeyshare.OnekeyShare;
import com.zxing.QRcodeUtil;

public class Fragment_Three extends AppBaseFragment {
    @Override
    public int bindLayout() {
        return R.layout.fragment_three;

    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        // Only the top bar title is set here; clicks reach onclick through the @OnClick binding.
        setFragmentTopBar(getString(R.string.three));
    }

    @OnClick({R.id.ll_my_group, R.id.ll_fen_xiao_shang_yong_jin, R.id.ll_dai_li_yong_jin, R.id.ll_dai_li_sheng_ji,
            R.id.ll_tui_guang_er_wei_ma, R.id.ll_fen_xiang,R.id.ll_dai_li_ying_li})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.ll_my_group://我的团队
                if (checkLogin()&&isFenXiaoShang()) {
                    getOperation().startActivity(Activity_MyGroup.class);
                }
                break;
            case R.id.ll_fen_xiao_shang_yong_jin://分销商佣金
                if (checkLogin()&&isFenXiaoShang()) {

                    getOperation().startActivity(Activity_FenXiaoShangYongJin.class);
                }
                break;
            case R.id.ll_dai_li_yong_jin://代理商佣金
                if (checkLogin()&&isFenXiaoShang()) {
                    getOperation().startActivity(Activity_DaiLiYongJin.class);

                }
                break;
            case R.id.ll_dai_li_sheng_ji://代理升级

                if (checkLogin()) {

                    // This gate is reversed: a logged-in distributor gets a toast, and anyone else
                    // gets the upgrade popup. isFenXiaoShang shows its own "not yet" toast just
                    // before that popup opens.
                    if(isFenXiaoShang()) {
                        ToastUtil.showMessage(getActivity(), "您已是分销商，无需再次购买");
                    }else {
                        new FullScreenPopupDaiLiShengJi(getActivity(), sHelper)
                                .showPopupWindow();
                    }
                }

                break;
            case R.id.ll_tui_guang_er_wei_ma://推广二维码
                if (checkLogin()&&isFenXiaoShang()) {
                    tuiGuangErWeiMa();
                }
                break;
            // Sharing and the ll_dai_li_ying_li screen need no login, and showShare falls back to
            // parent_id 0 on its own.
            case R.id.ll_fen_xiang://分享
                showShare();
                break;
            case R.id.ll_dai_li_ying_li://代理盈利
                getOperation().startActivity(Activity_DaiLiYingLi.class);

                break;
        }
    }

    // 分享
    private void showShare() {
        // id starts as the stored uid and is replaced below when the share should not carry this
        // user's id.
        String id=sHelper.getString("uid");
        // ShareSDK.initSDK runs on every share, before OnekeyShare is configured and shown.
        ShareSDK.initSDK(getActivity());
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle("大家用这个APP都赚翻了");
        oks.setImageUrl("http://mall.example/share_logo.png");
        // Guests and non-distributors share a link with parent_id=0 instead of a uid. The
        // distributor check also shows its "not a distributor" toast.
        if(!isLogin() || !isFenXiaoShang()){
            id="0";
        }
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://mall.example/mobile/register_share.php?parent_id=" + id);
        oks.setText("消费得返利,畅享购生活");
        oks.setUrl("http://mall.example/mobile/register_share.php?parent_id=" + id);
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://mall.example/mobile/register_share.php?parent_id=" + id);
        // 启动分享GUI
        oks.show(getActivity());
    }

    /**
     * Returns whether a session exists. On false it has already shown a toast and started
     * Activity_Login, so callers only need to stop.
     */
    private boolean checkLogin() {
        if (isLogin()) {
            return true;
        } else {
            ToastUtil.showMessage(getActivity(), "请先登录");
            getOperation().startActivity(Activity_Login.class);
            return false;
        }
    }

    /**
     * Returns false only when the user is logged in, user info is loaded and is_fenxiao is
     * anything other than "1"; for example, "0" gives a toast and false. A logged-out state or
     * missing user info returns true, leaving the login gate to checkLogin.
     */
    private boolean isFenXiaoShang() {
        if (isLogin() && AppBaseApplication.getSingleton().getM_userInfo() != null &&
                !AppBaseApplication.getSingleton().getM_userInfo().getContent().getIs_fenxiao().equals("1")) {
            ToastUtil.showMessage(getActivity(), "您还不是分销商，请先升级为分销商");
            return false;

        }else {
            return true;

        }
    }

    /**
     * Reached only after the login and distributor checks. It encodes the share link with the
     * stored uid into a QR bitmap, passing the launcher icon drawable to QRcodeUtil, and shows the
     * bitmap in a one-button dialog.
     */
    private void tuiGuangErWeiMa() {
        Bitmap qrcode = QRcodeUtil.createQRcode("http://mall.example/mobile/register_share.php?parent_id=" + sHelper.getString("uid"),
                getResources(), R.drawable.ic_launcher);
        KLog.e("===========" + "http://mall.example/mobile/register_share.php?parent_id=" + sHelper.getString("uid"));
        // The view is inflated with no parent because the dialog utility takes it as its content
        // view.
        View bottomLayoutContent = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_tui_guang_er_wei_ma, null);
        ImageView img_qrcode = (ImageView) bottomLayoutContent.findViewById(R.id.img_qrcode);
        img_qrcode.setImageBitmap(qrcode);
        MaterialDialogUtil.showDialog_OneButton(getActivity(), "推广二维码", bottomLayoutContent);
    }
}

/*
 * Settings screen: three click targets lead to the password change screen, to the update check in
 * UpdateUtil, or to logout.
 */
package com.bralano.changgou.activity;

import android.content.Context;
import android.view.View;

import com.ab.util.ToastUtil;
import com.bralano.changgou.R;
import com.bralano.changgou.base.AppBaseActivity;
import com.bralano.changgou.base.Constant;
import com.bralano.changgou.util.UpdateUtil;

/**
 * 设置: 修改密码, 检查更新, 退出登录
 */
public class Activity_SheZhi extends AppBaseActivity implements View.OnClickListener {

    @Override
    public int bindLayout() {
        return R.layout.activity_she_zhi;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        view.findViewById(R.id.tv_modify_pwd).setOnClickListener(this);
        view.findViewById(R.id.tv_check_update).setOnClickListener(this);
        view.findViewById(R.id.btn_logout).setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        setHeaderBack();
        setHeaderTitle("设置");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_modify_pwd:
                getOperation().startActivity(Activity_ModifyPwd.class);
                break;
            case R.id.tv_check_update:
                // The update check runs with this activity as its context.
                UpdateUtil.updateApp(this);
                break;
            case R.id.btn_logout:
                logout();
                break;
        }
    }

    /**
     * 退出登录: 清除登录信息(同DataResponseUtil登陆超时时清除的项)
     */
    private void logout() {
        // Removing the stored username and password along with uid, token and the login flag
        // leaves no saved credentials or session behind.
        sHelper.removeString(Constant.USERNAME);
        sHelper.removeString(Constant.PASSWORD);
        sHelper.removeString(Constant.IS_LOGIN);
        sHelper.removeString(Constant.UID);
        sHelper.removeString(Constant.TOKEN);
        ToastUtil.showMessage(this, "已退出登录");
        // Only this screen is closed; no login screen is opened from here.
        finish();
    }
}

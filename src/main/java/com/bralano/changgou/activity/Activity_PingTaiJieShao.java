/*
 * Static platform introduction page: all content comes from its layout, and doBusiness only adds
 * the back button and title.
 */
package com.bralano.changgou.activity;

import android.content.Context;

import com.bralano.changgou.R;
import com.bralano.changgou.base.AppBaseActivity;

/**
 * 平台介绍 (说明页)
 */
public class Activity_PingTaiJieShao extends AppBaseActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_ping_tai_jie_shao;
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        setHeaderBack();
        setHeaderTitle("平台介绍");
    }
}

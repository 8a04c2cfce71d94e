/*
 * Fixed info page that only inflates its layout and sets a back button and a title.
 */
package com.bralano.changgou.activity;

import android.content.Context;

import com.bralano.changgou.R;
import com.bralano.changgou.base.AppBaseActivity;

/**
 * 代理盈利: 代理如何赚钱的说明页, 不需要登陆
 */
public class Activity_DaiLiYingLi extends AppBaseActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_dai_li_ying_li;
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        setHeaderBack();
        setHeaderTitle("代理盈利");
    }
}

/*
 * Static page explaining rebates: its layout carries the content, and doBusiness only adds the
 * back button and title.
 */
package com.bralano.changgou.activity;

import android.content.Context;

import com.bralano.changgou.R;
import com.bralano.changgou.base.AppBaseActivity;

/**
 * 如何返利 (说明页)
 */
public class Activity_RuHeFanLi extends AppBaseActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_ru_he_fan_li;
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        setHeaderBack();
        setHeaderTitle("如何返利");
    }
}

/*
 * A tab page that only inflates fragment_tab and runs the base doBusiness, with no data or
 * listeners of its own.
 */
package com.bralano.changgou.fragment;

import android.content.Context;

import com.bralano.changgou.R;
import com.bralano.changgou.base.AppBaseFragment;

public class Fragment_Tab extends AppBaseFragment {
    @Override
    public int bindLayout() {
        return R.layout.fragment_tab;
    }
    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);

    }
}

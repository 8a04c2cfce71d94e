/*
 * Renders the shared goods description as rich text whenever this tab becomes visible, clearing
 * the previous render first. The render is cleared again when the fragment is destroyed.
 */
package com.bralano.changgou.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bralano.changgou.R;
import com.bralano.changgou.base.AppBaseFragment;
import com.bralano.changgou.view.richtext.RichText;

/**
 * 商品详情：图文详情。内容是商品页(Fragment_ShangPin)收到的goods_desc，切换到本页时显示。
 */
public class Fragment_XiangQing extends AppBaseFragment {

    private TextView tvDesc;
    private RichText mRichText;

    @Override
    public int bindLayout() {
        return R.layout.fragment_xiang_qing;
    }

    @Override
    public void initView(View view, LayoutInflater inflater) {
        super.initView(view, inflater);
        tvDesc = (TextView) view.findViewById(R.id.tv_desc);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before onCreateView, so the TextView check skips rendering
        // until the view exists. A description that has not arrived yet also skips it.
        if (isVisibleToUser && tvDesc != null && Fragment_ShangPin.mGoodsDescription != null) {
            if (mRichText != null) {
                mRichText.clear();
            }
            mRichText = RichText.from(Fragment_ShangPin.mGoodsDescription).into(tvDesc);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRichText != null) {
            mRichText.clear();
            mRichText = null;
        }
    }
}

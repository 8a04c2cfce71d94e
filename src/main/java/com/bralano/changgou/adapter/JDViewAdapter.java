/*
 * Serves headline notices to JDAdverView by count and position. getView makes a blank single-line
 * row and setItem writes a notice's title into it, so a row can be refilled with another notice.
 */
package com.bralano.changgou.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ab.base.Operation;
import com.ab.model.AdverNotice;
import com.bralano.changgou.view.JDAdverView;

import java.util.List;

/**
 * JDAdverView 的数据：头条列表，每条显示标题。
 */
public class JDViewAdapter {
    private final List<AdverNotice> mDatas;

    /** operation：调用方传入；还没有头条详情页可以打开，这里不用 */
    public JDViewAdapter(List<AdverNotice> datas, Operation operation) {
        mDatas = datas;
    }

    public int getCount() {
        return mDatas.size();
    }

    public AdverNotice getItem(int position) {
        return mDatas.get(position);
    }

    /** 一条头条的 View */
    public View getView(JDAdverView parent) {
        // The text is ellipsized at the end so a long title stays on one line; setItem relies on
        // this view being a TextView.
        TextView textView = new TextView(parent.getContext());
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }

    public void setItem(View view, AdverNotice item) {
        ((TextView) view).setText(item.getTitle());
    }
}

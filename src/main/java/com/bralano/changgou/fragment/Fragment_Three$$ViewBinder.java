/*
 * Wires click handling for the Fragment_Three layout: bind looks up seven views by id in the
 * source and gives each one a listener that forwards the clicked view to target.onclick. The
 * switch in onclick on the view id then decides what each tap does.
 */
package com.bralano.changgou.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Fragment_Three$$ViewBinder<T extends Fragment_Three> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, com.bralano.changgou.R.id.ll_my_group, "method 'onclick'");
        // DebouncingOnClickListener drops further clicks that arrive before the current one has
        // been handled, so a quick double tap runs onclick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, com.bralano.changgou.R.id.ll_dai_li_ying_li, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, com.bralano.changgou.R.id.ll_tui_guang_er_wei_ma, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, com.bralano.changgou.R.id.ll_dai_li_yong_jin, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, com.bralano.changgou.R.id.ll_fen_xiao_shang_yong_jin, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, com.bralano.changgou.R.id.ll_dai_li_sheng_ji, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, com.bralano.changgou.R.id.ll_fen_xiang, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    /**
     * bind stores no view on the target, so there is nothing to clear here.
     */
    @Override
    public void unbind(T target) {

    }
}

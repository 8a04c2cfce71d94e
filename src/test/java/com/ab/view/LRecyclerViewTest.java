package com.ab.view;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ab.view.l_recycler_view.interfaces.OnItemClickListener;
import com.ab.view.l_recycler_view.interfaces.OnRefreshListener;
import com.ab.view.l_recycler_view.recyclerview.HeaderSpanSizeLookup;
import com.ab.view.l_recycler_view.recyclerview.LRecyclerView;
import com.ab.view.l_recycler_view.recyclerview.LRecyclerViewAdapter;
import com.ab.view.l_recycler_view.util.RecyclerViewStateUtils;
import com.ab.view.l_recycler_view.view.LoadingFooter;
import com.bralano.changgou.model.ListBaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LRecyclerViewTest {

    static class Names extends ListBaseAdapter<String> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(mDataList.get(position));
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }
    }

    /** 与 Activity_PinPaiGoods.initSearchGoods 相同的装配 */
    @Test
    public void firstPageComesFromRefreshAndRowsReportInnerPositions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final LRecyclerView recyclerView = new LRecyclerView(activity);
        final Names names = new Names();
        LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(names);
        recyclerView.setAdapter(adapter);
        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        HeaderSpanSizeLookup lookup = new HeaderSpanSizeLookup((LRecyclerViewAdapter) recyclerView.getAdapter(), 3);
        manager.setSpanSizeLookup(lookup);
        recyclerView.setLayoutManager(manager);
        activity.setContentView(recyclerView);
        final List<String> clicked = new ArrayList<>();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clicked.add(names.getDataList().get(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                names.addAll(new ArrayList<>(Arrays.asList("a", "b", "c", "d")));
                recyclerView.refreshComplete();
            }
        });
        recyclerView.setRefreshing(true);
        recyclerView.setPullRefreshEnabled(false);
        RecyclerViewStateUtils.setFooterViewState(activity, recyclerView, 3, LoadingFooter.State.Loading, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(LoadingFooter.State.Loading, RecyclerViewStateUtils.getFooterViewState(recyclerView));
        assertEquals(6, adapter.getItemCount());
        assertEquals("[3, 1, 1, 3]", Arrays.asList(lookup.getSpanSize(0), lookup.getSpanSize(1),
                lookup.getSpanSize(4), lookup.getSpanSize(5)).toString());
        recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("[c]", clicked.toString());
    }
}

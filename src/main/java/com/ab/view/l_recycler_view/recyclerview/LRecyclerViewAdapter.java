/*
 * Wraps an inner adapter so that position 0 holds an optional header and the last position an
 * optional footer, with the inner items between them shifted by the header count. Item counts,
 * view types, holder creation and binding branch on isHeader/isFooter and forward every other
 * position to the inner adapter after shifting it. An observer on the inner adapter forwards its
 * change notices with the same shift. Inner rows also get click and long-click listeners that
 * report inner positions.
 */
package com.ab.view.l_recycler_view.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ab.view.l_recycler_view.interfaces.OnItemClickListener;

/**
 * 包住内层适配器，前面加一个头部 View(刷新提示)、后面加一个底部 View(加载提示)。
 * 内层适配器的数据变化会转到这里。
 */
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The inner adapter must not use these two view types, or its rows would be taken for the
     * header or footer.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mInnerAdapter;
    private View mHeaderView;
    private View mFooterView;
    private OnItemClickListener mOnItemClickListener;

    @SuppressWarnings("unchecked")
    public LRecyclerViewAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> innerAdapter) {
        mInnerAdapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) innerAdapter;
        // Inner positions become outer ones by adding the header count; for example, with a
        // header, an insert at inner position 2 is announced at position 3.
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderViewsCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderViewsCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Moves are reported as a full data change rather than as shifted moves.
                notifyDataSetChanged();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Package-private, so the header is set from within this package, as LRecyclerView.setAdapter
     * does.
     */
    void setHeaderView(View view) {
        mHeaderView = view;
        notifyDataSetChanged();
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View view) {
        mFooterView = view;
        notifyDataSetChanged();
    }

    public int getHeaderViewsCount() {
        return mHeaderView == null ? 0 : 1;
    }

    public boolean isHeader(int position) {
        return position < getHeaderViewsCount();
    }

    public boolean isFooter(int position) {
        // The footer is always the last position, and it only counts when one is set.
        return mFooterView != null && position == getItemCount() - 1;
    }

    @Override
    public int getItemCount() {
        // For example, a header, 5 inner items and a footer give 7; position 0 is the header, 6 is
        // the footer, and position 3 maps to inner position 2.
        return getHeaderViewsCount() + mInnerAdapter.getItemCount() + (mFooterView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) return TYPE_HEADER;
        if (isFooter(position)) return TYPE_FOOTER;
        return mInnerAdapter.getItemViewType(position - getHeaderViewsCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            View view = viewType == TYPE_HEADER ? mHeaderView : mFooterView;
            // A View can have only one parent, so the header or footer is detached from any
            // earlier holder before a new holder wraps it.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Full-width params replace whatever params the view carried before.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // An empty anonymous subclass is used because ViewHolder is abstract.
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position) || isFooter(position)) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getHeaderViewsCount());
        // The listeners are set again on every bind, and the position is read at click time with
        // getAdapterPosition, so it stays correct after inserts or removals that did not rebind
        // the row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition() - getHeaderViewsCount());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemLongClick(v, holder.getAdapterPosition() - getHeaderViewsCount());
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }
}

/*
 * Binds a list of maps to rows of a given layout for the distribution screen, each row showing a
 * user's image, id, price and order count. The constructor keeps the data list, the layout id and
 * the target view ids. getView inflates a row only when none is recycled, fills its text views
 * from fixed map keys and passes the image URL to the shared image loader.
 */
package com.bralano.changgou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.base.Operation;
import com.ab.image.AbImageLoader;
import com.ab.util.AbViewHolder;
import com.ab.util.SharedPreferencesHelper;
import com.bralano.changgou.R;

import java.util.List;
import java.util.Map;

/**
 * 分销界面
 */
public class Adapter_FenXiao extends BaseAdapter
{
    private List mData;
    private int mResource;
    private String[] mFrom;
    private int[] mTo;
    private Context mContext;
    private LayoutInflater mInflater;
    private AbImageLoader mAbImageLoader = null;

    private SharedPreferencesHelper sHelper;
    private Operation mOperation;

    /**
     * The to array must hold at least four view ids, in the order image, id, price, order count,
     * because getView reads mTo[0] through mTo[3].
     */
    public Adapter_FenXiao(Context context, List data, int resource, String[] from, int[] to)
    {
        mContext = context;
        mData = data;
        mResource = resource;
        mFrom = from;
        mTo = to;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mAbImageLoader = AbImageLoader.getInstance(mContext);
    }

    public int getCount()
    {
        return mData.size();
    }

    public Object getItem(int position)
    {
        return mData.get(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Every field is rewritten on each call, so a recycled row never keeps text or an image from
     * the item it showed before.
     */
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = mInflater.inflate(mResource, parent, false);
        }
        ImageView itemsUserImg = AbViewHolder.get(convertView, mTo[0]);
        TextView itemsUserId = AbViewHolder.get(convertView, mTo[1]);
        TextView itemsUserPrice = AbViewHolder.get(convertView, mTo[2]);
        TextView itemsUserOrderNum = AbViewHolder.get(convertView, mTo[3]);

        // Each item must be a map whose values under these keys are strings; a value of another
        // type fails the cast here.
        final Map<String, Object> obj = (Map) mData.get(position);
        String userImg = (String) obj.get("itemsUserImg");
        itemsUserId.setText((String) obj.get("itemsUserId"));
        itemsUserPrice.setText((String) obj.get("itemsUserPrice"));
        itemsUserOrderNum.setText((String) obj.get("itemsUserOrderNum"));

        // The row layout must contain a view with the progressBar id, which the loader receives
        // with the URL and a 150 by 150 size.
        View loadingView = convertView.findViewById(R.id.progressBar);
        mAbImageLoader.display(itemsUserImg, loadingView, userImg, 150, 150);

        return convertView;
    }
}

/*
 * Binds a list of purchased-goods maps to rows of the "my comments" screen, showing image, name,
 * time and price plus a review label. The caller supplies the row layout and the ids of six views
 * in mTo. Rows are inflated only when none is recycled, and every field is rewritten on each bind.
 * Tapping the label of an unreviewed item puts the goods name, rec id and goods id in a Bundle and
 * passes it through the supplied Operation to open the review screen.
 */
package com.bralano.changgou.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.bralano.changgou.activity.Activity_FaBiaoPingLun;

import java.util.List;
import java.util.Map;

/**
 * 【我的评论】
 */
public class Adapter_MyConmment extends BaseAdapter
{
    private List mData;
    private int mResource;
    private String[] mFrom;
    private int[] mTo;
    private LayoutInflater mInflater;
    private Context mContext;
    private AbImageLoader mAbImageLoader = null;

    private SharedPreferencesHelper sHelper;
    private Operation mOperation;
    private Fragment mFragment;

    /**
     * The to array must hold at least six ids in order: image, name, time, price, review label,
     * delete label.
     */
    public Adapter_MyConmment(Context context, Fragment mFragment,List data, int resource, String[] from, int[] to,SharedPreferencesHelper sharedPreferencesHelper,
			Operation operation)
    {
        mContext = context;
        this.mFragment=mFragment;
        mData = data;
        mResource = resource;
        mFrom = from;
        mTo = to;
        sHelper=sharedPreferencesHelper;
        mOperation=operation;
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

    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = mInflater.inflate(mResource, parent, false);
        }
      //初始化控件
        ImageView itemsGoodsImg = AbViewHolder.get(convertView, mTo[0]);
        TextView itemsGoodsName = AbViewHolder.get(convertView, mTo[1]);
        TextView itemsGoodsTime = AbViewHolder.get(convertView, mTo[2]);
        TextView itemsGoodsPrice = AbViewHolder.get(convertView, mTo[3]);
        TextView itemsLiJiPingJia = AbViewHolder.get(convertView, mTo[4]);
        TextView itemsShanChu = AbViewHolder.get(convertView, mTo[5]);


        //传值
        Map<String, Object> obj = (Map<String, Object>) mData.get(position);
        String itemsGoodsImgUrl = (String) obj.get("itemsGoodsImg");
        final String goodsName = (String) obj.get("itemsGoodsName");
        String goodsTime = (String) obj.get("itemsGoodsTime");
        String goodsPrice = (String) obj.get("itemsGoodsPrice");
        final String goodsId = (String) obj.get("itemsGoodsId");
        final String recId = (String) obj.get("itemsRecId");
        // The comment state key must be present, because equals is called on its value below.
        String itemsCommentState = (String) obj.get("itemsCommentState");


        //为TextView赋值
        itemsGoodsName.setText(goodsName);
        itemsGoodsTime.setText(goodsTime);
        itemsGoodsPrice.setText(goodsPrice);
      
        //商品图片
        View loadingView = convertView.findViewById(R.id.progressBar);
        // The layout must include a progressBar view, which the loader receives with the URL and a
        // 150 by 150 size.
        mAbImageLoader.display(itemsGoodsImg, loadingView, itemsGoodsImgUrl, 150, 150);

        // A state of "1" marks the goods as already reviewed: the label changes and a recycled
        // row's listener is dropped. Otherwise the row gets the review label back and a listener.
        if(itemsCommentState.equals("1"))
        {
        	itemsLiJiPingJia.setText("已评价");
        	itemsLiJiPingJia.setOnClickListener(null);
        }
        else
        {
        	itemsLiJiPingJia.setText("立即评价");
        	itemsLiJiPingJia.setOnClickListener(new View.OnClickListener()
    		{
    			@Override
    			public void onClick(View v)
    			{
    				// The bundle uses the values captured when the row was bound, not whatever the
    				// list holds at click time.
    				Bundle bundle = new Bundle();
    				bundle.putString("goodsName", goodsName);
    				bundle.putString("recId", recId);
    				bundle.putString("goodsId", goodsId);
    				mOperation.startBundleActivity(bundle, Activity_FaBiaoPingLun.class);
    			}
    		});
        }

        return convertView;
    }
}

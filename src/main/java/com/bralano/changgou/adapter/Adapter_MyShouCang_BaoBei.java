/*
 * Binds the favourite goods list to rows showing image, title and price, each with two actions.
 * Add-to-cart builds a cart entry with quantity 1 from the row's values and sends it through
 * Api.addToCart, using the uid and token from shared preferences. Delete shows a progress dialog
 * and calls Api.deleteCollection with the current user's id and the row's rec id. Both calls are
 * given the supplied fragment.
 */
package com.bralano.changgou.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.image.AbImageLoader;
import com.ab.util.AbViewHolder;
import com.ab.util.ProgressDialogUtils;
import com.ab.util.SharedPreferencesHelper;
import com.ab.util.ToastUtil;
import com.bralano.changgou.R;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.AppBaseApplication;
import com.bralano.changgou.model.InCart;

import java.util.List;
import java.util.Map;

/**
 * 【我的收藏】界面，商品适配器
 */
public class Adapter_MyShouCang_BaoBei extends BaseAdapter
{
    private List mData;
    private int mResource;
    private String[] mFrom;
    private int[] mTo;
    private Context mContext;
    private LayoutInflater mInflater;
    private AbImageLoader mAbImageLoader = null;
    private Fragment mFragment;

    private SharedPreferencesHelper sHelper;


    /**
     * The to array must hold at least five ids in order: image, title, price, add-to-cart label,
     * delete label.
     */
    public Adapter_MyShouCang_BaoBei(Context context, Fragment mFragment, List data, int resource, String[] from, int[] to,
    		SharedPreferencesHelper sHelper)
    {
        mContext = context;
        this.mFragment = mFragment;
        mData = data;
        mResource = resource;
        mFrom = from;
        mTo = to;
        this.sHelper=sHelper;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mAbImageLoader = AbImageLoader.getInstance(mContext);
    }

    @Override
    public int getCount()
    {
        return mData.size();
    }

    @Override
    public Object getItem(int position)
    {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = mInflater.inflate(mResource, parent, false);
        }
        ImageView itemsImg = AbViewHolder.get(convertView, mTo[0]);
        TextView itemsTitle = AbViewHolder.get(convertView, mTo[1]);
        TextView itemsPrice = AbViewHolder.get(convertView, mTo[2]);
        TextView itemsAddToCart = AbViewHolder.get(convertView, mTo[3]);
        TextView itemsShanChu = AbViewHolder.get(convertView, mTo[4]);

        // The values are copied into final locals so the click listeners capture this row's item,
        // not one bound later to a recycled view.
        final Map<String, Object> obj = (Map) mData.get(position);
        final String imageUrl = (String) obj.get("itemsImg");
        final String itemsRecId = (String) obj.get("itemsRecId");
        final String goodsId = (String) obj.get("itemsGoodsId");
        final String goodsName = (String) obj.get("itemsGoodsName");
        final String goodsPrice = (String) obj.get("itemsPrice");

        
        itemsTitle.setText(goodsName);
        itemsPrice.setText(goodsPrice);
        // The price is shown as the raw string, but the cart entry drops its first character
        // before parsing. A one-character prefix followed by 12.50 becomes 12.5, and a remainder
        // that is not a number throws NumberFormatException.
        itemsAddToCart.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ToastUtil.showMessage(mContext, "itemsAddToCart");
				InCart mInCart = new InCart(
						"" + goodsId, goodsName,
						imageUrl, "", Double.parseDouble(goodsPrice.substring(1)),
						"", 0, 0, 0, 1, 0);
				Api.addToCart(mFragment, sHelper.getString("uid"), sHelper.getString("token"),
						goodsId, mInCart.getNum() + "", "0", goodsId);
			}
		});
        
        
        
        
        // Both listeners are set again on every bind, so a recycled row drops the handlers of its
        // previous item.
        itemsShanChu.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ProgressDialogUtils.showProgressDialog(mContext, "删除数据中...");
				// The user id comes from the application singleton's user info, while the
				// add-to-cart path reads uid from preferences.
				Api.deleteCollection(mFragment, AppBaseApplication.getSingleton().getM_userInfo().getContent().getUser_id(), itemsRecId);
			}
		});
        // The row layout must contain a progressBar view, which the loader receives with the URL
        // and a 150 by 150 size.
        View loadingView = convertView.findViewById(R.id.progressBar);
        mAbImageLoader.display(itemsImg, loadingView, imageUrl, 150, 150);
        return convertView;
    }
}

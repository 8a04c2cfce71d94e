/*
 * Renders a shopping cart in which each row is one item map. The shop name is shown only above the
 * first item of each run from the same shop, followed by the item image loaded through
 * AbImageLoader, name, attributes, price and quantity. The delete action asks for confirmation and
 * then calls Api.dropGoods with the fragment passed in and the uid and token read from the shared
 * preferences helper.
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
import com.ab.util.MaterialDialogUtil;
import com.ab.util.ProgressDialogUtils;
import com.ab.util.SharedPreferencesHelper;
import com.bralano.changgou.api.Api;

import java.util.List;
import java.util.Map;

/**
 * 购物车列表适配器
 */
public class Adapter_Cart extends BaseAdapter {

    /**
     * Rows must be grouped by shop, because the header rule compares each row only with the one
     * before it.
     */
    private List mData;
    private int mResource;
    private String[] mFrom;
    /**
     * 顺序：店铺名、商品图、商品名、规格、价格、数量、删除
     */
    private int[] mTo;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Passed to the delete request in place of the context.
     */
    private Fragment mFragment;
    private SharedPreferencesHelper sHelper;
    private AbImageLoader mAbImageLoader = null;

    public Adapter_Cart(Context context, Fragment fragment, List data, int resource, String[] from, int[] to, SharedPreferencesHelper sharedPreferencesHelper) {
        mContext = context;
        mFragment = fragment;
        mData = data;
        mResource = resource;
        mFrom = from;
        mTo = to;
        sHelper = sharedPreferencesHelper;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mAbImageLoader = AbImageLoader.getInstance(mContext);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = mInflater.inflate(mResource, parent, false);
        }
        TextView itemsShopName = AbViewHolder.get(view, mTo[0]);
        ImageView itemsGoodsImg = AbViewHolder.get(view, mTo[1]);
        TextView itemsGoodsName = AbViewHolder.get(view, mTo[2]);
        TextView itemsGoodsAttr = AbViewHolder.get(view, mTo[3]);
        TextView itemsGoodsPrice = AbViewHolder.get(view, mTo[4]);
        TextView itemsGoodsNum = AbViewHolder.get(view, mTo[5]);
        TextView itemsDelete = AbViewHolder.get(view, mTo[6]);//删除

        Map<String, Object> obj = (Map<String, Object>) mData.get(position);
        final String recId = (String) obj.get("itemsRecId");
        // 同一店铺的商品只在第一行显示店铺名
        String shopName = (String) obj.get("itemsShopName");
        // For shops A, A, B the rows at positions 0 and 2 show the name and position 1 hides it;
        // for A, B, A all three show it. Each row needs a non-null itemsShopName.
        boolean first = position == 0 || !shopName.equals(((Map<String, Object>) mData.get(position - 1)).get("itemsShopName"));
        // Visibility is set in both cases because a recycled view keeps the previous row's state;
        // GONE also removes the header's space.
        itemsShopName.setVisibility(first ? View.VISIBLE : View.GONE);
        itemsShopName.setText(shopName);
        mAbImageLoader.display(itemsGoodsImg, (String) obj.get("itemsGoodsImg"));
        itemsGoodsName.setText((String) obj.get("itemsGoodsName"));
        itemsGoodsAttr.setText((String) obj.get("itemsGoodsAttr"));
        // Values are appended as they are, so price 19.90 shows as ￥19.90 and quantity 2 as x2; a
        // missing value shows as "null".
        itemsGoodsPrice.setText("￥" + obj.get("itemsGoodsPrice"));
        itemsGoodsNum.setText("x" + obj.get("itemsGoodsNum"));

        itemsDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialDialogUtil.showDialogTwoButton(mContext, "确定删除该商品？", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MaterialDialogUtil.dismissDialogButton();
                        ProgressDialogUtils.showProgressDialog(mContext, "删除数据中...");
                        // uid and token are read when the delete is confirmed, not when the
                        // adapter was built.
                        Api.dropGoods(mFragment, sHelper.getString("uid"), sHelper.getString("token"), recId);
                    }
                });
            }
        });
        return view;
    }
}

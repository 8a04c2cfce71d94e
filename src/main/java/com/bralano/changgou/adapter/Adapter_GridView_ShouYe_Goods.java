/*
 * Shows one page of a shared goods list in a grid, so several instances can split one list into
 * pages of pageSize items, with curIndex choosing the page. Every position the grid asks for is
 * offset by curIndex * pageSize into the full list. Rows are created once with a ViewHolder and
 * then reused. Each bind sets the name, price and image, and wires a cart button: for a logged-in
 * user it builds a cart entry with quantity 1 and sends it through Api.addToCart, otherwise it
 * opens the login screen.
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

import com.ab.base.Operation;
import com.ab.image.AbImageLoader;
import com.ab.util.SharedPreferencesHelper;
import com.bralano.changgou.R;
import com.bralano.changgou.activity.Activity_Login;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.model.InCart;
import com.bralano.changgou.model.Item_ViewPagerGridModel;

import java.util.List;

/**
 * 首页推荐商品适配器
 */
public class Adapter_GridView_ShouYe_Goods extends BaseAdapter
{
	private Context mContext;
	private List<Item_ViewPagerGridModel> mDatas;
	private int curIndex, pageSize;
	private LayoutInflater inflater;
	private AbImageLoader mAbImageLoader = null;
	private Fragment mFragment;

	private SharedPreferencesHelper sHelper;
	private Operation mOperation;

	class ViewHolder
	{
		private ImageView card_img, card_add_to_cart;
		private TextView card_name;
		private TextView card_price;
	}

	public Adapter_GridView_ShouYe_Goods(Context mContext, Fragment mFragment, List<Item_ViewPagerGridModel> mDatas,
			int curIndex, int pageSize, SharedPreferencesHelper sHelper, Operation mOperation)
	{
		this.mContext = mContext;
		this.mFragment = mFragment;
		this.inflater = LayoutInflater.from(mContext);
		this.mDatas = mDatas;
		this.curIndex = curIndex;
		this.pageSize = pageSize;
		this.sHelper = sHelper;
		this.mOperation = mOperation;
		this.mAbImageLoader = AbImageLoader.getInstance(mContext);
	}

	@Override
	public int getCount()
	{
		// Returns a full page unless the list ends inside this page. With 10 items and pageSize 8,
		// page 0 gives 8 because 10 > 8, and page 1 gives 10 - 8 = 2.
		return mDatas.size() > (curIndex + 1) * pageSize ? pageSize : (mDatas.size() - curIndex * pageSize);
	}

	@Override
	public Object getItem(int position)
	{
		return mDatas.get(curIndex * pageSize + position);
	}

	@Override
	public long getItemId(int position)
	{
		// Ids are indexes into the whole list, so items on different pages get different ids.
		return curIndex * pageSize + position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		// The holder is stored as the view's tag, so a recycled view skips the four findViewById
		// lookups.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.item_tui_jian_goods_list_card, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.card_img = (ImageView) convertView.findViewById(R.id.card_img);
			viewHolder.card_name = (TextView) convertView.findViewById(R.id.card_name);
			viewHolder.card_price = (TextView) convertView.findViewById(R.id.card_price);
			viewHolder.card_add_to_cart = (ImageView) convertView.findViewById(R.id.card_add_to_cart);
			convertView.setTag(viewHolder);
		} else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Maps the grid position to an index in the full list; position 2 on page 1 with pageSize
		// 8 gives item 10.
		final int pos = position + curIndex * pageSize;
		viewHolder.card_name.setText(mDatas.get(pos).getGoods_name());
		viewHolder.card_price.setText(mDatas.get(pos).getGoods_price());
		mAbImageLoader.display(viewHolder.card_img, mDatas.get(pos).getGoods_img());
		// The listener is set on every bind, replacing the one a recycled view carried, so a click
		// acts on this row's item.
		viewHolder.card_add_to_cart.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (sHelper.getBoolean("is_login"))
				{
					// The goods price must parse as a double, or parseDouble throws
					// NumberFormatException when the button is clicked.
					InCart mInCart = new InCart(
							"" + mDatas.get(pos).getGoods_id(), mDatas.get(pos).getGoods_name(),
							mDatas.get(pos).getGoods_img(), "", Double.parseDouble(mDatas.get(pos).getGoods_price()),
							"", 0, 0, 0, 1, 0);
					// The quantity is sent as the entry's getNum() in string form, with uid and
					// token read from shared preferences.
					Api.addToCart(mFragment, sHelper.getString("uid"), sHelper.getString("token"),
							mDatas.get(pos).getGoods_id(), mInCart.getNum() + "", "0", mDatas.get(pos).getGoods_id());
				} else
				{
					mOperation.startActivity(Activity_Login.class);
				}
			}
		});
		return convertView;
	}

}

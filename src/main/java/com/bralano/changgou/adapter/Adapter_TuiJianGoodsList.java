/*
 * Shows recommended goods as cards in a RecyclerView, bound from the inherited mDataList. Each
 * card's cart icon sends an add-to-cart request when the stored is_login flag is set, and
 * otherwise opens the login screen. Unlike the other goods-card adapters, it keeps the Fragment
 * rather than the Context and passes it to Api.addToCart. It also loads images without a size
 * argument.
 */
package com.bralano.changgou.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.base.Operation;
import com.ab.image.AbImageLoader;
import com.ab.util.SharedPreferencesHelper;
import com.bralano.changgou.R;
import com.bralano.changgou.activity.Activity_Login;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.model.InCart;
import com.bralano.changgou.model.Item_TuiJianGoodsListModel;
import com.bralano.changgou.model.ListBaseAdapter;

public class Adapter_TuiJianGoodsList extends ListBaseAdapter<Item_TuiJianGoodsListModel> {
    private LayoutInflater mLayoutInflater;
    private Fragment mFragment = null;
    private AbImageLoader mAbImageLoader = null;
    private SharedPreferencesHelper sHelper;
    private Operation mOperation;

    public Adapter_TuiJianGoodsList(Context context, Fragment fragment,
                                    SharedPreferencesHelper sHelper, Operation operation){
        // The Context is used only for the inflater and image loader; requests go through this
        // fragment.
        this.mFragment = fragment;
        this.sHelper = sHelper;
        this.mOperation = operation;
        mLayoutInflater = LayoutInflater.from(context);
        mAbImageLoader = AbImageLoader.getInstance(context);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_tui_jian_goods_list_card, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // mDataList comes from ListBaseAdapter; the position must lie within it.
        final Item_TuiJianGoodsListModel itemTuiJianGoodsListModel = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.card_name.setText(itemTuiJianGoodsListModel.goods_name);

        viewHolder.card_price.setText(itemTuiJianGoodsListModel.goods_price);
        // No width or height is passed here, unlike the search and brand adapters.
        mAbImageLoader.display(viewHolder.card_img, itemTuiJianGoodsListModel.goods_img);

        //事件
        viewHolder.card_add_to_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is read on each tap, so the outcome can change without the card being
                // rebound.
                if (sHelper.getBoolean("is_login")) {
                    // The first character of goods_price is dropped before parsing, so "¥20.00"
                    // gives 20.0; a value that does not fit this shape makes parseDouble throw
                    // NumberFormatException.
                    InCart mInCart = new InCart(itemTuiJianGoodsListModel.goods_id + "", itemTuiJianGoodsListModel.goods_name, itemTuiJianGoodsListModel.goods_img, ""
                            , Double.parseDouble(itemTuiJianGoodsListModel.goods_price.substring(1)), "", 0, 0, 0, 1, 0);
                    // Quantity is this InCart's getNum() as text; goods_id fills the third and
                    // last slots, and the fragment is the first argument.
                    Api.addToCart(mFragment, sHelper.getString("uid"), sHelper.getString("token"), itemTuiJianGoodsListModel.goods_id, mInCart.getNum() + "", "0", itemTuiJianGoodsListModel.goods_id);
                } else {
                    mOperation.startActivity(Activity_Login.class);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Size of the same list the binder indexes.
        return mDataList.size();
    }

    /**
     * Looks up the four card views once per inflated item for reuse on every bind.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView card_img;
        private TextView card_name;
        private TextView card_price;
        private ImageView card_add_to_cart;

        public ViewHolder(View itemView) {
            super(itemView);
            card_img = (ImageView) itemView.findViewById(R.id.card_img);
            card_name = (TextView) itemView.findViewById(R.id.card_name);
            card_price = (TextView) itemView.findViewById(R.id.card_price);
            card_add_to_cart = (ImageView) itemView.findViewById(R.id.card_add_to_cart);
        }
    }
}

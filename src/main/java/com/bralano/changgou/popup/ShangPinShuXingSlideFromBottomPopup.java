/*
 * Bottom-sheet popup for choosing a goods variant and quantity before adding the goods to the
 * cart. The constructor stores the goods data and resets the static running total to the base
 * price. bindEvent then fills the views, builds one radio-group row per attribute group and adds
 * the first option's surcharge of each row to the shown price. Each row records its chosen spec id
 * and surcharge in two maps keyed by row index, and choosing another option recomputes the total
 * from the base price. On confirm, initSpecId joins the spec ids into mSpecId, and btnQueDing
 * either sends the add-to-cart request or opens the login screen.
 */
package com.bralano.changgou.popup;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.base.Operation;
import com.ab.image.AbImageLoader;
import com.ab.util.AbStrUtil;
import com.ab.util.ProgressDialogUtils;
import com.ab.util.SharedPreferencesHelper;
import com.ab.util.ToastUtil;
import com.ab.view.amount_view.AmountView;
import com.ab.view.base_popup.BasePopupWindow;
import com.socks.library.KLog;
import com.bralano.changgou.R;
import com.bralano.changgou.activity.Activity_Login;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.model.GoodsInfo2;
import com.bralano.changgou.model.M_GoodsAttrs;
import com.bralano.changgou.model.M_PropertiesBean;
import com.bralano.changgou.util.DoubleUtil;
import com.bralano.changgou.view.MultiLineRadioGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShangPinShuXingSlideFromBottomPopup extends BasePopupWindow implements View.OnClickListener {
    private View popupView;
    private ImageView mImgGoodsPhoto;
    /**
     * Stock count kept as text; initJiaJian parses it on setup and on every amount change, so it
     * must hold an integer.
     */
    private String mGoodsNumber = "0";
    /**
     * Quantity sent with the request; stays "1" until the amount view reports a change.
     */
    private String mBuyNum = "1";
    private TextView mTvGoodsPrice;
    private TextView mTvGoodsName;
    /**
     * Static, so every instance shares one running total, and each new popup resets it in its
     * constructor.
     */
    public static Double mTotalPrice;
    /**
     * Static base price; the row listeners of an older popup read whatever value the newest
     * constructor set.
     */
    private static Double mShopPrice;
    private String mGoodsId;
    private String mGoodsName;
    private Button mQueRen;
    private SharedPreferencesHelper sHelper;
    private String mTuPian;
    private boolean isLogin = false;
    private Fragment mFragment;
    private Operation mOperation;
    private List<GoodsInfo2> mProducts;
    private AbImageLoader mAbImageLoader = null;
    private List<M_GoodsAttrs.ContentBean> mPropertiesBean;
    private LinearLayout ll_parent_goods_attrs;
    private List<M_PropertiesBean.ContentBean.SpeBean.ValuesBean> yanSeList;
    /**
     * Stays "0" when there are no attribute rows, because initSpecId only overwrites it when
     * mSpecMap is non-empty.
     */
    private String mSpecId="0";   //这个是规格id
    // 每个属性行当前选中的规格 id 与加价
    private Map<Integer, String>  mSpecMap   = new HashMap<>();
    /**
     * Keyed by row index like mSpecMap, so a new choice in a row replaces that row's surcharge
     * instead of adding a second one.
     */
    private Map<Integer, String>  mTotalPriceMap   = new HashMap<>();


    /**
     * shopPrice must parse as a double and goodsNumber as an int, otherwise the constructor or
     * initJiaJian throws NumberFormatException. bindEvent runs last, after every field it reads is
     * set.
     */
    public ShangPinShuXingSlideFromBottomPopup(Fragment fragment, String goodsId, String goodsName, String tuPian, String shopPrice, String goodsNumber, boolean isLogin, SharedPreferencesHelper sHelper, Operation operation, List<GoodsInfo2> products, List<M_GoodsAttrs.ContentBean> properties) {
        super(fragment.getActivity());
        mFragment = fragment;
        mGoodsId = goodsId;
        mGoodsName = goodsName;
        mTuPian = tuPian;
        mShopPrice = Double.valueOf(shopPrice);
        mGoodsNumber = goodsNumber;
        this.isLogin = isLogin;
        this.sHelper = sHelper;
        mOperation = operation;
        mProducts = products;
        mPropertiesBean = properties;
        mAbImageLoader = AbImageLoader.getInstance(fragment.getActivity());
        // Must be set before bindEvent, which adds each row's initial surcharge onto this value.
        mTotalPrice = Double.valueOf(shopPrice);
        // bindEvent does nothing unless popupView is already non-null here, which requires
        // onCreatePopupView to have run by this point.
        bindEvent();
    }
    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(500, 0, 300);
    }

    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_slide_from_bottom_shang_pin_shu_xing, null);

        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    private void bindEvent() {
        if (popupView != null) {
            mImgGoodsPhoto = (ImageView) popupView.findViewById(R.id.iv_goods_photo);
            mTvGoodsPrice = (TextView) popupView.findViewById(R.id.tv_goods_price);
            mTvGoodsName = (TextView) popupView.findViewById(R.id.tv_goods_name);
            ll_parent_goods_attrs = (LinearLayout) popupView.findViewById(R.id.ll_parent_goods_attrs);

            //确定按钮
            popupView.findViewById(R.id.btn_que_ding).setOnClickListener(this);
            //关闭按钮
            popupView.findViewById(R.id.iv_close).setOnClickListener(this);

            // The image and name come from constructor arguments, so the header is filled once and
            // never changes while the popup is open.
            mAbImageLoader.display(mImgGoodsPhoto, mTuPian);
            mTvGoodsName.setText(mGoodsName);

            // The stock must be set on the amount view before any row is built; a non-integer
            // goods number throws here.
            initJiaJian();
            // properties must be non-null. Each row puts one entry in both maps, so with at least
            // one row the map checked below is non-empty.
            if (mPropertiesBean.size()>0){
                for (int i = 0; i < mPropertiesBean.size(); i++) {
                    ll_parent_goods_attrs.addView(addGoodsAttrsView(mPropertiesBean.get(i).getSpe(), i));
                }
                if (!mTotalPriceMap.isEmpty()){
                    for (Map.Entry<Integer, String> entry : mTotalPriceMap.entrySet()) {
                        // Empty surcharges count as 0. Example: base "100" with first-option
                        // prices "5" and "" gives 100 + 5 + 0 = 105, shown as "￥ 105.0".
                        mTotalPrice = DoubleUtil.add(mTotalPrice,Double.valueOf(entry.getValue().equals("")?"0":entry.getValue()));
                    }
                    mTvGoodsPrice.setText("￥ " + mTotalPrice);
                }
            }else {
                mTvGoodsPrice.setText("￥ " + mTotalPrice);
            }

        }
    }

    /**
     * Builds one attribute row and returns it for the caller to append. The row's values list must
     * be non-empty, since the first option is read as the default.
     */
    private View addGoodsAttrsView(final M_GoodsAttrs.ContentBean.SpeBean speBean, final int goodsAttrsPosition) {
        //添加属性
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(mFragment.getActivity()).inflate(R.layout.include_goods_attrs, null);
        TextView tv_attrs_name = (TextView) view.findViewById(R.id.tv_attrs_name);
        MultiLineRadioGroup mrg_tv_attrs_value = (MultiLineRadioGroup) view.findViewById(R.id.mrg_tv_attrs_value);

        final List<M_GoodsAttrs.ContentBean.SpeBean.ValuesBean> valuesBean = speBean.getValues();
        List<String> listAttrs = new ArrayList<>();
        for (int i = 0; i < valuesBean.size(); i++) {
            listAttrs.add(valuesBean.get(i).getLabel());
        }
        // Records the first option as this row's choice before the listener exists, so the first
        // confirm and the first total already include it.
        mSpecMap.put(goodsAttrsPosition, valuesBean.get(0).getId());
        mTotalPriceMap.put(goodsAttrsPosition, valuesBean.get(0).getPrice());
        mrg_tv_attrs_value.addAll(listAttrs);
        // The listener is registered below, after this call, so this default check never reaches
        // it; bindEvent sums the defaults instead.
        mrg_tv_attrs_value.setItemChecked(0);

        tv_attrs_name.setText(speBean.getName());
        mrg_tv_attrs_value.setOnCheckChangedListener(new MultiLineRadioGroup.OnCheckedChangedListener() {

            @Override
            public void onItemChecked(MultiLineRadioGroup group, int position, boolean checked) {
                // Normalizes an empty price to "0" before storing it, unlike the raw first-option
                // price stored above, which the loops below also treat as 0.
                String positionPrice = valuesBean.get(position).getPrice().equals("")?"0":valuesBean.get(position).getPrice();
                mSpecMap.put(goodsAttrsPosition, valuesBean.get(position).getId());
                // Rebuilds the total from the base price and every row's stored surcharge rather
                // than adjusting the old total, so switching within a row never double-counts.
                // Example: base 100, row 0 changes from "5" to "8", row 1 holds "2": 100 + 8 + 2 =
                // 110. The same recomputation runs whatever the checked flag is.
                mTotalPrice=mShopPrice;
                mTotalPriceMap.put(goodsAttrsPosition, positionPrice);
                if (!mTotalPriceMap.isEmpty()){
                    for (Map.Entry<Integer, String> entry : mTotalPriceMap.entrySet()) {
                        String price = entry.getValue();
                        if (price.equals("")){
                            price="0";
                        }
                        mTotalPrice = DoubleUtil.add(mTotalPrice,Double.parseDouble(price));
                    }
                }
                mTvGoodsPrice.setText("￥ " + mTotalPrice);
            }
        });
        view.setLayoutParams(lp);
        return view;
    }

    private void initJiaJian() {
        //加减商品
        AmountView amount_view= (AmountView) popupView.findViewById(R.id.amount_view);
        // The amount view is given the stock from the goods number; the listener below reparses
        // the same string on every change.
        amount_view.setGoods_storage(Integer.parseInt(mGoodsNumber));
        amount_view.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // Kept as a string because it is later parsed for the product count and passed
                // unchanged to the request.
                mBuyNum=amount+"";
                // The warning appears once the amount reaches the stock, not only beyond it; with
                // stock 5 it shows at amount 5.
                if(amount >= Integer.parseInt(mGoodsNumber)) {
                    ToastUtil.showMessage(mFragment.getActivity(),"库存不足");
                }
            }
        });
    }

    private void setTvGoodsPrice(int position) {
        String shuXingPeice = yanSeList.get(position).getPrice();
        if (AbStrUtil.isEmpty(shuXingPeice)) {
            shuXingPeice = "0";
        }
        mTotalPrice = mShopPrice + Double.parseDouble(shuXingPeice);
        mTvGoodsPrice.setText("￥ " + mTotalPrice);
        mSpecId = yanSeList.get(position).getId();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_que_ding:
                // mSpecId has to be joined from the row choices before btnQueDing reads it for the
                // request.
                initSpecId();
                btnQueDing();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    private void btnQueDing() {
        // Reads the login flag from preferences at click time, so a login finished after the popup
        // opened is honoured, and the constructor's flag is overwritten.
        isLogin = sHelper.getBoolean("is_login");
        if (isLogin) {
                dismiss();
                ProgressDialogUtils.showProgressDialog(mFragment.getActivity(), "数据加载中...");
                // mProducts must be non-empty, and only its first element receives the chosen
                // quantity.
                mProducts.get(0).setCount(Integer.parseInt(mBuyNum));
                Api.addToCart(mFragment,
                        sHelper.getString("uid"),
                        sHelper.getString("token"),
                        mGoodsId,
                        mBuyNum,
                        mSpecId,
                        mGoodsId);

        } else {
            // The popup is not dismissed on this branch, so it is still open after the login
            // screen returns.
            mOperation.startActivity(Activity_Login.class);
        }
    }

    private void initSpecId() {
        if (!mSpecMap.isEmpty()){
            // Cleared before joining so ids from an earlier confirm are not carried over.
            mSpecId = "";
            KLog.e("mSpecMap=="+mSpecMap.toString());
            // Appends a comma after every id, so the joined string ends with one. Entry order
            // follows HashMap iteration, which the map's contract does not fix. Example: {0="12",
            // 1="30"} gives "12,30," before the cut below.
            for (Map.Entry<Integer, String> entry : mSpecMap.entrySet()) {
                mSpecId+=entry.getValue()+",";
            }
            KLog.e("mSpecId=="+mSpecId);
            // Always true after the loop because the map is non-empty and each entry adds at least
            // a comma; cutLastString then drops the trailing separator.
            if (mSpecId.length() > 0) {
                mSpecId = AbStrUtil.cutLastString(mSpecId);
            }
            KLog.e(mSpecId);
        }
    }

}

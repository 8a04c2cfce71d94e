/*
 * Confirms an order for goods passed in the intent. It lists the goods by store with a total,
 * loads the delivery address on every resume, and submits the order with the chosen delivery and
 * payment methods. doBusiness reads the goods and fills both radio groups, and onResume asks for
 * page 1 of the address list. onClick submits only once an address reply has set mAddressId. The
 * checkout reply either hands an unpaid order to AlipayUtil or, when it is already paid, closes
 * the screen.
 */
package com.bralano.changgou.activity;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ab.http.OnMessageResponse;
import com.ab.util.ProgressDialogUtils;
import com.ab.util.ToastUtil;
import com.bralano.changgou.R;
import com.bralano.changgou.alipay.AlipayUtil;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.AppBaseActivity;
import com.bralano.changgou.business.DataResponseUtil;
import com.bralano.changgou.model.GoodsInfo2;
import com.bralano.changgou.model.M_Cart_One;
import com.bralano.changgou.model.M_QueRenDingDanGoods;
import com.bralano.changgou.radiogroup.RadioGroupUtils;
import com.bralano.changgou.util.DoubleUtil;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单：商品来自"M_QueRenDingDanGoods"，收货地址取默认地址(没有默认时取第一个)，
 * 选择配送与支付方式后提交(checkout)；支付宝订单再交给AlipayUtil支付。
 */
public class Activity_QueRenDingDan extends AppBaseActivity implements OnMessageResponse, View.OnClickListener {

    /**
     * 与RadioGroupUtils.mZhiFu一一对应的支付方式id："支付宝"、"余额支付"
     */
    private static final String[] PAY_IDS = {"1", "6"};

    private TextView tvConsignee;
    private TextView tvMobile;
    private TextView tvAddress;
    private LinearLayout llGoods;
    private RadioGroup rgPeiSongFangShi;
    private RadioGroup rgZhiFuFangShi;
    private EditText etPostscript;
    private TextView tvTotalPrice;

    /**
     * Goods grouped by store; getStoreInfoList and getGoodsInfo2List are parallel, so index i of
     * both is the same store.
     */
    private M_QueRenDingDanGoods mGoods;
    /**
     * Delivery options of the first store; the checked radio button id is used as the index into
     * this list.
     */
    private List<M_Cart_One.ContentBean.ShippingListBean> mShippingList;
    /**
     * 收货地址id，地址列表应答之前为null
     */
    private String mAddressId;

    @Override
    public int bindLayout() {
        return R.layout.activity_que_ren_ding_dan;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        tvConsignee = (TextView) findViewById(R.id.tv_consignee);
        tvMobile = (TextView) findViewById(R.id.tv_mobile);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        llGoods = (LinearLayout) findViewById(R.id.ll_goods);
        rgPeiSongFangShi = (RadioGroup) findViewById(R.id.rg_pei_song_fang_shi);
        rgZhiFuFangShi = (RadioGroup) findViewById(R.id.rg_zhi_fu_fang_shi);
        etPostscript = (EditText) findViewById(R.id.et_postscript);
        tvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
        findViewById(R.id.ll_address).setOnClickListener(this);
        findViewById(R.id.btn_ti_jiao_ding_dan).setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        setHeaderBack();
        setHeaderTitle("确认订单");
        // Must be present in the intent, since everything below reads it.
        mGoods = (M_QueRenDingDanGoods) getIntent().getSerializableExtra("M_QueRenDingDanGoods");
        initGoods();
        // 一个订单一种配送方式：用第一个店铺的配送方式
        mShippingList = mGoods.getStoreInfoList().get(0).getShippingList();
        RadioGroupUtils.initPeiSongFangShi(this, rgPeiSongFangShi, mShippingList);
        // Checking id 0 selects the first option, because the button ids double as indexes into
        // mShippingList.
        rgPeiSongFangShi.check(0);
        RadioGroupUtils.initZhiFuRadioButton(this, rgZhiFuFangShi);
    }

    private void initGoods() {
        double total = 0;
        for (int i = 0; i < mGoods.getStoreInfoList().size(); i++) {
            TextView tvStore = new TextView(this);
            tvStore.setText(mGoods.getStoreInfoList().get(i).getName());
            llGoods.addView(tvStore);
            for (GoodsInfo2 goods : mGoods.getGoodsInfo2List().get(i)) {
                TextView tvGoods = new TextView(this);
                tvGoods.setText(goods.getName() + "  ￥" + goods.getPrice() + " x" + goods.getCount());
                llGoods.addView(tvGoods);
                // Each line adds price × count through DoubleUtil.add; for example 2 × 9.9 plus 1
                // × 5.0 gives 24.8.
                total = DoubleUtil.add(total, goods.getPrice() * goods.getCount());
            }
        }
        // Locale.US keeps a dot as the decimal separator, so a total of 24.8 shows as ￥24.80.
        tvTotalPrice.setText(String.format(Locale.US, "商品合计：￥%.2f", total));
    }

    /**
     * 从地址列表(设为默认、修改、新增)回来时重新取地址
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, the first one included, and asks only for page 1, so a default
        // address on a later page is not found.
        Api.getAddressList(this, sHelper.getString("uid"), sHelper.getString("token"), 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_address:
                getOperation().startActivity(Activity_XuanZeDiZhi.class);
                break;
            case R.id.btn_ti_jiao_ding_dan:
                // mAddressId stays null until an address reply picks one, and again whenever the
                // list comes back empty.
                if (mAddressId == null) {
                    ToastUtil.showMessage(this, "请添加收货地址");
                    return;
                }
                String recId = "";
                // Cart record ids of all goods in all stores, joined by commas: 11, 12 and 13
                // become "11,12,13".
                for (List<GoodsInfo2> goodsList : mGoods.getGoodsInfo2List()) {
                    for (GoodsInfo2 goods : goodsList) {
                        recId += (recId.length() > 0 ? "," : "") + goods.getRecId();
                    }
                }
                int ship = rgPeiSongFangShi.getCheckedRadioButtonId();
                // A negative id means no delivery option is checked, and an empty shipping id is
                // sent.
                String payShipId = ship >= 0 ? mShippingList.get(ship).getShipping_id() : "";
                ProgressDialogUtils.showProgressDialog(this, "订单提交中...");
                // The payment id is taken from PAY_IDS by the checked payment button id; the last
                // two arguments are sent empty.
                Api.checkout(this, sHelper.getString("uid"), sHelper.getString("token"), getEditTextValue(etPostscript),
                        PAY_IDS[rgZhiFuFangShi.getCheckedRadioButtonId()], payShipId, recId, mAddressId, "", "");
                break;
        }
    }

    @Override
    public void onMessageResponse(String url, JSONObject jo) throws JSONException {
        if (url.equals("/mobile/mapi/user.php?act=address_list")) {
            if (jo.getInt("error") != 0) {
                DataResponseUtil.getResponseErrTip(this, jo, getOperation(), sHelper);
                return;
            }
            JSONArray content = jo.getJSONArray("content");
            JSONObject address = null;
            for (int i = 0; i < content.length(); i++) {
                JSONObject item = content.getJSONObject(i);
                // The first item is the fallback, and any item whose address_id equals
                // user_address_id replaces it; with three items where only the second matches, the
                // second is used.
                if (address == null || item.getString("address_id").equals(item.getString("user_address_id"))) {
                    address = item;
                }
            }
            // An empty list clears the shown address, and the null mAddressId blocks submission.
            if (address == null) {
                mAddressId = null;
                tvConsignee.setText("请添加收货地址");
                tvMobile.setText("");
                tvAddress.setText("");
            } else {
                mAddressId = address.getString("address_id");
                tvConsignee.setText(address.getString("consignee"));
                tvMobile.setText(address.getString("mobile"));
                tvAddress.setText(address.getString("province") + address.getString("city") + address.getString("district") + address.getString("address"));
            }
        }
        if (url.equals("/mobile/mapi/flow.php?act=checkout")) {
            if (jo.getInt("error") != 0) {
                DataResponseUtil.getResponseErrTip(this, jo, getOperation(), sHelper);
                return;
            }
            JSONObject order = jo.getJSONObject("content");
            // 余额支付时服务器已扣款；支付宝订单未付款，交给支付宝
            if ("0".equals(order.getString("pay_status"))) {
                // Pays total_fee for the order's log_id through Alipay; the screen stays open on
                // this path.
                new AlipayUtil(this, order.getString("total_fee"), "商品", order.getString("log_id"), sHelper).alipay();
            } else {
                ToastUtil.showMessage(this, "支付成功");
                finish();
            }
        }
    }

    @Override
    public void onMessageResponse(String url, JSONArray jo) throws JSONException {

    }

    @Override
    public void onMessageResponse(String url, String text) throws Exception {

    }
}

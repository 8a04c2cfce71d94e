/*
 * Shows one order's details: it reads the order id and item display data from the launching
 * intent, asks the server for the order, and fills the bound views from the reply. initData starts
 * the request with the stored uid and token. The JSONObject callback builds a status line, copies
 * fees, address and shipping fields into the views, decides whether the pay-now row is shown, and
 * keeps the payable amount and payment log id. onClick reads those two fields and hands them to
 * AlipayUtil. The image loader created in doBusiness must exist before the reply arrives, because
 * the callback uses it.
 */
package com.bralano.changgou.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ab.http.OnMessageResponse;
import com.ab.image.AbImageLoader;
import com.ab.util.AbStrUtil;
import com.ab.util.ToastUtil;
import com.bralano.changgou.R;
import com.bralano.changgou.alipay.AlipayUtil;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.AppBaseActivity;
import com.bralano.changgou.model.M_OrderDetail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnMessageResponse so Api can deliver results back here; only the JSONObject variant
 * does any work.
 */
public class Activity_OrderInfo extends AppBaseActivity implements OnMessageResponse{


    @Bind(R.id.tv_yi_fu_kuan)
    TextView tvYiFuKuan;
    @Bind(R.id.tv_pei_song_fei_yong)
    TextView tvPeiSongFeiYong;
    @Bind(R.id.tv_ying_xuan_zhi_fu_fang_shi)
    TextView tvYingXuanZhiFuFangShi;
    @Bind(R.id.tv_ying_fu_kuan_jin_e)
    TextView tvYingFuKuanJinE;
    @Bind(R.id.tv_fu_kuan_yu)
    TextView tvFuKuanYu;
    @Bind(R.id.tv_shou_huo_ren)
    TextView tvShouHuoRen;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.img_goods_img)
    ImageView imgGoodsImg;
    @Bind(R.id.rl_Image)
    RelativeLayout rlImage;
    @Bind(R.id.tv_goods_name)
    TextView tvGoodsName;
    @Bind(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @Bind(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @Bind(R.id.tv_goods_total_price)
    TextView tvGoodsTotalPrice;
    @Bind(R.id.tv_pei_song_fei_yong_1)
    TextView tvPeiSongFeiYong1;
    @Bind(R.id.tv_shi_yong_yu_e)
    TextView tvShiYongYuE;
    @Bind(R.id.tv_ying_fu_kuan_jin_e_1)
    TextView tvYingFuKuanJinE1;
    @Bind(R.id.tv_ding_dan_hao)
    TextView tvDingDanHao;
    @Bind(R.id.tv_pei_song_fang_shi)
    TextView tvPeiSongFangShi;
    @Bind(R.id.tv_zhi_fu_fang_shi)
    TextView tvZhiFuFangShi;
    @Bind(R.id.tv_que_huo_chu_li)
    TextView tvQueHuoChuLi;
    /**
     * The two rows whose visibility depends on whether the order already has a pay time.
     */
    @Bind(R.id.ll_fu_kuan_yu)
    LinearLayout ll_fu_kuan_yu;
    @Bind(R.id.ll_li_ji_zhi_fu)
    LinearLayout ll_li_ji_zhi_fu;


    /**
     * The layout must contain every id bound above plus btn_li_ji_zhi_fu.
     */
    @Override
    public int bindLayout() {
        return R.layout.activity_order_info;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    /**
     * Stays null until doBusiness runs; the order callback calls display on it.
     */
    private AbImageLoader mAbImageLoader = null;
    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        setHeaderBack();
        setHeaderTitle(R.string.order_info);
        mAbImageLoader = AbImageLoader.getInstance(mContext);
    }

    /**
     * Item name, count and image come from the intent rather than from the order reply and are
     * shown as given; all stay null when the activity starts without extras.
     */
    private String mOrderId;
    private String mGoodsName;
    private String mGoodsNum;
    private String mGoodsImg;

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // Without extras no request is made, so the views keep their layout defaults and the
        // payable amount stays 0.
        if(bundle != null){
            mOrderId = bundle.getString("order_id");
            mGoodsName = bundle.getString("goods_name");
            mGoodsNum = bundle.getString("goods_num");
            mGoodsImg = bundle.getString("goods_img");
            // uid and token are read from sHelper at call time; passing this activity makes it the
            // listener that receives the reply.
            Api.orderDetail(Activity_OrderInfo.this,sHelper.getString("uid"),sHelper.getString("token"),mOrderId);
        }
    }

    /**
     * Acts only on the order_detail url; any other url, a null object or a non-zero error code
     * leaves the screen untouched.
     */
    @Override
    public void onMessageResponse(String url, JSONObject jo) throws JSONException {
        if(url.equals("/mobile/mapi/user.php?act=order_detail")){
            if(jo!=null){
                // The object is turned back into a string for M_OrderDetail to parse.
                M_OrderDetail m_orderDetail = new M_OrderDetail(jo.toString());
                if(m_orderDetail.getError() == 0){
                    M_OrderDetail.ContentBean contentBean = m_orderDetail.getContent();

                    // Status line: payment state followed by the seller's shipping state
                    String statusText = "";
                    // Each pay code 0, 1 or 2 adds its label. Any other code adds nothing, so the
                    // text then starts with the space before the seller part.
                    if(contentBean.getPay_status().equals("0")){
                        statusText =statusText + "未付款";
                    }else if(contentBean.getPay_status().equals("1")){
                        statusText =statusText + "付款中";
                    }else if(contentBean.getPay_status().equals("2")){
                        statusText =statusText + "已付款";
                    }
                    statusText = statusText + " 卖家";
                    // Shipping codes 0 to 6 each add a label, with 4 and 6 adding the same one.
                    // Any other code leaves the text ending at the seller word.
                    if(contentBean.getShipping_status().equals("0")){
                        statusText =statusText + "未发货";
                    }else if(contentBean.getShipping_status().equals("1")){
                        statusText =statusText + "已发货";
                    }else if(contentBean.getShipping_status().equals("2")){
                        statusText =statusText + "已收货";
                    }else if(contentBean.getShipping_status().equals("3")){
                        statusText =statusText + "备货中";
                    }else if(contentBean.getShipping_status().equals("4")){
                        statusText =statusText + "已发货(部分商品)";
                    }else if(contentBean.getShipping_status().equals("5")){
                        statusText =statusText + "发货中(处理分单)";
                    }else if(contentBean.getShipping_status().equals("6")){
                        statusText =statusText + "已发货(部分商品)";
                    }
                    tvYiFuKuan.setText(statusText);

                    tvPeiSongFeiYong.setText(contentBean.getShipping_fee());
                    tvYingXuanZhiFuFangShi.setText(contentBean.getPay_name());
                    tvYingFuKuanJinE.setText(contentBean.getTotal_fee());
                    // An empty pay time counts as unpaid: the paid-at row is hidden and the
                    // pay-now row shown. Otherwise the time is shown, the pay-now row is hidden,
                    // and ll_fu_kuan_yu keeps the visibility the layout gave it.
                    if(AbStrUtil.isEmpty(contentBean.getPay_time())){
                        ll_fu_kuan_yu.setVisibility(View.GONE);
                        ll_li_ji_zhi_fu.setVisibility(View.VISIBLE);
                    }else{
                        tvFuKuanYu.setText(contentBean.getPay_time());
                        ll_li_ji_zhi_fu.setVisibility(View.GONE);
                    }
                    tvShouHuoRen.setText(contentBean.getConsignee());
                    tvAddress.setText(contentBean.getAddress());
                    tvShopName.setText(contentBean.getReferer());

                    // Loads the image URL from the intent into the item image at 150 by 150.
                    mAbImageLoader.display(imgGoodsImg,mGoodsImg,150,150);
                    tvGoodsName.setText(mGoodsName);
                    tvGoodsNum.setText(mGoodsNum);
                    // The payable amount comes from total_fee. A total_fee that is not a number
                    // throws NumberFormatException out of this method, and the views below are
                    // then left unset.
                    mGoodsYingFuKuanPrice = Double.parseDouble(contentBean.getTotal_fee());
                    // The double is turned into text by concatenation, so a total_fee of "30" is
                    // shown as "30.0".
                    tvGoodsPrice.setText(""+mGoodsYingFuKuanPrice);


                    // goods_amount fills both this total and tvShiYongYuE two lines down.
                    tvGoodsTotalPrice.setText(contentBean.getGoods_amount());
                    tvPeiSongFeiYong1.setText(contentBean.getShipping_fee());
                    tvShiYongYuE.setText(contentBean.getGoods_amount());
                    tvYingFuKuanJinE1.setText(contentBean.getTotal_fee());
                    tvDingDanHao.setText(contentBean.getOrder_sn());

                    tvPeiSongFangShi.setText(contentBean.getShipping_name());
                    tvZhiFuFangShi.setText(contentBean.getPay_name());
                    tvQueHuoChuLi.setText(contentBean.getHow_oos());
                    // Assigned in the same handler just after the amount, so once the amount is
                    // non-zero this field has been set from the reply too.
                    mPayLogId = contentBean.getLog_id();
                }
            }

        }


    }

    /**
     * Array and plain-string replies are not used by this screen.
     */
    @Override
    public void onMessageResponse(String url, JSONArray jo) throws JSONException {

    }

    @Override
    public void onMessageResponse(String url, String response) throws Exception {

    }

    private String mPayLogId;
    /**
     * Reached through the debounced listener the view binder attaches; the switch matches only
     * btn_li_ji_zhi_fu.
     */
    @OnClick(R.id.btn_li_ji_zhi_fu)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_li_ji_zhi_fu:
                // The amount stays 0 until an order reply has been parsed, so a tap before it
                // arrives, or on an order whose total_fee is 0, shows a toast instead of starting
                // payment.
                if(mGoodsYingFuKuanPrice!=0){
                    // The amount goes in as the double's text, for example "30.0", together with
                    // the log id taken from the reply.
                    AlipayUtil alipayUtil = new AlipayUtil(Activity_OrderInfo.this,""+mGoodsYingFuKuanPrice,"商品",mPayLogId,sHelper);
                    alipayUtil.alipay();
                }else{
                    ToastUtil.showMessage(Activity_OrderInfo.this,"支付金额不能为0");
                }
                break;
        }
    }

    /**
     * Payable amount parsed from total_fee; its starting value of 0 also marks "no reply yet" for
     * the check in onClick.
     */
    private double mGoodsYingFuKuanPrice = 0;

}

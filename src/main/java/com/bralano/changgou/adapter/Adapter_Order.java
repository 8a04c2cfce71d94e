/*
 * Binds a list of orders to recycled row views and wires each row's action buttons to the right
 * screen or request. getView reads one Map<String,Object> per position and pulls the row widgets
 * by the ids in mTo. It then hides every action button with yinCangTextViewBtn and shows again
 * only those that fit the row's status through checkTextViewBtnStatus. Taps open another activity
 * through Operation, start an Alipay payment, or call Api with the uid and token kept in
 * SharedPreferencesHelper. The context, fragment, helper and Operation are shared by all rows.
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
import com.ab.util.MaterialDialogUtil;
import com.ab.util.ProgressDialogUtils;
import com.ab.util.SharedPreferencesHelper;
import com.ab.util.ToastUtil;
import com.bralano.changgou.R;
import com.bralano.changgou.activity.Activity_ChaKanWuLiu;
import com.bralano.changgou.activity.Activity_OrderInfo;
import com.bralano.changgou.activity.Activity_PingJia;
import com.bralano.changgou.alipay.AlipayUtil;
import com.bralano.changgou.api.Api;

import java.util.List;
import java.util.Map;

/**
 * Each entry of mData must be a Map<String,Object> whose values read here are Strings, because
 * getView casts them without checks.
 */
public class Adapter_Order extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * The caller's list object itself is held, not a copy, so getCount and getItem always reflect
     * its current contents.
     */
    private List mData;
    //视图(view)布局资源
    private int mResource;
    private String[] mFrom;
    /**
     * Row widget ids; getView reads indexes 0 through 16, so this needs at least 17 entries in
     * exactly that order.
     */
    private int[] mTo;

    /**
     * Passed to the Api calls, and its activity hosts the Alipay payment.
     */
    private Fragment mFragment;
    private AbImageLoader mAbImageLoader = null;
    private SharedPreferencesHelper sHelper;
    /**
     * Used to open the logistics, review and order-detail screens.
     */
    private Operation mOperation;

    public Adapter_Order(Context context, Fragment fragment, List data, int resource, String[] from,
            int[] to, SharedPreferencesHelper sHelper, Operation operation){
        this.mContext = context;
        this.mFragment = fragment;
        this.mData = data;
        this.mResource = resource;
        this.mFrom = from;
        this.mTo = to;
        this.sHelper = sHelper;
        this.mOperation = operation;
        this.mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // One loader from getInstance serves the images of all rows.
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
        // The position doubles as the id, so an id names a slot, not an order, and changes when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //动态组装我们的布局
        if(convertView == null)
        {
            // Inflation happens only when there is no recycled view; a recycled view still carries
            // the previous row's button visibility and listeners, which the steps below overwrite.
            convertView = mInflater.inflate(mResource, parent, false);

        }
        //从ViewHolder中获得相应的控件视图
        TextView itemsShopName = AbViewHolder.get(convertView, mTo[0]);
        TextView itemsDingDanZhuangTai = AbViewHolder.get(convertView, mTo[1]);
        ImageView itemsGoodsImg = AbViewHolder.get(convertView, mTo[2]);
        TextView itemsGoodsName = AbViewHolder.get(convertView, mTo[3]);
        TextView itemsGoodsPrice = AbViewHolder.get(convertView, mTo[4]);
        TextView itemsGoodsNumber = AbViewHolder.get(convertView, mTo[5]);
        TextView itemsTotalNumber = AbViewHolder.get(convertView, mTo[6]);
        TextView itemsTotalFee = AbViewHolder.get(convertView, mTo[7]);

        TextView itemsLiJiZhiFu = AbViewHolder.get(convertView, mTo[8]);
        TextView itemsPingJiaShaiDan = AbViewHolder.get(convertView, mTo[9]);
        TextView itemsChaKanWuLiu = AbViewHolder.get(convertView, mTo[10]);
        TextView itemsQuXiaoDingDan = AbViewHolder.get(convertView, mTo[11]);
        TextView itemsYiQuXiaoQueRenWuXiaoTuiKuan = AbViewHolder.get(convertView, mTo[12]);
        TextView itemsYiWanCheng = AbViewHolder.get(convertView, mTo[13]);
        TextView itemsHuoDaoFuKuan = AbViewHolder.get(convertView, mTo[14]);
        TextView itemsQueRenShouHuo = AbViewHolder.get(convertView, mTo[15]);
        TextView itemsChaKanDingDan = AbViewHolder.get(convertView, mTo[16]);

        //将TextView数据更新
        @SuppressWarnings("unchecked")
        final Map<String,Object> obj = (Map<String,Object>)mData.get(position);

        // Casting a non-String value throws ClassCastException, and a missing key gives null;
        // orderStatus1 must never be null, and payId, shippingStatus and commentState must be
        // non-null whenever the branch that tests them is reached.
        final String imageUrl = (String) obj.get("itemsGoodsImg");
        final String payId = (String) obj.get("itemsPayId");
        final String orderStatus1 = (String) obj.get("itemsOrderStatus1");
        final String shippingStatus = (String) obj.get("itemsShippingStatus");
        final String goodsName = (String) obj.get("itemsGoodsName");
        final String goodsNum = (String) obj.get("itemsGoodsNumber");
        final String commentState = (String) obj.get("itemsCommentState");
        final String orderId = (String) obj.get("itemsOrderId");
        final String payLogId = (String) obj.get("itemsPayLogId");
        final String totalFee = (String) obj.get("itemsTotalFee");
        // Hiding all nine buttons first matters because the view may be recycled: without it a
        // button shown for an earlier row would stay visible on this one.
        yinCangTextViewBtn(itemsLiJiZhiFu, itemsPingJiaShaiDan, itemsChaKanWuLiu, itemsQuXiaoDingDan, itemsYiQuXiaoQueRenWuXiaoTuiKuan,
                itemsYiWanCheng, itemsHuoDaoFuKuan, itemsQueRenShouHuo, itemsChaKanDingDan);
        // Arguments are positional; here the cancel button comes before the logistics button, the
        // reverse of the hide call, to match this method's own parameter order.
        checkTextViewBtnStatus(itemsLiJiZhiFu, itemsPingJiaShaiDan, itemsQuXiaoDingDan, itemsChaKanWuLiu, itemsYiQuXiaoQueRenWuXiaoTuiKuan,
                itemsYiWanCheng, itemsHuoDaoFuKuan, itemsQueRenShouHuo, itemsChaKanDingDan, payId, orderStatus1, shippingStatus, commentState);

        itemsShopName.setText((String)obj.get("itemsShopName"));
        itemsDingDanZhuangTai.setText((String)obj.get("itemsDingDanZhuangTai"));
        itemsGoodsName.setText(goodsName);
        itemsGoodsPrice.setText((String)obj.get("itemsGoodsPrice"));
        itemsGoodsNumber.setText(goodsNum);
        itemsTotalNumber.setText((String)obj.get("itemsTotalNumber"));
        itemsTotalFee.setText((String)obj.get("itemsTotalFee"));

        // The progress bar is looked up by a fixed id rather than through mTo, so the row layout
        // must contain R.id.progressBar.
        View loadingView = convertView.findViewById(R.id.progressBar);
        mAbImageLoader.display(itemsGoodsImg, loadingView, imageUrl, 150, 150);

        //事件
        itemsChaKanWuLiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners are set again on every bind, so each one captures this row's final
                // locals; the logistics screen receives only the order id.
                Bundle bundle = new Bundle();
                bundle.putString("order_id", orderId);
                mOperation.startBundleActivity(bundle, Activity_ChaKanWuLiu.class);
            }
        });

        itemsQuXiaoDingDan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only from the dialog's confirm button; the dialog is
                // dismissed first, and nothing in this adapter closes the progress dialog
                // afterwards.
                MaterialDialogUtil.showDialogTwoButton(mContext, "确定取消订单？", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MaterialDialogUtil.dismissDialogButton();
                        ProgressDialogUtils.showProgressDialog(mContext, "正在取消订单...");
                        Api.cancelOrder(mFragment, sHelper.getString("uid"), sHelper.getString("token"), orderId);
                    }
                });
            }
        });

        itemsQueRenShouHuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike cancelling, confirming receipt calls the API at once, with no
                // confirmation dialog.
                ProgressDialogUtils.showProgressDialog(mContext, "正在确认收货...");
                Api.affirmReceived(mFragment, sHelper.getString("uid"), sHelper.getString("token"), orderId);
            }
        });
        itemsPingJiaShaiDan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the review screen with no bundle, so no order data is passed along.
                mOperation.startActivity(Activity_PingJia.class);
            }
        });
        itemsChaKanDingDan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets the order id plus this row's goods name, image URL and
                // quantity.
                Bundle bundle = new Bundle();
                bundle.putString("order_id", orderId);
                bundle.putString("goods_name", goodsName);
                bundle.putString("goods_img", imageUrl);
                bundle.putString("goods_num", goodsNum);
                mOperation.startBundleActivity(bundle, Activity_OrderInfo.class);
            }
        });
        itemsLiJiZhiFu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact text "0" is refused, and totalFee must not be null when tapped.
                // The order total goes to AlipayUtil as the amount, with payLogId for the payment
                // record.
                if (!totalFee.equals("0")) {
                    new AlipayUtil(mFragment.getActivity(), totalFee,  "商品", payLogId, sHelper).alipay();
                } else {
                    ToastUtil.showMessage(mContext, "支付金额不能为0");
                }
            }
        });

        return convertView;
    }

    //隐藏订单按钮
    private void yinCangTextViewBtn(TextView itemsLiJiZhiFu,
                                    TextView itemsPingJiaShaiDan,
                                    TextView itemsChaKanWuLiu,
                                    TextView itemsQuXiaoDingDan,
                                    TextView itemsYiQuXiaoQueRenWuXiaoTuiKuan,
                                    TextView itemsYiWanCheng,
                                    TextView itemsHuoDaoFuKuan,
                                    TextView itemsQueRenShouHuo,
                                    TextView itemsChaKanDingDan){
        // Every action button is set to GONE, which also frees its space in the row, so
        // checkTextViewBtnStatus starts from a blank state.
        itemsLiJiZhiFu.setVisibility(View.GONE);            //立即支付
        itemsPingJiaShaiDan.setVisibility(View.GONE);       //评价晒单
        itemsChaKanWuLiu.setVisibility(View.GONE);          //查看物流
        itemsQuXiaoDingDan.setVisibility(View.GONE);        //取消订单
        // Shared status label; checkTextViewBtnStatus sets its text for each terminal status.
        itemsYiQuXiaoQueRenWuXiaoTuiKuan.setVisibility(View.GONE);
        itemsYiWanCheng.setVisibility(View.GONE);           //交易成功
        itemsHuoDaoFuKuan.setVisibility(View.GONE);         //货到付款
        itemsQueRenShouHuo.setVisibility(View.GONE);        //确认收货
        itemsChaKanDingDan.setVisibility(View.GONE);        //查看订单
    }

    //根据数值显示按钮
    private void checkTextViewBtnStatus(TextView itemsLiJiZhiFu,
                                        TextView itemsPingJiaShaiDan,
                                        TextView itemsQuXiaoDingDan,
                                        TextView itemsChaKanWuLiu,
                                        TextView itemsYiQuXiaoQueRenWuXiaoTuiKuan,
                                        TextView itemsYiWanCheng,
                                        TextView itemsHuoDaoFuKuan,
                                        TextView itemsQueRenShouHuo,
                                        TextView itemsChaKanDingDan,
                                        String payId,
                                        String orderStatus1,
                                        String shippingStatus,
                                        String commentState){

        // Status "0" shows either the cash-on-delivery label, when payId is empty, or the pay-now
        // button, and offers cancel in both cases.
        if (orderStatus1.equals("0")) {
            if (payId.equals("")) {
                itemsHuoDaoFuKuan.setVisibility(View.VISIBLE);
            } else {
                itemsLiJiZhiFu.setVisibility(View.VISIBLE);
            }
            itemsQuXiaoDingDan.setVisibility(View.VISIBLE);
        } else if (orderStatus1.equals("1")
                || orderStatus1.equals("5")) {
            // For statuses "1" and "5", shipping "1" offers logistics and confirm receipt,
            // shipping "2" shows logistics and the completed label plus review only while
            // commentState is "0", and any other shipping value falls to the nested check below.
            if (shippingStatus.equals("1")) {
                itemsChaKanWuLiu.setVisibility(View.VISIBLE);
                itemsQueRenShouHuo.setVisibility(View.VISIBLE);
            } else if (shippingStatus.equals("2")) {
                if (commentState.equals("0")) {
                    itemsPingJiaShaiDan.setVisibility(View.VISIBLE);
                }
                itemsChaKanWuLiu.setVisibility(View.VISIBLE);
                itemsYiWanCheng.setVisibility(View.VISIBLE);
            } else {
                if(orderStatus1.equals("0") && !payId.equals("6")){
                    itemsLiJiZhiFu.setVisibility(View.VISIBLE);
                }else{
                    itemsChaKanDingDan.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Any other status shows the shared label; statuses 2, 3, 4 and 6 set its text to
            // cancelled, invalid, returned and partly split, and any other value leaves the text
            // as it was.
            itemsYiQuXiaoQueRenWuXiaoTuiKuan.setVisibility(View.VISIBLE);
            if (orderStatus1.equals("2")) {
                itemsYiQuXiaoQueRenWuXiaoTuiKuan.setText("已取消");
            } else if (orderStatus1.equals("3")) {
                itemsYiQuXiaoQueRenWuXiaoTuiKuan.setText("无效");
            } else if (orderStatus1.equals("4")) {
                itemsYiQuXiaoQueRenWuXiaoTuiKuan.setText("退货");
            } else if (orderStatus1.equals("6")) {
                itemsYiQuXiaoQueRenWuXiaoTuiKuan.setText("部分分单");
            }
        }

    }
}

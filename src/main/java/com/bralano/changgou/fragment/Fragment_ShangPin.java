/*
 * Shows one product's detail page. doBusiness reads the product passed in the hosting activity's
 * intent, records it in the local browsing history and asks the server for full details. The reply
 * fills the image pager, the price and stat labels and the HTML description, plus the fields that
 * later dialogs and buttons read. Every JSON reply from the Api calls arrives in
 * onMessageResponse, which dispatches on the request path to handlers for goods info, member rank
 * prices, favouriting, product properties and add-to-cart. The add-to-cart and buy-now buttons
 * share one flow: both request the product properties and open a properties popup with the
 * one-item order model built from the goods info, and the add_to_cart reply then either shows a
 * toast or, in buy-now mode, opens the order confirmation screen.
 */
package com.bralano.changgou.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;

import com.ab.http.OnMessageResponse;
import com.ab.util.AbStrUtil;
import com.ab.util.MaterialDialogUtil;
import com.ab.util.ProgressDialogUtils;
import com.ab.util.QQUtil;
import com.ab.util.ToastUtil;
import com.ab.view.good_view.GoodView;
import com.activeandroid.query.Select;
import com.bralano.changgou.R;
import com.bralano.changgou.activity.Activity_Login;
import com.bralano.changgou.activity.Activity_Main;
import com.bralano.changgou.activity.Activity_QueRenDingDan;
import com.bralano.changgou.adapter.Adapter_MyPager;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.AppBaseApplication;
import com.bralano.changgou.base.AppBaseFragment;
import com.bralano.changgou.business.DataResponseUtil;
import com.bralano.changgou.model.GoodsInfo;
import com.bralano.changgou.model.GoodsInfo2;
import com.bralano.changgou.model.InCart;
import com.bralano.changgou.model.M_AddToCart;
import com.bralano.changgou.model.M_Base;
import com.bralano.changgou.model.M_Cart_One;
import com.bralano.changgou.model.M_GoodsAttrs;
import com.bralano.changgou.model.M_GoodsInfo;
import com.bralano.changgou.model.M_QueRenDingDanGoods;
import com.bralano.changgou.model.M_UserRankPrices;
import com.bralano.changgou.model.StoreInfo;
import com.bralano.changgou.popup.ShangPinShuXingSlideFromBottomPopup;
import com.bralano.changgou.share.sharesdk.onekeyshare.OnekeyShare;
import com.bralano.changgou.util.DBUtils;
import com.bralano.changgou.view.richtext.RichText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own OnMessageResponse listener, so passing this to the Api calls routes their
 * replies back into the three onMessageResponse overloads below.
 */
public class Fragment_ShangPin extends AppBaseFragment implements OnMessageResponse {

    private EditText etAmount;
    private Dialog mShuXingDialog;
    private View mShuXingDialogView;

    /**
     * Static, so one value is shared by every instance of the fragment; doBusiness clears it to an
     * empty string and initGoodsView sets it from the server reply.
     */
    public static String mGoodsDescription;

    @Bind(R.id.pager)
    ViewPager mPager;
    private Adapter_MyPager mAdapter;
    @Bind(R.id.tv_count_page)
    TextView mTvCount;
    @Bind(R.id.tv_all_page)
    TextView mTvAllPage;
    @Bind(R.id.progressBar1)
    ProgressBar mProgressBar1;
    @Bind(R.id.tv_good_name)
    TextView mTvGoodName;
    @Bind(R.id.tv_good_price)
    TextView mTvGoodPrice;
    @Bind(R.id.tv_market_price)
    TextView mTvMarketPrice;
    @Bind(R.id.tv_zhe_kou)
    TextView mTvZheKou;
    @Bind(R.id.tv_ping_lun)
    TextView mTvPingLun;
    @Bind(R.id.tv_yi_gou)
    TextView mTvYiGou;
    @Bind(R.id.img_shou_cang)
    ImageView img_shou_cang;
    @Bind(R.id.tv_cu_xiao_jia)
    TextView tv_cu_xiao_jia;
    @Bind(R.id.tv_sheng_yu_shi_jian)
    TextView tv_sheng_yu_shi_jian;
    @Bind(R.id.tv_zeng_song_ji_fen)
    TextView tv_zeng_song_ji_fen;
    @Bind(R.id.tv_incart)
    TextView mTvInCartNum;
    @Bind(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Image URLs for mPager. mAdapter is created with this list, and initGallery appends to it and
     * then calls notifyDataSetChanged.
     */
    private List<String> mUrlsList;
    private InCart mInCart;
    private GoodsInfo mGoodsInfo;
    private String mShopPrice;
    private RichText mRichText;
    int bugNum = 0;
    /**
     * Taken from the intent and known from the start, unlike mGoodsId below.
     */
    private String mGoodId;
    private String mBuyNum = "1";
    /**
     * Set true by a buy-now click and false by an add-to-cart click; the add_to_cart reply reads
     * it to decide between opening the order screen and showing a toast, and resets it after
     * opening the screen.
     */
    private boolean mLijiGouMai = false;
    /**
     * Set only by initGoodsView from the goods_info reply, as are the other product strings below.
     * getGoodsProperties sends this value, so it is null if a cart button is pressed before that
     * reply is handled.
     */
    private String mGoodsId;
    private String mGoodsName;
    private String mTuPian;
    /**
     * Member prices for four rank levels, filled by list index from the get_user_rank_prices reply
     * and read by showHuiYuanDengJiJiaGeDialog.
     */
    private String mJinPaiHuiYuan;
    private String mTongPaiHuiYuan;
    private String mPuTongHuiYuan;
    private String mZhuanShiHuiYuan;
    private String mGoodsBianHao;
    private String mGoodsWeight;
    private String mGoodsAddTime;
    private String mGoodsNumber;
    private String mGoodsImgUrl;


    @Override
    public int bindLayout() {
        return R.layout.fragment_shang_pin;
    }

    /**
     * The order matters. initPager must build the adapter over the fresh empty mUrlsList before
     * any reply can add images. getGoodId must set mGoodId and mGoodsInfo before getGoodsInfo
     * sends the id and before saveHistory writes the record.
     */
    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        mGoodsDescription = "";
        mUrlsList = new ArrayList<>();
        initPager();
        getGoodId();
        getGoodsInfo();
        saveHistory();
    }

    public void initPager() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        mAdapter = new Adapter_MyPager(fm, mUrlsList);
        mPager.setAdapter(mAdapter);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Shows the 1-based page number; for example, position 0 shows "1", which next to
                // mTvAllPage's "/3" reads as "1/3" for three images.
                mTvCount.setText("" + (position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * 获取商品的ID
     */
    private void getGoodId() {
        // Requires the activity's intent to carry a serialized GoodsInfo under
        // "goodsinfo_to_detail". The fragment keeps this object and later changes its isFavor and
        // saves it in saveHistory.
        mGoodsInfo = (GoodsInfo) getActivity().getIntent().getSerializableExtra("goodsinfo_to_detail");
        mGoodId = mGoodsInfo.getGoodsId();
        // Copies the intent product's fields, with the two trailing int arguments fixed at 1 and
        // 0.
        mInCart = new InCart(mGoodsInfo.getGoodsId(), mGoodsInfo.getGoodsName(), mGoodsInfo.getGoodsIcon(), mGoodsInfo.getGoodsType(), mGoodsInfo.getGoodsPrice(), mGoodsInfo.getGoodsPercent(), mGoodsInfo.getGoodsComment(), mGoodsInfo.getIsPhone(), mGoodsInfo.getIsFavor(), 1, 0);
    }

    /**
     * 保存浏览记录到本地数据库
     */
    private void saveHistory() {
        // Looks up an existing history row for this product. Only rows with isFavor 0 match, so
        // rows with any other isFavor value are never deleted here.
        GoodsInfo info = new Select().from(GoodsInfo.class).where("goodsId=? AND isFavor=0", mGoodsInfo.getGoodsId()).executeSingle();
        if (info != null) {
            info.delete();
        }
        // Setting isFavor to 0 makes the saved row match the lookup above on the next visit, so
        // revisiting a product replaces its history row rather than adding a second one.
        mGoodsInfo.setIsFavor(0);
        DBUtils.save(mGoodsInfo);
    }

    /**
     * API获得商品详细信息
     */
    private void getGoodsInfo() {
        ProgressDialogUtils.showProgressDialog(getActivity(), "数据加载中...");
        // Sends mGoodId; the reply returns through onMessageResponse with the goods_info path and
        // is handled in goodsInfoResponse.
        Api.getGoodsInfo(this, mGoodId);
    }

    /**
     * API获得会员等级价格
     */
    private void getUserRankPrices() {
        ProgressDialogUtils.showProgressDialog(getActivity(), "数据加载中...");
        // Sends mShopPrice along with the id, and that price is only set once the goods_info reply
        // has been handled; the prices come back in the get_user_rank_prices reply.
        Api.getUserRankPrices(this, mGoodId, mShopPrice);
    }


    /**
     * This id list must match the click targets wired in the ViewBinder, and the switch picks the
     * action from the clicked view's id.
     */
    @OnClick({R.id.btn_li_ji_gou_mai, R.id.btn_add_to_cart, R.id.btn_goto_cart, R.id.img_share, R.id.btn_collect, R.id.ll_chan_pin_can_shu, R.id.ll_hui_yuan_deng_ji_jia_ge, R.id.rl_ke_fu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_collect:
                // For a logged-in user the icon switches to the checked state and the GoodView
                // animation plays at once, before the server answers. The collect reply only shows
                // the server's message. A user who is not logged in gets a toast and the login
                // screen instead.
                if (isLogin()) {
                    GoodView mGoodView = new GoodView(getActivity());
                    img_shou_cang.setImageResource(R.drawable.collection_checked);
                    mGoodView.setTextInfo("收藏成功", Color.parseColor("#f66467"), 12);
                    mGoodView.show(img_shou_cang);
                    // Reads the user id from the application singleton's user info, which the
                    // isLogin check above is there to guarantee.
                    Api.collect(this, AppBaseApplication.getSingleton().getM_userInfo().getContent().getUser_id(), mGoodId);
                } else {
                    ToastUtil.showMessage(getActivity(), "请先登录");
                    getOperation().startActivity(Activity_Login.class);
                }
                break;
            case R.id.img_share:
                showShare();
                break;
            case R.id.ll_hui_yuan_deng_ji_jia_ge:
                getUserRankPrices();
                break;
            case R.id.ll_chan_pin_can_shu:
                showChanPinCanShuDialog();
                break;
            case R.id.rl_ke_fu:
                QQUtil.openQQ(getActivity(), "10000000");
                break;
            case R.id.btn_goto_cart:
                gotoHomePage();
                break;
            // Both cart buttons first fetch the product properties. mLijiGouMai records which
            // button started the flow, so the later add_to_cart reply knows whether to open order
            // confirmation.
            case R.id.btn_add_to_cart:
                if (isLogin()) {
                    ProgressDialogUtils.showProgressDialog(getActivity(), "数据加载中...");
                    mLijiGouMai = false;
                    Api.getGoodsProperties(this, mGoodsId);
                } else {
                    getOperation().startActivity(Activity_Login.class);
                }
                break;
            case R.id.btn_li_ji_gou_mai:
                ProgressDialogUtils.showProgressDialog(getActivity(), "数据加载中...");
                mLijiGouMai = true;
                Api.getGoodsProperties(this, mGoodsId);
                break;
        }
    }

    /**
     * 跳转到购物车页并关闭详情页
     */
    private void gotoHomePage() {
        // Opens the main activity with tabSelected set to "cart" and broadcasts action
        // "broadcast_filter" with "from_detail" as its extra. It then finishes the detail
        // activity, so Back does not return here.
        Bundle bundle = new Bundle();
        bundle.putString("tabSelected", "cart");
        getOperation().startBundleActivity(bundle, Activity_Main.class);
        Intent intent = new Intent();
        intent.setAction("broadcast_filter");
        intent.putExtra("broadcast_intent", "from_detail");
        getActivity().sendBroadcast(intent);
        getActivity().finish();
    }

    /**
     * 显示购物车中的商品数量
     */
    private void initInCartNum() {
        int num = DBUtils.getInCartNum();
        // INVISIBLE rather than GONE keeps the badge's space in the layout when the count is zero
        // or less.
        if (num > 0) {
            mTvInCartNum.setVisibility(View.VISIBLE);
            mTvInCartNum.setText("" + num);
        } else {
            mTvInCartNum.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 是否是分销商
     */
    private boolean isFenXiaoShang() {
        // Starts true, so a user who is not logged in counts as a distributor and sees no toast.
        // Only a logged-in user whose is_fenxiao is not "1" yields false, along with a toast.
        boolean result = true;
        if (isLogin()) {
            if (!AppBaseApplication.getSingleton().getM_userInfo().getContent().getIs_fenxiao().equals("1")) {
                result = false;
                ToastUtil.showMessage(getActivity(), "您还不是分销商，请先升级为分销商");
            }
        }
        return result;
    }

    /**
     * 分享
     */
    private void showShare() {
        // The referral uid comes from the stored "uid" preference; ShareSDK is initialised before
        // OnekeyShare is built.
        String uid = sHelper.getString("uid");
        ShareSDK.initSDK(getActivity());
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // The title is empty. The image is mGoodsImgUrl, which initGallery leaves pointing at the
        // last gallery image, or which stays null if no gallery has been handled.
        oks.setTitle("");
        // 分享图片的网络路径
        oks.setImageUrl(mGoodsImgUrl);
        // 非分销商不带推荐人
        if (isFenXiaoShang() == false) uid = "0";
        // One registration link, with parent_id set to the stored uid or to "0" for
        // non-distributors, serves as the title link, content link and site link.
        oks.setTitleUrl("http://shop.example/mobile/register_share.php?parent_id=" + uid);
        // 分享文本
        oks.setText(mGoodsName);
        oks.setUrl("http://shop.example/mobile/register_share.php?parent_id=" + uid);
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl("http://shop.example/mobile/register_share.php?parent_id=" + uid);
        // 启动分享GUI
        oks.show(getActivity());
    }

    /**
     * 显示会员等级价格
     */
    private void showHuiYuanDengJiJiaGeDialog() {
        // Fills the four rank labels from the fields the get_user_rank_prices reply has just set,
        // then shows the layout as a bottom dialog whose close button dismisses it through
        // MaterialDialogUtil.
        View bottomLayoutContent = LayoutInflater.from(getActivity()).inflate(R.layout.bottom_hui_yuan_deng_ji_jia_ge, null);
        TextView tv_pu_tong_price = (TextView) bottomLayoutContent.findViewById(R.id.tv_pu_tong_price);
        TextView tv_tong_pai_price = (TextView) bottomLayoutContent.findViewById(R.id.tv_tong_pai_price);
        TextView tv_jin_pai_price = (TextView) bottomLayoutContent.findViewById(R.id.tv_jin_pai_price);
        TextView tv_zuan_shi_price = (TextView) bottomLayoutContent.findViewById(R.id.tv_zuan_shi_price);
        tv_pu_tong_price.setText(mPuTongHuiYuan);
        tv_tong_pai_price.setText(mTongPaiHuiYuan);
        tv_jin_pai_price.setText(mJinPaiHuiYuan);
        tv_zuan_shi_price.setText(mZhuanShiHuiYuan);
        MaterialDialogUtil.showDialogPlus(getActivity(), Gravity.BOTTOM, bottomLayoutContent);
        bottomLayoutContent.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialDialogUtil.dismissDialogPlus();
            }
        });
    }

    /**
     * 显示参数
     */
    private void showChanPinCanShuDialog() {
        // Fills the labels from fields set by initGoodsView: name, goods_sn, add time, weight and
        // goods_number. Before goods_info is handled these are null, so the labels show empty.
        View bottomLayoutContent = LayoutInflater.from(getActivity()).inflate(R.layout.bottom_chan_pin_can_shu, null);
        TextView tv_goods_name = (TextView) bottomLayoutContent.findViewById(R.id.tv_goods_name);
        TextView tv_goods_bianhao = (TextView) bottomLayoutContent.findViewById(R.id.tv_goods_bianhao);
        TextView tv_goods_add_time = (TextView) bottomLayoutContent.findViewById(R.id.tv_goods_add_time);
        TextView tv_goods_weight = (TextView) bottomLayoutContent.findViewById(R.id.tv_goods_weight);
        TextView tv_goods_number = (TextView) bottomLayoutContent.findViewById(R.id.tv_goods_number);
        tv_goods_name.setText(mGoodsName);
        tv_goods_bianhao.setText(mGoodsBianHao);
        tv_goods_add_time.setText(mGoodsAddTime);
        tv_goods_weight.setText(mGoodsWeight);
        tv_goods_number.setText(mGoodsNumber);
        MaterialDialogUtil.showDialogPlus(getActivity(), Gravity.BOTTOM, bottomLayoutContent);
        bottomLayoutContent.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialDialogUtil.dismissDialogPlus();
            }
        });
    }

    @Override
    public void onMessageResponse(String url, JSONObject jo) throws JSONException {
        goodsInfoResponse(url, jo);
        if (url.equals("/mobile/mapi/goods.php?act=get_user_rank_prices")) {
            if (jo != null) {
                M_UserRankPrices m_userRankPrices = new M_UserRankPrices(jo.toString());
                if (m_userRankPrices.getError() == 0) {
                    List<M_UserRankPrices.ContentBean> contentBeanList = m_userRankPrices.getContent();
                    // The reply list is read by position: index 0 fills mPuTongHuiYuan, 1
                    // mTongPaiHuiYuan, 2 mJinPaiHuiYuan and 3 mZhuanShiHuiYuan. The server's order
                    // therefore decides which label shows which price, and at least four entries
                    // are needed.
                    mPuTongHuiYuan = contentBeanList.get(0).getPrice();
                    mTongPaiHuiYuan = contentBeanList.get(1).getPrice();
                    mJinPaiHuiYuan = contentBeanList.get(2).getPrice();
                    mZhuanShiHuiYuan = contentBeanList.get(3).getPrice();
                    showHuiYuanDengJiJiaGeDialog();
                } else {
                    // A non-zero error shows the content as the toast text.
                    ToastUtil.showMessage(getActivity(), m_userRankPrices.getContent().toString());
                }
            }
        }
        if (url.equals("/mobile/mapi/goods.php?act=collect")) {
            if (jo != null) {
                M_Base m_base = new M_Base(jo.toString());
                // Only shows the server's message; onClick has already switched the icon, whatever
                // this result is.
                ToastUtil.showMessage(getActivity(), m_base.getContent().toString());
            }
        }
        if (url.equals("/mobile/mapi/flow.php?act=add_to_cart")) {
            if (jo != null) {
                try {
                    M_AddToCart m_addToCart = new M_AddToCart(jo.toString());
                    if (m_addToCart.getError() == 0) {
                        // In buy-now mode, the single GoodsInfo2 built in
                        // initQueRenDingDanGoodsInfo gets the new cart record id and the total
                        // held in the popup's static mTotalPrice. The order model is then handed
                        // to Activity_QueRenDingDan.
                        if (mLijiGouMai) {
                            // products.get(0) is the same instance that goodsProducts holds, and
                            // goodsProducts was put into the list passed to m_queRenDingDanGoods.
                            products.get(0).setRecId(m_addToCart.getContent().getRec_id());
                            products.get(0).setPrice(ShangPinShuXingSlideFromBottomPopup.mTotalPrice);
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), Activity_QueRenDingDan.class);
                            intent.putExtra("M_QueRenDingDanGoods", m_queRenDingDanGoods);
                            startActivity(intent);
                            mLijiGouMai = false;
                        } else if (Integer.parseInt(m_addToCart.getContent().getRec_id()) > 0) {
                            ToastUtil.showMessage(getActivity(), "添加成功");
                        }
                    } else {
                        ToastUtil.showMessage(getActivity(), m_addToCart.getContent().toString());
                    }
                } catch (Exception e) {
                    // Any exception while parsing or acting on the reply falls back to
                    // DataResponseUtil's error tip, built from the raw reply.
                    e.printStackTrace();
                    DataResponseUtil.getResponseErrTip(getActivity(), jo, getOperation(), sHelper);
                }
            }
        }
        if (url.equals("/mobile/mapi/goods.php?act=goods_properties")) {
            if (jo != null) {
                // If parsing throws, mPropertiesBean stays null and the popup is still opened,
                // with null properties.
                List<M_GoodsAttrs.ContentBean> mPropertiesBean = null;
                try {
                    M_GoodsAttrs m_goodsAttrs = new M_GoodsAttrs(jo.toString());
                    mPropertiesBean = m_goodsAttrs.getContent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The popup receives products, the same list whose first item the add_to_cart
                // branch later updates.
                new ShangPinShuXingSlideFromBottomPopup(this, mGoodsId, mGoodsName, mTuPian, mShopPrice, mGoodsNumber, isLogin(), sHelper, getOperation(), products, mPropertiesBean).showPopupWindow();
            }
        }
    }

    /**
     * JSONArray and plain-text replies are accepted and ignored.
     */
    @Override
    public void onMessageResponse(String url, JSONArray jo) throws JSONException {

    }

    @Override
    public void onMessageResponse(String url, String text) throws Exception {

    }

    /**
     * groups and children, together with the lists further down, build the store-grouped order
     * model. Each one gains entries on every call to initQueRenDingDanGoodsInfo, and the code
     * reads index 0 of each.
     */
    private List<StoreInfo> groups = new ArrayList<StoreInfo>();
    // 子元素数据列表
    private Map<String, List<GoodsInfo2>> children = new HashMap<String, List<GoodsInfo2>>();
    /**
     * Runs for every JSONObject reply, not just goods_info, so the page's progress bar hides after
     * the first reply of any kind.
     */
    private void goodsInfoResponse(String url, JSONObject jo) {
        mProgressBar1.setVisibility(View.GONE);
        if (url.equals("/mobile/mapi/goods.php?act=goods_info")) {
            if (jo != null) {
                M_GoodsInfo m_goodsInfo = new M_GoodsInfo(jo.toString());
                // Error 0 means success; otherwise the content is shown as a toast.
                if (m_goodsInfo.getError() == 0) {
                    M_GoodsInfo.ContentBean contentBean = m_goodsInfo.getContent();
                    initGoodsView(contentBean);
                } else {
                    ToastUtil.showMessage(getActivity(), m_goodsInfo.getContent().toString());
                }
            }
        }
    }

    private void initGoodsView(M_GoodsInfo.ContentBean contentBean) {
        // Runs first and parses the shop price, market price and goods_number as numbers, so a
        // non-numeric value throws there before any label is set.
        initQueRenDingDanGoodsInfo(contentBean);
        initGallery(contentBean);
        mTvGoodName.setText(contentBean.getGoods_name());
        String fanli = contentBean.getFanli();
        // An empty or missing fanli shows as 0; for example, shop price "99.00" with fanli ""
        // gives "￥99.00(返利：0 % )".
        if (AbStrUtil.isEmpty(fanli)) {
            fanli = "0";
        }
        mTvGoodPrice.setText("￥" + contentBean.getShop_price() + "(返利：" + fanli + " % )");
        if (!contentBean.getIs_promote().equals("0")) {
            if (contentBean.getIntegral() > 0) {

            }
            if (contentBean.getGmt_end_time() > 0) {

            }
        }
        // The integral label is written only when the value is positive; otherwise it keeps the
        // layout's text.
        if (contentBean.getIntegral() > 0) {
            tv_zeng_song_ji_fen.setText("" + contentBean.getIntegral());
        }
        mTvMarketPrice.setText("价格:￥" + contentBean.getMarket_price());
        mTvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //中间横线
        mTvZheKou.setText("折扣：" + contentBean.getZhekou() + "折");
        mTvPingLun.setText(contentBean.getReview_count() + "人评论");
        mTvYiGou.setText(contentBean.getOrder_num() + "人已购");
        // Prefixes a fixed host to original_img; the result is passed to the properties popup as
        // its image.
        mTuPian = "http://shop.example/" + contentBean.getOriginal_img();
        // These fields feed later actions: id and name go to the properties popup and sharing,
        // price to the rank-price request, and serial number, weight, add time and goods_number to
        // the parameters dialog.
        mGoodsDescription = contentBean.getGoods_desc();
        mGoodsId = contentBean.getGoods_id();
        mShopPrice = contentBean.getShop_price();
        mGoodsName = contentBean.getGoods_name();
        mGoodsBianHao = contentBean.getGoods_sn();
        mGoodsWeight = contentBean.getGoods_weight();
        mGoodsAddTime = contentBean.getAdd_time();
        mGoodsNumber = contentBean.getGoods_number();
        // showDesc reads mGoodsDescription itself, so that field must be set before this call.
        showDesc(mGoodsDescription);
    }

    private void initGallery(M_GoodsInfo.ContentBean contentBean) {
        List<M_GoodsInfo.ContentBean.GalleryBean> galleryBeanList = contentBean.getGallery();
        for (int i = 0; i < galleryBeanList.size(); i++) {
            // Each thumb_url loses its first four characters and has the host prepended; for
            // example, "abcd/img/1.jpg" becomes the host plus "/img/1.jpg". mGoodsImgUrl ends as
            // the last image, which sharing uses.
            mGoodsImgUrl = "http://shop.example" + galleryBeanList.get(i).getThumb_url().substring(4);
            mUrlsList.add(mGoodsImgUrl);
        }
        // Page total shown as "/" plus the count; three images give "/3", and no gallery gives
        // "/0".
        mTvAllPage.setText("/" + mUrlsList.size());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * One-item order model for the confirmation screen. It is given selectedGoodsGroups as its
     * stores and toBeSelectedGoodsProducts as the per-store goods lists.
     */
    M_QueRenDingDanGoods m_queRenDingDanGoods = new M_QueRenDingDanGoods();
    List<StoreInfo> selectedGoodsGroups = new ArrayList<StoreInfo>();
    List<List<GoodsInfo2>> toBeSelectedGoodsProducts = new ArrayList<List<GoodsInfo2>>();
    List<GoodsInfo2> goodsProducts = new ArrayList<GoodsInfo2>();
    List<GoodsInfo2> products = new ArrayList<GoodsInfo2>();
    private void initQueRenDingDanGoodsInfo(M_GoodsInfo.ContentBean contentBean) {
        List<M_Cart_One.ContentBean.ShippingListBean> shippingListBeanList;
        // When the server sends no shipping options, two ShippingListBean entries are made
        // instead: one with the product's supplier id and one with supplier "0".
        if (contentBean.getShipping_list().size()>0) {
            shippingListBeanList = contentBean.getShipping_list();
        } else {
            shippingListBeanList = new ArrayList<>();
            M_Cart_One.ContentBean.ShippingListBean shippingListBean = new M_Cart_One.ContentBean.ShippingListBean();
            shippingListBean.setSupplier_id(contentBean.getSupplier_id());
            shippingListBeanList.add(shippingListBean);
            shippingListBean = new M_Cart_One.ContentBean.ShippingListBean();
            shippingListBean.setSupplier_id("0");
            shippingListBeanList.add(shippingListBean);
        }
        groups.add(new StoreInfo("0", contentBean.getSupplier_name(), contentBean.getSupplier_id(), shippingListBeanList));
        // The product id fills both of GoodsInfo2's first two arguments and the name fills the
        // next two. Prices are parsed as doubles and goods_number as an int, so a non-numeric
        // value throws NumberFormatException here.
        products.add(new GoodsInfo2(contentBean.getGoods_id(), contentBean.getGoods_id(), contentBean.getGoods_name(), contentBean.getGoods_name(), Double.parseDouble(contentBean.getShop_price()), Integer.parseInt(contentBean.getGoods_number()), "", "", "http://shop.example/" + contentBean.getGoods_thumb(), Double.parseDouble(contentBean.getMarket_price()), contentBean.getIs_shipping()));
        // The product list is stored under the first group's id and read back through the same
        // key, so goodsProducts' first item is the same GoodsInfo2 instance as products.get(0).
        children.put(groups.get(0).getId(), products);
        selectedGoodsGroups.add(groups.get(0));
        List<GoodsInfo2> childs = children.get(groups.get(0).getId());
        goodsProducts.add(childs.get(0));
        toBeSelectedGoodsProducts.add(goodsProducts);
        m_queRenDingDanGoods.setStoreInfoList(selectedGoodsGroups);
        m_queRenDingDanGoods.setGoodsInfo2List(toBeSelectedGoodsProducts);
    }

    private void showDesc(String desc) {
        // Removes every <p> and </p> tag and the literal text style=FLOAT: none. It then wraps the
        // rest in a div with id J-detail-content before RichText renders it into tvDesc.
        String withoutParagraphs = mGoodsDescription.replaceAll("<p>","").replaceAll("</p>","");
        String cleaned = withoutParagraphs.replace("style=FLOAT: none", "");
        String html = "<div id=\"J-detail-content\">" + cleaned + "</div>";
        mRichText = RichText.from(html).into(tvDesc);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the RichText instance once and drops it. The null check covers a fragment
        // destroyed before any description was rendered.
        if (mRichText != null) {
            mRichText.clear();
            mRichText=null;
        }
    }

}

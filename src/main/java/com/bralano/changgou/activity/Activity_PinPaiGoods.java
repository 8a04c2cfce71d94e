/*
 * Shows one brand's goods in a three-column grid that pages in more items as the user scrolls
 * down. The brand id and title come from the intent extras. Pages are requested through
 * Api.getBrandGoods, and the replies come back in onMessageResponse, which turns them into list
 * items and appends them to the adapter. The listeners and the reply handler share
 * mCurrentCounter, which is the request offset and the stop condition, and isRefresh, which picks
 * whether a reply ends the header indicator or the footer. Tapping an item opens Activity_Detali
 * with a GoodsInfo, and add-to-cart replies are shown as toasts.
 */
package com.bralano.changgou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.ab.http.OnMessageResponse;
import com.ab.util.ToastUtil;
import com.ab.view.l_recycler_view.interfaces.OnItemClickListener;
import com.ab.view.l_recycler_view.interfaces.OnLoadMoreListener;
import com.ab.view.l_recycler_view.interfaces.OnRefreshListener;
import com.ab.view.l_recycler_view.recyclerview.HeaderSpanSizeLookup;
import com.ab.view.l_recycler_view.recyclerview.LRecyclerView;
import com.ab.view.l_recycler_view.recyclerview.LRecyclerViewAdapter;
import com.ab.view.l_recycler_view.util.RecyclerViewStateUtils;
import com.ab.view.l_recycler_view.view.LoadingFooter;
import com.bralano.changgou.R;
import com.bralano.changgou.adapter.Adapter_PinPaiGoodsList;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.AppBaseActivity;
import com.bralano.changgou.business.DataResponseUtil;
import com.bralano.changgou.model.GoodsInfo;
import com.bralano.changgou.model.Item_TuiJianGoodsListModel;
import com.bralano.changgou.model.M_AddToCart;
import com.bralano.changgou.model.M_BrandGoods;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 品牌商品列表
 */
@SuppressWarnings("ALL")
public class Activity_PinPaiGoods extends AppBaseActivity implements OnMessageResponse {


  private LRecyclerView mRecyclerView = null;
  private Adapter_PinPaiGoodsList mAdapterPinPaiGoodsList = null;
  private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

  /**
   * Set only by the refresh listener and cleared in every branch of the brand-goods reply, so each
   * refresh is finished by exactly one reply.
   */
  private boolean isRefresh = false;

  /**
   * These defaults hold only when the intent has no extras; with extras but a missing key,
   * Bundle.getString returns null instead.
   */
  private String mBrandId = "0";
  private String mBrandName = "品牌专区";

  /**
   * 当前的页面数据数量
   */
  private int mCurrentCounter = 0;
  /**
   * 数据总数量
   */
  private static final int TOTAL_COUNTER = 50;
  /**
   * 搜索列表每页请求的数据数量
   */
  private static final int REQUEST_COUNT = 3;

  @Override
  public int bindLayout() {
    return R.layout.activity_pin_pai_goods;
  }

  public void initView(View view) {
    super.initView(view);
    getBundleValue();
    initGoodsList(view);
  }


  public void doBusiness(Context mContext) {
    super.doBusiness(mContext);
    setHeaderBack();
    setHeaderTitle(mBrandName);
  }

  private void getBundleValue() {
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      mBrandId = bundle.getString("brandId");
      mBrandName = bundle.getString("brandName");
    }
  }

  public void initData() {
    super.initData();

  }

  /**
   * 获取品牌商品列表
   */
  private void getBrandGoodsList() {
    // Passes the running item count, which addItems raises by each page's size, so pages of ten
    // lead to calls with 0, then 10, then 20.
    Api.getBrandGoods(this, mBrandId, "0", mCurrentCounter, "10");
  }

  /**
   * 初始化商品列表
   */
  private void initGoodsList(View view) {

    //init list view
    mRecyclerView = (LRecyclerView) view.findViewById(R.id.lv_list);

    //init adapter
    mAdapterPinPaiGoodsList = new Adapter_PinPaiGoodsList(this, sHelper, getOperation());
    //wrap for headerAndfooter
    mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapterPinPaiGoodsList);
    //set adapter
    mRecyclerView.setAdapter(mLRecyclerViewAdapter);


    //让header和footer在GridLayoutManager中占满整行
    final GridLayoutManager manager = new GridLayoutManager(this, 3);
    // The cast holds because the adapter set just above is the LRecyclerViewAdapter wrapper, and
    // the span count of 3 lets header and footer rows fill every column.
    manager.setSpanSizeLookup(new HeaderSpanSizeLookup((LRecyclerViewAdapter) mRecyclerView.getAdapter(), manager.getSpanCount()));
    manager.setOrientation(GridLayoutManager.VERTICAL);
    manager.setSmoothScrollbarEnabled(true);
    mRecyclerView.setLayoutManager(manager);

    //set item click listener
    mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        GoodsInfo goodsInfo = new GoodsInfo();
        goodsInfo.setGoodsId(mAdapterPinPaiGoodsList.getDataList().get(position).goods_id);
        goodsInfo.setGoodsName(mAdapterPinPaiGoodsList.getDataList().get(position).goods_name);
        goodsInfo.setGoodsIcon(mAdapterPinPaiGoodsList.getDataList().get(position).goods_img);
        // goods_price was built as "￥" plus the shop price, so substring(1) strips that
        // one-character prefix before parsing; "￥12.50" becomes 12.5.
        goodsInfo.setGoodsPrice(Double.parseDouble(mAdapterPinPaiGoodsList.getDataList().get(position).goods_price.substring(1)));
        Intent intent = new Intent(Activity_PinPaiGoods.this, Activity_Detali.class);
        intent.putExtra("goodsinfo_to_detail", goodsInfo);
        startActivity(intent);
      }

      @Override
      public void onItemLongClick(View view, int position) {

      }
    });
    /*
     关于头部加载和尾部加载更多的操作都在这里,如果有需要监听的东西都可以在这个监听里添加;
     */
    mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh() {
        mCurrentCounter = 0;
        isRefresh = true;
        getBrandGoodsList();
      }
    });
    mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore() {
        // A footer still in Loading means a request is in flight, so repeated scroll events return
        // here instead of sending overlapping requests.
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
        if (state == LoadingFooter.State.Loading) {
          return;
        }
        // TOTAL_COUNTER caps the list: after five pages of ten the count reaches 50, no request is
        // sent, and the footer switches to TheEnd.
        if (mCurrentCounter < TOTAL_COUNTER) {
          // loading more
          RecyclerViewStateUtils.setFooterViewState(Activity_PinPaiGoods.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
          getBrandGoodsList();
        } else {
          //the end
          RecyclerViewStateUtils.setFooterViewState(Activity_PinPaiGoods.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);

        }
      }
    });
    // getBrandGoodsList is called only from the two listeners, so the first page depends on this
    // refresh state or on a load-more.
    mRecyclerView.setRefreshing(true);
    //disable pull to refresh
    mRecyclerView.setPullRefreshEnabled(false);
  }

  private void notifyDataSetChanged() {
    mLRecyclerViewAdapter.notifyDataSetChanged();
  }


  /**
   * The count is raised by the number of items actually added, so a short page moves the next
   * offset by its real length.
   */
  private void addItems(ArrayList<Item_TuiJianGoodsListModel> list) {
    mAdapterPinPaiGoodsList.addAll(list);
    mCurrentCounter += list.size();
  }


  /**
   * Replies are told apart by url path; only the brand-goods and add-to-cart paths are handled,
   * and a null object is ignored.
   */
  @Override
  public void onMessageResponse(String url, JSONObject jo) throws JSONException {
    //品牌商品列表
    if (url.equals("/mobile/mapi/shouye.php?act=get_brand_goods") && jo != null) {
      final M_BrandGoods m_brandGoods = new M_BrandGoods(jo.toString());
      // An error code of 0 marks success in the reply model.
      if (m_brandGoods.getError() == 0) {
        // An empty page adds nothing; it ends the refresh indicator and the footer shows TheEnd.
        if (m_brandGoods.getContent().size() > 0) {
          final List<M_BrandGoods.ContentBean> contentBeanList = m_brandGoods.getContent();
          final ArrayList<Item_TuiJianGoodsListModel> newList = new ArrayList<>();
          for (int i = 0; i < contentBeanList.size(); i++) {
            Item_TuiJianGoodsListModel item = new Item_TuiJianGoodsListModel();
            item.goods_id = contentBeanList.get(i).getGoods_id();
            item.goods_name = contentBeanList.get(i).getGoods_name();
            // Each thumbnail path is prefixed with a fixed base address to make the image URL the
            // adapter loads.
            item.goods_img = "http://o.shop.example/" + contentBeanList.get(i).getGoods_thumb();
            item.goods_price = "￥" + contentBeanList.get(i).getShop_price();
            newList.add(item);
          }
          addItems(newList);
          // A refresh reply stops the header indicator and redraws through the wrapper adapter,
          // while a load-more reply returns the footer to Normal so the next scroll can load
          // again.
          if (isRefresh) {
            isRefresh = false;
            mRecyclerView.refreshComplete();
            notifyDataSetChanged();
          } else {
            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
          }
        } else {
          isRefresh = false;
          mRecyclerView.refreshComplete();
          RecyclerViewStateUtils.setFooterViewState(this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
        }
      } else {
        // An error reply ends the indicators too, so a later load-more can try again.
        isRefresh = false;
        mRecyclerView.refreshComplete();
        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
      }
    }

    //添加到购物车成功
    if (url.equals("/mobile/mapi/flow.php?act=add_to_cart") && jo != null) {
      // If rec_id is not a number, the parse throws NumberFormatException, and the whole reply is
      // then passed to DataResponseUtil to show an error tip.
      try {
        final M_AddToCart m_addToCart = new M_AddToCart(jo.toString());
        if (m_addToCart.getError() == 0) {//请求成功
          //如果大于0，说明添加到购物车成功
          if (Integer.parseInt(m_addToCart.getContent().getRec_id()) > 0)
            ToastUtil.showMessage(this, "添加成功");
        } else {
          ToastUtil.showMessage(this, m_addToCart.getContent().toString());
        }
      } catch (NumberFormatException e) {
        e.printStackTrace();
        DataResponseUtil.getResponseErrTip(this, jo, getOperation(), sHelper
        );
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
  public void onMessageResponse(String url, String str) throws Exception {
  }


}

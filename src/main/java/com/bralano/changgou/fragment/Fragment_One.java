/*
 * Builds the goods home screen: a banner carousel, a category menu grid, a scrolling headline
 * strip, a paged grid of recommended goods, four brand tiles and an endless three-column
 * recommendation list. Requests go out through Api from doBusiness, initData and the list's paging
 * code, each with this fragment as callback. Every JSON reply comes back to onMessageResponse,
 * which passes it to each handler, and a handler acts only when the url matches its own endpoint.
 * The handlers write into the lists, adapters and image loader created in initView, so they depend
 * on it having run. The paging state (mCurrentCounter, isRefresh and the footer state) is shared
 * by the scroll listener, the load_more broadcast receiver and the reply handler.
 */
package com.bralano.changgou.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ab.http.OnMessageResponse;
import com.ab.image.AbImageLoader;
import com.ab.model.AdverNotice;
import com.ab.util.AbObjectUtil;
import com.ab.util.ToastUtil;
import com.ab.view.l_recycler_view.interfaces.OnItemClickListener;
import com.ab.view.l_recycler_view.interfaces.OnLoadMoreListener;
import com.ab.view.l_recycler_view.interfaces.OnRefreshListener;
import com.ab.view.l_recycler_view.recyclerview.HeaderSpanSizeLookup;
import com.ab.view.l_recycler_view.recyclerview.LRecyclerView;
import com.ab.view.l_recycler_view.recyclerview.LRecyclerViewAdapter;
import com.ab.view.l_recycler_view.util.RecyclerViewStateUtils;
import com.ab.view.l_recycler_view.view.LoadingFooter;
import com.ab.view.sliding.AbSlidingPlayView;
import com.ab.view.xtextview.XTextView;
import com.socks.library.KLog;
import com.bralano.changgou.R;
import com.bralano.changgou.activity.Activity_Detali;
import com.bralano.changgou.activity.Activity_FenLeiAll;
import com.bralano.changgou.activity.Activity_GoodsList;
import com.bralano.changgou.activity.Activity_Login;
import com.bralano.changgou.activity.Activity_Message;
import com.bralano.changgou.activity.Activity_PinPaiGoods;
import com.bralano.changgou.activity.Activity_Search;
import com.bralano.changgou.activity.Activity_YiYuanDuoBao;
import com.bralano.changgou.adapter.Adapter_GridView;
import com.bralano.changgou.adapter.Adapter_GridView_ShouYe_Goods;
import com.bralano.changgou.adapter.Adapter_TuiJianGoodsList;
import com.bralano.changgou.adapter.Adapter_ViewPager_ShouYe_Goods;
import com.bralano.changgou.adapter.JDViewAdapter;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.AppBaseFragment;
import com.bralano.changgou.business.DataResponseUtil;
import com.bralano.changgou.model.CategoryMenu;
import com.bralano.changgou.model.GoodsInfo;
import com.bralano.changgou.model.Item_TuiJianGoodsListModel;
import com.bralano.changgou.model.Item_ViewPagerGridModel;
import com.bralano.changgou.model.M_AddToCart;
import com.bralano.changgou.model.M_BannerList;
import com.bralano.changgou.model.M_BrandList;
import com.bralano.changgou.model.M_GoodsList_ShouYeTuiJian;
import com.bralano.changgou.model.M_MeunList;
import com.bralano.changgou.model.M_TouTiao;
import com.bralano.changgou.view.JDAdverView;
import com.bralano.changgou.view.MyScrollview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_One extends AppBaseFragment implements OnMessageResponse {
    @Bind(R.id.menu_gridview)
    GridView mMenuGridView;
    @Bind(R.id.mAbSlidingPlayView)
    AbSlidingPlayView mSlidingPlayView;
    @Bind(R.id.tou_tiao_jdadver)
    JDAdverView mTouTiaoJDAdverView;
    private JDViewAdapter mJDViewAdapter;
    /**
     * Headline items shown by mTouTiaoJDAdverView. getNewArticlesResponse only appends to this
     * list, so each reply adds to whatever earlier replies left.
     */
    private List<AdverNotice> touTiaoList = new ArrayList<>();
    @Bind(R.id.tv_top_title)
    XTextView mTvTopTitle;

    /**
     * Created and registered once in onStart and unregistered in onDestroy. While it is
     * registered, a broadcast can trigger loadMore.
     */
    private TuiJianReceiver receiver;
    private int[] touBuLunBoResId = {
            R.drawable.lun_bo_1,
            R.drawable.lun_bo_2,
            R.drawable.lun_bo_3,
    };

    private Adapter_GridView mMenuGridViewAdapter;
    private List<String> mMenuName;
    private List<String> mMenuImg;
    private Adapter_GridView_ShouYe_Goods mZuiXinGoodsAdapterGridView;
    /**
     * Banner page views for the current carousel. initTouBuLunBo rebuilds this list from scratch
     * on each banner reply.
     */
    private ArrayList<View> touBuLunBoList;
    private LRecyclerView mRecyclerView = null;
    private Adapter_TuiJianGoodsList mAdapterTuiJianGoodsList = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * True from a pull-to-refresh request until its reply. The recommendation reply handler uses
     * it to choose between finishing the refresh and only resetting the footer.
     * closeRecyclerLoadingView sets it back to false.
     */
    private boolean isRefresh = false;
    /**
     * Passed to every setFooterViewState call that sets the footer to Loading or TheEnd.
     */
    private static final int REQUEST_COUNT = 3;
    /**
     * Number of recommendation items added so far. addItems raises it by each reply's size,
     * getTuiJianGoodsList sends it with every page request, and onRefresh resets it to 0.
     */
    private int mCurrentCounter = 0;
    /**
     * Limit for loading more. Once mCurrentCounter reaches 100, no further page is requested. For
     * example, after three replies of 30 the count is 90, so a fourth request goes out; after that
     * reply it is 120, and the next scroll shows TheEnd.
     */
    private static final int TOTAL_COUNTER = 100;
    private String[] titles = {"美食", "电影", "酒店住宿", "休闲娱乐", "外卖", "自助餐", "KTV", "机票/火车票", "周边游"};
    /**
     * Goods per page in the recommended ViewPager grid. pageCount is mDatas.size() divided by
     * this, rounded up.
     */
    private int pageSize = 3;
    private int pageCount;
    private List<Item_ViewPagerGridModel> mDatas;
    private LayoutInflater inflater;
    /**
     * Index of the page the ViewPager last reported as selected. Both the dot indicator and the
     * grid click handler rely on it, and it starts at 0 to match the first page.
     */
    private int curIndex = 0;
    @Bind(R.id.viewpager)
    ViewPager mPager;
    @Bind(R.id.ll_dot)
    LinearLayout mLlDot;
    private List<View> mPagerList;
    private AbImageLoader mAbImageLoader = null;
    @Bind(R.id.tv_brand_1)
    TextView mTvBrand1;
    @Bind(R.id.tv_brand_2)
    TextView mTvBrand2;
    @Bind(R.id.tv_brand_3)
    TextView mTvBrand3;
    @Bind(R.id.tv_brand_4)
    TextView mTvBrand4;
    @Bind(R.id.img_brand_1)
    ImageView mImgBrand1;
    @Bind(R.id.img_brand_2)
    ImageView mImgBrand2;
    @Bind(R.id.img_brand_3)
    ImageView mImgBrand3;
    @Bind(R.id.img_brand_4)
    ImageView mImgBrand4;
    @Bind(R.id.mMyScrollview)
    MyScrollview mMyScrollview;
    /**
     * Brand entries from the last successful brand reply. It stays null until that reply arrives,
     * which is why onClick checks it before opening a brand.
     */
    List<M_BrandList.ContentBean> mBrandList;

    @Override
    public int bindLayout() {
        return R.layout.fragment_one;
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        Api.getMeunList(this);
        Api.getBannerList(this,"100");
        Api.getRecommendGoods(this, "new");
        Api.getBrandList(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Sends the headline request; its reply is handled by getNewArticlesResponse.
        Api.getNewArticles(this);
    }


    @Override
    public void initView(View view, LayoutInflater inflater) {
        // mAbImageLoader is assigned last, after the search, menu and list setup. That is enough
        // because it is first used only in the banner and brand reply handlers, not during this
        // setup.
        super.initView(view, inflater);
        initSearch();
        initMenu();
        initTuiJianGoods(view);
        mAbImageLoader = AbImageLoader.getInstance(getActivity());
    }

    private void initSearch() {
        // Only a tap on the title's left drawable opens the search screen, through the listener
        // XTextView provides; taps elsewhere on the title do nothing here.
        mTvTopTitle.setDrawableLeftListener(new XTextView.DrawableLeftListener() {
            @Override
            public void onDrawableLeftClick(View view) {
                getOperation().startActivity(Activity_Search.class);
            }
        });
    }

    /**
     * Takes the maps built by getBannerList: img_url is read to load each image, and goods_id is
     * read on click. One play_view_item view is inflated per banner, in the same order as the
     * list, so a carousel position indexes bannerList directly.
     */
    private void initTouBuLunBo(final List<HashMap<String, String>> bannerList) {
        // The old list is cleared and dropped before a new one is built, so a repeated banner
        // reply starts from an empty list.
        if (touBuLunBoList != null) {
            touBuLunBoList.clear();
            touBuLunBoList = null;
        }
        touBuLunBoList = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            View mPlayView = LayoutInflater.from(getActivity()).inflate(R.layout.play_view_item, null);
            ImageView imageView = (ImageView) mPlayView.findViewById(R.id.mPlayImage);
            mAbImageLoader.display(imageView, bannerList.get(i).get("img_url"));
            touBuLunBoList.add(mPlayView);
        }

        // The page indicator is placed on the right before the views are handed over and autoplay
        // starts.
        mSlidingPlayView.setNavHorizontalGravity(Gravity.RIGHT);
        mSlidingPlayView.addViews(touBuLunBoList);
        mSlidingPlayView.startPlay();
        //设置item的点击事件
        mSlidingPlayView.setOnItemClickListener(new AbSlidingPlayView.AbOnItemClickListener() {
            @Override
            public void onClick(int position) {
                String goodsId = bannerList.get(position).get("goods_id");

                // Only a goods id that is a number above zero opens the detail page. A null, empty
                // or non-numeric id, or an id of zero, makes the banner do nothing on click.
                if (goodsId != null && goodsId.matches("\\d+") && Integer.parseInt(goodsId) > 0) {
                    // A banner only carries a goods id, so the detail screen receives an empty
                    // name and icon and a price of 0.0 under the goodsinfo_to_detail extra.
                    GoodsInfo goodsInfo = new GoodsInfo();
                    goodsInfo.setGoodsId(bannerList.get(position).get("goods_id"));
                    goodsInfo.setGoodsName("");
                    goodsInfo.setGoodsIcon("");
                    goodsInfo.setGoodsPrice(0.0);
                    Intent intent = new Intent(getActivity(), Activity_Detali.class);
                    intent.putExtra("goodsinfo_to_detail", goodsInfo);
                    startActivity(intent);
                }
            }
        });

        mSlidingPlayView.setOnPageChangeListener(new AbSlidingPlayView.AbOnChangeListener() {
            @Override
            public void onChange(int position) {

            }

        });
    }

    /**
     * Starts the menu grid with empty name and image lists; getMenuListResponse later fills those
     * same lists. The click handler works by position only, so it relies on the server's menu
     * order matching the cases below. Positions past 7 do nothing.
     */
    private void initMenu() {
        mMenuName = new ArrayList<>();
        mMenuImg = new ArrayList<>();
        mMenuGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mMenuGridViewAdapter = new Adapter_GridView(getActivity(), mMenuImg, mMenuName);
        mMenuGridView.setAdapter(mMenuGridViewAdapter);
        mMenuGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 needs a logged-in user. Without one, a toast asks the user to log in
                // and the login screen opens instead.
                switch (position) {
                    case 0:// 一元夺宝
                        //检测是否登录
                        if (isLogin()) {
                            startActivity(Activity_YiYuanDuoBao.class);
                        } else {
                            ToastUtil.showMessage(getActivity(), "请先登录");
                            startActivity(Activity_Login.class);
                        }
                        break;
                    case 1:// 微商代购
                        // Positions 1 to 6 each open the goods list for a fixed category id and
                        // title through startGoodsList.
                        startGoodsList("微商产品", "491");
                        break;
                    case 2:// 孕婴童
                        startGoodsList("孕婴产品", "8");
                        break;
                    case 3:
                        startGoodsList("女人专区", "3");
                        break;
                    case 4:// 数码
                        startGoodsList("数码产品", "4");
                        break;
                    case 5:
                        startGoodsList("珠宝 手表类", "437");
                        break;
                    case 6:// 海淘
                        startGoodsList("海外代购", "492");
                        break;
                    case 7:// 全部分类
                        // Position 7 opens the screen with all categories, with its first entry
                        // selected.
                        Bundle bundle = new Bundle();
                        bundle.putInt("selectedPosition", 0);
                        getOperation().startBundleActivity(bundle, Activity_FenLeiAll.class);
                        break;
                }
            }
        });
    }

    /**
     * Wraps the id and title in a CategoryItem with an empty image and an empty sub-menu list. The
     * item is passed to Activity_GoodsList as the category_menu extra.
     */
    private void startGoodsList(String typeName, String typeId) {
        CategoryMenu category_menu = new CategoryMenu();
        // CategoryItem is an inner class, so it has to be created through a CategoryMenu instance.
        CategoryMenu.CategoryItem categoryItem = category_menu.new CategoryItem();
        List<CategoryMenu.CategoryItem.Menu> categoryItemMenuList = new ArrayList<>();
        categoryItem.setCat_id(typeId);
        categoryItem.setTypename(typeName);
        categoryItem.setImgurl("");
        categoryItem.setMenu(categoryItemMenuList);
        Intent intent = new Intent(getActivity(), Activity_GoodsList.class);
        intent.putExtra("category_menu", categoryItem);
        startActivity(intent);
    }

    /**
     * Splits mDatas into pages of pageSize goods. For 7 goods, ceil(7/3) gives 3 pages holding 3,
     * 3 and 1 items. Each page is its own GridView whose Adapter_GridView_ShouYe_Goods is given
     * the full list, its page index i and pageSize. The pages go to the pager only after all are
     * built, and then setOvalLayout adds the dots. mDatas must already be set by
     * getRecommendGoods.
     */
    private void initViewPagerGridGoods() {

        inflater = LayoutInflater.from(getActivity());
        // Multiplying by 1.0 makes the division floating point, so ceil can round up. Integer
        // division would give 2 pages for 7 goods and lose the last item.
        pageCount = (int) Math.ceil(mDatas.size() * 1.0 / pageSize);
        //初始化动态ViewPager
        mPagerList = new ArrayList<View>();
        for (int i = 0; i < pageCount; i++) {
            //每个页面都是inflate出来的布局
            mZuiXinGoodsAdapterGridView = new Adapter_GridView_ShouYe_Goods(getActivity(), this, mDatas, i, pageSize, sHelper, getOperation());
            // attachToRoot is false, so the page gets layout params for mPager but is not added to
            // it here.
            View page = inflater.inflate(R.layout.gridview_shouye_goods, mPager, false);
            GridView gridView = (GridView) page;
            gridView.setAdapter(mZuiXinGoodsAdapterGridView);
            mPagerList.add(gridView);
            //点击GridView
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The grid reports a position within its own page. Adding curIndex * pageSize
                    // maps it back into mDatas: the second item on the third page is 1 + 2 * 3 =
                    // 7.
                    position = position + curIndex * pageSize;
                    GoodsInfo goodsInfo = new GoodsInfo();
                    goodsInfo.setGoodsId(mDatas.get(position).getGoods_id());
                    goodsInfo.setGoodsName(mDatas.get(position).getGoods_name());
                    goodsInfo.setGoodsIcon(mDatas.get(position).getGoods_img());
                    // Double.parseDouble throws if the price text is not a plain number.
                    goodsInfo.setGoodsPrice(Double.parseDouble(mDatas.get(position).getGoods_price()));
                    Intent intent = new Intent(getActivity(), Activity_Detali.class);
                    intent.putExtra("goodsinfo_to_detail", goodsInfo);
                    startActivity(intent);
                }
            });
        }
        //设置Adapter
        mPager.setAdapter(new Adapter_ViewPager_ShouYe_Goods(mPagerList));

        //添加小圆点
        setOvalLayout();
    }

    //设置圆点
    public void setOvalLayout() {
        // Adds one dot view to mLlDot for each page, so the dot at index n stands for page n. The
        // first dot is highlighted because the pager opens on page 0 and curIndex starts at 0.
        for (int i = 0; i < pageCount; i++) {
            mLlDot.addView(inflater.inflate(R.layout.dot, null));
        }
        // 默认显示第一页
        mLlDot.getChildAt(0).findViewById(R.id.v_dot)
                .setBackgroundResource(R.drawable.dot_selected);
        // On each page change, the dot at curIndex is set back to normal and the new one is
        // highlighted, and only then does curIndex move. Updating curIndex last keeps the old
        // index available for the reset and keeps the grid click offset in step with the visible
        // page.
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int position) {
                mLlDot.getChildAt(curIndex)
                        .findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_normal);

                mLlDot.getChildAt(position)
                        .findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_selected);

                curIndex = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registered once, like Fragment_Five's receiver, so the one unregistered in onDestroy is the only one.
        if (receiver == null) {
            receiver = new TuiJianReceiver();
            IntentFilter filter = new IntentFilter("broadcast_filter");
            // Every broadcast with the action broadcast_filter reaches TuiJianReceiver, which then
            // filters further on its extra.
            getActivity().registerReceiver(receiver, filter);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onStart, using the same activity.
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Wraps Adapter_TuiJianGoodsList in an LRecyclerViewAdapter and lays it out in three columns.
     * Nothing is requested here: data arrives only through getTuiJianGoodsList, which runs on
     * load-more, on refresh or on the broadcast, and getTuiJianGoodListResponse appends it.
     */
    private void initTuiJianGoods(View view) {
        mRecyclerView = (LRecyclerView) view.findViewById(R.id.lv_list);
        mAdapterTuiJianGoodsList = new Adapter_TuiJianGoodsList(getActivity(), this, sHelper, getOperation());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapterTuiJianGoodsList);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        // The span lookup gets the wrapping adapter and the same span count of 3, so it can size
        // each position of that adapter against the three columns.
        manager.setSpanSizeLookup(new HeaderSpanSizeLookup((LRecyclerViewAdapter) mRecyclerView.getAdapter(), manager.getSpanCount()));
        mRecyclerView.setLayoutManager(manager);

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked position indexes the inner adapter's data list directly.
                GoodsInfo goodsInfo = new GoodsInfo();
                goodsInfo.setGoodsId(mAdapterTuiJianGoodsList.getDataList().get(position).goods_id);
                goodsInfo.setGoodsName(mAdapterTuiJianGoodsList.getDataList().get(position).goods_name);
                goodsInfo.setGoodsIcon(mAdapterTuiJianGoodsList.getDataList().get(position).goods_img);
                // getTuiJianGoodListResponse stores goods_price with a leading ￥. substring(1)
                // drops that one character so the rest parses as a number.
                goodsInfo.setGoodsPrice(Double.parseDouble(mAdapterTuiJianGoodsList.getDataList().get(position).goods_price.substring(1)));
                Intent intent = new Intent(getActivity(), Activity_Detali.class);
                intent.putExtra("goodsinfo_to_detail", goodsInfo);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts the count at 0 and sets isRefresh, so the reply handler
                // finishes the refresh instead of only resetting the footer.
                mCurrentCounter = 0;
                isRefresh = true;
                getTuiJianGoodsList();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                // A footer showing Loading means a page request is already running, so another
                // scroll to the bottom is ignored rather than sending a second request.
                if (state == LoadingFooter.State.Loading) {
                    return;
                }

                // Below 100 items, the footer shows Loading and the next page is requested. From
                // 100 on, it shows TheEnd and no request goes out.
                if (mCurrentCounter < TOTAL_COUNTER) {
                    // loading more
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                    getTuiJianGoodsList();
                } else {
                    //the end
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                }
            }
        });

        // Shows the refresh state before pull-to-refresh is disabled. closeRecyclerLoadingView
        // later calls refreshComplete to clear it.
        mRecyclerView.setRefreshing(true);
        mRecyclerView.setPullRefreshEnabled(false);
    }

    //load_more
    class TuiJianReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only an intent whose broadcast_intent extra equals load_more has an effect. Calling
            // equals on the literal also covers a missing extra, which reads as null.
            String string = intent.getStringExtra("broadcast_intent");
            if ("load_more".equals(string)) {
                loadMore();
            }
        }
    }

    /**
     * Applies the same guard and limit as the list's own load-more listener, for loads requested
     * by broadcast. Both paths read and set the same footer state, so a scroll and a broadcast
     * arriving together still send only one request.
     */
    private void loadMore() {
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
        if (state == LoadingFooter.State.Loading) {
            return;
        }

        if (mCurrentCounter < TOTAL_COUNTER) {
            // loading more
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            getTuiJianGoodsList();
        } else {
            //the end
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
        }
    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addItems(ArrayList<Item_TuiJianGoodsListModel> list) {
        // Appends to the inner adapter and advances mCurrentCounter by the number of items added.
        // The new count is sent with the next page request and is checked against TOTAL_COUNTER.
        mAdapterTuiJianGoodsList.addAll(list);
        mCurrentCounter += list.size();
    }


    /**
     * 获取推荐商品数据
     */
    private void getTuiJianGoodsList() {
        // Sends mCurrentCounter and "30" with this fragment as callback; the reply comes back to
        // getTuiJianGoodListResponse.
        Api.getTuiJianGoodsList(this, mCurrentCounter, "30");
    }


    @OnClick({R.id.ll_pin_pai_1, R.id.ll_pin_pai_2, R.id.ll_scan, R.id.ll_message, R.id.ll_tong_zhi, R.id.ll_pin_pai_3, R.id.ll_pin_pai_4})
    public void onClick(View view) {
        // Dispatches by view id for the seven ids the binder wires up; scan and notification do
        // nothing. A brand tile opens only if mBrandList has an entry at its index, so with 2
        // brands the third and fourth tiles ignore taps.
        switch (view.getId()) {
            case R.id.ll_scan: //扫一扫
                break;
            case R.id.ll_message: //消息
                getOperation().startActivity(Activity_Message.class);
                break;
            case R.id.ll_tong_zhi: //通知
                break;
            case R.id.ll_pin_pai_1:
                if (mBrandList != null && mBrandList.size() > 0) {
                    startPinPaiGoodsList(0);
                }
                break;
            case R.id.ll_pin_pai_2:
                if (mBrandList != null && mBrandList.size() > 1) {
                    startPinPaiGoodsList(1);
                }
                break;
            case R.id.ll_pin_pai_3:
                if (mBrandList != null && mBrandList.size() > 2) {
                    startPinPaiGoodsList(2);
                }
                break;
            case R.id.ll_pin_pai_4:
                if (mBrandList != null && mBrandList.size() > 3) {
                    startPinPaiGoodsList(3);
                }
                break;
        }
    }

    /**
     * Passes the brand id and name of entry i to the brand goods screen. Callers check that i is
     * within mBrandList.
     */
    private void startPinPaiGoodsList(int i) {
        Bundle bundle = new Bundle();
        if (AbObjectUtil.isNull(bundle)) {
            return;
        }
        // Reads the id and name at index i of mBrandList, which getBrandListResponse filled.
        bundle.putString("brandId", mBrandList.get(i).getBrand_id());
        bundle.putString("brandName", mBrandList.get(i).getBrand_name());
        getOperation().startBundleActivity(bundle, Activity_PinPaiGoods.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Activity.RESULT_OK:
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String result = bundle.getString("result");
                    ToastUtil.showMessage(getActivity(), result);
                }
                break;
            case Activity.RESULT_CANCELED:
                break;
        }

    }


    @Override
    public void onMessageResponse(String url, JSONObject jo) throws JSONException {
        getBrandListResponse(url, jo);
        getMenuListResponse(url, jo);
        getNewArticlesResponse(url, jo);
        getTuiJianGoodListResponse(url, jo);
        getRecommendGoods(url, jo);
        addToCart(url, jo);
        getBannerList(url, jo);
    }

    /**
     * Turns each ad into a map with img_url (a fixed image base plus the ad code) and goods_id
     * (the ad's goods number), then hands the list to initTouBuLunBo. The key names must match the
     * ones read there. If parsing throws, the exception is printed and the carousel stays as it
     * was.
     */
    private void getBannerList(String url, JSONObject jo) {
        if(url.equals("/mobile/mapi/shouye.php?act=get_banner_list")){
            if(jo != null){
                try {
                    M_BannerList m_BannerList = new M_BannerList(jo.toString());
                    if(m_BannerList.getError() == 0){
                        List<HashMap<String, String>> bannerList = new ArrayList<HashMap<String, String>>();  

                        List<M_BannerList.ContentBean.AdsBean> contentBeanList = m_BannerList.getContent().getAds();
                        for (int i = 0; i<contentBeanList.size(); i++) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("img_url", "http://o.mall.example/mobile/data/afficheimg/"+ contentBeanList.get(i).getAd_code());
                            map.put("goods_id", contentBeanList.get(i).getGoods_no());
                            bannerList.add(map);
                            KLog.e("bannerList.get(i)===" + "http://o.mall.example/mobile/data/afficheimg/"+ contentBeanList.get(i).getAd_code());
                        }
                        initTouBuLunBo(bannerList);
                    }else {
                        // A non-zero error code shows the reply content as a toast, and the
                        // carousel is not rebuilt.
                        ToastUtil.showMessage(getActivity(), m_BannerList.getContent().toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void addToCart(String url, JSONObject jo) {
        // None of the requests sent in this file target this endpoint; replies only arrive from
        // calls made with this fragment as callback.
        if(url.equals("/mobile/mapi/flow.php?act=add_to_cart")){
            try {
                if(jo != null){
                    try {
                        M_AddToCart m_AddToCart = new M_AddToCart(jo.toString());
                        if(m_AddToCart.getError() == 0){
                            // The success toast appears only when rec_id parses to a number above
                            // 0. A non-numeric rec_id is caught by the inner NumberFormatException
                            // handler, and nothing is shown.
                            if(Integer.parseInt(m_AddToCart.getContent().getRec_id()) > 0){
                                ToastUtil.showMessage(getActivity(), "添加成功");
                            }
                        }else {
                            ToastUtil.showMessage(getActivity(), m_AddToCart.getContent().toString());
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                // Other exceptions reach this outer catch, which passes the reply to
                // DataResponseUtil to show an error tip.
                e.printStackTrace();
                DataResponseUtil.getResponseErrTip(getActivity(), jo, getOperation(), sHelper);
            }

        }
    }

    /**
     * Builds mDatas afresh from a successful, non-empty reply, then builds the paged grid. Each
     * thumb path loses its first four characters before the host is prepended. An empty or failed
     * reply leaves any earlier grid in place.
     */
    private void getRecommendGoods(String url, JSONObject jo) {
        if(url.equals("/mobile/mapi/shouye.php?act=get_recommend_goods")){
            if(jo != null){
                try {
                    M_GoodsList_ShouYeTuiJian m_goodsList_shouYeTuiJian = new M_GoodsList_ShouYeTuiJian(jo.toString());
                    if(m_goodsList_shouYeTuiJian.getError() == 0){
                        if(m_goodsList_shouYeTuiJian.getContent().size()>0){
                            List<M_GoodsList_ShouYeTuiJian.ContentBean> contentBeanList = m_goodsList_shouYeTuiJian.getContent();

                            mDatas = new ArrayList<>();
                            for (int i = 0; i<contentBeanList.size(); i++) {
                                mDatas.add(new Item_ViewPagerGridModel(
                                        contentBeanList.get(i).getId(),
                                        contentBeanList.get(i).getName(),
                                        "http://o.mall.example"+contentBeanList.get(i).getThumb().substring(4),
                                        contentBeanList.get(i).getShop_price()));
                            }
                            initViewPagerGridGoods();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } 

            }
        }
    }

    /**
     * Replies in array form, and in plain-text form below, are ignored by this screen.
     */
    @Override
    public void onMessageResponse(String url, JSONArray jo) throws JSONException {

    }

    @Override
    public void onMessageResponse(String url, String jo) throws Exception {

    }

    /**
     * Keeps the brand list for onClick and fills up to four tiles in order. Tiles beyond the list
     * size keep their layout defaults. Each logo path loses its first two characters before the
     * host is prepended.
     */
    private void getBrandListResponse(String url, JSONObject jo) {
        if(url.equals("/mobile/mapi/shouye.php?act=get_brand_list")){
            if(jo != null){
                try {
                    M_BrandList m_brandList = new M_BrandList(jo.toString());
                    if(m_brandList.getError() == 0){
                        if(m_brandList.getContent().size()>0){
                            mBrandList = m_brandList.getContent();

                            if(mBrandList.size() > 0){
                                mTvBrand1.setText(mBrandList.get(0).getBrand_name());
                                mAbImageLoader.display(mImgBrand1,"http://o.mall.example"+mBrandList.get(0).getBrand_logo().substring(2));
                                // Each further tile is filled only if an entry exists at its
                                // index, so a list of 3 fills tiles 1 to 3.
                                if(mBrandList.size() > 1){
                                    mTvBrand2.setText(mBrandList.get(1).getBrand_name());
                                    mAbImageLoader.display(mImgBrand2,"http://o.mall.example"+mBrandList.get(1).getBrand_logo().substring(2));
                                }
                                if(mBrandList.size() > 2){
                                    mTvBrand3.setText(mBrandList.get(2).getBrand_name());
                                    mAbImageLoader.display(mImgBrand3,"http://o.mall.example"+mBrandList.get(2).getBrand_logo().substring(2));
                                }
                                if(mBrandList.size() > 3){
                                    mTvBrand4.setText(mBrandList.get(3).getBrand_name());
                                    mAbImageLoader.display(mImgBrand4,"http://o.mall.example"+mBrandList.get(3).getBrand_logo().substring(2));
                                }
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } 
            } 
        }
    }

    /**
     * Clears and refills mMenuName and mMenuImg in place, which are the same list objects given to
     * mMenuGridViewAdapter in initMenu, then notifies the adapter. Names and images stay paired by
     * index, and the image path gets a fixed prefix.
     */
    private void getMenuListResponse(String url, JSONObject jo) {
        if(url.equals("/mobile/mapi/shouye.php?act=menu_list")){
            if(jo != null){
                try {
                    M_MeunList m_meunList = new M_MeunList(jo.toString());
                    if(m_meunList.getError() == 0){
                        if(m_meunList.getContent().size()>0){
                            List<M_MeunList.ContentBean> contentBeanList = m_meunList.getContent();

                            mMenuName.clear();
                            mMenuImg.clear();
                            for (int i = 0; i<contentBeanList.size(); i++) {
                                mMenuName.add(contentBeanList.get(i).getMenu_name());
                                mMenuImg.add("http://o.mall.example/mobile/"+contentBeanList.get(i).getMenu_img());
                            }
                            mMenuGridViewAdapter.notifyDataSetChanged();

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } 

            }
        }
    }

    /**
     * Turns each article into an AdverNotice from its title, an empty second value, its add time
     * and its description. The notices are appended to touTiaoList, and the headline view restarts
     * with a new adapter over the whole list.
     */
    private void getNewArticlesResponse(String url, JSONObject jo) {
        if(url.equals("/mobile/mapi/shouye.php?act=get_new_articles")){
            if(jo != null){
                try {
                    M_TouTiao m_touTiao = new M_TouTiao(jo.toString());
                    if(m_touTiao.getError() == 0){
                        if(m_touTiao.getContent().size()>0){
                            List<M_TouTiao.ContentBean> contentBeanList = m_touTiao.getContent();
                            for (int i = 0; i < contentBeanList.size(); i++) {
                                touTiaoList.add(new AdverNotice(contentBeanList.get(i).getTitle(),"",contentBeanList.get(i).getAdd_time(),contentBeanList.get(i).getDescription()));
                            }
                            mJDViewAdapter = new JDViewAdapter(touTiaoList, getOperation());
                            mTouTiaoJDAdverView.setAdapter(mJDViewAdapter);
                            mTouTiaoJDAdverView.start();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } 

            }
        }
    }

    /**
     * Converts a page of goods into list items: each price gets a ￥ prefix, which the item click
     * removes again, and the first three characters of each thumb path are cut. Every path except
     * a null reply ends the loading. A filled page is appended and then either finishes the
     * refresh or sets the footer to Normal. An empty page, an error code or a parse exception
     * calls closeRecyclerLoadingView.
     */
    private void getTuiJianGoodListResponse(String url, JSONObject jo) {
        if(url.equals("/mobile/mapi/shouye.php?act=get_tui_jian_goods_list")){
            if(jo != null){
                try {
                    M_GoodsList_ShouYeTuiJian m_goodsList_shouYeTuiJian = new M_GoodsList_ShouYeTuiJian(jo.toString());
                    if(m_goodsList_shouYeTuiJian.getError() == 0){
                        if(m_goodsList_shouYeTuiJian.getContent().size()>0){
                            List<M_GoodsList_ShouYeTuiJian.ContentBean> contentBeanList = m_goodsList_shouYeTuiJian.getContent();

                            ArrayList<Item_TuiJianGoodsListModel> newList = new ArrayList<Item_TuiJianGoodsListModel>();
                            for (int i = 0; i < contentBeanList.size(); i++) {
                                Item_TuiJianGoodsListModel item = new Item_TuiJianGoodsListModel();
                                item.goods_id = contentBeanList.get(i).getId();
                                item.goods_name = contentBeanList.get(i).getName();
                                item.goods_img = "http://o.mall.example/"+contentBeanList.get(i).getThumb().substring(3);
                                item.goods_price = "￥" + contentBeanList.get(i).getShop_price();
                                newList.add(item);
                            }

                            // addItems runs before the branch, so mCurrentCounter already includes
                            // this page when the next load-more check runs.
                            addItems(newList);
                            if (isRefresh) {
                                closeRecyclerLoadingView();
                                // Only a refresh notifies the wrapping adapter here; a load-more
                                // page just sets the footer back to Normal.
                                notifyDataSetChanged();
                            } else {
                                RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                            }
                        } else {
                            // An empty page (no more goods) ends the refresh or the loading too.
                            closeRecyclerLoadingView();
                        }
                    }else {
                        closeRecyclerLoadingView();
                    }
                } catch (Exception e) {
                    closeRecyclerLoadingView();
                } 

            }
        }
    }

    /**
     * Ends both kinds of loading at once: it clears isRefresh, tells the list its refresh is
     * complete, and resets the footer to Normal only if it showed Loading. A footer already at
     * TheEnd stays as it is.
     */
    private void closeRecyclerLoadingView() {
        isRefresh = false;
        mRecyclerView.refreshComplete();
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
        if (state == LoadingFooter.State.Loading) {
            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
        }
    }

}

/*
 * Shows a two-level category screen: a left list of top-level categories and a grid of the
 * selected category's children, where each cell opens the goods list. The first request asks for
 * the children of "0". A response whose first item has parent "0" is stored as the top-level list
 * and triggers a request for its first entry's children. A child response rebuilds menuList with
 * one entry per top-level category, each holding the same child items, and both adapters redraw.
 * selectedPosition picks the highlighted row and the menuList entry the grid reads.
 */
package com.bralano.changgou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ab.http.OnMessageResponse;
import com.ab.util.AbFileUtil;
import com.ab.util.AbJsonUtil;
import com.ab.util.ProgressDialogUtils;
import com.socks.library.KLog;
import com.bralano.changgou.R;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.AppBaseActivity;
import com.bralano.changgou.model.CategoryMenu;
import com.bralano.changgou.model.M_Childcat;
import com.bralano.changgou.util.UILUtils;
import com.bralano.changgou.view.ListViewForScrollView;
import com.zxing.activity.CaptureActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明：分类页面
 */
public class Activity_FenLeiAll extends AppBaseActivity implements OnMessageResponse {

    private CategoryGridAdapter mGridAdapter;
    private CategoryListAdapter mListAdapter;
    /**
     * One entry per top-level category. It is emptied before every request and refilled when the
     * child response arrives.
     */
    private ArrayList<CategoryMenu> menuList = new ArrayList<>();
    /**
     * Set as a side effect of the grid adapter's getCount, and read by the grid click handler to
     * pick the item to open.
     */
    private List<CategoryMenu.CategoryItem> categoryitem;//当前选中列表项内容集合
    @Bind(R.id.scrollView_category)
    ScrollView mScrollView;//分类列表
    @Bind(R.id.listView_category)
    ListViewForScrollView listView;//分类列表
    @Bind(R.id.gridView1)
    GridView gridView;//分类项列表
    @Bind(R.id.progressBar1)
    ProgressBar progressBar1;
    /**
     * Index shared by the list highlight and the grid's menuList lookup. It starts at 0, the first
     * category.
     */
    private int selectedPosition;

    /**
     * This is the position passed in by the previous screen. While it is above 0, the response
     * handler re-selects it and requests its children once, then resets it to 0, as a list click
     * does.
     */
    private int mSelectedPosition;
    /**
     * Top-level categories from the response whose first item has parent "0". Their cat_id values
     * drive the child requests and their names label the list rows.
     */
    private List<M_Childcat.ContentBean> mContentBeanList;
    /**
     * Stays 0 until the top-level list arrives, so an earlier child response builds an empty
     * menuList.
     */
    private int contentBeanListSize=0;

    @Override
    public int bindLayout() {
        return R.layout.activity_fen_lei_all;
    }
    @Override
    public void initView(View view) {
        super.initView(view);
        initListView();
        initGridView();
    }
    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        setHeaderBack();
        setHeaderTitle(R.string.quan_bu_fen_lei);
        progressBar1.setVisibility(View.GONE);
        // The request is sent before the bundle is read, so the passed position is only applied in
        // the response handler.
        getCategoryMenu("0");
        getBundleValue();
    }


    /**
     * 接收上一个界面传递过来的数据
     */
    private void getBundleValue(){
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            mSelectedPosition = bundle.getInt("selectedPosition");
        }
    }

    /**
     * This shows the loading dialog and empties menuList before each request, and tells both
     * adapters, so a layout pass before the response sees the empty list.
     */
    private void getCategoryMenu(String catId) {
        // The grid's getCount returns 0 on the empty menuList, so the grid is blank until the
        // response refills it.
        ProgressDialogUtils.showProgressDialog(Activity_FenLeiAll.this, "数据加载中...");
        menuList.clear();
        mListAdapter.notifyDataSetChanged();
        mGridAdapter.notifyDataSetChanged();
        Api.getChildCat(this,catId);
    }

    /**
     * Parses the asset file as a JSON array of CategoryMenu and appends it to menuList without
     * clearing it first.
     */
    private void initMenuFromAssets() {
        String category_menu = AbFileUtil.readAssetsByName(this, "goods_list_menu.json", "UTF-8");
        ArrayList<CategoryMenu> list = AbJsonUtil.fromJsonArray(category_menu, CategoryMenu.class);
        menuList.addAll(list);

    }
    private void initListView() {
        mListAdapter = new CategoryListAdapter();
        listView.setAdapter(mListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cleared first so that a position still pending from the intent cannot override
                // the user's choice in the next response.
                mSelectedPosition=0;
                // Clicking the row that is already highlighted sends no request.
                if (selectedPosition == position) {
                    return;
                }
                getCategoryMenu(mContentBeanList.get(position).getCat_id());
                // Scrolls as if every row had the clicked row's height: rows 120 px tall and
                // position 3 give y = 360.
                mScrollView.smoothScrollTo(0, view.getHeight() * position);
                selectedPosition = position;
            }
        });
    }

    private void initGridView() {
        mGridAdapter = new CategoryGridAdapter();
        gridView.setAdapter(mGridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Activity_FenLeiAll.this, Activity_GoodsList.class);
                // The item comes from categoryitem, so it matches the selection that getCount last
                // read.
                intent.putExtra("category_menu", (Serializable) categoryitem.get(position));
                Activity_FenLeiAll.this.startActivity(intent);
            }
        });
    }

    @Override
    public void onMessageResponse(String url, JSONObject jo) throws JSONException {
        // Only child-category responses are parsed, while any other URL goes straight to the
        // pending-position check below.
        if (url.equals("/mobile/mapi/category.php?act=get_childcat")) {
            if (jo != null) {
                M_Childcat m_childcat = new M_Childcat(jo.toString());
                List<M_Childcat.ContentBean> contentBeans = m_childcat.getContent();
                ArrayList<CategoryMenu> list =new ArrayList<>();
                if(contentBeans.size()>0){
                   // The first item's parent_id chooses the branch, where "0" marks the top-level
                   // list and anything else marks children of one category.
                   if( !contentBeans.get(0).getParent_id().equals("0")){
                        // With 5 top-level categories and 3 children returned, menuList gets 5
                        // entries, each holding the same 3 items. The grid shows 3 cells whichever
                        // entry is selected.
                        for (int i=0;i<contentBeanListSize;i++){

                            CategoryMenu categoryMenu=new CategoryMenu();
                            categoryMenu.setCategory(mContentBeanList.get(i).getCat_name());
                            List<CategoryMenu.CategoryItem> categoryItems=new ArrayList<CategoryMenu.CategoryItem>();
                            for (int k=0;k<contentBeans.size();k++){
                                List<CategoryMenu.CategoryItem.Menu> menu=new ArrayList<CategoryMenu.CategoryItem.Menu>();
                                CategoryMenu.CategoryItem categoryItem = categoryMenu.new CategoryItem();
                                categoryItem.setCat_id(contentBeans.get(k).getCat_id());
                                categoryItem.setTypename(contentBeans.get(k).getCat_name());
                                // The image address is the item's type_img path appended to a
                                // fixed base address.
                                categoryItem.setImgurl("http://o.store.example/mobile/"+contentBeans.get(k).getType_img());
                                categoryItem.setMenu(menu);
                                categoryItems.add(categoryItem);
                            }
                            categoryMenu.setCategoryitem(categoryItems);
                            list.add(categoryMenu);
                        }
                        menuList.clear();
                        menuList.addAll(list);
                        KLog.e("======="+AbJsonUtil.toJson(menuList));

                    }else {
                        mContentBeanList=contentBeans;
                        contentBeanListSize=contentBeans.size();
                        // Loads the first category's children at once, and that response refills
                        // menuList.
                        getCategoryMenu(contentBeans.get(0).getCat_id());
                    }

                }else {
                    // An empty child list still yields one entry per top-level category, each with
                    // no items. The left list keeps its names and the grid shows nothing.
                    for (int i=0;i<contentBeanListSize;i++){
                        CategoryMenu categoryMenu=new CategoryMenu();
                        categoryMenu.setCategory(mContentBeanList.get(i).getCat_name());
                        List<CategoryMenu.CategoryItem> categoryItems=new ArrayList<CategoryMenu.CategoryItem>();
                        for (int k=0;k<contentBeans.size();k++){
                            List<CategoryMenu.CategoryItem.Menu> menu=new ArrayList<CategoryMenu.CategoryItem.Menu>();
                            CategoryMenu.CategoryItem categoryItem = categoryMenu.new CategoryItem();
                            categoryItems.add(categoryItem);
                            categoryItem.setTypename(contentBeans.get(k).getCat_name());
                            categoryItem.setImgurl("http://h.hiphotos.baidu.com/zhidao/pic/item/6d81800a19d8bc3ed69473cb848ba61ea8d34516.jpg");
                            categoryItem.setMenu(menu);
                        }
                        categoryMenu.setCategoryitem(categoryItems);
                        list.add(categoryMenu);
                    }
                    menuList.clear();
                    menuList.addAll(list);
                }
                mListAdapter.notifyDataSetChanged();
                mGridAdapter.notifyDataSetChanged();

            }
        }
        // Runs after every JSONObject response. A position above 0 from the intent is applied
        // once, and its children are requested, using mContentBeanList as a list click does.
        if (mSelectedPosition>0){
            selectedPosition=mSelectedPosition;
            mSelectedPosition=0;
            getCategoryMenu(mContentBeanList.get(selectedPosition).getCat_id());

        }
    }

    @Override
    public void onMessageResponse(String url, JSONArray jo) throws JSONException {

    }

    @Override
    public void onMessageResponse(String url, String content) throws Exception {

    }




    @OnClick({ R.id.layout_category_search, R.id.img_category_search_code})
    public void onClick(View v) {
        // The search layout opens the search screen and the scan icon opens the code capture
        // screen.
        switch (v.getId()) {
            case R.id.layout_category_search://搜索
                getOperation().startActivity(Activity_Search.class);
                break;
            case R.id.img_category_search_code:
                getOperation().startActivity(CaptureActivity.class);
                break;
        }
    }



    class CategoryListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return menuList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row. The row at selectedPosition gets the selected
            // background and red text, and all others get the plain background and black text.
            View v = getLayoutInflater().inflate(R.layout.item_category_list, null);
            TextView textView = (TextView) v.findViewById(R.id.tv_category_list);
            v.setTag(textView);
            String categoryType = menuList.get(position).getCategory();
            textView.setText(categoryType);
            if (selectedPosition == position) {
                v.setBackgroundResource(R.drawable.drawable_common_category_list_s);
                textView.setTextColor(getResources().getColor(R.color.red));
            } else {
                v.setBackgroundResource(R.drawable.drawable_common_category_list);
                textView.setTextColor(getResources().getColor(R.color.tv_Black));
            }
            return v;
        }
    }

    class CategoryGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reading menuList at selectedPosition also refreshes categoryitem, while an empty
            // menuList returns 0 and leaves categoryitem as it was.
            if (menuList.size() > 0) {
                categoryitem = menuList.get(selectedPosition).getCategoryitem();
                return categoryitem.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v;
            GridViewHolder holder;
            // A recycled view reuses the holder stored in its tag, so findViewById runs only for
            // newly inflated cells.
            if (convertView == null) {
                holder = new GridViewHolder();
                v = getLayoutInflater().inflate(R.layout.item_category_grid, null);
                holder.imgCategoryGrid = (ImageView) v.findViewById(R.id.img_category_grid);
                holder.tvCategoryGrid = (TextView) v.findViewById(R.id.tv_category_grid);
                v.setTag(holder);
            } else {
                v = convertView;
                holder = (GridViewHolder) v.getTag();
            }

            // Name and image come from the selected menuList entry at this grid position.
            String categoryName = menuList.get(selectedPosition).getCategoryitem().get(position).getTypename();

            holder.tvCategoryGrid.setText(categoryName);
            UILUtils.displayImage(Activity_FenLeiAll.this,menuList.get(selectedPosition).getCategoryitem().get(position).getImgurl(),holder.imgCategoryGrid);

            return v;
        }
    }

    class GridViewHolder {
        ImageView imgCategoryGrid;//分类图片
        TextView tvCategoryGrid;//分类名称
    }

}

/*
 * Supplies the banner pages of the goods detail screen, creating one Fragment_DetailBannerItem per
 * URL and giving it that URL and its position. The page count follows the size of the list.
 */
package com.bralano.changgou.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bralano.changgou.R;
import com.bralano.changgou.fragment.Fragment_DetailBannerItem;

import java.util.List;

/**
 * 商品详情界面头布局Banner适配器
 */
public class Adapter_MyPager extends FragmentStatePagerAdapter
{
    /**
     * Each adapter keeps its own list, so a second detail screen leaves the first one's banner as it is.
     */
    private List<String> mUrlsList;
    private int[] mBanner = new int[]{R.drawable.ip1, R.drawable.ip2, R.drawable.ip3, R.drawable.ip4};

    public Adapter_MyPager(FragmentManager fm, List<String> urlsList)
    {
        super(fm);
        mUrlsList=urlsList;
    }

    @Override
    public Fragment getItem(int position)
    {
        Fragment_DetailBannerItem bannerItem = new Fragment_DetailBannerItem();
        bannerItem.setResUrl(mUrlsList.get(position));
        bannerItem.setPosition(position);
        return bannerItem;
    }

    /**
     * Returning POSITION_NONE makes the pager treat every existing page as removed after
     * notifyDataSetChanged, so all pages are rebuilt from the current list.
     */
    public int getItemPosition(Object object)
    {
        return POSITION_NONE;
    }

    @Override
    public int getCount()
    {
        return mUrlsList.size();
    }
}

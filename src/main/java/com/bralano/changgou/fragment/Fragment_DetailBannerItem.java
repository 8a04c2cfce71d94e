/*
 * Shows one album picture. setResUrl must be called before the view is created, because
 * onCreateView hands mResUrl to AbImageLoader at that moment and never again.
 */
package com.bralano.changgou.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ab.image.AbImageLoader;

/**
 * 商品详情头部相册中的一张图片
 */
public class Fragment_DetailBannerItem extends Fragment {

    private String mResUrl;
    private int mPosition;

    public void setResUrl(String resUrl) {
        mResUrl = resUrl;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getActivity());
        // FIT_CENTER scales the whole picture into the view while keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        AbImageLoader.getInstance(getActivity()).display(imageView, mResUrl);
        return imageView;
    }
}

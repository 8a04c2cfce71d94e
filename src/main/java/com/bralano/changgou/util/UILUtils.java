/*
 * Forwards image display to the AbImageLoader instance for the given context, loading url into
 * imageView.
 */
package com.bralano.changgou.util;

import android.content.Context;
import android.widget.ImageView;

import com.ab.image.AbImageLoader;

/**
 * 图片加载
 */
public class UILUtils {

    public static void displayImage(Context context, String url, ImageView imageView) {
        AbImageLoader.getInstance(context).display(imageView, url);
    }
}

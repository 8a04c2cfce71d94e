/*
 * Declares the contract for fetching a bitmap by URL, allowed to fail with IOException.
 */
package com.ab.view.x_rich_text;

import android.graphics.Bitmap;

import java.io.IOException;

public interface ImageLoader {
  /**
   * 获取图片
   */
  Bitmap getBitmap(String url) throws IOException;
}

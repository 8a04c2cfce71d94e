/*
 * Renders an HTML string into a TextView twice: at once with whatever images are already stored,
 * then again after a background thread has fetched every image source the first pass met. Both
 * passes use the same image getter, which reads the synchronized map the thread fills. The
 * volatile flag set by clear() stops the thread and the final re-render.
 */
package com.bralano.changgou.view.richtext;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.ab.view.x_rich_text.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 把 HTML(含图片)显示到 TextView：先显示文字，图片在后台线程下载，下完后重新显示。
 * 用法：RichText.from(html).into(textView)；页面销毁时 clear()。
 */
public class RichText {
    /**
     * Opens a plain URL stream and decodes it; the stream is closed even when decoding throws, and
     * the caller skips a null bitmap.
     */
    private static final ImageLoader URL_LOADER = new ImageLoader() {
        @Override
        public Bitmap getBitmap(String url) throws IOException {
            InputStream in = new URL(url).openStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        }
    };

    private final String mHtml;
    private final Map<String, Drawable> mImages = new HashMap<String, Drawable>();
    private volatile boolean mCleared;

    private RichText(String html) {
        mHtml = html;
    }

    public static RichText from(String html) {
        return new RichText(html);
    }

    public RichText into(final TextView textView) {
        final List<String> urls = new ArrayList<String>();
        // The first pass also collects every img source into urls, in document order; a source
        // used twice is listed and fetched twice.
        textView.setText(parse(urls));
        if (!urls.isEmpty()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (String url : urls) {
                        try {
                            Bitmap bitmap = URL_LOADER.getBitmap(url);
                            if (bitmap == null) continue;
                            Drawable drawable = new BitmapDrawable(textView.getResources(), bitmap);
                            // Fits the image to the text area without enlarging it and keeps its
                            // aspect ratio: a view 600 wide with 20 padding each side and a
                            // 1000x500 bitmap gives 560x280; a 300x200 bitmap stays 300x200, as
                            // does any image before layout, when the width is 0.
                            int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                            if (width <= 0 || width > bitmap.getWidth()) width = bitmap.getWidth();
                            drawable.setBounds(0, 0, width, bitmap.getHeight() * width / bitmap.getWidth());
                            synchronized (mImages) {
                                mImages.put(url, drawable);
                            }
                        } catch (IOException e) {
                            // 下载失败的图片保持占位
                        }
                        // Checked after each image, so after clear() the current download still
                        // finishes before the loop ends.
                        if (mCleared) return;
                    }
                    textView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Passing null for urls means nothing is collected again; this pass
                            // only reads the map.
                            if (!mCleared) textView.setText(parse(null));
                        }
                    });
                }
            }).start();
        }
        return this;
    }

    /** 停止后台下载，之后不再改动 TextView */
    public void clear() {
        mCleared = true;
    }

    private Spanned parse(final List<String> urls) {
        return Html.fromHtml(mHtml, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                if (urls != null) urls.add(source);
                synchronized (mImages) {
                    return mImages.get(source);
                }
            }
        }, null);
    }
}

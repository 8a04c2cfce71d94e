/*
 * Builds an update helper aimed at the app's update endpoint with automatic install turned off,
 * then starts the check.
 */
package com.bralano.changgou.util;

import android.content.Context;

import com.ab.update.UpdateHelper;

public class UpdateUtil {

    public static void updateApp(Context mContext) {
        UpdateHelper modifyUpdateHelper = new UpdateHelper.Builder(mContext)

                .checkUrl("http://o.shop.example/mobile/mapi/user.php?act=update_app")
                // 是否自动安装
                .isAutoInstall(false).build();
        modifyUpdateHelper.check();

    }
}

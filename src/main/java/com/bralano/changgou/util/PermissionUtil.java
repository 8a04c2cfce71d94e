/*
 * Checks runtime permissions and lists the permission set the app asks for.
 */
package com.bralano.changgou.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {

    public static String[] PERMISSION=new String[]{
            Manifest.permission.READ_PHONE_STATE,
    };

    /**
     * Returns true only on API 23 or later when the permission is denied; below API 23 it always
     * returns false.
     */
    public static boolean islacksOfPermission(Context mContext,String permission) {
        // Android 6.0以下版本默认有授权
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }

        return false;
    }

}

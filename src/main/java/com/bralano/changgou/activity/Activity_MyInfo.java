/*
 * Shows the logged-in user's name and head image from the application-wide user info, lets the
 * user rename themselves or pick a new head image from the gallery, and sends each change to the
 * server. Renaming goes onClick → Api.modifyUser; the image goes onClick → picker →
 * onActivityResult → getPath → Api.uploadImg. Both replies come back to onMessageResponse, which
 * on success updates the cached user info and broadcasts UPDATE_USER_INFO. mNewUserName carries
 * the submitted name from the click to the reply.
 */
package com.bralano.changgou.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ab.http.OnMessageResponse;
import com.ab.image.AbImageLoader;
import com.ab.util.AbStrUtil;
import com.ab.util.ProgressDialogUtils;
import com.ab.util.ToastUtil;
import com.bralano.changgou.R;
import com.bralano.changgou.api.Api;
import com.bralano.changgou.base.AppBaseActivity;
import com.bralano.changgou.base.AppBaseApplication;
import com.bralano.changgou.base.Constant;
import com.bralano.changgou.business.DataResponseUtil;
import com.bralano.changgou.model.M_Base;
import com.bralano.changgou.model.M_UserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料: 显示当前用户信息, 修改用户名(modify_user), 从相册选图上传头像(upload_img);
 * 修改成功后发"update_user_info"广播, "我的"页重新获取用户信息
 */
public class Activity_MyInfo extends AppBaseActivity implements OnMessageResponse, View.OnClickListener {

    /**
     * Request code that ties the picker result in onActivityResult back to the head-image click.
     */
    private static final int REQUEST_PICK_IMAGE = 1;

    private ImageView mTouXiang;
    private EditText mUserName;
    /**
     * Name sent with the latest rename request; it is read when the reply arrives, since the text
     * field may have changed by then.
     */
    private String mNewUserName;

    @Override
    public int bindLayout() {
        return R.layout.activity_my_info;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mTouXiang = (ImageView) view.findViewById(R.id.tou_xiang);
        mUserName = (EditText) view.findViewById(R.id.et_user_name);
        mTouXiang.setOnClickListener(this);
        view.findViewById(R.id.btn_save).setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        setHeaderBack();
        setHeaderTitle("个人资料");
        // Fills the screen from the user info cached in the application; no request is sent here.
        M_UserInfo.ContentBean content = AppBaseApplication.getSingleton().getM_userInfo().getContent();
        mUserName.setText(content.getUser_name());
        // The stored head image path is appended to a fixed image host and loaded at 150×150.
        AbImageLoader.getInstance(mContext).display(mTouXiang, "http://img.shop.example" + content.getHeadimg(), 150, 150);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tou_xiang:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
                break;
            case R.id.btn_save:
                mNewUserName = getEditTextValue(mUserName);
                if (AbStrUtil.isEmpty(mNewUserName)) {
                    ToastUtil.showMessage(this, "用户名不能为空");
                } else {
                    ProgressDialogUtils.showProgressDialog(this, "保存中...");
                    Api.modifyUser(this, sHelper.getString(Constant.UID), sHelper.getString(Constant.TOKEN), "user_name", mNewUserName);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without a URI are ignored.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The bytes are read from the file path that getPath resolves; a null result means the
            // file could not be read, and nothing is uploaded.
            byte[] bytes = Api.getBytes(getPath(data.getData()));
            if (bytes == null) {
                ToastUtil.showMessage(this, "图片读取失败");
                return;
            }
            // The picked image is shown right away, before the upload finishes.
            mTouXiang.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            ProgressDialogUtils.showProgressDialog(this, "头像上传中...");
            // NO_WRAP keeps the Base64 text on one line, with no line breaks inside it.
            Api.uploadImg(this, sHelper.getString(Constant.UID), sHelper.getString(Constant.TOKEN), Base64.encodeToString(bytes, Base64.NO_WRAP));
        }
    }

    /** 选中图片的文件路径: content://时从媒体库读取 */
    private String getPath(Uri uri) {
        // Non-content URIs, such as file URIs, keep the URI's own path.
        String path = uri.getPath();
        if ("content".equals(uri.getScheme())) {
            // For content URIs the MediaStore DATA column gives the file path; if the cursor is
            // null or has no row, the URI path is kept.
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
                cursor.close();
            }
        }
        return path;
    }

    @Override
    public void onMessageResponse(String url, JSONObject jo) throws JSONException {
        if (url.equals(Constant.MODIFY_USER) || url.equals(Constant.UPLOAD_IMG)) {
            M_Base m_base = new M_Base(jo.toString());
            // A non-zero error hands the reply to DataResponseUtil and stops, so the cached info
            // and the broadcast stay untouched.
            if (m_base.getError() != 0) {
                DataResponseUtil.getResponseErrTip(this, jo, getOperation(), sHelper);
                return;
            }
            ToastUtil.showMessage(this, m_base.getContent());
            if (url.equals(Constant.MODIFY_USER)) {
                M_UserInfo.ContentBean content = AppBaseApplication.getSingleton().getM_userInfo().getContent();
                // 用用户名自动登录时, 保存的用户名随之修改
                if (sHelper.getString(Constant.USERNAME).equals(content.getUser_name())) {
                    sHelper.putString(Constant.USERNAME, mNewUserName);
                }
                // This must come after the comparison above, which needs the old name still in the
                // cache; in the other order the saved name would never match.
                content.setUser_name(mNewUserName);
            }
            // Both successful changes broadcast UPDATE_USER_INFO on the app's filter action, so
            // listening screens reload the user info.
            Intent intent = new Intent();
            intent.setAction(Constant.BROADCAST_FILTER.FILTER_CODE);
            intent.putExtra(Constant.BROADCAST_FILTER.EXTRA_CODE, Constant.INTENT_KEY.UPDATE_USER_INFO);
            sendBroadcast(intent);
        }
    }

    @Override
    public void onMessageResponse(String url, JSONArray ja) throws JSONException {
    }

    @Override
    public void onMessageResponse(String url, String s) throws Exception {
    }
}

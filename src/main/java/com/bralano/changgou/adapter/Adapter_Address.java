/*
 * Fills each row of an address list from a map of strings and checks the box of the row whose id
 * matches the default address id. It wires three actions into each row: delete after confirmation,
 * set as default, and edit. Delete and set-default go through Api with the stored uid and token
 * and the hosting activity as context. Edit opens Activity_EditOrAddNewAddress with the row's
 * fields through the given Operation and then finishes the hosting activity. View ids are taken
 * from the mTo array by position.
 */
package com.bralano.changgou.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.base.Operation;
import com.ab.image.AbImageLoader;
import com.ab.util.AbViewHolder;
import com.ab.util.MaterialDialogUtil;
import com.ab.util.ProgressDialogUtils;
import com.bralano.changgou.activity.Activity_EditOrAddNewAddress;
import com.bralano.changgou.api.Api;

import java.util.List;
import java.util.Map;

/**
 * 选择地址列表适配器
 */
public class Adapter_Address extends BaseAdapter {

    /**
     * getView casts each element to Map<String, Object> and each item value to String, so callers
     * must supply maps whose values under the item keys are strings.
     */
    private List mData;//可以是任意List

    private Activity mContext;

    /**
     * Sent with every delete and set-default request.
     */
    private String mUid, mToken;
    private int mResource;
    private String[] mFrom;
    /**
     * Ids in order: name, phone, address, delete, default checkbox, edit, default row; getView
     * reads indexes 0 to 6, so at least seven are needed.
     */
    private int[] mTo;
    private LayoutInflater mInflater;

    /**
     * Used only to start the edit screen.
     */
    private Operation mOperation;
    private AbImageLoader mAbImageLoader = null;

    public Adapter_Address(
            Activity context,
            List mData,
            int resource,
            String[] from,
            int[] to,
            String uid,
            String token,
            Operation operation) {
        super();
        this.mContext = context;
        this.mData = mData;
        this.mResource = resource;
        this.mFrom = from;
        this.mTo = to;
        this.mUid = uid;
        this.mToken = token;
        this.mOperation = operation;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mAbImageLoader = AbImageLoader.getInstance(mContext);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Here we try to re-use the view passed to getView()
        View view = convertView;
        // A recycled row is reused as it is; every view in it is overwritten below, click
        // listeners included, so no value from an earlier position survives.
        if (view == null) {
            view = mInflater.inflate(mResource, parent, false);
        }

        TextView itemsName = AbViewHolder.get(view, mTo[0]);
        TextView itemsPhone = AbViewHolder.get(view, mTo[1]);
        TextView itemsAddress = AbViewHolder.get(view, mTo[2]);
        TextView itemsDeleteAddress = AbViewHolder.get(view, mTo[3]);//删除地址
        CheckBox itemsSheWeiMoRen = AbViewHolder.get(view, mTo[4]);//设为默认
        TextView itemsEdit = AbViewHolder.get(view, mTo[5]);//修改地址
        LinearLayout itemsLLMoRen = AbViewHolder.get(view, mTo[6]);//设为默认

        // 获取要显示的数据map
        Map<String, Object> obj = (Map<String, Object>) mData.get(position);

        final String username = (String) obj.get("itemsName");
        final String phone = (String) obj.get("itemsPhone");
        final String address = (String) obj.get("itemsAddress");
        // The key is spelled itemsProvice and is read as it stands.
        final String province = (String) obj.get("itemsProvice");
        final String city = (String) obj.get("itemsCity");
        final String district = (String) obj.get("itemsDistrict");
        final String addressId = (String) obj.get("itemsAddressId");
        String userAddressId = (String) obj.get("itemsUserAddressId");//默认地址的id

        itemsName.setText(username);
        itemsPhone.setText(phone);
        // The parts are joined with no separator, so "A省", "B市", "C区" and "D路" show as "A省B市C区D路";
        // a missing part appears as "null".
        itemsAddress.setText(province + city + district + address);

        // addressId is dereferenced, so every row must carry a non-null itemsAddressId; if
        // userAddressId is null, equals returns false and no row is checked.
        if (addressId.equals(userAddressId)) {//为默认地址

            itemsSheWeiMoRen.setChecked(true);
        } else {

            itemsSheWeiMoRen.setChecked(false);
        }

        // The listener captures this row's final values, so each click acts on the row it was set
        // on.
        itemsDeleteAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MaterialDialogUtil.showDialogTwoButton(mContext, "确定删除地址？", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The confirm dialog is closed before the progress dialog opens, so only
                        // one dialog is on screen while the request runs.
                        MaterialDialogUtil.dismissDialogButton();
                        ProgressDialogUtils.showProgressDialog(mContext, "删除数据中...");

                        Api.dropAddress(mContext, mUid, mToken, addressId);
                    }
                });
            }
        });

        itemsLLMoRen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ProgressDialogUtils.showProgressDialog(mContext, "数据更新中...");
                // Tapping the default row sends the request at once, with no confirmation; this
                // handler leaves the checkbox unchanged.
                Api.setAddress(mContext, mUid, mToken, addressId);
            }
        });

        //编辑地址
        itemsEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();

                bundle.putString("username", username);//姓名
                bundle.putString("phone", phone);
                bundle.putString("address", address);
                // Keys are written as spelled here, "provice" included, and the receiving screen
                // must read the same names.
                bundle.putString("provice", province);
                bundle.putString("city", city);
                bundle.putString("district", district);
                bundle.putString("addressId", addressId);

                mOperation.startBundleActivity(bundle, Activity_EditOrAddNewAddress.class);
                // Finishes the hosting activity right after starting the edit screen, so the list
                // is not kept on the back stack.
                mContext.finish();
            }
        });
        return view;
    }
}

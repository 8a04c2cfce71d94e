/*
 * Adds radio buttons to a RadioGroup, one per payment method from the fixed mZhiFu array or one
 * per shipping option from a cart model list. Both methods give every button the same drawable,
 * 12px padding, 12sp text, vertical centring and weight-1 layout parameters. Each button's id is
 * its loop index, so the checked id read back from the group is an index into the source array or
 * list.
 */
package com.bralano.changgou.radiogroup;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bralano.changgou.R;
import com.bralano.changgou.model.M_Cart_One;

import java.util.List;

/**
 * RadioGroup 工具类 用于初始化RadioGroup
 */
public class RadioGroupUtils {

    // 支付方式
    public static String[] mZhiFu = {"支付宝", "余额支付"};

    public static void initZhiFuRadioButton(Context context,RadioGroup radioGroup){
        for(int i=0;i<mZhiFu.length;i++){
            RadioButton radioButton=new RadioButton(context);
            // Weight 1.0 with MATCH_PARENT width makes the buttons share the group's space evenly.
            RadioGroup.LayoutParams layoutParams=new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT,1.0f);
            radioButton.setButtonDrawable(R.drawable.btn_radio_check);
            radioButton.setPadding(12, 12, 12, 12);
            // Using the index as the id lets a checked id of 1 mean mZhiFu[1], the balance option.
            radioButton.setId(i);
            // Only the first payment option starts checked.
            if(i == 0){radioButton.setChecked(true);}
            radioButton.setText(mZhiFu[i]);
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            radioButton.setGravity(Gravity.CENTER_VERTICAL);
            radioButton.setLayoutParams(layoutParams);
            radioGroup.addView(radioButton);
        }
    }

    public static void initPeiSongFangShi(Context context, RadioGroup rgPeiSongFangShi, List<M_Cart_One.ContentBean.ShippingListBean> contentBeanList) {
        // No button is pre-checked here, and an empty list adds nothing.
        for(int i=0;i<contentBeanList.size();i++) {            RadioButton radioButton=new RadioButton(context);
            RadioGroup.LayoutParams layoutParams=new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT,1.0f);
            radioButton.setId(i);
            radioButton.setButtonDrawable(R.drawable.btn_radio_check);
            radioButton.setPadding(12, 12, 12, 12);
            radioButton.setText(contentBeanList.get(i).getShipping_name());
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            radioButton.setGravity(Gravity.CENTER_VERTICAL);
            radioButton.setLayoutParams(layoutParams);
            rgPeiSongFangShi.addView(radioButton);

        }

    }
}

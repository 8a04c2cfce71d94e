/*
 * Shows a web page inside the screen. initView hands the bound WebView and the loading layout to a
 * Web helper and loads an address built with the device IMEI. doBusiness sets the back button and
 * the title. No state is kept beyond the two bound views.
 */
package com.bralano.changgou.activity;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.ab.util.AbAppUtil;
import com.ab.util.webview.Web;
import com.bralano.changgou.R;
import com.bralano.changgou.base.AppBaseActivity;

public class Activity_YiYuanDuoBao extends AppBaseActivity {

    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.ll_loading_dialog)
    LinearLayout llLoadingDialog;

    @Override
    public int bindLayout() {
        return R.layout.activity_yi_yuan_duo_bao;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The helper is held only as a local variable; it gets the loading layout along with the
        // WebView, so it works with both views of this screen.
        Web mWeb = new Web(this, webView, llLoadingDialog);
        // The page address carries the device IMEI as a query parameter, so it is loaded over https.
        mWeb.loadUrl("https://m.shop.example/send.php?imei=" + AbAppUtil.getIMEI(this));
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);

        setHeaderBack();
        setHeaderTitle(R.string.yi_yuan_duo_bao);
    }

    @Override
    public void initData() {
        super.initData();
    }
}

package com.bralano.changgou.share.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/**快捷分享项目自定义内容回调接口*/
public interface ShareContentCustomizeCallback {

	/**
	 * 处理当快捷分享项目被点击时的操作，使用ShareParams的set方法来改变分享的内容
	 * @param platform
	 *            被分享的平台
	 * @param paramsToShare
	 *            要分享的内容的集合，可通过此参数直接访问或编辑内容，而不用中转字符串的形式获取或保存
	 */
	void onShare(Platform platform, Platform.ShareParams paramsToShare);

}

/*
 * Holds the app-wide constants: intent extra keys and request codes, the broadcast action and
 * extra names, SharedPreferences keys for the login session, and the server endpoint paths.
 * Endpoint paths are relative, so a caller must add the host. Only the referral QR link is already
 * prefixed with DOMAIN, and it ends in an empty parent_id query so an id can be appended.
 * Business_Login routes responses by comparing the request url against LOGIN and TOKEN_DELAY with
 * equals. Those two strings therefore act as request identifiers as well as paths, and must not be
 * changed to a value shared with another endpoint.
 */
package com.bralano.changgou.base;

import com.ab.base.BaseConstant;

/**
 * 定义常量
 */
public class Constant extends BaseConstant {
	/**是否开发模式*/
	public static final boolean DEBUG = false;
	/**bugly app id*/
	public static final String BUGLY_APPID = "YOUR_BUGLY_APPID";
	
	/**
	 * 是否自动登录
	 */
	public static final boolean AUTO_LOGIN = true;
	
	
	/** * Intent传值key对象 */
	public static final class INTENT_KEY {
		/**
		 * Values in this nested class are intent extra keys and request codes. INFO_TO_DETAIL and
		 * MENU_TO_GOODS_LIST repeat the top-level constants with identical strings, so either
		 * qualified name yields the same key.
		 */
		public static final String QUE_REN_DING_DAN = "que_ren_ding_dan";
		public static final String SHANG_PIN_XIANG_QING = "shang_pin_xiang_qing";
		public static final int LOGIN_REQUEST_CODE = 20000;//登陆请求码
		/**
		 * Derived from the request code, 20000 + 1 = 20001, so changing LOGIN_REQUEST_CODE also
		 * moves the result code. It must stay different from the other request codes here, 50000
		 * and 60000.
		 */
		public static final int LOGIN_RESULT_SUCCESS_CODE = LOGIN_REQUEST_CODE+1;//登陆成功返回码
		public static final String LOGIN_BMOB_SUCCESS = "bmob_success";//bmob登陆成功
		public static final String LOAD_MORE = "load_more";//上拉加载更多
		public static final String FROM_DETAIL = "from_detail";
		public static final String FROM_FAVOR = "from_favor";
		/**
		 * This LOGOUT is the short key "logout", while the top-level Constant.LOGOUT is an
		 * endpoint path, so the qualifying class decides which one a reference gets.
		 */
		public static final String LOGOUT = "logout";//退出登陆
		public static final String UPDATE_CART = "update_cart";//更新购物车
		public static final String REFRESH_INCART = "refresh_incart";//刷新购物车
		public static final String MENU_TO_GOODS_LIST = "category_menu";
		/**
		 * Sent by Business_Login as the broadcast extra after a successful login, under
		 * BROADCAST_FILTER.EXTRA_CODE with action BROADCAST_FILTER.FILTER_CODE.
		 */
		public static final String UPDATE_USER_INFO = "update_user_info";
		public static final String INFO_TO_DETAIL = "goodsinfo_to_detail";
		public static final int REQUEST_CART_TO_DETAIL = 50000;//购物车到详情请求码
		public static final int REQUEST_MOREACTIVITY= 60000;//首页更多二级界面跳转
	}
	
	/** * 广播过滤器对象 */
	public static final class BROADCAST_FILTER { public static final String FILTER_CODE = "broadcast_filter";public static final String EXTRA_CODE = "broadcast_intent";}
	
	public static final String INFO_TO_DETAIL = "goodsinfo_to_detail";//是否从商品详情进入
	public static final String MENU_TO_GOODS_LIST = "category_menu";//是否从首页分类菜单进入
	/**
	 * USERNAME through TOKEN are SharedPreferences keys. Business_Login.saveLoginInfo writes them,
	 * and autoLogin, tokenDelay, Business_ModifyPwd and the tab guard read them back, so renaming
	 * a key loses access to values already stored under the old name.
	 */
	public static final String USERNAME = "username";
	public static final String PASSWORD = "password";
	/**
	 * Boolean flag set to true on successful login. AppBaseActivity.isLogin and the fourth-tab
	 * check in Business_Main read it.
	 */
	public static final String IS_LOGIN = "is_login";
	public static final String UID = "uid";
	public static final String TOKEN = "token";
	public static final String IS_FIRST = "is_first";//是否第一次使用软件
	
	public static final String QQ = "123456789";
	
	//域名
	public static final String DOMAIN = "http://shop.example";
	//推广二维码
	public static final String TUI_GUANG_ER_WEI_MA = DOMAIN + "/mobile/register_share.php?parent_id=";

	//登陆
	public static final String LOGIN = "/mobile/mapi/user.php?act=login";
	//自动登陆，token过期时间延长
	public static final String TOKEN_DELAY = "/mobile/mapi/user.php?act=token_delay";
	//退出登陆
	public static final String LOGOUT = "/mobile/mapi/user.php";
	//注册
	public static final String REGISTER = "/mobile/mapi/user.php?act=reg";
	//发送短信
	public static final String SEND_SMS = "/mobile/mapi/user.php?act=send_sms";
	/**
	 * A message body rather than a path. It begins mid-sentence, so the verification code is
	 * placed in front of this text.
	 */
	public static final String SMS_MESSAGE_REGISTER = "为您的注册验证码,请在20分钟内完成注册。如非本人操作,请忽略。";
	//用户中心
	public static final String ACT_ACCOUNT = "/mobile/mapi/user.php?act=account";
	/**
	 * Unlike its neighbours, this path goes to user_tixian.php rather than user.php.
	 */
	public static final String ACT_ACCOUNT_CHONGZHI = "/mobile/mapi/user_tixian.php?act=act_account_chongzhi";
	public static final String GET_USER_INFO = "/mobile/mapi/user.php?act=userinfo";
	public static final String MODIFY_USER = "/mobile/mapi/user.php?act=modify_user";
	public static final String MODIFY_PWD = "/mobile/mapi/user.php?act=changepassword";
	public static final String FIND_PASSWORD = "/mobile/mapi/user.php?act=findpassword";
	public static final String ORDER_LIST = "/mobile/mapi/user.php?act=order_list";
	public static final String ORDER_DETAIL = "/mobile/mapi/user.php?act=order_detail";
	public static final String ADDRESS_LIST = "/mobile/mapi/user.php?act=address_list";
	public static final String SET_ADDRESS = "/mobile/mapi/user.php?act=set_address";
	public static final String DROP_ADDRESS = "/mobile/mapi/user.php?act=drop_address";
	public static final String ADD_EDIT_ADDRESS = "/mobile/mapi/user.php?act=add_edit_address";
	public static final String MY_COMMENT = "/mobile/mapi/user.php?act=my_comment";
	public static final String MY_COMMENT_SEND = "/mobile/mapi/user.php?act=my_comment_send";
	public static final String COLLECTION_LIST = "/mobile/mapi/user.php?act=collection_list";
	/**
	 * Grouped with the user-centre paths but served by goods.php, the same script as COLLECT.
	 */
	public static final String DELETE_COLLECTION = "/mobile/mapi/goods.php?act=delete_collection";
	public static final String KUAI_DI_LIST = "/mobile/mapi/user.php?act=kuai_di_list";
	public static final String FOLLOW_SHOP = "/mobile/mapi/user.php?act=follow_shop";
	public static final String GET_MESSAGE = "/mobile/mapi/user.php?act=get_message";
	public static final String AFFIRM_RECEIVED = "/mobile/mapi/user.php?act=affirm_received";//确认收货
	public static final String CANCEL_ORDER = "/mobile/mapi/user.php?act=cancel_order";
	public static final String UPLOAD_IMG = "/mobile/mapi/user.php?act=upload_img";//头像上传

	//购物车
	public static final String ADD_TO_CART = "/mobile/mapi/flow.php?act=add_to_cart";
	/**
	 * The cart paths all use flow.php and differ only in the act query value.
	 */
	public static final String CART = "/mobile/mapi/flow.php?act=cart";
	public static final String DROP_GOODS = "/mobile/mapi/flow.php?act=drop_goods";
	public static final String CHECKOUT = "/mobile/mapi/flow.php?act=checkout";
	public static final String GET_SHIPPING = "/mobile/mapi/flow.php?act=get_shipping";//有哪些配送方式
	public static final String CLEAR_CART = "/mobile/mapi/flow.php?act=clear_cart";//清空购物车
	//代理
	public static final String USER_TI_XIAN = "/mobile/mapi/user_tixian.php?act=act_account";//代理提现列表接口
	/**
	 * Hits order.php with act=order_paid, not flow.php like the cart and checkout paths.
	 */
	public static final String UPDATE_ORDER_STATUS = "/mobile/mapi/order.php?act=order_paid";
	//分销商接口
	public static final String TI_XIAN = "/mobile/mapi/distributor.php?act=ti_xian";//分销商提现列表接口
	public static final String USER_GRADE = "/mobile/mapi/distributor.php?act=user_grade";//分销商升级等级信息接口
	public static final String UPDATE_USER_FEN_XIAO_SHANG = "/mobile/mapi/distributor.php?act=update_user_fen_xiao_shang";//升级接口
	public static final String DAI_LI_MING_XI = "/mobile/mapi/distributor.php?act=dai_li_ming_xi";//已注册的代理商列表接口
	public static final String DAI_LI_YONG_JIN = "/mobile/mapi/distributor.php?act=dai_li_yong_jin";//代理创造的佣金接口
	public static final String FEN_XIAO_SHANG_MING_XI = "/mobile/mapi/distributor.php?act=fen_xiao_shang_ming_xi";//已升级分销商接口
	public static final String FEN_XIAO_SHANG_YONG_JIN = "/mobile/mapi/distributor.php?act=fen_xiao_shang_yong_jin";//分销商创造的佣金接口
	public static final String YONGJIN_TI_XIAN = "/mobile/mapi/distributor.php?act=yongjin_ti_xian";//分销商用佣金提现接口
	
	
	//首页相关的
	public static final String GET_BANNER_LIST = "/mobile/mapi/shouye.php?act=get_banner_list";//获取首页广告轮播列表图片接口
	public static final String GET_NEW_ARTICLES = "/mobile/mapi/shouye.php?act=get_new_articles";//获取最新文章接口
	public static final String GET_WAP_ADVLIST = "/mobile/mapi/shouye.php?act=get_wap_advlist";//获取中部广告接口
	public static final String GET_RECOMMEND_HOT_GOODS = "/mobile/mapi/shouye.php?act=get_recommend_hot_goods";//获取明星产品接口
	public static final String GET_RECOMMEND_GOODS = "/mobile/mapi/shouye.php?act=get_recommend_goods";//获取热荐产品接口
	public static final String GET_TUI_JIAN_GOODS_LIST = "/mobile/mapi/shouye.php?act=get_tui_jian_goods_list";//获取推荐品牌接口
	public static final String GET_BRAND_LIST = "/mobile/mapi/shouye.php?act=get_brand_list";//获取推荐品牌列表接口
	public static final String GET_BRAND_GOODS = "/mobile/mapi/shouye.php?act=get_brand_goods";//获取某商品列表接口
	public static final String MENU_LIST = "/mobile/mapi/shouye.php?act=menu_list";
	
	//分类相关
	public static final String LIST = "/mobile/mapi/category.php?act=list";//分类列表
	/**
	 * Category endpoints share category.php and differ only by act, the same as LIST above.
	 */
	public static final String GET_CHILDCAT = "/mobile/mapi/category.php?act=get_childcat";
	public static final String CAT_INFO = "/mobile/mapi/category.php?act=cat_info";

	//搜索相关
	public static final String SEARCH = "/mobile/mapi/search.php?act=search";
	//商品相关
	public static final String GOODS_INFO = "/mobile/mapi/goods.php?act=goods_info";
	public static final String COLLECT = "/mobile/mapi/goods.php?act=collect";
	public static final String GOODS_PROPERTIES = "/mobile/mapi/goods.php?act=goods_properties";
	public static final String GET_PRICE = "/mobile/mapi/goods.php?act=get_price";
	/**
	 * Goods endpoints all go through goods.php and are chosen by the act value.
	 */
	public static final String GET_USER_RANK_PRICES = "/mobile/mapi/goods.php?act=get_user_rank_prices";//获取会员价格接口
	public static final String GET_COMMENTS  = "/mobile/mapi/goods.php?act=get_comments";
	//消费记录相关
	public static final String MY_BACK = "/mobile/mapi/backmoney.php?act=my_back";//我的返现总额接口
	/**
	 * The cashback endpoints share backmoney.php and differ only by act.
	 */
	public static final String BACK_LOG_LIST = "/mobile/mapi/backmoney.php?act=back_log_list";//未领取返现列表接口
	public static final String BACK_MONEY_LOG = "/mobile/mapi/backmoney.php?act=back_money_log";//历史返现记录接口
	public static final String BACK_TI_XIAN = "/mobile/mapi/backmoney.php?act=back_ti_xian";//返现提现列表接口
}

/*
 * Every network call in this class follows one sequence: put the request fields into an
 * insertion-ordered map, turn that map into one signed and AES-encrypted string with encrypt, and
 * POST it as the single form field "data" to a server path chosen by the method. The signature is
 * a lowercase MD5 of the field values joined in insertion order plus a fixed salt. It is added as
 * the last pair of a key=value& query-style string before the whole string is encrypted with a
 * fixed key. Each wrapper exists in a Context form, a Fragment form, or both, and sends through
 * httpClientPostSend or httpClientFragmentPostSend to match. The wrappers return nothing, and no
 * state is shared between calls except the two static constants. getBytes is a separate helper
 * that reads a whole file into memory.
 */
package com.bralano.changgou.api;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.ab.http.AbRequestParams;
import com.ab.http.HttpUtil;
import com.ab.util.AESHelper;
import com.ab.util.AbAppUtil;
import com.ab.util.AbMd5;
import com.socks.library.KLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stateless holder of static request builders; nothing is instantiated, and the two static strings
 * are read by every encrypt call.
 */
public class Api {
    /**
     * Salt appended after all field values and before hashing, so the client and the server must
     * use the same text for signatures to match.
     */
    private static String cart_stamp = "YOUR_SIGN_SALT";
    /**
     * Key handed to AESHelper.encrypt for every request body; changing it changes every encrypted
     * payload this class produces.
     */
    private static String cart_key = "YOUR_AES_KEY";

    /**
     * Builds the body sent as "data". Example with {"uid":"7","token":"abc"}: the value string
     * becomes "7abc" plus the salt, that is hashed, and the plain text
     * "uid=7&token=abc&sign=<md5>" is then AES-encrypted. Because a LinkedHashMap iterates in
     * insertion order, the order of the put calls in each wrapper fixes both the signature input
     * and the pair order; moving one put changes the signature. Putting an existing key again
     * replaces its value but keeps its first position.
     */
    public static String encrypt(LinkedHashMap<String, Object> hashMap){
        // Two accumulators filled in the same pass: signData collects bare values with no keys or
        // separators, and postData collects key=value& pairs.
        String signData = "";
        String postData = "";
        Iterator iter = hashMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Object key = entry.getKey();
            Object val = entry.getValue();
            // Values are joined through string conversion, so an Integer page of 2 adds "2" and a
            // null value adds "null". With no separator, "1"+"23" and "12"+"3" give the same
            // signature input.
            signData += val;
            // Every pair ends with '&', so the sign pair can be appended straight after the loop
            // with no extra separator. Keys and values are inserted as-is, without URL encoding.
            postData += key + "=" +val + "&";
        }
        // The salt goes last, after every value, so it is part of the hash input without ever
        // appearing in the posted text.
        signData = signData + cart_stamp;
        // The digest is lowercased, so the sign value sent is always lowercase regardless of the
        // case AbMd5 returns.
        signData = AbMd5.MD5(signData).toLowerCase();
        // Logs the computed signature at error level through KLog on every request.
        KLog.e("signData("+signData+")");
        // sign is always the final pair and has no trailing '&'. For an empty map, as in
        // getBrandList, postData is just "sign=" followed by the MD5 of the salt alone.
        postData = postData + "sign" + "=" + signData;
        // Encrypts the full plain text, sign included, with the fixed key, then removes every
        // space from the result before it is returned and posted.
        String encrypt = AESHelper.encrypt(postData, cart_key).replaceAll(" ","");
        KLog.e("encrypt("+encrypt+")");
        return encrypt;
    }

    /**
     * Sends username, password and the device IMEI from AbAppUtil.getIMEI, in that order, to the
     * login action. The IMEI is read at call time from the given Context.
     */
    public static void login(Context context, String account_name, String account_password) {
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("username",account_name);
        hashMap.put("password",account_password);
        hashMap.put("imei", AbAppUtil.getIMEI(context));
        AbRequestParams params=new AbRequestParams();  // 创建参数
        // The encrypted string is the only parameter sent; the actual fields travel inside it and
        // never as separate form fields.
        params.put("data",encrypt(hashMap));
        // Context form of sending. The method returns nothing; the passed Context is the only
        // handle HttpUtil gets for this request.
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/user.php?act=login");
    }

    /**
     * Sends the phone number and message text, in that order, to the send_sms action.
     */
    public static void send_sms(Context context,String tel,String content){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("tel",tel);
        hashMap.put("content",content);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/user.php?act=send_sms");
    }

    /**
     * Registration signs five values in the order tui_jian_ren_username, username, tel, password,
     * parent_id; the server-side check must use the same order.
     */
    public static void register(Context context,String tui_jian_ren_username,String username,String tel,String password,String parent_id){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("tui_jian_ren_username",tui_jian_ren_username);
        hashMap.put("username",username);
        hashMap.put("tel",tel);
        hashMap.put("password",password);
        hashMap.put("parent_id",parent_id);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/user.php?act=reg");
    }

    /**
     * Fragment overload of the user-info request. It builds the same uid/token body as the Context
     * version below and differs only in calling httpClientFragmentPostSend.
     */
    public static void getUserInfo(Fragment context,String uid,String token){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientFragmentPostSend(context,params,"/mobile/mapi/user.php?act=userinfo");
    }

    /**
     * Context overload with the same fields and path as the Fragment overload above.
     */
    public static void getUserInfo(Context context,String uid,String token){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/user.php?act=userinfo");
    }

    /**
     * Sends uid and token to the token_delay action with the same body layout as getUserInfo.
     */
    public static void tokenDelay(Context context,String uid,String token){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/user.php?act=token_delay");
    }

    /**
     * Sends both the old and the new password inside one signed body, after uid and token, to
     * changepassword.
     */
    public static void modifyPwd(Context context,String uid,String token,String old_password,String new_password){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        hashMap.put("old_password",old_password);
        hashMap.put("new_password",new_password);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/user.php?act=changepassword");
    }

    /**
     * Order list request. composite_status and the page number are signed after uid and token.
     */
    public static void getOrderList(Fragment context,String uid,String token,String composite_status,int page){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        hashMap.put("composite_status",composite_status);
        // page is boxed to an Integer; encrypt turns it into decimal text both for the signature
        // and for the pair, for example page 3 gives "page=3".
        hashMap.put("page",page);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientFragmentPostSend(context,params,"/mobile/mapi/user.php?act=order_list");
    }

    /**
     * Collection list for one page, sent through the Fragment path.
     */
    public static void getCollectionList(Fragment context,String uid,String token,int page){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        hashMap.put("page",page);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientFragmentPostSend(context,params,"/mobile/mapi/user.php?act=collection_list");
    }

    /**
     * Fragment overload of the followed-shop list; the Context overload below sends the same
     * fields to the same path.
     */
    public static void getFollowShop(Fragment context,String uid,String token,int page){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        hashMap.put("page",page);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientFragmentPostSend(context,params,"/mobile/mapi/user.php?act=follow_shop");
    }

    /**
     * Context overload of getFollowShop.
     */
    public static void getFollowShop(Context context,String uid,String token,int page){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        hashMap.put("page",page);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/user.php?act=follow_shop");
    }

    /**
     * Child category lookup for one cat_id, Fragment path; the next method is the Context form.
     */
    public static void getChildCat(Fragment context, String cat_id){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("cat_id",cat_id);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientFragmentPostSend(context,params,"/mobile/mapi/category.php?act=get_childcat");
    }

    /**
     * Context form of getChildCat with the identical body.
     */
    public static void getChildCat(Context context, String cat_id){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("cat_id",cat_id);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/category.php?act=get_childcat");
    }

    /**
     * Product list with filters. The signature input is the seven values in put order: cat_id,
     * page, brand, price_max, price_min, sort, order. For cat_id "5", page 1, brand "3", price_max
     * "100", price_min "10", sort "price", order "asc", it is "51310010priceasc" plus the salt.
     */
    public static void getList(Context context,String cat_id,int page,String brand,String price_max,String price_min,String sort,String order){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("cat_id",cat_id);
        // page is placed second, between two String fields, so its decimal text lands in the
        // middle of the joined value string.
        hashMap.put("page",page);
        hashMap.put("brand",brand);
        hashMap.put("price_max",price_max);
        hashMap.put("price_min",price_min);
        hashMap.put("sort",sort);
        hashMap.put("order",order);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/category.php?act=list");
    }

    /**
     * Goods detail by goods_id, Fragment path.
     */
    public static void getGoodsInfo(Fragment context,String goods_id){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("goods_id",goods_id);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientFragmentPostSend(context,params,"/mobile/mapi/goods.php?act=goods_info");
    }

    /**
     * Goods attribute list by goods_id, Fragment path.
     */
    public static void getGoodsProperties(Fragment context,String goods_id){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("goods_id",goods_id);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientFragmentPostSend(context,params,"/mobile/mapi/goods.php?act=goods_properties");
    }

    /**
     * Price lookup for one goods_id combined with an attr_id, Context path.
     */
    public static void getPrice(Context context,String goods_id,String attr_id){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("goods_id",goods_id);
        hashMap.put("attr_id",attr_id);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/goods.php?act=get_price");
    }

    /**
     * One page of comments for a goods_id; page is an int and is converted to text by encrypt.
     */
    public static void getComments(Fragment context,String goods_id,int page){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("goods_id",goods_id);
        hashMap.put("page",page);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientFragmentPostSend(context,params,"/mobile/mapi/goods.php?act=get_comments");
    }

    /**
     * Sends goods_id and shop_price, both as strings, to get_user_rank_prices.
     */
    public static void getUserRankPrices(Fragment context,String goods_id,String shop_price){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("goods_id",goods_id);
        hashMap.put("shop_price",shop_price);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientFragmentPostSend(context,params,"/mobile/mapi/goods.php?act=get_user_rank_prices");
    }

    /**
     * Recommended goods filtered by goods_type, sent to the shouye.php recommend action.
     */
    public static void getRecommendGoods(Fragment context,String goods_type){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("goods_type",goods_type);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientFragmentPostSend(context,params,"/mobile/mapi/shouye.php?act=get_recommend_goods");
    }

    /**
     * Generic profile edit: key names the field and val its new value, both signed after uid and
     * token.
     */
    public static void modifyUser(Context context,String uid,String token,String key,String val){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        hashMap.put("key",key);
        hashMap.put("val",val);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/user.php?act=modify_user");
    }

    /**
     * Profile image upload. The headimg argument is placed under the key "base64img", so the
     * posted name differs from the parameter name.
     */
    public static void uploadImg(Context context,String uid,String token,String headimg){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        // The image string goes through the same concatenation, MD5 and AES steps as every other
        // field, so its full length is part of both the signature input and the encrypted body.
        hashMap.put("base64img",headimg);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/user.php?act=upload_img");
    }

    /**
     * Reads a whole file into a byte array. It returns null when the file cannot be opened or a
     * read fails, because both exceptions are caught and only printed. An empty file gives a
     * zero-length array.
     */
    public static byte[] getBytes(String filePath) {
        byte[] buffer = null;
        try {
            File file = new File(filePath);
            FileInputStream fis = new FileInputStream(file);
            // 1000 is only the starting capacity; the stream grows as bytes are written.
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
            byte[] b = new byte[1000];
            int n;
            // Each read fills up to 1000 bytes and returns the count, and only that many are
            // copied. A 2500-byte file is typically read as 1000, 1000 and 500, then -1 ends the
            // loop.
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            // The array is built after both closes; closing a ByteArrayOutputStream does not
            // discard the bytes already written.
            buffer = bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns either the full file contents or null; callers must check for null.
        return buffer;
    }

    /**
     * One page of user messages, Context path.
     */
    public static void getMessage(Context context,String uid,String token,int page){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        hashMap.put("page",page);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/user.php?act=get_message");
    }

    /**
     * One page of saved addresses, Context path.
     */
    public static void getAddressList(Context context,String uid,String token,int page){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        hashMap.put("page",page);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/user.php?act=address_list");
    }

    /**
     * Sends one address_id with uid and token to set_address.
     */
    public static void setAddress(Context context,String uid,String token,String address_id){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        hashMap.put("address_id",address_id);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/user.php?act=set_address");
    }

    /**
     * Same body as setAddress but sent to drop_address.
     */
    public static void dropAddress(Context context,String uid,String token,String address_id){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        hashMap.put("address_id",address_id);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/user.php?act=drop_address");
    }

    /**
     * Add or edit address request. Eleven values are signed in the put order below, so a new field
     * must be added at a fixed place and the server must use the same order. The address_id value
     * is sent in both cases; the server decides what it means.
     */
    public static void addEditAddress(Context context,String uid,String token,String address_id,String country,String province,String city,String district,
                                      String xiangcun,String address,String mobile,String consignee){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        hashMap.put("address_id",address_id);
        hashMap.put("country",country);
        hashMap.put("province",province);
        hashMap.put("city",city);
        hashMap.put("district",district);
        hashMap.put("xiangcun",xiangcun);
        hashMap.put("address",address);
        hashMap.put("mobile",mobile);
        hashMap.put("consignee",consignee);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/user.php?act=add_edit_address");
    }

    /**
     * Menu list request. Unlike getBrandList the map is not left empty: it holds one entry, so the
     * plain text carries one extra pair before sign.
     */
    public static void getMeunList(Fragment context){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("","");
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientFragmentPostSend(context,params,"/mobile/mapi/shouye.php?act=menu_list");
    }

    /**
     * Same single-entry body as getMeunList, sent to get_new_articles.
     */
    public static void getNewArticles(Fragment context){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("","");
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientFragmentPostSend(context,params,"/mobile/mapi/shouye.php?act=get_new_articles");
    }

    /**
     * Advertisement list by position and count, Fragment path.
     */
    public static void getWapAdvlist(Fragment context, String position_name, String num){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        // The value from position_name is posted under the key "position".
        hashMap.put("position",position_name);
        hashMap.put("num",num);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientFragmentPostSend(context,params,"/mobile/mapi/shouye.php?act=get_wap_advlist");
    }

    /**
     * Recommended goods in slices: last is an int and amount a string, signed in that order.
     */
    public static void getTuiJianGoodsList(Fragment context, int last, String amount){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("last",last);
        hashMap.put("amount",amount);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientFragmentPostSend(context,params,"/mobile/mapi/shouye.php?act=get_tui_jian_goods_list");
    }

    /**
     * Marks a goods item as collected. Only uid and goods_id are sent, with no token.
     */
    public static void collect(Fragment context,String uid,String goods_id){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("goods_id",goods_id);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientFragmentPostSend(context,params,"/mobile/mapi/goods.php?act=collect");
    }

    /**
     * Removes a collection entry by collection_id; like collect, it sends no token.
     */
    public static void deleteCollection(Fragment context,String uid,String collection_id){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("collection_id",collection_id);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientFragmentPostSend(context,params,"/mobile/mapi/goods.php?act=delete_collection");
    }

    /**
     * Cancels one order by order_id, Fragment path.
     */
    public static void cancelOrder(Fragment context,String uid,String token,String order_id){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        hashMap.put("order_id",order_id);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientFragmentPostSend(context,params,"/mobile/mapi/user.php?act=cancel_order");
    }

    /**
     * Confirms receipt of one order; same body as cancelOrder, different action.
     */
    public static void affirmReceived(Fragment context,String uid,String token,String order_id){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        hashMap.put("order_id",order_id);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientFragmentPostSend(context,params,"/mobile/mapi/user.php?act=affirm_received");
    }

    /**
     * Order detail for one order_id, Context path.
     */
    public static void orderDetail(Context context,String uid,String token,String order_id){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        hashMap.put("order_id",order_id);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/user.php?act=order_detail");
    }

    /**
     * Lists the user's comments filtered by state, one page at a time.
     */
    public static void myComment(Fragment context,String uid,String token,String state,int page){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        hashMap.put("state",state);
        hashMap.put("page",page);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientFragmentPostSend(context,params,"/mobile/mapi/user.php?act=my_comment");
    }

    /**
     * Submits a comment. Twelve values are signed in put order, from uid through tags_zi, and the
     * server must join them in that same order to verify.
     */
    public static void myCommentSend(Context context,String uid,String token,String rec_id,String goods_id,String content,String comment_rank,
                                     String server,String send,String shipping,String hide_username,String comment_tag,String tags_zi){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        hashMap.put("rec_id",rec_id);
        hashMap.put("goods_id",goods_id);
        hashMap.put("content",content);
        hashMap.put("comment_rank",comment_rank);
        hashMap.put("server",server);
        hashMap.put("send",send);
        hashMap.put("shipping",shipping);
        hashMap.put("hide_username",hide_username);
        hashMap.put("comment_tag",comment_tag);
        hashMap.put("tags_zi",tags_zi);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/user.php?act=my_comment_send");
    }

    /**
     * Delivery tracking list for one order_id, Context path.
     */
    public static void kuaiDiList(Context context,String uid,String token,String order_id){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        hashMap.put("order_id",order_id);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/user.php?act=kuai_di_list");
    }

    /**
     * Fetches the cart for uid and token from flow.php.
     */
    public static void cart(Fragment context,String uid,String token){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientFragmentPostSend(context,params,"/mobile/mapi/flow.php?act=cart");
    }

    /**
     * Fragment overload of add to cart; the Context overload below builds the same six fields in
     * the same order.
     */
    public static void addToCart(Fragment context,String uid,String token,String goods_id,String num,String spec_id,String parent){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        hashMap.put("goods_id",goods_id);
        hashMap.put("num",num);
        hashMap.put("spec_id",spec_id);
        hashMap.put("parent",parent);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientFragmentPostSend(context,params,"/mobile/mapi/flow.php?act=add_to_cart");
    }

    /**
     * Context overload of addToCart; the body and path are identical to the Fragment form.
     */
    public static void addToCart(Context context,String uid,String token,String goods_id,String num,String spec_id,String parent){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        hashMap.put("goods_id",goods_id);
        hashMap.put("num",num);
        hashMap.put("spec_id",spec_id);
        hashMap.put("parent",parent);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/flow.php?act=add_to_cart");
    }

    /**
     * Empties the cart; the body carries only uid and token.
     */
    public static void clearCart(Fragment context,String uid,String token){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientFragmentPostSend(context,params,"/mobile/mapi/flow.php?act=clear_cart");
    }

    /**
     * Removes one cart line, identified by rec_id.
     */
    public static void dropGoods(Fragment context,String uid,String token,String rec_id){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        hashMap.put("rec_id",rec_id);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientFragmentPostSend(context,params,"/mobile/mapi/flow.php?act=drop_goods");
    }

    /**
     * One page of users filtered by level, sent to distributor.php user_grade.
     */
    public static void userGrade(Fragment context,String uid,String token,String level,int page){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        hashMap.put("level",level);
        hashMap.put("page",page);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientFragmentPostSend(context,params,"/mobile/mapi/distributor.php?act=user_grade");
    }

    /**
     * Distributor commission summary, uid and token only.
     */
    public static void fenXiaoShangYongJin(Context context,String uid,String token){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/distributor.php?act=fen_xiao_shang_yong_jin");
    }


    /**
     * Same body as fenXiaoShangYongJin, sent to dai_li_yong_jin.
     */
    public static void daiLiYongJin(Context context,String uid,String token){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/distributor.php?act=dai_li_yong_jin");
    }

    /**
     * Withdrawal request; deposit_money is passed on as the caller's string without any check
     * here.
     */
    public static void tiXian(Context context,String uid,String token,String deposit_money){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        hashMap.put("deposit_money",deposit_money);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/distributor.php?act=ti_xian");
    }

    /**
     * Same body as tiXian but a different action, yongjin_ti_xian.
     */
    public static void daiLiTiXian(Context context,String uid,String token,String deposit_money){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        hashMap.put("deposit_money",deposit_money);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/distributor.php?act=yongjin_ti_xian");
    }

    /**
     * Password recovery by user_name alone, with no uid or token.
     */
    public static void findPassword(Context context,String user_name){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("user_name",user_name);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/user.php?act=findpassword");
    }

    /**
     * Shipping options for one supplier_id, Fragment path.
     */
    public static void getShipping(Fragment context,String uid ,String token ,String supplier_id){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        hashMap.put("supplier_id",supplier_id);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientFragmentPostSend(context,params,"/mobile/mapi/flow.php?act=get_shipping");
    }

    /**
     * Places the order. Nine values are signed in put order, from uid through how_oos. rec_id and
     * address_id are forwarded exactly as the caller passes them.
     */
    public static void checkout(Context context,String uid ,String token ,String postscript,String payment,String pay_ship_id,
                                String rec_id,String address_id,String best_time,String how_oos){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        hashMap.put("postscript",postscript);
        hashMap.put("payment",payment);
        hashMap.put("pay_ship_id",pay_ship_id);
        hashMap.put("rec_id",rec_id);
        hashMap.put("address_id",address_id);
        hashMap.put("best_time",best_time);
        hashMap.put("how_oos",how_oos);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/flow.php?act=checkout");
    }

    /**
     * Search by keywords and type. Neither field is escaped, so the raw text goes into the
     * key=value string before encryption.
     */
    public static void search(Context context, String keywords, String type){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("keywords",keywords);
        hashMap.put("type",type);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/search.php?act=search");
    }

    /**
     *  分销商明细
     * @param context
     * @param uid
     * @param token
     */
    public static void fenXiaoShangMingXi(Context context,String uid,String token){
        // uid and token only, sent to distributor.php fen_xiao_shang_ming_xi.
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/distributor.php?act=fen_xiao_shang_ming_xi");
    }

    /**
     *  回款列表
     * @param context
     * @param uid
     * @param token
     * @param page
     */
    public static void backLogList(Context context,String uid,String token,int page){
        // Paged list: page is an int, signed after uid and token.
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        hashMap.put("page",page);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/backmoney.php?act=back_log_list");
    }

    /**
     *  我的回款
     * @param context
     * @param uid
     * @param token
     */
    public static void myBack(Context context,String uid,String token){
        // Summary request with uid and token, sent to backmoney.php my_back.
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/backmoney.php?act=my_back");
    }

    /**
     *  回款明细
     * @param context
     * @param uid
     * @param token
     */
    public static void backMoneyLog(Context context,String uid,String token){
        // Same two-field body as myBack, sent to back_money_log.
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/backmoney.php?act=back_money_log");
    }

    /**
     *  回款提现
     * @param context
     * @param uid
     * @param token
     * @param deposit_money
     */
    public static void backTiXian(Context context,String uid,String token,String deposit_money){
        // Same three-field layout as tiXian, but sent to the backmoney.php withdrawal action.
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        hashMap.put("deposit_money",deposit_money);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/backmoney.php?act=back_ti_xian");
    }

    /**
     *  代理明细
     */
    public static void daiLiMingXi(Fragment context,String uid,String token,String level,int page){
        // Paged list filtered by level, Fragment path.
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        hashMap.put("level",level);//代理等级
        hashMap.put("page",page);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientFragmentPostSend(context,params,"/mobile/mapi/distributor.php?act=dai_li_ming_xi");
    }

    /**
     * Sends uid and token to update_user_fen_xiao_shang.
     */
    public static void updateUserFenXiaoShang(Context context, String uid, String token){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);//分销商ID
        hashMap.put("token",token);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/distributor.php?act=update_user_fen_xiao_shang");
    }

    /**
     * Account operation on user.php act=account, with rec_id, process_type, payment_id, user_note
     * and amount signed after uid and token.
     */
    public static void actAccount(Context context, String uid, String token, String rec_id, String process_type, String payment_id, String user_note, String amount){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        hashMap.put("rec_id",rec_id);
        hashMap.put("process_type",process_type);
        hashMap.put("payment_id",payment_id);
        hashMap.put("user_note",user_note);
        hashMap.put("amount",amount);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/user.php?act=account");
    }

    /**
     * Recharge request on user_tixian.php with account_id and amount.
     */
    public static void actAccountChongzhi(Context context, String uid, String token, String account_id, String amount){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        hashMap.put("account_id",account_id);
        hashMap.put("amount",amount);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/user_tixian.php?act=act_account_chongzhi");
    }

    /**
     * Goods of one brand, optionally narrowed by cate; last is an int and is converted to text by
     * encrypt.
     */
    public static void getBrandGoods(Context context,String brand_id,String cate,int last,String amount){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("brand_id",brand_id);
        hashMap.put("cate",cate);
        hashMap.put("last",last);
        hashMap.put("amount",amount);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/shouye.php?act=get_brand_goods");
    }

    /**
     * The map stays empty, so encrypt's loop adds nothing.
     */
    public static void getBrandList(Fragment context){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        AbRequestParams params=new AbRequestParams();  // 创建参数
        // With no fields, the signature is the MD5 of the salt alone and the plain text is only
        // the sign pair.
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientFragmentPostSend(context,params,"/mobile/mapi/shouye.php?act=get_brand_list");
    }

    /**
     * Banner list for one pid, Fragment path.
     */
    public static void getBannerList(Fragment context, String pid){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("pid",pid);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientFragmentPostSend(context,params,"/mobile/mapi/shouye.php?act=get_banner_list");
    }

    /**
     * Withdrawal to a card. It goes to user_tixian.php act=act_account, a different path from
     * actAccount's user.php act=account.
     */
    public static void userTiXian(Context context, String uid, String token, String amount, String card_name,String card_no,String card_fromname_){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid",uid);
        hashMap.put("token",token);
        hashMap.put("amount",amount);
        hashMap.put("card_name",card_name);
        hashMap.put("card_no",card_no);
        // The key keeps the trailing underscore exactly as the parameter is written; changing its
        // spelling changes the posted key.
        hashMap.put("card_fromname_",card_fromname_);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/user_tixian.php?act=act_account");
    }

    /**
     * Sends only log_id to order.php order_paid, with no uid or token in the body.
     */
    public static void updateOrderStatus(Context context,String log_id){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("log_id",log_id);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientPostSend(context,params,"/mobile/mapi/order.php?act=order_paid");
    }

    /**
     * One page of hot recommended goods; the body holds only the int page.
     */
    public static void getRecommendHotGoods(Fragment context,int page){
        LinkedHashMap<String,Object> hashMap = new LinkedHashMap<>();
        hashMap.put("page",page);
        AbRequestParams params=new AbRequestParams();  // 创建参数
        params.put("data",Api.encrypt(hashMap));
        HttpUtil.httpClientFragmentPostSend(context,params,"/mobile/mapi/shouye.php?act=get_recommend_hot_goods");
    }

}

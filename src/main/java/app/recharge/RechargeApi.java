/*
 * Builds and sends the recharge server's requests and returns each raw reply text. Most builders
 * put two maps into one packet, pub from buildCommonParams and pri with the call's own fields,
 * then send it through callApi under a numeric call code; buildSmsUnionWapUrl builds a query URL
 * and sends it through postUrl. There are two signatures: addSignature signs the common map in
 * place when buildCommonParams is asked to, and computeKeySign derives key_sign from the private
 * fields plus four common ones. Network errors are logged and become an empty reply, not an
 * exception.
 */
package app.recharge;

import android.content.Context;
import android.text.TextUtils;

import com.dzrecharge.bean.OrderBeanSMSUnionWap;
import com.dzrecharge.utils.JsonUtils;
import com.dzrecharge.utils.PayLog;
import com.dzrecharge.utils.PayUtils;
import com.dzrecharge.utils.SignUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.NetClient;
import params.PayParams;

public class RechargeApi {
    protected Context context;

    public RechargeApi(Context context) {
        // The application context is kept rather than the caller's, so this object, held by the
        // PayOrderManager singleton, does not keep an Activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * For example firstNonEmpty(null, "") gives "", so a missing value is sent as an empty string
     * rather than null.
     */
    private static String firstNonEmpty(String primaryValue, String fallback) {
        return TextUtils.isEmpty(primaryValue) ? fallback : primaryValue;
    }

    /**
     * http请求
     *
     * @param call 接口号
     * @param map 请求参数
     * @param postParamString 未使用
     * @param needEncode 传给网络请求
     * @return 接口返回结果，出错时为空字符串
     */
    private String callApi(String call, HashMap<String, Object> map, boolean postParamString, boolean needEncode) throws Exception {
        // Starts empty so that when NetClient throws, the catch only logs and the caller gets ""
        // back; callers that parse the reply then fail at JSON parsing.
        String result = "";
        long start = System.currentTimeMillis();
        try {
            PayLog.debug(PayParams.getApiUrl() + "?json=" + JsonUtils.toJson(map) + "&call=" + call);
            result = NetClient.getInstance().call(PayParams.getApiUrl(), call, map, needEncode, null);
            PayLog.debug("call="+call+" result="+result);
            // Reply size in bytes in the platform default charset, 0 for null or empty, logged
            // with the elapsed milliseconds.
            int length = TextUtils.isEmpty(result) ? 0 : result.getBytes().length;
            PayLog.perf("c"+call+",t="+(System.currentTimeMillis()-start)+"ms,res=(" + length+")");
        } catch (Exception e) {
            PayLog.error(e);
        }
        return result;
    }

    /**
     * 请求指定url
     * @param url
     * @param postParams
     * @return 返回结果，出错时为空字符串
     */
    private String postUrl(String url, LinkedHashMap<String,Object> postParams) throws Exception{
        // Same pattern as callApi: any exception from the request is logged and the initial empty
        // string is returned.
        String result = "";
        long start = System.currentTimeMillis();
        try {
            result = NetClient.getInstance().requestUrl(url, postParams, null);
            PayLog.debug("url="+url+" result="+result);
            int length = result == null ? 0 : result.getBytes().length;
            PayLog.perf("c"+url+",t="+(System.currentTimeMillis()-start)+"ms,res=(" + length+")");
        } catch (Exception e) {
            PayLog.error(e);
        }
        return result;
    }

    /**
     * 计算proto某些情况下的key_sign参数
     *
     * @param params 私有参数
     * @param common 公共参数
     * @return key_sign
     */
    public String computeKeySign(Map<String, Object> params, Map<String, String> common) {
        // Only values that are a non-empty String other than the literal text "null", or an
        // Integer, are copied; lists such as chapters or bookIds and any other type never enter
        // the signature.
        HashMap<String, String> map = new HashMap<String, String>();
        for (String s : params.keySet()) {
            if (!TextUtils.isEmpty(s)) {
                Object value = params.get(s);
                // && binds tighter than ||, so an Integer passes without the string checks, and a
                // non-empty String passes only if it is not "null".
                if (value != null && (value instanceof String && !TextUtils.isEmpty((String) value) && !("null").equals(value) || value instanceof Integer)) {
                    map.put(s, value + "");
                }
            }
        }
        // 对于user id 如果公共参数中有相关数据，在这里进行补充
        String userId = common.get("userId");
        String pname = common.get("pname");
        String channelCode = common.get("channelCode");
        String appCode = common.get("appCode");
        // These four common values replace any private entry of the same name, and are skipped
        // when empty so an existing private value stays.
        if (!TextUtils.isEmpty(userId)) {
            map.put("userId", userId);
        }
        if (!TextUtils.isEmpty(pname)) {
            map.put("pname", pname);
        }

        if (!TextUtils.isEmpty(channelCode)) {
            map.put("channelCode", channelCode);
        }

        if (!TextUtils.isEmpty(appCode)) {
            map.put("appCode", appCode);
        }
        List<String> vals = new ArrayList<String>();
        for (String s : map.keySet()) {
            if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(map.get(s))) {
                vals.add(s);
            }
        }
        // Ascending String.compareTo is case-sensitive by char code; for example appCode, book_id,
        // channelCode, chapter_id sort in that order because "chan" comes before "chap", giving
        // "appCode=A&book_id=1&channelCode=C&chapter_id=7&" before the key part.
        Collections.sort(vals, new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                return s1.compareTo(s2); // 升序排列
            }
        });
        StringBuffer buf = new StringBuffer();
        for (String key : vals) {
            String val = map.get(key);
            buf.append(key).append("=").append(val).append("&");
        }
        // The key part is appended last, after the trailing "&" left by the loop.
        buf.append("key=YOUR_SIGN_KEY");
        String temp = buf.toString();
        // The signature is only returned; callers put it under key_sign after computing it, so
        // key_sign is never part of its own input.
        String sign = SignUtils.sign(temp, "");
        PayLog.debug("RechargeRequest sign temp:" + sign);
        return sign;
    }

    /**
     * 构建公共参数
     *
     * @return 公共参数
     */
    public HashMap<String, String> buildCommonParams(boolean needSign) {
        String userId = PayParams.getUserId();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("apiVersion", PayParams.getApiVersion());
        map.put("userId", userId);
        map.put("channelCode", PayParams.getChannelCode());
        map.put("channelFee", PayParams.getChannelFee());
        map.put("appCode", PayParams.getAppCode());
        map.put("model", PayParams.getModel());
        map.put("imsi", PayParams.getImsi());
        map.put("imei", PayParams.getImei());
        map.put("screen", PayParams.getScreen());
        map.put("os", PayParams.getOs());
        map.put("pname", PayParams.getPname());
        // Only apn and utdid are forced to "" when missing; the other fields get whatever
        // PayParams returns, which may be null.
        map.put("apn", firstNonEmpty(PayUtils.getApn(context), ""));
        map.put("dzPaySupport", "2");
        map.put("utdid", firstNonEmpty(PayParams.getUtdid(), ""));
        map.put("p", PayParams.getP());
        // These optional keys are added only when non-empty, so they appear in the sent map and in
        // the signature only when they have a value.
        if (!TextUtils.isEmpty(PayParams.getUId())) {
            map.put("uId", PayParams.getUId());
        }
        if (!TextUtils.isEmpty(PayParams.getClientAgent())) {
            map.put("clientAgent", PayParams.getClientAgent());
        }
        if (!TextUtils.isEmpty(PayParams.getSubPline())) {
            map.put("subPline", PayParams.getSubPline());
        }

        // Signing must follow every put: an entry added to the map after this point would be sent
        // but not covered by the signature.
        if (needSign) {
            addSignature(map);
        }
        return map;
    }

    /**
     * 添加公共参数的签名
     *
     * @param param 公共参数
     */
    private static void addSignature(Map<String, String> param) {
        // 参数 sign特殊，没有参与
        String appKey = "YOUR_SIGN_KEY";
        // Unlike computeKeySign there is no value filter: empty values are signed as is and a null
        // value is appended as the text "null"; only an existing "sign" key is skipped, so calling
        // this twice replaces the old signature instead of signing it.
        List<String> vals = new ArrayList<String>();
        for (String s : param.keySet()) {
            if (!TextUtils.isEmpty(s)) {
                if ("sign".equals(s)) {
                    continue;
                }
                vals.add(s);
            }
        }
        Collections.sort(vals, new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                return s1.compareTo(s2); // 升序排列
            }
        });
        StringBuffer buf = new StringBuffer();
        for (String key : vals) {
            String val = param.get(key);
            buf.append(key).append("=").append(val).append("&");
        }
        buf.append("key=" + appKey);
        String temp = buf.toString();
        String sign = SignUtils.sign(temp, "");
        // Overwrites any earlier "sign" entry in the caller's map.
        param.put("sign", sign);
        PayLog.debug("RechargeRequest sign temp:" + sign);
    }

    /**
     * 构建包月proto接口240的json请求
     */
    public String buildPackOrder(String buyType, String packId, String originate, ArrayList<String> bookIdListStrings) throws Exception {
        HashMap<String, String> pub = buildCommonParams(true);
        HashMap<String, Object> pri = new HashMap<String, Object>();

        pri.put("commodity_id", packId);
        pri.put("originate", originate);
        // The book list is put in unchanged; this call computes no key_sign, so nothing here
        // filters out the list.
        pri.put("bookIds", bookIdListStrings);
        pri.put("buy_type", buyType);

        HashMap<String, Object> packet = new HashMap<String, Object>();
        packet.put("pub", pub);
        packet.put("pri", pri);

        // The only builder in this class that sends with needEncode true; the others pass false.
        return callApi("240", packet, true, true);
    }

    /**
     * 构建单章付费proto接口236的json请求
     */
    public String buildSingleOrder(String bookId, String chapterId, String autoPayDR, String turnTime, String marketKey, String discountRate) throws Exception {
        HashMap<String, String> pub = buildCommonParams(true);
        HashMap<String, Object> pri = new HashMap<String, Object>();

        pri.put("book_id", bookId);
        pri.put("chapter_id", chapterId);
        pri.put("auto_pay", autoPayDR);
        pri.put("confirm_pay", turnTime);
        pri.put("market_key", marketKey);
        pri.put("turn_time", discountRate);
        // paydex_time is put before key_sign is computed, so it is part of the signed text.
        pri.put("paydex_time", PayParams.getPaydexTime());
        // computeKeySign reads pri as it stands at this moment, so any entry added after this line
        // would be sent unsigned.
        pri.put("key_sign", computeKeySign(pri, pub));

        HashMap<String, Object> packet = new HashMap<String, Object>();
        packet.put("pub", pub);
        packet.put("pri", pri);

        return callApi("236", packet, true, false);
    }

    /**
     * 构建整本付费proto接口238的json请求
     */
    public String buildLotOrder(String bookId, String chapterId, String num, String marketKey, String discountRate) throws Exception {
        HashMap<String, String> pub = buildCommonParams(true);
        HashMap<String, Object> pri = new HashMap<String, Object>();
        pri.put("book_id", bookId);
        pri.put("chapter_id", chapterId);
        pri.put("num", num);
        pri.put("market_key", marketKey);//营销后台标识
        pri.put("discount_rate", discountRate); //整本折扣率
        pri.put("key_sign", computeKeySign(pri, pub));

        HashMap<String, Object> packet = new HashMap<String, Object>();
        packet.put("pub", pub);
        packet.put("pri", pri);

        return callApi("238", packet, true, false);
    }

    /**
     * 批量订阅 275
     */
    public String buildComicOrder(String bookId, List<String> chapterIds, String paydexTime) throws Exception {
        // The common map is not signed here, yet key_sign still reads userId, pname, channelCode
        // and appCode from it.
        HashMap<String, String> pub = buildCommonParams(false);
        HashMap<String, Object> pri = new HashMap<String, Object>();
        pri.put("book_id", bookId);
        // A list is neither String nor Integer, so the chapter ids are sent but are not part of
        // key_sign.
        pri.put("chapters", chapterIds); //指定订阅chapter id
        pri.put("confirm_pay", paydexTime);

        pri.put("paydex_time", PayParams.getPaydexTime());
        pri.put("key_sign", computeKeySign(pri, pub));

        HashMap<String, Object> packet = new HashMap<String, Object>();
        packet.put("pub", pub);
        packet.put("pri", pri);

        return callApi("275", packet, true, false);
    }

    /**
     * 订阅或追更 273
     */
    public String buildComicAutoOrder(String bookId, List<String> chapterIds, String autoPayDR, String paydexTime) throws Exception {
        HashMap<String, String> pub = buildCommonParams(false);
        HashMap<String, Object> pri = new HashMap<String, Object>();
        pri.put("book_id", bookId);
        pri.put("chapters", chapterIds); //指定订阅chapter id
        pri.put("auto_pay", autoPayDR);
        pri.put("confirm_pay", paydexTime);

        pri.put("paydex_time", PayParams.getPaydexTime());
        pri.put("key_sign", computeKeySign(pri, pub));

        HashMap<String, Object> packet = new HashMap<String, Object>();
        packet.put("pub", pub);
        packet.put("pri", pri);

        return callApi("273", packet, true, false);
    }

    /**
     * 次数卡订单协议 192
     */
    public String buildCouponOrder(String packId, String originate, String code, String userPhoneNumber) throws Exception {
        // Unsigned common params and a String-only private map; each null or empty argument is
        // sent as "".
        HashMap<String, String> pub = buildCommonParams(false);
        Map<String, String> pri = new HashMap<String, String>();
        pri.put("id", TextUtils.isEmpty(packId) ? "" : packId);
        pri.put("phoneNum", TextUtils.isEmpty(originate) ? "" : originate);
        pri.put("coupon_id", TextUtils.isEmpty(code) ? "" : code);
        pri.put("extend", TextUtils.isEmpty(userPhoneNumber) ? "" : userPhoneNumber);
        pri.put("sign", PayUtils.getAppSign(context));

        HashMap<String, Object> packet = new HashMap<String, Object>();
        packet.put("pub", pub);
        packet.put("pri", pri);
        return callApi("192", packet, true, false);
    }

    /**
     * 用于后台处理订单的状态
     */
    public String buildOrderNotify(String levelKey, int reqType, ArrayList<HashMap<String, String>> orderList) throws Exception {
        HashMap<String, String> pub = buildCommonParams(true);

        Map<String, Object> pri = new HashMap<String, Object>();
        pri.put("type", levelKey);
        // A reqType of 0 leaves the action key out of the request entirely.
        if (reqType != 0) {
            // reqType is autoboxed to an Integer here.
            pri.put("action", reqType);
        }
        pri.put("list", orderList);
        pri.put("v", "2");
        pri.put("sign", PayUtils.getAppSign(context));

        HashMap<String, Object> packet = new HashMap<String, Object>();
        packet.put("pub", pub);
        packet.put("pri", pri);

        return callApi("193", packet, true, false);
    }

    /**
     * 信元电信 确认WAP订单
     */
    public String buildSmsConfirm(String orderNo, String orderNum, String code) throws Exception {
        HashMap<String, String> pub = buildCommonParams(true);
        Map<String, String> pri = new HashMap<String, String>();
        pri.put("order_no", orderNo);
        pri.put("order_num", orderNum);
        pri.put("verify_code", code);

        HashMap<String, Object> packet = new HashMap<String, Object>();
        packet.put("pub", pub);
        packet.put("pri", pri);
        return callApi("271", packet, true, false);
    }

    /**
     * 信元电信 WAP订单支付
     */
    public String buildSmsUnionWapUrl(OrderBeanSMSUnionWap orderBeanSMSUnionWap, String code) throws Exception {
        // The signed text is these four values joined in this order with no separator; cpkey
        // enters the signature but is never added to the URL, and a null field joins as the text
        // "null".
        String timesTemp = orderBeanSMSUnionWap.transactionId + orderBeanSMSUnionWap.trade_id + code + orderBeanSMSUnionWap.cpkey;
        String url = PayParams.getSmsWapUrl();
        url = PayUtils.appendUrlParam(url, "transactionid", orderBeanSMSUnionWap.transactionId);
        url = PayUtils.appendUrlParam(url, "trade_id", orderBeanSMSUnionWap.trade_id);
        url = PayUtils.appendUrlParam(url, "verify_code", code);
        url = PayUtils.appendUrlParam(url, "sign", SignUtils.sign(timesTemp, ""));
        PayLog.debug("信元电信wap支付url:"+url);

        // No post parameters are given, so everything the server receives is in the URL query.
        return postUrl(url, null);
    }

    /**
     * 充值页（191）与会员（381-399）接口
     */
    public String buildRequest(String call, HashMap<String, Object> pri) throws Exception {
        // Generic sender for other call codes: the caller's private map goes out unchanged, with
        // no key_sign added.
        HashMap<String, Object> packet = new HashMap<String, Object>();
        packet.put("pub", buildCommonParams(true));
        packet.put("pri", pri);
        return callApi(call, packet, true, false);
    }

    /**
     * 整本买对应页面
     */
    public String buildLotOrderPage(String book_id, String chapter_id, String market_key, String discount_rate) throws Exception {
        HashMap<String, String> pub = buildCommonParams(true);
        HashMap<String, Object> pri = new HashMap<String, Object>();

        pri.put("book_id", book_id);
        pri.put("index_chapter_id", chapter_id);
        pri.put("market_key", market_key);
        pri.put("turn_time", discount_rate);
        // Unlike the 236 and 238 builders, this request carries no key_sign.
        pri.put("paydex_time", PayParams.getPaydexTime());

        HashMap<String, Object> packet = new HashMap<String, Object>();
        packet.put("pub", pub);
        packet.put("pri", pri);

        return callApi("234", packet, true, false);
    }
}

/*
 * Fetches pay orders of several kinds from the recharge server and turns each reply into a
 * response bean. Each method hands its arguments to one RechargeApi method, wraps the returned
 * text in a JSONObject and passes it to a fresh bean's parseJSON; requestCouponOrder alone returns
 * the raw text unparsed. One shared instance owns the only RechargeApi, so callers go through
 * getInstance. RechargeApi returns an empty string when the network call fails, so that failure
 * reaches callers here as a JSONException from the JSONObject constructor rather than as a null
 * bean.
 */
package app.recharge;

import android.content.Context;

import com.dzorder.netbean.ComicPayOrderBeanInfo;
import com.dzorder.netbean.PackBookOrder;
import com.dzorder.netbean.PayLotOrderBeanInfo;
import com.dzorder.netbean.PayLotOrderPageBeanInfo;
import com.dzorder.netbean.PaySingleOrderBeanInfo;
import com.dzorder.netbean.SmsUnionWapPayResult;
import com.dzrecharge.bean.OrderBeanSMSUnionWap;
import com.dzrecharge.bean.OrderNotifyBeanInfo;
import com.dzrecharge.utils.JsonUtils;
import com.dzrecharge.utils.PayLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PayOrderManager {
    private RechargeApi api;

    /**
     * Volatile is what makes the double-checked locking in getInstance work: without it another
     * thread could see a reference to an instance whose constructor has not finished.
     */
    private static volatile PayOrderManager instance;

    /**
     * The context is used only by the call that creates the instance; later calls return the
     * existing object and ignore the context they pass.
     */
    public static PayOrderManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PayOrderManager.class) {
                // Checked again under the lock because two threads can both pass the outer check;
                // only the first one to enter builds the instance, and the second finds it set.
                if (instance == null) {
                    instance = new PayOrderManager(context);
                }
            }
        }
        return instance;
    }

    private PayOrderManager(Context context) {
        api = new RechargeApi(context);
    }

    /**
     *  获取漫画订单
     */
    public ComicPayOrderBeanInfo getComicOrder(String bookId,List<String> chapterIds,String turnTime) throws Exception{
        String json = api.buildComicOrder(bookId,chapterIds,turnTime);
        // An empty reply from a failed call, or any text that is not a JSON object, makes this
        // constructor throw before parseJSON runs.
        return new ComicPayOrderBeanInfo().parseJSON(new JSONObject(json));
    }

    public ComicPayOrderBeanInfo getComicAutoOrder(String bookId, List<String> chapters, String autoPayDR, String turnTime)throws Exception {
        String json = api.buildComicAutoOrder(bookId,chapters,autoPayDR,turnTime);
        return new ComicPayOrderBeanInfo().parseJSON(new JSONObject(json));
    }

    /**
     * 获取包月订单信息
     */
    public PackBookOrder getPackBookOrder(String packId, String realPackId, String originate, ArrayList<String> bookIdList) throws Exception{
        String json = api.buildPackOrder(packId, realPackId, originate, bookIdList);
        // The whole reply text is written to the pay log before it is parsed.
        PayLog.info("json:" + json);
        return new PackBookOrder().parseJSON(new JSONObject(json));
    }

    /**
     * 整本购买 订单信息
     */
    public PayLotOrderBeanInfo getLotOrder(String bookId,String chapterId,String num,String marketKey,String discountRate) throws Exception{
        String json = api.buildLotOrder(bookId,chapterId,num,marketKey,discountRate);
        return new PayLotOrderBeanInfo().parseJSON(new JSONObject(json));
    }

    /**
     * 单章购买 订单信息
     */
    public PaySingleOrderBeanInfo getSingleOrder(String bookId,String chapterId,String autoPayDR,String turnTime,String marketKey,String discountRate) throws Exception{
        String json = api.buildSingleOrder(bookId,chapterId,autoPayDR,turnTime,marketKey,discountRate);
        return new PaySingleOrderBeanInfo().parseJSON(new JSONObject(json));
    }

    /**
     * 信元电信 WAP订单支付
     * @param orderBeanSMSUnionWap WAP支付订单
     * @param code 验证码
     * @return SmsUnionWapPayResult
     * @throws Exception
     */
    public SmsUnionWapPayResult getSmsUnionWapPayResult(OrderBeanSMSUnionWap orderBeanSMSUnionWap, String code) throws Exception{
        String json = api.buildSmsUnionWapUrl(orderBeanSMSUnionWap, code);
        return new SmsUnionWapPayResult().parseJSON(new JSONObject(json));
    }

    /**
     * 信元电信 确认WAP订单
     * @return SmsUnionWapPayResult
     * @throws Exception
     */
    public SmsUnionWapPayResult getSmsUnionWapStatus(String no, String num, String code) throws Exception{
        String json = api.buildSmsConfirm(no, num, code);
        return new SmsUnionWapPayResult().parseJSON(new JSONObject(json), true);
    }

    /**
     * 通知订单状态
     * @return OrderNotifyBeanInfo
     * @throws Exception
     */
    public OrderNotifyBeanInfo getOrderNotify(String levelKey, int reqType, ArrayList<HashMap<String, String>> orderList)throws Exception{
        String json = api.buildOrderNotify(levelKey, reqType, orderList);
        OrderNotifyBeanInfo notifyBeanInfo = new OrderNotifyBeanInfo();
        // The order list that was sent is serialized and stored on the bean before parsing, so the
        // returned bean carries both the sent list and the server reply.
        notifyBeanInfo.mapsString = JsonUtils.mapsToString(orderList);
        return notifyBeanInfo.parseJSON(new JSONObject(json));
    }

    /**
     * 次数卡订单
     * @return 接口返回的原始结果
     * @throws Exception
     */
    public String requestCouponOrder(String packId, String originate, String cardCode, String reqType) throws Exception{
        // No parsing happens here, so a failed network call gives the caller an empty string
        // instead of an exception.
        return api.buildCouponOrder(packId, originate, cardCode, reqType);
    }

    /**
     * 获取整本买对应页面
     */
    public PayLotOrderPageBeanInfo getLotOrderPage(String bookId, String chapterId, String marketKey, String discountRate) throws Exception{
        String json = api.buildLotOrderPage(bookId, chapterId, marketKey, discountRate);
        return new PayLotOrderPageBeanInfo().parseJSON(new JSONObject(json));
    }
}

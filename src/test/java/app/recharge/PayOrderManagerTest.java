/*
 * Robolectric tests of PayOrderManager against the StubServer that ServerTest starts. One test
 * sends a raw call through NetClient with the common parameters. One checks that each order method
 * returns its bean with the server's price and reports an unknown book or pay way through
 * pubStatus "1". One follows a coupon order from unpaid to paid. JUnit runs the superclass @Before
 * first, so the server is up and PayParams points at it before createManager runs.
 */
package app.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dzorder.netbean.ComicPayOrderBeanInfo;
import com.dzorder.netbean.PayLotOrderPageBeanInfo;
import com.dzorder.netbean.PaySingleOrderBeanInfo;
import com.dzrecharge.bean.OrderBeanSMSUnionWap;
import com.dzrecharge.bean.OrderNotifyBeanInfo;
import com.tormedex.ServerTest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import net.NetClient;
import params.PayParams;

@RunWith(RobolectricTestRunner.class)
public class PayOrderManagerTest extends ServerTest {
    private PayOrderManager manager;

    @Before
    public void createManager() {
        manager = PayOrderManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void commonParametersAndACallGoThroughNetClient() throws Exception {
        HashMap<String, Object> packet = new HashMap<>();
        // The common parameters from RechargeApi go under the "pub" key of the packet.
        packet.put("pub", new RechargeApi(RuntimeEnvironment.getApplication()).buildCommonParams(true));
        JSONObject answer = new JSONObject(NetClient.getInstance().call(PayParams.getApiUrl(), "191", packet, true, null));
        assertEquals("0", answer.getString("pubStatus"));
        assertEquals("alipay", answer.getJSONArray("payWayList").getJSONObject(0).getString("type"));
    }

    @Test
    public void orderCallsComeBackAsTheirBeans() throws Exception {
        PaySingleOrderBeanInfo single = manager.getSingleOrder("11000001", "1100000101", "1", "0", "", "");
        assertEquals("0", single.pubStatus);
        assertEquals(20, single.price);
        assertEquals(200, manager.getLotOrder("11000001", "1100000101", "10", "", "0.8").price);
        PayLotOrderPageBeanInfo page = manager.getLotOrderPage("11000002", "1100000202", "", "");
        assertEquals("星海归途", page.bookName);
        assertEquals(2, page.chapterCount);
        ComicPayOrderBeanInfo comic = manager.getComicOrder("11000003", Arrays.asList("1100000301", "1100000302"), "0");
        assertEquals(40, comic.price);
        assertEquals(60, manager.getComicAutoOrder("11000003", Arrays.asList("1", "2", "3"), "1", "0").price);
        assertEquals(600, manager.getPackBookOrder("1", "pack1", "shelf", new ArrayList<>(Arrays.asList("11000001", "11000002"))).price);
        // An unknown book id comes back as a bean with pubStatus "1" rather than as an exception.
        assertEquals("1", manager.getSingleOrder("no-such-book", "1", "1", "0", "", "").pubStatus);

        JSONObject order = new JSONObject(manager.requestCouponOrder("a2", "", "c2", "alipay"));
        // The returned order info embeds the order number, and an unknown pay way is refused with
        // pubStatus "1".
        assertTrue(order.getString("orderInfo").contains(order.getString("orderNum")));
        assertEquals("1", new JSONObject(manager.requestCouponOrder("a2", "", "", "nopay")).getString("pubStatus"));
    }

    @Test
    public void ordersStayUnpaidUntilTheTestMarksThemPaid() throws Exception {
        String orderNum = new JSONObject(manager.requestCouponOrder("a1", "", "", "alipay")).getString("orderNum");
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        HashMap<String, String> item = new HashMap<>();
        item.put("orderNum", orderNum);
        list.add(item);
        // The list has a single item that carries only orderNum. While the order is unpaid, the
        // notify result is "2" and mapsString echoes the order number.
        OrderNotifyBeanInfo notify = manager.getOrderNotify("alipay", 0, list);
        assertEquals("2", notify.result);
        assertTrue(notify.mapsString.contains(orderNum));

        OrderBeanSMSUnionWap wap = new OrderBeanSMSUnionWap();
        wap.trade_id = orderNum;
        // Points SMS wap requests at the same server with call=smswap, so they see the order
        // created above.
        PayParams.setSmsWapUrl(server.getApiUrl() + "?call=smswap");
        assertEquals("2", manager.getSmsUnionWapPayResult(wap, "1234").result);
        assertFalse("1".equals(manager.getSmsUnionWapStatus(orderNum, "1", "1234").result));

        // After markPaid, the same three queries report the order as paid: result "1" twice and
        // confirm true.
        server.markPaid(orderNum);
        assertEquals("1", manager.getOrderNotify("alipay", 2, list).result);
        assertEquals("1", manager.getSmsUnionWapPayResult(wap, "1234").result);
        assertTrue(manager.getSmsUnionWapStatus(orderNum, "1", "1234").confirm);
    }
}

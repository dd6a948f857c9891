package server;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in server's pay calls (the numbers RechargeApi uses), the recharge list (191) and the VIP calls (381-382),
 * from data.json "recharge" and "vip".
 * Orders get their own ids and stay unpaid unless a test marks them paid.
 */
public class PayCalls implements Calls {
    @Override
    public String handle(String call, JSONObject json, StubServer server) throws Exception {
        JSONObject recharge = server.data().getJSONObject("recharge");
        JSONObject pri = json.optJSONObject("pri");
        if (pri == null) {
            pri = json;
        }
        JSONObject answer = new JSONObject().put("pubStatus", "0");
        switch (String.valueOf(call)) {
            case "191":
                JSONObject list = new JSONObject(recharge.toString());
                long now = System.currentTimeMillis() / 1000;
                for (String key : new String[]{"payWayList", "otherPayWayList"}) {
                    JSONArray ways = list.getJSONArray(key);
                    for (int i = 0; i < ways.length(); i++) {
                        JSONArray moneys = ways.getJSONObject(i).getJSONArray("moneyList");
                        for (int j = 0; j < moneys.length(); j++) {
                            JSONObject money = moneys.getJSONObject(j);
                            if (money.has("limitSeconds")) {
                                money.put("limit_time", now + money.getLong("limitSeconds"));
                            }
                        }
                    }
                }
                return list.put("pubStatus", "0").toString();
            case "192":
                return order(server, pri, answer);
            case "193":
            case "271":
            case "smswap":
            case "rdopay":
                JSONArray items = pri.optJSONArray("list");
                boolean paid = items != null && items.length() > 0;
                for (int i = 0; items != null && i < items.length(); i++) {
                    paid &= server.isPaid(items.getJSONObject(i).optString("orderNum"));
                }
                if (items == null) {
                    paid = server.isPaid(pri.optString("orderNum", pri.optString("order_no", pri.optString("trade_id"))));
                }
                if ("rdopay".equals(call)) {
                    return answer.put("err_code", paid ? 0 : 1).put("errdes", paid ? "已支付" : "未支付").toString();
                }
                return answer.put("result", paid ? "1" : "2").put("repMsg", paid ? "充值成功" : "充值未到账").toString();
            case "234":
                JSONObject book = book(server, pri.optString("book_id"));
                if (book == null) {
                    return answer.put("pubStatus", "1").put("repMsg", "书籍不存在").toString();
                }
                JSONArray chapters = book.getJSONArray("chapters");
                int index = 0;
                while (index < chapters.length() && !chapters.getJSONObject(index).optString("chapterId").equals(pri.optString("index_chapter_id"))) {
                    index++;
                }
                return answer.put("bookName", book.optString("bookName")).put("chapterCount", chapters.length() - index).toString();
            case "236":
            case "238":
            case "273":
            case "275":
                if (book(server, pri.optString("book_id")) == null) {
                    return answer.put("pubStatus", "1").put("repMsg", "书籍不存在").toString();
                }
                int count = "236".equals(call) ? 1 : "238".equals(call) ? pri.optInt("num") : pri.getJSONArray("chapters").length();
                return answer.put("orderNo", server.newOrderId()).put("price", count * recharge.getInt("chapterPrice")).toString();
            case "381":
                JSONObject vip = server.data().getJSONObject("vip");
                return answer.put("vipinfo", vip.getJSONObject("vipinfo")).put("svipinfo", vip.getJSONObject("svipinfo")).toString();
            case "382":
                JSONObject plan = product(server, pri.optString("vip_price_id"));
                if (plan == null) {
                    return answer.put("pubStatus", "1").put("repMsg", "套餐不存在").toString();
                }
                synchronized (this) {
                    JSONObject account = server.data().getJSONObject("vip");
                    int cost = plan.getInt("recharge_num") * 100;
                    if (account.getInt("balance") < cost) {
                        return answer.put("pubStatus", "1").put("repMsg", "看点余额不足").toString();
                    }
                    account.put("balance", account.getInt("balance") - cost);
                    return answer.put("repMsg", "开通成功").toString();
                }
            case "240":
                return answer.put("orderNo", server.newOrderId())
                        .put("price", pri.getJSONArray("bookIds").length() * recharge.getInt("packBookPrice")).toString();
            default:
                return null;
        }
    }

    /**
     * 充值下单：按支付方式给出该渠道的订单
     */
    private String order(StubServer server, JSONObject pri, JSONObject answer) throws Exception {
        JSONObject money = product(server, pri.optString("id"));
        if (money == null) {
            return answer.put("pubStatus", "1").put("repMsg", "充值金额不存在").toString();
        }
        String id = server.newOrderId();
        String way = pri.optString("extend");
        int fee = money.getInt("recharge_num") * 100;
        answer.put("orderNum", id);
        switch (way) {
            case "alipay":
                return answer.put("orderInfo", "out_trade_no=\"" + id + "\"&total_fee=\"" + money.getInt("recharge_num") + "\"").toString();
            case "oppo":
                return answer.put("attach", pri.optString("id")).put("amount", fee).put("productName", money.optString("name"))
                        .put("productDesc", money.optString("tipsBR")).put("callbackUrl", server.getApiUrl()).put("type", way).toString();
            case "payeco":
                return answer.put("retCode", "0000").put("environment", "00")
                        .put("orderInfo", new JSONObject().put("MerchOrderId", id).put("Amount", fee).toString()).toString();
            case "rdo":
                String query = new JSONObject().put("orderNum", id).toString();
                return answer.put("resultInfo", way).put("needChangeNet", "0").put("payUrl", Uri.parse(server.getApiUrl()).buildUpon()
                        .appendQueryParameter("call", "rdopay").appendQueryParameter("json", query).build().toString()).toString();
            case "wechat":
                Uri.Builder param = new Uri.Builder().appendQueryParameter("mchId", "stub").appendQueryParameter("orderId", id)
                        .appendQueryParameter("nonceStr", id).appendQueryParameter("sign", id).appendQueryParameter("body", money.optString("name"))
                        .appendQueryParameter("totalFee", String.valueOf(fee)).appendQueryParameter("notifyUrl", server.getApiUrl())
                        .appendQueryParameter("tradeNo", id).appendQueryParameter("payVoucher", "voucher-" + id)
                        .appendQueryParameter("timestamp", String.valueOf(System.currentTimeMillis()));
                return answer.put("payParam", param.build().getEncodedQuery()).toString();
            default:
                return answer.put("pubStatus", "1").put("repMsg", "不支持的支付方式").toString();
        }
    }

    /**
     * 充值金额项、会员套餐或超级会员价格，以 recharge_num（元）计价
     */
    private static JSONObject product(StubServer server, String id) throws Exception {
        JSONObject recharge = server.data().getJSONObject("recharge");
        for (String key : new String[]{"payWayList", "otherPayWayList"}) {
            JSONArray ways = recharge.getJSONArray(key);
            for (int i = 0; i < ways.length(); i++) {
                JSONArray moneys = ways.getJSONObject(i).getJSONArray("moneyList");
                for (int j = 0; j < moneys.length(); j++) {
                    if (moneys.getJSONObject(j).optString("id").equals(id)) {
                        return moneys.getJSONObject(j);
                    }
                }
            }
        }
        JSONObject vip = server.data().getJSONObject("vip");
        JSONArray plans = vip.getJSONObject("vipinfo").getJSONArray("vipList");
        for (int i = 0; i < plans.length(); i++) {
            if (plans.getJSONObject(i).optString("extend").equals(id)) {
                return new JSONObject().put("name", plans.getJSONObject(i).optString("name"))
                        .put("recharge_num", plans.getJSONObject(i).getInt("price"));
            }
        }
        JSONArray ways = vip.getJSONObject("svipinfo").getJSONArray("vipList");
        for (int i = 0; i < ways.length(); i++) {
            JSONArray moneys = ways.getJSONObject(i).getJSONArray("moneyList");
            for (int j = 0; j < moneys.length(); j++) {
                if (moneys.getJSONObject(j).optString("vip_price_id").equals(id)) {
                    return new JSONObject().put("name", moneys.getJSONObject(j).optString("name"))
                            .put("recharge_num", moneys.getJSONObject(j).getInt("price"));
                }
            }
        }
        return null;
    }

    private static JSONObject book(StubServer server, String bookId) throws Exception {
        JSONArray books = server.data().getJSONArray("books");
        for (int i = 0; i < books.length(); i++) {
            if (books.getJSONObject(i).optString("bookId").equals(bookId)) {
                return books.getJSONObject(i);
            }
        }
        return null;
    }
}

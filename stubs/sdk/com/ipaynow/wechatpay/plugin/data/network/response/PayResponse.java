// Stand-in for the IPayNow WeChat plugin's server answer.
package com.ipaynow.wechatpay.plugin.data.network.response;

import java.util.HashMap;

public class PayResponse {
    public String respCode;
    public String errorCode;
    public String respMsg;
    public HashMap<String, String> respData = new HashMap<>();
}

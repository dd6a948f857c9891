// Stand-in for the IPayNow plugin's pay parameters.
package model;

public class PayInfo2 {
    public String mchId;
    public String orderId;
    public String nonceStr;
    public String sign;
    public String body;
    public String totalFee;
    public String notifyUrl;
    public String tradeNo;
    public String payVoucher;
    public String timestamp;
    public String packageName;
}

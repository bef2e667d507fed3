// Stand-in for the ChinaUMS unified pay SDK (com.chinaums.pppay.unify), which isn't served: one payment request.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {

    /** 支付渠道：01 微信，02 支付宝，04 支付宝小程序 */
    public String payChannel;
    /** 下单接口返回的支付参数 */
    public String payData;
}

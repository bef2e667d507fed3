/*
 * Runs each payment entry of the page bridge against payment SDK classes whose answers the test
 * sets, and checks the script sent back to the page. PayTask, UPPayAssistEx and UnifyPayPlugin get
 * their answers through static answer calls, and payNothing clears them after every test so no
 * answer leaks into the next one. WeChat answers arrive through WeChatApp, which starts the app's
 * WXPayEntryActivity. hxPayUnion picks a channel by its type code, and with the app missing, each
 * code asks for its wallet by toast.
 */
package com.aldenex.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.aldenex.app.AppRun;
import com.aldenex.app.wxapi.WXPayEntryActivity;
import com.alipay.sdk.app.PayTask;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.unionpay.UPPayAssistEx;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A page pays through Alipay, UnionPay, ChinaUMS and WeChat, and hears the result. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private static final String ORDER = "https://m.coinsite.example/order.html?no=A1001";

    @After
    public void payNothing() {
        PayTask.answer(null);
        UPPayAssistEx.answer(null);
        UnifyPayPlugin.answer(null, null);
    }

    @Test
    public void alipayOrderAnswersThePage() throws Exception {
        AppRun.backend();
        // With Alipay counted as installed, payAli reaches PayTask instead of the install toast.
        Page.install("com.eg.android.AlipayGphone");
        Activity page = Page.open(ORDER);
        Page.call(page, "payAli", "app_id=2021000&biz_content=%7B%22out_trade_no%22%3A%22A1001%22%7D&sign=x");
        // The answer arrives later, so the test polls until a script has been sent.
        assertTrue(AppRun.until(() -> Page.lastScript(page) != null));
        // Hx_ALI_Payed gets the result as JSON and, unlike the other callbacks, without a
        // javascript: prefix.
        assertEquals("Hx_ALI_Payed('{\"resultStatus\":\"6001\"}')", Page.lastScript(page));
    }

    @Test
    public void unionPayResultIsMappedForThePage() throws Exception {
        AppRun.backend();
        Page.install("com.unionpay");
        Activity page = Page.open(ORDER);
        // Each pair is UnionPay's answer and the code the page gets: success gives 0, fail gives
        // -1, and cancel or no answer gives -2.
        String[][] cases = {{null, "-2"}, {"success", "0"}, {"fail", "-1"}, {"cancel", "-2"}};
        for (String[] c : cases) {
            UPPayAssistEx.answer(c[0]);
            Page.call(page, "hxPayUnion", "03", "{\"tn\":\"662000000001\"}");
            // Type 03 starts UnionPay for a result; the test starts that intent as the UnionPay
            // app would, then hands the result it set back to the page.
            Intent request = shadowOf(page).getNextStartedActivityForResult().intent;
            Activity unionPay = AppRun.start(request);
            // The started activity finishes at once with its result.
            assertTrue(unionPay.isFinishing());
            shadowOf(page).receiveResult(request, shadowOf(unionPay).getResultCode(), shadowOf(unionPay).getResultIntent());
            assertEquals("javascript:Hx_Union_Payed('" + c[1] + "');", Page.lastScript(page));
        }
    }

    @Test
    public void chinaUmsPayAnswersThePage() throws Exception {
        AppRun.backend();
        Page.install("com.eg.android.AlipayGphone");
        Activity page = Page.open(ORDER);
        Page.call(page, "hxPayUnion", "02", "{\"appPayRequest\":{\"qrCode\":\"A1001\"}}");
        // An extra run, so the posted answer and its toast have landed.
        AppRun.run(10);
        assertEquals("用户取消支付", ShadowToast.getTextOfLatestToast());
        // ChinaUMS's cancel reaches the page through Hx_WX_Payed as 1000, the same call and code
        // that WeChat through ChinaUMS gets below.
        assertEquals("javascript:Hx_WX_Payed('1000');", Page.lastScript(page));
    }

    @Test
    public void missingWalletAppsAreAskedFor() throws Exception {
        AppRun.backend();
        Activity page = Page.open(ORDER);
        // No wallet app is installed in this test, so each type code stops at the install toast
        // for its app; 01, 05 and 21 need WeChat, 02 and 04 need Alipay, and 03 needs UnionPay.
        String[][] cases = {{"01", "请先安装微信"}, {"02", "请先安装支付宝"}, {"03", "请先安装云闪付"},
                {"04", "请先安装支付宝"}, {"05", "请先安装微信"}, {"21", "请先安装微信"}};
        for (String[] c : cases) {
            Page.call(page, "hxPayUnion", c[0], "{}");
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
        }
        // payAli has its own wording for a missing Alipay.
        Page.call(page, "payAli", "app_id=2021000");
        assertEquals("请安装支付宝客户端App", ShadowToast.getTextOfLatestToast());
        Page.call(page, "payWx", "1900000109", "wx201410272009395522657a690389285100", "5K8264ILTKCH16CQ", "1412000000", "C380BEC2");
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // None of the refused calls sends any script.
        assertEquals(null, Page.lastScript(page));
    }

    @Test
    public void weChatPayResultGoesToTheCallbackOfThePayment() throws Exception {
        AppRun.backend();
        Activity page = Page.open(ORDER);
        PayResp resp = new PayResp();
        // A user-cancel answer for the same prepay id the page pays with.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.prepayId = "wx201410272009395522657a690389285100";

        // WeChat is not installed here, yet WeChat's later answer still reaches the page as
        // Hx_WX_Payed with -2.
        Page.call(page, "payWx", "1900000109", resp.prepayId, "5K8264ILTKCH16CQ", "1412000000", "C380BEC2");
        WeChatApp.answer(WXPayEntryActivity.class, resp);
        assertEquals("javascript:Hx_WX_Payed('-2');", Page.lastScript(page));

        // WeChat pay asked through ChinaUMS (hxPayUnion 01): ChinaUMS answers, then WeChat's answer goes to
        // Hx_Union_Payed, once
        Page.install("com.tencent.mm");
        // Once WeChat is installed, type 01 goes through ChinaUMS first, and ChinaUMS's answer
        // comes back as Hx_WX_Payed with 1000.
        Page.call(page, "hxPayUnion", "01", "{\"appid\":\"wx0000000000000000\",\"prepayid\":\"wx2024\"}");
        assertEquals("javascript:Hx_WX_Payed('1000');", Page.lastScript(page));
        WeChatApp.answer(WXPayEntryActivity.class, resp);
        // The first WeChat answer after the ChinaUMS request goes to Hx_Union_Payed instead.
        assertEquals("javascript:Hx_Union_Payed('-2');", Page.lastScript(page));
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        WeChatApp.answer(WXPayEntryActivity.class, resp);
        // The next answer is back on Hx_WX_Payed, so the union callback takes one answer only.
        assertEquals("javascript:Hx_WX_Payed('0');", Page.lastScript(page));
    }
}

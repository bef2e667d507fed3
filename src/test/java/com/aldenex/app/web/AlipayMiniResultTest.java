/*
 * Checks the round trip of an Alipay mini-program payment. The page's hxPayUnion call stores one
 * pending AliPayBean row. The deep link back into the app opens AlipayMiniResultActivity, which
 * finishes and sends Hx_Union_Payed to the open page with a code mapped from errCode. The row is
 * removed only after the page's script callback returns.
 */
package com.aldenex.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.aldenex.app.AppRun;
import com.aldenex.app.activity.alipayminiresult.AlipayMiniResultActivity;
import com.aldenex.app.base.HxApplication;
import com.aldenex.app.db.AliPayBeanDao;
import com.aldenex.app.db.bean.AliPayBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Alipay's mini-program comes back to the app by its deep link, and the open page hears the result. */
@RunWith(RobolectricTestRunner.class)
public class AlipayMiniResultTest {

    @Test
    public void paymentReturnReachesTheOpenPage() throws Exception {
        AppRun.backend();
        // Registers the Alipay package with the shadow package manager, so the pay call finds the
        // wallet installed.
        Page.install("com.eg.android.AlipayGphone");
        Activity page = Page.open("https://m.coinsite.example/order.html?no=A1002");
        AliPayBeanDao dao = HxApplication.getDaoSession().getAliPayBeanDao();

        Page.call(page, "hxPayUnion", "04", "{\"appPayRequest\":{\"qrCode\":\"A1002\"}}");
        List<AliPayBean> pending = dao.loadAll();
        assertEquals(1, pending.size());
        // The first call leaves exactly one row, and its pay code is asserted as "1000".
        assertEquals("1000", pending.get(0).getPayCode());
        // paying again before a result came back keeps one stored payment, the last one
        Page.call(page, "hxPayUnion", "04", "{\"appPayRequest\":{\"qrCode\":\"A1004\"}}");
        pending = dao.loadAll();
        assertEquals(1, pending.size());
        assertTrue(pending.get(0).getAppPayRequest().contains("A1004"));

        Activity result = returnFromAlipay("0000", "ok");
        assertTrue(result instanceof AlipayMiniResultActivity);
        assertTrue(result.isFinishing());
        assertEquals("javascript:Hx_Union_Payed('0');", Page.lastScript(page));

        // the page has taken the result
        shadowOf(Page.web(page)).getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertEquals(0, dao.loadAll().size());
    }

    @Test
    public void errCodeIsMappedToThePageCode() throws Exception {
        AppRun.backend();
        Activity page = Page.open("https://m.coinsite.example/order.html?no=A1003");
        // Each pair is an errCode and the expected page code. "0000" gives "0", "1000" gives "-2",
        // and any other value, here "2003", "7777" or empty, gives "-1".
        String[][] cases = {{"0000", "0"}, {"1000", "-2"}, {"2003", "-1"}, {"7777", "-1"}, {"", "-1"}};
        for (String[] c : cases) {
            returnFromAlipay(c[0], "x");
            // The errCode is the assertion message, so a failure names its case.
            assertEquals(c[0], "javascript:Hx_Union_Payed('" + c[1] + "');", Page.lastScript(page));
        }
    }

    /** Alipay opens the app's deep link, as the manifest declares it. */
    private static Activity returnFromAlipay(String errCode, String errStr) throws Exception {
        Uri uri = Uri.parse("aldenexpay://alipayminiresult?errCode=" + errCode + "&errStr=" + errStr);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // BROWSABLE is added because a link opened from another app carries it.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Activity activity = AppRun.start(intent);
        // Lets the result activity run what it posted before its state is checked.
        AppRun.run(10);
        return activity;
    }
}

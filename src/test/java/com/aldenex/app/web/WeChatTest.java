/*
 * Starts WeChat login, link sharing and a mini-program launch from page bridge calls while WeChat
 * is not installed, so each first ends in the install toast. The answers are then delivered
 * through WeChatApp to WXEntryActivity. A login answer passes its code and state to HxLogined, and
 * a share answer becomes aldenexShareImgResult with a message. A mini-program answer's extMsg
 * errCode becomes the Hx_Union_Payed code.
 */
package com.aldenex.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.aldenex.app.AppRun;
import com.aldenex.app.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** WeChat login, link sharing and mini-programs from a page; WeChat's answers come back to the page. */
@RunWith(RobolectricTestRunner.class)
public class WeChatTest {

    private static final String PAGE = "https://m.coinsite.example/login.html";

    @Test
    public void weChatLoginAnswersThePage() throws Exception {
        AppRun.backend();
        Activity page = Page.open(PAGE);
        // st-42 is the state that the answers below echo back.
        Page.call(page, "LoginWx", "st-42");
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        denied.state = "st-42";
        // A denied login still closes the callback screen but sends the page no script.
        assertTrue(WeChatApp.answer(WXEntryActivity.class, denied).isFinishing());
        assertNull(Page.lastScript(page));

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "081aBc";
        resp.state = "st-42";
        WeChatApp.answer(WXEntryActivity.class, resp);
        // A successful answer reaches the page with its code and state as JSON strings in
        // HxLogined.
        assertEquals("javascript:HxLogined(\"081aBc\",\"st-42\");", Page.lastScript(page));
    }

    @Test
    public void pageSharesALinkToWeChat() throws Exception {
        AppRun.backend();
        Activity page = Page.open("https://m.coinsite.example/goods-detail.html?itemcode=22001solLOT000131");
        Page.call(page, "shareWxOpen", "https://m.coinsite.example/goods-detail.html?itemcode=22001solLOT000131",
                "袁世凯像民国三年壹圆银币", "起拍价 ¥2000", "");
        // shareWxOpen shows a single sheet dialog for choosing a WeChat target.
        List<Dialog> dialogs = AppRun.dialogs();
        assertEquals(1, dialogs.size());
        View sheet = dialogs.get(0).getWindow().getDecorView();
        Page.tap(sheet, "朋友圈");
        assertTrue(AppRun.until(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // Tapping a target closes the sheet even though WeChat is missing.
        assertTrue(AppRun.dialogs().isEmpty());

        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WeChatApp.answer(WXEntryActivity.class, resp);
        // A cancelled share gives the page the cancel message, without a javascript: prefix.
        assertEquals("aldenexShareImgResult(\"取消分享\")", Page.lastScript(page));
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        WeChatApp.answer(WXEntryActivity.class, resp);
        assertEquals("aldenexShareImgResult(\"分享成功\")", Page.lastScript(page));
    }

    @Test
    public void miniProgramAnswersThePage() throws Exception {
        AppRun.backend();
        Activity page = Page.open(PAGE);
        // The argument is JSON with ghid and gpath fields.
        Page.call(page, "WeixinMiniGo", "{\"ghid\":\"gh_d43f693ca31f\",\"gpath\":\"pages/index?id=22001\"}");
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // The result travels in extMsg as JSON: errCode 0000 maps to 0 and 1000 to -2, as for the
        // Alipay deep link.
        resp.extMsg = "{\"errCode\":\"0000\",\"errStr\":\"支付成功\"}";
        WeChatApp.answer(WXEntryActivity.class, resp);
        assertEquals("javascript:Hx_Union_Payed('0');", Page.lastScript(page));
        resp.extMsg = "{\"errCode\":\"1000\",\"errStr\":\"用户取消支付\"}";
        WeChatApp.answer(WXEntryActivity.class, resp);
        assertEquals("javascript:Hx_Union_Payed('-2');", Page.lastScript(page));
    }
}

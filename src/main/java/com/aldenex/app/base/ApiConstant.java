/*
 * Holds the app's server addresses as string constants, each made by appending a path to one of
 * two base strings held by HxApplication. Script endpoints under the v3 paths (token, auction,
 * auth, OSS) build on API_BASE. The check page, the H5 pages and the agreement pages build on
 * API_MAIN_BASE. Callers use these strings directly and sometimes append query values, so changing
 * a base string moves every address built on it.
 */
package com.aldenex.app.base;

/**
 * 接口地址
 */
public class ApiConstant {
    //====================================接口====================================
    //获取Token
    public static final String API_TOKEN_HEADER = HxApplication.API_BASE + "v3/app/token.jsp";
    //获取cid
    public static final String API_CID = HxApplication.API_BASE + "v3/app/cid.jsp";
    //开屏广告
    public static final String API_ADVERTISING = HxApplication.API_BASE + "v3/app/advertising.jsp";
    //版本更新
    public static final String API_UPDATE = HxApplication.API_BASE + "v3/app/ver.jsp";
    //评级系统Token
    public static final String API_PJ_TOKEN = HxApplication.API_BASE + "v3/pj/token.jsp";
    //首页拍卖专场
    public static final String API_AUCTION = HxApplication.API_BASE + "v3/auction/groups.jsp";
    //专场拍品列表
    public static final String API_SPECIAL_LIST = HxApplication.API_BASE + "v3/auction/items.jsp";
    //拍品详情
    public static final String API_AUCTION_DETAILS = HxApplication.API_BASE + "v3/auction/item.jsp";
    //出价
    public static final String API_AUCTION_BID = HxApplication.API_BASE + "v3/auction/bid.jsp";
    //关注拍品
    public static final String API_AUCTION_ATTENTION = HxApplication.API_BASE + "v3/auction/fav.jsp";
    //开拍提醒
    public static final String API_ATTENTION = HxApplication.API_BASE + "v3/auction/alert.jsp";
    //结拍提醒
    public static final String API_AUCTION_FINISH_NOTIFICATION = HxApplication.API_BASE + "v3/auction/end_alert.jsp";
    //本期关注
    public static final String API_CURRENT_ATTENTION = HxApplication.API_BASE + "v3/auction/group_fav.jsp";
    //我的收藏
    public static final String API_COLLECT = HxApplication.API_BASE + "v3/auction/my_fav.jsp";
    //高级检索分类
    public static final String API_SEARCH_TYPE = HxApplication.API_BASE + "v3/auction/types.jsp";
    //账号密码登录（滑块验证）
    public static final String API_LOGIN_DRAG = HxApplication.API_BASE + "v3/auth/login.jsp";
    //发送短信验证码（滑块验证）
    public static final String API_LOGIN_SMS_CODE = HxApplication.API_BASE + "v3/auth/sms/send.jsp";
    //短信验证码登录
    public static final String API_LOGIN_SMS_CODE_CHECK = HxApplication.API_BASE + "v3/auth/sms/check.jsp";
    //OSS上传凭证
    public static final String API_OSS_TOKEN = HxApplication.API_BASE + "v3/oss/token.jsp";
    //上传成功通知
    public static final String API_UPLOAD_SUCCESS = HxApplication.API_BASE + "v3/oss/uploaded.jsp";
    //JS检测页
    public static final String API_CHECK_JS = HxApplication.API_MAIN_BASE + "check-js.html";

    //====================================H5页面====================================
    public static final String API_H5_MINE = HxApplication.API_MAIN_BASE + "mine.html";
    /**
     * The H5 page addresses resolve against API_MAIN_BASE, not API_BASE. They stay on the same
     * host as the check page even if the API base is pointed elsewhere.
     */
    public static final String API_H5_HELP = HxApplication.API_MAIN_BASE + "help.html";
    public static final String API_H5_LOGIN = HxApplication.API_MAIN_BASE + "login.html";
    public static final String API_H5_CAPTCHA = HxApplication.API_MAIN_BASE + "captcha.html";
    public static final String API_H5_BID = HxApplication.API_MAIN_BASE + "bid.html";
    /**
     * The string ends with the itemcode key and an empty value, so callers must append the item
     * code itself. For example, API_H5_GOODS plus a code of 123 ends in
     * "goods-detail.html?itemcode=123".
     */
    public static final String API_H5_GOODS = HxApplication.API_MAIN_BASE + "goods-detail.html?itemcode=";
    /**
     * The query already carries type=auction, so any further parameter must be joined with &
     * rather than a second question mark.
     */
    public static final String API_H5_AUCTION_SEARCH = HxApplication.API_MAIN_BASE + "search.html?type=auction";
    public static final String API_H5_HISTORY_SEARCH = HxApplication.API_MAIN_BASE + "history-search.html";
    /**
     * The string ends with the skey key and no value, so the caller appends the search key to get
     * that key's price history page.
     */
    public static final String API_H5_PRICE_HISTORY = HxApplication.API_MAIN_BASE + "history-list.html?skey=";
    public static final String API_H5_HISTORY_VIP = HxApplication.API_MAIN_BASE + "history-vip.html";
    public static final String API_H5_LABEL = HxApplication.API_MAIN_BASE + "label.html";
    public static final String API_H5_COLLECT = HxApplication.API_MAIN_BASE + "collect.html";
    public static final String API_H5_LIVE = HxApplication.API_MAIN_BASE + "live.html";
    /**
     * The string ends with an empty groupid value, so the caller appends a group id. For example,
     * group 7 gives "live-list.html?groupid=7".
     */
    public static final String API_H5_LIVE_LIST = HxApplication.API_MAIN_BASE + "live-list.html?groupid=";
    public static final String API_H5_MAP_DEPOT = HxApplication.API_MAIN_BASE + "map-depot.html";
    public static final String API_H5_RATE_SEARCH = HxApplication.API_MAIN_BASE + "rate-search.html";
    public static final String API_H5_DYNAMIC = HxApplication.API_MAIN_BASE + "dynamic.html";
    public static final String API_H5_SITE_AGENCY = HxApplication.API_MAIN_BASE + "site-agency.html";
    public static final String API_H5_COIN_LABEL = HxApplication.API_MAIN_BASE + "coin-label.html";
    //服务协议
    public static final String APP_SERVICE_AGREEMENT = HxApplication.API_MAIN_BASE + "agreement.html";
    //隐私政策
    public static final String APP_PRIVACY_POLICY = HxApplication.API_MAIN_BASE + "privacy.html";
}

/*
 * Several accounts can share one phone number, so the reply holds an error string and a list with
 * one entry per account. Each entry pairs its loginkey with the account name and grade string,
 * which is what a user chooses between before signing in.
 */
package com.aldenex.app.entity;

import java.util.List;

/**
 * 短信验证码校验结果：手机号下的账号列表，选择后用其 loginkey 登录
 */
public class LoginSmsSuccessEntity {

    /**
     * error : 0
     * loginkeys : [{"loginkey":"a1b2c3","mname":"泉友10086","mgrade":"0"}]
     */

    private String error;
    private List<LoginkeysBean> loginkeys;

    public String getError() {
        return error;
    }

    public List<LoginkeysBean> getLoginkeys() {
        return loginkeys;
    }

    public static class LoginkeysBean {
        private String loginkey;
        private String mname;//用户名
        private String mgrade;//"0"泉友，其他会员

        public String getLoginkey() {
            return loginkey;
        }

        public String getMname() {
            return mname;
        }

        public String getMgrade() {
            return mgrade;
        }
    }
}

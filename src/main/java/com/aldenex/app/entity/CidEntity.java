/*
 * Holds the device id reply together with the home navigation tabs, nested as nav, then tabs, then
 * one entry per tab. Each tab carries its title, page address and two string flags for a red dot
 * and required login.
 */
package com.aldenex.app.entity;

import java.util.List;

/**
 * 设备cid及首页导航
 */
public class CidEntity {

    /**
     * error : 0
     * cid : 2f9c0a1e7b3d4c55a1
     * nav : {"tabs":[{"subname":"关注","url":"https://m.example/app/fav.html","red":"1","login":"1"}]}
     */

    private String error;
    private String cid;
    private NavDTO nav;

    /**
     * Error is a string, not a number; the sample shows "0".
     */
    public String getError() {
        return error;
    }

    public String getCid() {
        return cid;
    }

    public NavDTO getNav() {
        return nav;
    }

    public static class NavDTO {
        private List<TabsDTO> tabs;

        public List<TabsDTO> getTabs() {
            return tabs;
        }

        public static class TabsDTO {
            private String subname;//标签名
            private String url;//标签页地址
            private String red;//"1"显示红点
            private String login;//"1"需要登录

            public String getSubname() {
                return subname;
            }

            /**
             * Tab fields have setters, so a tab can be built or altered locally as well as read
             * from the reply.
             */
            public void setSubname(String subname) {
                this.subname = subname;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getRed() {
                return red;
            }

            public void setRed(String red) {
                this.red = red;
            }

            public void setLogin(String login) {
                this.login = login;
            }
        }
    }
}

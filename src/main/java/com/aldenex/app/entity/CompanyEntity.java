/*
 * Names one grading company and lists the address prefixes treated as belonging to it.
 */
package com.aldenex.app.entity;

import java.util.List;

/**
 * 白名单评级公司（BsciCompanyBean.groups 中的一项）
 */
public class CompanyEntity {

    /**
     * name : 某某评级
     * urls : ["https://www.grading.example/","https://m.grading.example/"]
     */

    private String name;
    private List<String> urls;//该公司可信的网址前缀

    public String getName() {
        return name;
    }

    /**
     * The list may hold several prefixes, such as desktop and mobile sites.
     */
    public List<String> getUrls() {
        return urls;
    }
}

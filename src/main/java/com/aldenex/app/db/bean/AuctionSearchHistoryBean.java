/*
 * Holds one past lot search keyword; it can be built with the keyword or built empty and filled
 * through setName.
 */
package com.aldenex.app.db.bean;

/**
 * <p>文件描述：拍品搜索历史记录bean<p>
 */
public class AuctionSearchHistoryBean {

    //搜索关键词
    private String name;

    public AuctionSearchHistoryBean(String name) {
        this.name = name;
    }

    public AuctionSearchHistoryBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

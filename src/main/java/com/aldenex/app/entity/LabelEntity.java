/*
 * Holds one category label row for a given user: a database id, the category code, the display
 * name and the user's mid. It can be built all at once or empty and then filled through setters.
 */
package com.aldenex.app.entity;

/**
 * <p>文件描述：标签表对应实体类，和“拍品分类”对应<p>
 */
public class LabelEntity {

    /**
     * Boxed Long, so it is null before the row has an id.
     */
    private Long id;
    /*拍品分类表中的标签id*/
    private String gType;
    /*标签名字*/
    private String name;
    /*不同用户的id区分*/
    private String userMid;

    /**
     * Stores the arguments unchecked in the order id, gType, name, userMid; gType and name are
     * both Strings, so swapping them still compiles.
     */
    public LabelEntity(Long id, String gType, String name, String userMid) {
        this.id = id;
        this.gType = gType;
        this.name = name;
        this.userMid = userMid;
    }

    public LabelEntity() {
    }

    public String getGType() {
        return gType;
    }

    public void setGType(String gType) {
        this.gType = gType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserMid() {
        return userMid;
    }

    public void setUserMid(String userMid) {
        this.userMid = userMid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

/*
 * Describes one sort option in a drop-down: the label shown, the sort field and direction it
 * stands for, and whether it is the current choice.
 */
package com.aldenex.app.entity;

/**
 * 排序筛选项
 */
public class DropDownEntity {

    private String name;//显示名
    private String sort;//排序字段
    private String sortType;//排序方式
    /**
     * Only select can change after construction; the other three fields are fixed.
     */
    private boolean select;

    public DropDownEntity(String name, String sort, String sortType, boolean select) {
        this.name = name;
        this.sort = sort;
        this.sortType = sortType;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public String getSort() {
        return sort;
    }

    public String getSortType() {
        return sortType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

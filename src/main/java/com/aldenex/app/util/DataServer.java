/*
 * Supplies the app's fixed in-code lists: home shortcuts, home tags, auction category tags and
 * deal-history sort options. Each call builds fresh objects, so a caller can insert, remove or
 * toggle entries without affecting later callers.
 */
package com.aldenex.app.util;

import com.aldenex.app.R;
import com.aldenex.app.entity.CustomLabelEntity;
import com.aldenex.app.entity.DropDownEntity;
import com.aldenex.app.entity.LabelEntity;
import com.aldenex.app.entity.SortEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * App内置的列表数据（首页入口、默认标签、拍品分类、排序方式），每次调用都返回新的列表
 */
public class DataServer {

    /**
     * 首页快捷入口，点击时按名字跳转（见IndexPageFragment）
     */
    public static List<SortEntity> getSortData() {
        // Icons mix framework drawables from android.R with the app's own mipmaps.
        List<SortEntity> list = new ArrayList<>();
        list.add(new SortEntity("官方限时拍", android.R.drawable.ic_menu_recent_history));
        list.add(new SortEntity("成交历史", R.mipmap.ic_pre));
        list.add(new SortEntity("华夏评级", android.R.drawable.btn_star_big_on));
        list.add(new SortEntity("评级查询", android.R.drawable.ic_menu_search));
        list.add(new SortEntity("华夏图库", android.R.drawable.ic_menu_gallery));
        list.add(new SortEntity("最新动态", android.R.drawable.ic_menu_info_details));
        list.add(new SortEntity("古钱币百科", android.R.drawable.ic_menu_agenda));
        list.add(new SortEntity("站点代理", android.R.drawable.ic_menu_mylocation));
        list.add(new SortEntity("帮助中心", R.mipmap.ic_help));
        list.add(new SortEntity("个人中心", R.mipmap.ic_personal_center));
        list.add(new SortEntity("有奖竞猜", android.R.drawable.ic_menu_help));
        return list;
    }

    /**
     * 首页默认标签："＋自选钱币"在最前，用户的自选标签插在它后面（下标1）
     */
    public static List<CustomLabelEntity.DataBean> getHomeTag() {
        // Only labelName is set on each bean; every other DataBean field keeps its default.
        String[] names = {"＋自选钱币", "银元", "袁大头", "孙小头", "龙洋", "光绪元宝", "大清铜币", "古钱币", "纸币", "机制币"};
        List<CustomLabelEntity.DataBean> list = new ArrayList<>();
        for (String name : names) {
            CustomLabelEntity.DataBean bean = new CustomLabelEntity.DataBean();
            bean.setLabelName(name);
            list.add(bean);
        }
        return list;
    }

    /**
     * 官方限时拍的分类标签，gType为拍品分类id（检索接口的type参数）；"高级检索"打开检索页
     */
    public static List<LabelEntity> getAuctionAllTag() {
        List<LabelEntity> list = new ArrayList<>();
        // The second argument is the category id, 1 through 6; the final entry carries an empty id
        // and no category.
        list.add(new LabelEntity(null, "1", "古钱币", ""));
        list.add(new LabelEntity(null, "2", "机制币", ""));
        list.add(new LabelEntity(null, "3", "纸币", ""));
        list.add(new LabelEntity(null, "4", "金银锭", ""));
        list.add(new LabelEntity(null, "5", "现代金银币", ""));
        list.add(new LabelEntity(null, "6", "邮票", ""));
        list.add(new LabelEntity(null, "", "高级检索", ""));
        return list;
    }

    /**
     * 成交历史的排序方式：sort为排序字段，sortType为升降序；下标2"默认排序"为默认选中项
     */
    public static List<DropDownEntity> getDropDownList() {
        List<DropDownEntity> list = new ArrayList<>();
        // Each entry pairs a label with a sort field and a direction; the last flag marks the
        // selected item, and only the default entry at index 2 has it true, with an empty field
        // and direction.
        list.add(new DropDownEntity("成交价从高到低", "gprice", "desc", false));
        list.add(new DropDownEntity("成交价从低到高", "gprice", "asc", false));
        list.add(new DropDownEntity("默认排序", "", "", true));
        list.add(new DropDownEntity("成交日期从近到远", "gdate", "desc", false));
        list.add(new DropDownEntity("成交日期从远到近", "gdate", "asc", false));
        return list;
    }
}

/*
 * Builds the dark picture selector theme. Three style objects cover the grid and preview, the
 * title bar and the bottom bar; each is filled from app resources and then attached to one
 * PictureSelectorStyle. Colors are resolved through ContextCompat and sizes are converted from dp
 * with DensityUtil, so the context supplies both resources and screen density.
 */
package com.aldenex.app.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.aldenex.app.R;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.DensityUtil;

/**
 * 相册主题样式
 */
public class PictureStyleUtils {

    /**
     * 仿微信样式
     */
    public static PictureSelectorStyle getWeChatStyle(Context context) {
        // 相册主题样式
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();

        /* 列表主题样式说明 */
        SelectMainStyle selectMainStyle = new SelectMainStyle();
        // Numbered selection markers in the grid, while the preview uses a plain checkbox.
        selectMainStyle.setSelectNumberStyle(true);
        // 预览界面选择按钮样式
        selectMainStyle.setPreviewSelectNumberStyle(false);
        // 预览界面底部列表是否显示已选图片
        selectMainStyle.setPreviewDisplaySelectGallery(true);
        // 选择图片样式0/9
        selectMainStyle.setSelectBackground(R.drawable.ps_default_num_selector);
        // 预览界面选择按钮样式
        selectMainStyle.setPreviewSelectBackground(R.drawable.ps_preview_checkbox_selector);
        // Look of the complete button while nothing is selected: its normal background, dark text
        // and the plain send label; the selected look is set further down.
        selectMainStyle.setSelectNormalBackgroundResources(R.drawable.ps_select_complete_normal_bg);
        selectMainStyle.setSelectNormalTextColor(ContextCompat.getColor(context, R.color.ps_color_53575e));
        selectMainStyle.setSelectNormalText(context.getString(R.string.ps_send));
        // 开启微信底部列表样式
        selectMainStyle.setAdapterPreviewGalleryBackgroundResource(R.drawable.ps_preview_gallery_bg);
        // Thumbnails in the preview's bottom gallery are 52 dp, converted to pixels for the
        // current density.
        selectMainStyle.setAdapterPreviewGalleryItemSize(DensityUtil.dip2px(context, 52));
        selectMainStyle.setPreviewSelectText(context.getString(R.string.ps_select));
        selectMainStyle.setPreviewSelectTextSize(14);
        selectMainStyle.setPreviewSelectTextColor(ContextCompat.getColor(context, R.color.ps_color_white));
        selectMainStyle.setPreviewSelectMarginRight(DensityUtil.dip2px(context, 6));
        // Look of the complete button once items are chosen: the ps_send_num text, white text
        // color and its own background.
        selectMainStyle.setSelectBackgroundResources(R.drawable.ps_select_complete_bg);
        selectMainStyle.setSelectText(context.getString(R.string.ps_send_num));
        selectMainStyle.setSelectTextColor(ContextCompat.getColor(context, R.color.ps_color_white));
        selectMainStyle.setMainListBackgroundColor(ContextCompat.getColor(context, R.color.ps_color_black));
        selectMainStyle.setCompleteSelectRelativeTop(true);
        selectMainStyle.setPreviewSelectRelativeBottom(true);
        // Grid items are laid out without edge spacing, on the black list background set above.
        selectMainStyle.setAdapterItemIncludeEdge(false);

        /* 标题栏主题样式说明 */
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        // 是否隐藏取消按钮
        titleBarStyle.setHideCancelButton(true);
        // The album title sits on the left with the grey arrow beside it, and preview uses the
        // ps_ic_back icon.
        titleBarStyle.setAlbumTitleRelativeLeft(true);
        // 相册列表标题背景样式
        titleBarStyle.setTitleAlbumBackgroundResource(R.drawable.ps_album_bg);
        titleBarStyle.setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow);
        titleBarStyle.setPreviewTitleLeftBackResource(R.drawable.ps_ic_back);

        /* 底部导航栏主题样式说明 */
        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        bottomNavBarStyle.setBottomPreviewNarBarBackgroundColor(ContextCompat.getColor(context, R.color.ps_color_half_grey));
        // 预览按钮文字
        bottomNavBarStyle.setBottomPreviewNormalText(context.getString(R.string.ps_preview));
        // 预览按钮文字颜色
        bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(context, R.color.ps_color_9b));
        // 预览按钮文字大小
        bottomNavBarStyle.setBottomPreviewNormalTextSize(16);
        // Count tips are turned off; once something is selected, the preview label switches to
        // ps_preview_num in white.
        bottomNavBarStyle.setCompleteCountTips(false);
        bottomNavBarStyle.setBottomPreviewSelectText(context.getString(R.string.ps_preview_num));
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(context, R.color.ps_color_white));

        // A new style is built on every call, so a caller may change the result without affecting
        // other callers.
        selectorStyle.setTitleBarStyle(titleBarStyle);
        selectorStyle.setBottomBarStyle(bottomNavBarStyle);
        selectorStyle.setSelectMainStyle(selectMainStyle);
        return selectorStyle;
    }
}

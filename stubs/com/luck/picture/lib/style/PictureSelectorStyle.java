// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector), which isn't served: the look of the library's
// album screens. The stand-in picks through Android's own picker, so the style is only kept.
package com.luck.picture.lib.style;

public class PictureSelectorStyle {

    private TitleBarStyle titleBarStyle;
    private BottomNavBarStyle bottomBarStyle;
    private SelectMainStyle selectMainStyle;

    public void setTitleBarStyle(TitleBarStyle titleBarStyle) {
        this.titleBarStyle = titleBarStyle;
    }

    public void setBottomBarStyle(BottomNavBarStyle bottomBarStyle) {
        this.bottomBarStyle = bottomBarStyle;
    }

    public void setSelectMainStyle(SelectMainStyle selectMainStyle) {
        this.selectMainStyle = selectMainStyle;
    }
}

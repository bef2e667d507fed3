// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector), which isn't served: selection modes.
package com.luck.picture.lib.config;

public final class SelectModeConfig {

    /** 多选 */
    public static final int MULTIPLE = 2;

    private SelectModeConfig() {
    }
}

// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector), which isn't served: holds the settings of
// the current selection (written by PictureSelectionModel, read when the result comes back).
package com.luck.picture.lib.config;

public final class SelectorProviders {

    private static final SelectorProviders INSTANCE = new SelectorProviders();

    private SelectorConfig config = new SelectorConfig();

    private SelectorProviders() {
    }

    public static SelectorProviders getInstance() {
        return INSTANCE;
    }

    public SelectorConfig getSelectorConfig() {
        return config;
    }

    /** 开始一次新的选择 */
    public void setSelectorConfig(SelectorConfig config) {
        this.config = config;
    }
}

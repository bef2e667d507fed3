// Stand-in for BGAQRCode-Android (cn.bingoogolapple.qrcode), which isn't served: which codes the scanner looks for.
package cn.bingoogolapple.qrcode.core;

/**
 * Only ALL is defined here; the library's enum has more kinds.
 */
public enum BarcodeType {
    /** 所有格式 */
    ALL
}

/*
 * Walks each UTF-16 char once, copying unreserved ASCII and writing every other char as a %XX or
 * %uXXXX hex escape.
 */
package com.aldenex.app.util;

/**
 * 与JavaScript的escape()相同的编码，H5搜索页用unescape()还原
 */
public class EscapeUtils {

    /*escape()不编码的字符*/
    private static final String UNRESERVED = "@*_+-./";

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * 字母、数字和 @*_+-./ 保持不变，其余Latin-1字符编码为%XX，其它字符（UTF-16单元）编码为%uXXXX
     */
    public static String escape(String src) {
        if (src == null) {
            return null;
        }
        // Capacity assumes the worst case of six output chars, %uXXXX, per input char.
        StringBuilder sb = new StringBuilder(src.length() * 6);
        for (int i = 0; i < src.length(); i++) {
            char c = src.charAt(i);
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')
                    || UNRESERVED.indexOf(c) != -1) {
                sb.append(c);
            } else if (c < 256) {
                // Two hex digits from the high and low nibble: a space, 0x20, becomes %20.
                sb.append('%').append(HEX[(c >> 4) & 0xF]).append(HEX[c & 0xF]);
            } else {
                // Chars at 256 and above take four hex digits, so U+4E2D becomes %u4E2D; a
                // character outside the BMP is two surrogate chars and yields two %u escapes.
                sb.append("%u")
                        .append(HEX[(c >> 12) & 0xF]).append(HEX[(c >> 8) & 0xF])
                        .append(HEX[(c >> 4) & 0xF]).append(HEX[c & 0xF]);
            }
        }
        return sb.toString();
    }
}

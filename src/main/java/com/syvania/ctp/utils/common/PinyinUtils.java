/*
 * Maps a string's first character to an uppercase initial for grouping. Latin letters are
 * uppercased, a few city characters come from a fixed lookup, and other characters are placed by
 * their two-byte GB2312 code among the sorted letter starts. Anything that cannot be placed yields
 * "#".
 */
package com.syvania.ctp.utils.common;

import java.io.UnsupportedEncodingException;

/**
 * 汉字拼音首字母（城市列表分组用）
 */
public class PinyinUtils {
    /**
     * GB2312一级汉字按拼音排序，各字母第一个汉字的区位码
     */
    private static final int[] LETTER_START = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1};
    /**
     * Parallel to LETTER_START index by index; the 23 letters leave out I, U and V.
     */
    private static final char[] LETTERS = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q',
            'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};
    /**
     * 一级汉字结束的区位码
     */
    private static final int LEVEL1_END = 0xD7F9;
    /**
     * 城市名首字中按区位码得不到正确首字母的字：不在一级汉字中的（亳州、衢州、泸州、漯河、儋州、濮阳）
     * 和多音字（重庆）
     */
    private static final String CITY_CHARS = "亳衢泸漯儋濮重";
    /**
     * Same length as CITY_CHARS, and the letter at each index belongs to the character at the same
     * index; for example, 亳 at index 0 maps to B.
     */
    private static final String CITY_LETTERS = "BQLLDPC";

    /**
     * 取第一个字的拼音首字母（大写A-Z）；英文字母原样转大写；无法确定时返回"#"
     */
    public static String getPinyinFirstLetter(String str) {
        if (str == null || str.length() == 0) {
            return "#";
        }
        char c = str.charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(Character.toUpperCase(c));
        }
        // This override runs before the GB2312 lookup, so these characters never reach the range
        // search.
        int index = CITY_CHARS.indexOf(c);
        if (index >= 0) {
            return String.valueOf(CITY_LETTERS.charAt(index));
        }
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            // Fewer than two bytes means the character is not a two-byte GB2312 character.
            if (bytes.length < 2) {
                return "#";
            }
            // Both bytes are masked to unsigned values and combined into one 16-bit code, high
            // byte first.
            int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
            if (code < LETTER_START[0] || code > LEVEL1_END) {
                return "#";
            }
            // Scanning down from the last start returns the first start that is not above the
            // code, which is the letter whose range contains it; a code equal to LETTER_START[1]
            // gives B.
            for (int i = LETTER_START.length - 1; i >= 0; i--) {
                if (code >= LETTER_START[i]) {
                    return String.valueOf(LETTERS[i]);
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "#";
    }
}

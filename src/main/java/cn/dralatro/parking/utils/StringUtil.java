/*
 * Holds small string helpers: an empty test, fen-to-yuan formatting with two decimals, and masking
 * that keeps both ends of a string and replaces the middle with stars.
 */
package cn.dralatro.parking.utils;

import java.util.Locale;

/**
 * 字符串工具：判空、分转元、车牌/车场名打星
 */
public class StringUtil {

    /**
     * Only null and zero length count as empty; whitespace-only text does not.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * 分转元，带符号：150 -> "￥1.50"
     */
    public static String convertFentoYuan(double fen) {
        return "￥" + convertFentoYuanWithout(fen);
    }

    /**
     * 分转元，不带符号：150 -> "1.50"
     */
    public static String convertFentoYuanWithout(double fen) {
        // String.format rounds half-up at two places, so 5 gives "0.05".
        return String.format(Locale.ROOT, "%.2f", fen / 100);
    }

    /**
     * 车牌号保留前 keepFront 位和后 keepEnd 位，中间用 * 替换："粤B12345" (3, 1) -> "粤B1***5"
     */
    public static String replaceHphm2Star(String hphm, int keepFront, int keepEnd) {
        return replace2Star(hphm, keepFront, keepEnd);
    }

    /**
     * 车场名称保留前 keepFront 位和后 keepEnd 位，中间用 * 替换
     */
    public static String replaceCcmc2Star(String ccmc, int keepFront, int keepEnd) {
        return replace2Star(ccmc, keepFront, keepEnd);
    }

    private static String replace2Star(String s, int keepFront, int keepEnd) {
        // A string no longer than keepFront + keepEnd comes back unchanged, so "粤B1" with (3, 1)
        // is not masked. Lengths count UTF-16 chars.
        if (s == null || s.length() <= keepFront + keepEnd) {
            return s;
        }
        StringBuilder sb = new StringBuilder(s.substring(0, keepFront));
        for (int i = keepFront; i < s.length() - keepEnd; i++) {
            sb.append('*');
        }
        return sb.append(s.substring(s.length() - keepEnd)).toString();
    }
}

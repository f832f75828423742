/*
 * Null-or-zero-length test for strings; a string made only of spaces counts as non-empty.
 */
package com.lorlelor.zhangshangtingshu.util;

/**
 * String checks.
 */
public class StringUtils {

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}

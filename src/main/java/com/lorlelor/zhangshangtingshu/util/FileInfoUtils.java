/*
 * getFileSizes walks a folder tree recursively and adds up each file's length. FormetFileSize
 * turns the resulting byte count into text, using the smallest unit whose next step up it does not
 * reach, with two decimals.
 */
package com.lorlelor.zhangshangtingshu.util;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Sizes of files and folders, and their display text.
 */
public class FileInfoUtils {

    /**
     * Size in bytes of a file, or of everything under a folder. A path that does not exist has
     * size 0.
     */
    public static long getFileSizes(File file) throws Exception {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        for (File child : file.listFiles()) {
            size += getFileSizes(child);
        }
        return size;
    }

    /**
     * Byte count as text in B, KB, MB or GB, e.g. 1536 gives "1.50KB" and 0 gives "0B".
     */
    public static String FormetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (fileS < 1024) {
            // Below 1024 the count is shown whole, with no decimals.
            return fileS + "B";
        } else if (fileS < 1024 * 1024) {
            // Example: 1048575 bytes is just under 1 MB and shows as "1024.00KB" after rounding.
            return df.format(fileS / 1024.0) + "KB";
        } else if (fileS < 1024 * 1024 * 1024) {
            return df.format(fileS / (1024.0 * 1024)) + "MB";
        } else {
            return df.format(fileS / (1024.0 * 1024 * 1024)) + "GB";
        }
    }
}

/*
 * Builds the path from the application context's private files folder, so it needs XApplication to
 * be set up first, and the folder goes away when the app's data is cleared.
 */
package com.lorlelor.zhangshangtingshu.util;

import com.lorlelor.zhangshangtingshu.XApplication;

import java.io.File;

/**
 * Places on disk where the app keeps its files.
 */
public class FileUtils {

    /**
     * Folder for the app's audio files: "music" in the app's private files folder. It is not
     * created here, so it may not exist yet.
     */
    public static String getMusicDir() {
        return new File(XApplication.getAppContext().getFilesDir(), "music").getAbsolutePath();
    }
}

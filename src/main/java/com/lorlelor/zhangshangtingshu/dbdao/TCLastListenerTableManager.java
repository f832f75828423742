/*
 * Keeps one last-heard row for each book through greenDAO. It reads by book id and overwrites with
 * insertOrReplace, so a book never has more than one entry. Each getInstance call wraps the shared
 * session's DAO in a new manager.
 */
package com.lorlelor.zhangshangtingshu.dbdao;

import android.content.Context;

import com.lorlelor.zhangshangtingshu.XApplication;
import com.lorlelor.zhangshangtingshu.bean.TCLastListenerTable;
import com.lorlelor.zhangshangtingshu.greendao.TCLastListenerTableDao;

/**
 * Reads and writes the last chapter heard of each book in the app's one database.
 */
public class TCLastListenerTableManager {
    private final TCLastListenerTableDao mDao;

    private TCLastListenerTableManager(TCLastListenerTableDao dao) {
        mDao = dao;
    }

    /**
     * Works on the DAO of the session XApplication keeps, so every manager sees the same rows.
     */
    public static TCLastListenerTableManager getInstance(Context context) {
        return new TCLastListenerTableManager(XApplication.getDaoSession(context).getTCLastListenerTableDao());
    }

    /**
     * The last chapter heard of a book, or null when none is stored.
     */
    public TCLastListenerTable queryBeanBykey(long bookId) {
        return mDao.load(bookId);
    }

    /**
     * Stores the row as the book's last chapter heard, replacing the one before.
     */
    public void insertOrReplace(TCLastListenerTable table) {
        // For example, storing episode 5 and then episode 7 for book 42 leaves only the episode 7
        // row.
        mDao.insertOrReplace(table);
    }
}

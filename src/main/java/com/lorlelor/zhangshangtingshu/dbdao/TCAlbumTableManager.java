/*
 * Wraps the greenDAO TCAlbumTableDao for book rows. It offers lookups by book id, lists of history
 * and favourites chosen by their "1" flags, and writes. Each getInstance call makes a new, light
 * manager over the shared session's DAO. tCAlbumTable2TCBean3 goes the other way and turns stored
 * rows into Channel objects for the list screens.
 */
package com.lorlelor.zhangshangtingshu.dbdao;

import android.content.Context;

import com.lorlelor.zhangshangtingshu.XApplication;
import com.lorlelor.zhangshangtingshu.bean.TCAlbumTable;
import com.lorlelor.zhangshangtingshu.greendao.TCAlbumTableDao;

import fm.qingting.qtsdk.entity.Channel;
import fm.qingting.qtsdk.entity.Podcaster;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the book rows (listening history and favourites) of the app's one database.
 */
public class TCAlbumTableManager {
    private final TCAlbumTableDao mDao;

    private TCAlbumTableManager(TCAlbumTableDao dao) {
        mDao = dao;
    }

    /**
     * Works on the DAO of the session XApplication keeps, so every manager sees the same rows.
     */
    public static TCAlbumTableManager getInstance(Context context) {
        return new TCAlbumTableManager(XApplication.getDaoSession(context).getTCAlbumTableDao());
    }

    /**
     * The row of a book, or null when the book has none.
     */
    public TCAlbumTable queryBeanBykey(long bookId) {
        return mDao.load(bookId);
    }

    /**
     * The books whose is_history is "1".
     */
    public List<TCAlbumTable> queryHistoryList() {
        // Matches the text "1" exactly, so rows holding null or "0" are left out; queryCollectList
        // works the same way.
        return mDao.queryBuilder().where(TCAlbumTableDao.Properties.Is_history.eq("1")).list();
    }

    /**
     * The books whose is_collect is "1".
     */
    public List<TCAlbumTable> queryCollectList() {
        return mDao.queryBuilder().where(TCAlbumTableDao.Properties.Is_collect.eq("1")).list();
    }

    public void updataList(List<TCAlbumTable> tables) {
        // Updates all given rows in one database transaction, matching each one by its bookID.
        mDao.updateInTx(tables);
    }

    public void updateMusic(TCAlbumTable table) {
        // Matched by bookID; use insertMusic for a book that may not have a row yet.
        mDao.update(table);
    }

    /**
     * Writes the row, replacing any row the book already has.
     */
    public void insertMusic(TCAlbumTable table) {
        // For example, saving book 42 twice leaves one row, holding the values of the second save.
        mDao.insertOrReplace(table);
    }

    /**
     * Turns rows into channels for the book lists: id, title, description, cover and the stored
     * host as the only podcaster (none when the host is empty).
     */
    public static List<Channel> tCAlbumTable2TCBean3(List<TCAlbumTable> tables) {
        List<Channel> channels = new ArrayList<>();
        for (TCAlbumTable table : tables) {
            Channel channel = new Channel();
            // The long key is narrowed to the int id that Channel takes, so a stored id must fit
            // in an int to come back unchanged.
            channel.setId((int) table.getBookID());
            channel.setTitle(table.getBookName());
            channel.setDescription(table.getIntro());
            Channel.Thumbs thumbs = new Channel.Thumbs();
            // Only the medium thumbnail is set; the other thumbnail sizes stay unset.
            thumbs.setMediumThumb(table.getBookPhoto());
            channel.setThumbs(thumbs);
            List<Podcaster> podcasters = new ArrayList<>();
            // A null or empty host gives an empty podcaster list, never a null one.
            if (table.getHostName() != null && !table.getHostName().isEmpty()) {
                Podcaster podcaster = new Podcaster();
                podcaster.setNickname(table.getHostName());
                podcasters.add(podcaster);
            }
            channel.setPodcasters(podcasters);
            channels.add(channel);
        }
        return channels;
    }
}

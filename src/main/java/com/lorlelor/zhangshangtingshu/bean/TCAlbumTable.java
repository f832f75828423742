package com.lorlelor.zhangshangtingshu.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A book the user has listened to or collected, keyed by the book (channel) id. is_history and
 * is_collect are "1" or "0"; remark1 holds the book type the play page was opened with.
 */
@Entity
public class TCAlbumTable {
    @Id
    private long bookID;
    private String bookName;
    private String intro;
    private String bookPhoto;
    private String hostName;
    private String remark1;
    private String is_collect;
    private String is_history;

    @Generated
    public TCAlbumTable(long bookID, String bookName, String intro, String bookPhoto, String hostName,
            String remark1, String is_collect, String is_history) {
        this.bookID = bookID;
        this.bookName = bookName;
        this.intro = intro;
        this.bookPhoto = bookPhoto;
        this.hostName = hostName;
        this.remark1 = remark1;
        this.is_collect = is_collect;
        this.is_history = is_history;
    }

    @Generated
    public TCAlbumTable() {
    }

    public long getBookID() {
        return this.bookID;
    }

    public void setBookID(long bookID) {
        this.bookID = bookID;
    }

    public String getBookName() {
        return this.bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getIntro() {
        return this.intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getBookPhoto() {
        return this.bookPhoto;
    }

    public void setBookPhoto(String bookPhoto) {
        this.bookPhoto = bookPhoto;
    }

    public String getHostName() {
        return this.hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getRemark1() {
        return this.remark1;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public String getIs_collect() {
        return this.is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getIs_history() {
        return this.is_history;
    }

    public void setIs_history(String is_history) {
        this.is_history = is_history;
    }
}

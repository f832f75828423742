package com.lorlelor.zhangshangtingshu.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * The last chapter heard of a book, keyed by the book (channel) id: its episode number, name and
 * program id.
 */
@Entity
public class TCLastListenerTable {
    @Id
    private long bookID;
    private int epis;
    private String zname;
    private int programId;

    @Generated
    public TCLastListenerTable(long bookID, int epis, String zname, int programId) {
        this.bookID = bookID;
        this.epis = epis;
        this.zname = zname;
        this.programId = programId;
    }

    @Generated
    public TCLastListenerTable() {
    }

    public long getBookID() {
        return this.bookID;
    }

    public void setBookID(long bookID) {
        this.bookID = bookID;
    }

    public int getEpis() {
        return this.epis;
    }

    public void setEpis(int epis) {
        this.epis = epis;
    }

    public String getZname() {
        return this.zname;
    }

    public void setZname(String zname) {
        this.zname = zname;
    }

    public int getProgramId() {
        return this.programId;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }
}

/*
 * Mutable record of one chapter, with a getter and a setter for each field, so a JSON library can
 * turn a stored play list into objects and back. It holds no logic of its own; each flag means
 * only what the code that fills it makes it mean.
 */
package com.lorlelor.zhangshangtingshu.bean;

/**
 * One chapter (program) of a book as the player and the play list hold it; kept as JSON in
 * SharedPreferences as a List of these. duration is in milliseconds; is_download is "1" when the
 * chapter is on the device; remark1 marks a free chapter and remark2 a bought one.
 */
public class TCBean5 {
    private String zname;
    private int epis;
    /**
     * In milliseconds; for example, 90000 is a chapter of 1 minute 30 seconds.
     */
    private long duration;
    private String is_download;
    private boolean remark1;
    private boolean remark2;
    private int programId;
    /**
     * programId and bookId are int here, while the database rows key books by a long bookID, so
     * the ids cross types when they move between the two.
     */
    private int bookId;
    private String url;

    public String getZname() {
        return zname;
    }

    public void setZname(String zname) {
        this.zname = zname;
    }

    public int getEpis() {
        return epis;
    }

    public void setEpis(int epis) {
        this.epis = epis;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getIs_download() {
        return is_download;
    }

    public void setIs_download(String is_download) {
        this.is_download = is_download;
    }

    public boolean getRemark1() {
        return remark1;
    }

    public void setRemark1(boolean remark1) {
        this.remark1 = remark1;
    }

    public boolean getRemark2() {
        return remark2;
    }

    public void setRemark2(boolean remark2) {
        this.remark2 = remark2;
    }

    public int getProgramId() {
        return programId;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

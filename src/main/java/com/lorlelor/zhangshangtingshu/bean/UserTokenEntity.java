package com.lorlelor.zhangshangtingshu.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * The signed-in user's token, stored as the table's one row and posted on EventBus after a sign-in
 * or a purchase. mExpiresIn is in seconds (as text), mExpiresTime in epoch milliseconds.
 */
@Entity
public class UserTokenEntity {
    @Id
    private Long id;
    private String mAccessToken;
    private String mExpiresIn;
    private long mExpiresTime;
    private String mRefreshToken;
    private String mUserId;

    @Generated
    public UserTokenEntity(Long id, String mAccessToken, String mExpiresIn, long mExpiresTime,
            String mRefreshToken, String mUserId) {
        this.id = id;
        this.mAccessToken = mAccessToken;
        this.mExpiresIn = mExpiresIn;
        this.mExpiresTime = mExpiresTime;
        this.mRefreshToken = mRefreshToken;
        this.mUserId = mUserId;
    }

    @Generated
    public UserTokenEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getmAccessToken() {
        return this.mAccessToken;
    }

    public void setmAccessToken(String mAccessToken) {
        this.mAccessToken = mAccessToken;
    }

    public String getmExpiresIn() {
        return this.mExpiresIn;
    }

    public void setmExpiresIn(String mExpiresIn) {
        this.mExpiresIn = mExpiresIn;
    }

    public long getmExpiresTime() {
        return this.mExpiresTime;
    }

    public void setmExpiresTime(long mExpiresTime) {
        this.mExpiresTime = mExpiresTime;
    }

    public String getmRefreshToken() {
        return this.mRefreshToken;
    }

    public void setmRefreshToken(String mRefreshToken) {
        this.mRefreshToken = mRefreshToken;
    }

    public String getmUserId() {
        return this.mUserId;
    }

    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }
}

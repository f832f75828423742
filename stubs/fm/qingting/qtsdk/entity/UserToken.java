/*
 * Small working replacement of the QingTing SDK (not served by any registry): the token a sign-in yields.
 * Only the local stand-in sign-in (QTSDK.startAuthorize) makes one.
 */
package fm.qingting.qtsdk.entity;

/**
 * Access and refresh token of a signed-in user; expiresIn in seconds, expiresTime in epoch milliseconds.
 */
public class UserToken {

    private String accessToken;
    private int expiresIn;
    private long expiresTime;
    private String refreshToken;
    private String userId;

    public UserToken(String accessToken, int expiresIn, long expiresTime, String refreshToken, String userId) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.expiresTime = expiresTime;
        this.refreshToken = refreshToken;
        this.userId = userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getUserId() {
        return userId;
    }
}

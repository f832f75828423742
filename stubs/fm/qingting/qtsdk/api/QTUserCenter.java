/*
 * Stand-in for the QingTing SDK's user center (not served by any registry): it only remembers the user id
 * of the local stand-in sign-in (QTSDK.startAuthorize); no account or server is involved.
 */
package fm.qingting.qtsdk.api;

/**
 * The signed-in user's id: null until QTSDK.startAuthorize has completed.
 */
public class QTUserCenter {

    private static String sUserId;

    public static String getQTUserId() {
        return sUserId;
    }

    /** Set by QTSDK.startAuthorize. */
    public static void setQTUserId(String userId) {
        sUserId = userId;
    }
}

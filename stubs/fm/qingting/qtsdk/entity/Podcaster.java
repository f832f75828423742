/*
 * Small working replacement of the QingTing SDK (not served by any registry): a channel's narrator.
 */
package fm.qingting.qtsdk.entity;

/**
 * A narrator of a channel (Gson bean).
 */
public class Podcaster {

    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}

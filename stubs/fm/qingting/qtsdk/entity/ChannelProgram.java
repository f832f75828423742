/*
 * Small working replacement of the QingTing SDK (not served by any registry): a program (chapter) of a channel.
 */
package fm.qingting.qtsdk.entity;

/**
 * One chapter: its audio source, length in seconds, place in the channel and whether it is free (Gson bean).
 */
public class ChannelProgram {

    private int id;
    private String title;
    private int duration;
    private int sequence;
    private boolean free;
    private String url;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getDuration() {
        return duration;
    }

    public int getSequence() {
        return sequence;
    }

    public boolean isFree() {
        return free;
    }

    public String getUrl() {
        return url;
    }
}

/*
 * Small working replacement of the QingTing SDK (not served by any registry): a channel as a search hit.
 */
package fm.qingting.qtsdk.entity;

/**
 * A search hit: id, title and cover (Gson bean).
 */
public class SimpleChannel {

    private int id;
    private String title;
    private String thumb;

    public SimpleChannel() {
    }

    public SimpleChannel(int id, String title, String thumb) {
        this.id = id;
        this.title = title;
        this.thumb = thumb;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }
}

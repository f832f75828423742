/*
 * Small working replacement of the QingTing SDK (not served by any registry): an on-demand channel (a book).
 */
package fm.qingting.qtsdk.entity;

import java.util.List;

/**
 * One book: title, cover, narrators, categories and, for a paid book, its purchase item (Gson bean).
 * playCount is the trend figure that the "bytrend" order sorts by.
 */
public class Channel extends QTEntity {

    private int id;
    private String title;
    private String description;
    private Thumbs thumbs;
    private List<Podcaster> podcasters;
    private List<Category> categories;
    private String updateTime;
    private List<PurchaseItem> purchaseItem;
    private long playCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Thumbs getThumbs() {
        return thumbs;
    }

    public void setThumbs(Thumbs thumbs) {
        this.thumbs = thumbs;
    }

    public List<Podcaster> getPodcasters() {
        return podcasters;
    }

    public void setPodcasters(List<Podcaster> podcasters) {
        this.podcasters = podcasters;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public List<PurchaseItem> getPurchaseItem() {
        return purchaseItem;
    }

    public long getPlayCount() {
        return playCount;
    }

    /** The cover images of a channel. */
    public static class Thumbs {

        private String mediumThumb;

        public String getMediumThumb() {
            return mediumThumb;
        }

        public void setMediumThumb(String mediumThumb) {
            this.mediumThumb = mediumThumb;
        }
    }

    /** What a listener buys to hear the channel's paid programs. */
    public static class PurchaseItem {

        private String itemId;

        public String getItemId() {
            return itemId;
        }
    }
}

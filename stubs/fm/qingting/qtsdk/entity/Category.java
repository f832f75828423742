/*
 * Small working replacement of the QingTing SDK (not served by any registry): a content category.
 */
package fm.qingting.qtsdk.entity;

/**
 * A category of channels (Gson bean).
 */
public class Category extends QTEntity {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

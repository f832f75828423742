/*
 * Small working replacement of the QingTing SDK (not served by any registry): one page of a list answer.
 */
package fm.qingting.qtsdk.entity;

import java.util.List;

/**
 * A page of items (Gson bean).
 */
public class QTListEntity<T> {

    private List<T> data;

    public QTListEntity() {
    }

    public QTListEntity(List<T> data) {
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }
}

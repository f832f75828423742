/*
 * Callback reporting a chosen menu entry's title, index and Long id.
 */
package com.lorlelor.zhangshangtingshu.adapter;

public interface ListItemDialogMeun {
    void selectItem(String title, int index,Long id);
}

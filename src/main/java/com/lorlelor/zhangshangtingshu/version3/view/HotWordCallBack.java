/*
 * One callback per kind of result, so an implementer handles the words and the ids in separate
 * methods.
 */
package com.lorlelor.zhangshangtingshu.version3.view;

import java.util.List;

/**
 * Receives what HotWordPresentImpl loads: hot search words and the category ids they are drawn
 * from.
 */
public interface HotWordCallBack {
    void onLoadHotWord(List<String> words);

    void onLoadWordId(List<Integer> ids);
}

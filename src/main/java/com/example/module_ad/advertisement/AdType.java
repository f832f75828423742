/*
 * Lists the screens an ad placement can be tied to, one constant per page.
 */
package com.example.module_ad.advertisement;

/**
 * The app's pages that can hold an ad.
 */
public enum AdType {
    HOME_PAGE,
    LIST_PAGE,
    CATEGORY_PAGE,
    MUSIC_DETAIL,
    COLLECTION_PAGE,
    LISTENING_PAGE,
    SEARCH_PAGE,
    SETTING_PAGE,
    EXIT_PAGE
}

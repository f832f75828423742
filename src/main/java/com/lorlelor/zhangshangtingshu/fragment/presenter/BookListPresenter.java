/*
 * Asks the SDK for the first page of a category's on-demand channel list and hands the result to a
 * caller-supplied AlbumsDoneInterface rather than to mView. The request is asynchronous:
 * getAlbumInRank returns at once, and done runs later with either the data or an exception.
 */
package com.lorlelor.zhangshangtingshu.fragment.presenter;

import com.lorlelor.zhangshangtingshu.base.presenter.BasePresenter;
import com.lorlelor.zhangshangtingshu.fragment.view.IBookListView;

import fm.qingting.qtsdk.QTException;
import fm.qingting.qtsdk.QTSDK;
import fm.qingting.qtsdk.callbacks.QTCallback;
import fm.qingting.qtsdk.entity.Channel;
import fm.qingting.qtsdk.entity.QTListEntity;

import javax.inject.Inject;

/**
 * Loads the ranked channel lists of the home page from the SDK, answering through the caller's
 * AlbumsDoneInterface.
 */
public class BookListPresenter extends BasePresenter<IBookListView> {
    /**
     * Error code passed on when the SDK answers with an exception.
     */
    private static final int ERROR_SDK = -1;

    @Inject
    public BookListPresenter() {
    }

    /**
     * The first page of a category's channels in the given order.
     */
    public void getAlbumInRank(final int categoryId, String order, final AlbumsDoneInterface cb) {
        // The page is fixed at 1. categoryId is final so the callback can pass it back, which lets
        // one receiver tell several lists in flight apart.
        QTSDK.requestChannelOnDemandList(categoryId, order, 1, new QTCallback<QTListEntity<Channel>>() {
            @Override
            public void done(QTListEntity<Channel> data, QTException e) {
                // Exactly one of the two callbacks runs per request. On failure only the
                // exception's message is passed on, tagged with ERROR_SDK.
                if (e == null) {
                    cb.succeedAlbums(categoryId, data);
                } else {
                    cb.failAlbums(categoryId, ERROR_SDK, e.getMessage());
                }
            }
        });
    }

    /**
     * Receives one ranked list, with the category id it was asked for.
     */
    public interface AlbumsDoneInterface {
        void succeedAlbums(int categoryId, QTListEntity<Channel> data);

        void failAlbums(int categoryId, int code, String msg);
    }
}

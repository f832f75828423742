/*
 * Wraps three asynchronous SDK requests: the category list, one category's channels in the fixed
 * ORDER, and ranked channel lists in an order the caller chooses. The first two report through
 * mView and drop the answer if the view is gone when the SDK replies. The ranked lists go to the
 * caller's AlbumsDoneInterface whatever state the view is in. Every failure is reported as
 * ERROR_SDK with the exception's message.
 */
package com.lorlelor.zhangshangtingshu.fragment.presenter;

import com.lorlelor.zhangshangtingshu.base.presenter.BasePresenter;
import com.lorlelor.zhangshangtingshu.fragment.view.IClassifyView;

import fm.qingting.qtsdk.QTException;
import fm.qingting.qtsdk.QTSDK;
import fm.qingting.qtsdk.callbacks.QTCallback;
import fm.qingting.qtsdk.entity.Category;
import fm.qingting.qtsdk.entity.Channel;
import fm.qingting.qtsdk.entity.QTListEntity;

import java.util.List;

import javax.inject.Inject;

/**
 * Loads the categories and their channels from the SDK. The categories and a category's channel
 * list are answered through the view; the ranked lists through the caller's AlbumsDoneInterface.
 */
public class ClassifyListPresenter extends BasePresenter<IClassifyView> {
    /**
     * Error code passed on when the SDK answers with an exception.
     */
    private static final int ERROR_SDK = -1;
    /**
     * The order used by getChannelList; the ranked requests take their order from the caller.
     */
    private static final String ORDER = "bytrend";

    @Inject
    public ClassifyListPresenter() {
    }

    /**
     * The categories → refreshTabSuccess, or refreshFail.
     */
    public void getBookTypeList() {
        QTSDK.requestChannelOnDemandCategories(new QTCallback<List<Category>>() {
            @Override
            public void done(List<Category> categories, QTException e) {
                // The view may have detached while the request was in flight, in which case the
                // result is dropped.
                if (mView == null) {
                    return;
                }
                if (e == null) {
                    mView.refreshTabSuccess(categories);
                } else {
                    mView.refreshFail(ERROR_SDK, e.getMessage());
                }
            }
        });
    }

    /**
     * One page of a category's channels → refreshChanelSuccess, or refreshFail.
     */
    public void getChannelList(String categoryId, int page) {
        // categoryId must be a decimal integer string. Anything else throws NumberFormatException
        // here, before any request is sent.
        QTSDK.requestChannelOnDemandList(Integer.parseInt(categoryId), ORDER, page, new QTCallback<QTListEntity<Channel>>() {
            @Override
            public void done(QTListEntity<Channel> entity, QTException e) {
                if (mView == null) {
                    return;
                }
                if (e == null) {
                    mView.refreshChanelSuccess(entity);
                } else {
                    mView.refreshFail(ERROR_SDK, e.getMessage());
                }
            }
        });
    }

    /**
     * The first page of a category's channels in the given order.
     */
    public void getAlbumInRank(int categoryId, String order, AlbumsDoneInterface cb) {
        // Equivalent to the longer overload with page 1, e.g. getAlbumInRank(5, order, cb) behaves
        // like getAlbumInRank(5, order, 1, anyPageSize, cb).
        requestRank(categoryId, order, 1, cb);
    }

    /**
     * One page of a category's channels in the given order. The SDK's pages hold 30 channels, the
     * size the callers ask for, so pageSize is not passed on.
     */
    public void getAlbumInRank(int categoryId, String order, int page, int pageSize, AlbumsDoneInterface cb) {
        requestRank(categoryId, order, page, cb);
    }

    /**
     * Shared by both getAlbumInRank overloads. There is no mView check because the answer belongs
     * to cb, and categoryId is final so done can hand it back with the data.
     */
    private void requestRank(final int categoryId, String order, int page, final AlbumsDoneInterface cb) {
        QTSDK.requestChannelOnDemandList(categoryId, order, page, new QTCallback<QTListEntity<Channel>>() {
            @Override
            public void done(QTListEntity<Channel> data, QTException e) {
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

        void failAlbums(int categoryId, int status, String msg);
    }
}

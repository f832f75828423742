/*
 * Small working replacement of the QingTing SDK (not served by any registry): the sign-in callback.
 */
package fm.qingting.qtsdk.callbacks;

import fm.qingting.qtsdk.QTException;
import fm.qingting.qtsdk.entity.UserToken;

/**
 * Told how a sign-in ended.
 */
public interface QTAuthCallBack {
    void onComplete(UserToken userToken);

    void onException(QTException e);

    void onCancel();
}

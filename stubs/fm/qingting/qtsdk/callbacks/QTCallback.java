/*
 * Small working replacement of the QingTing SDK (not served by any registry): the answer callback of a request.
 */
package fm.qingting.qtsdk.callbacks;

import fm.qingting.qtsdk.QTException;

/**
 * Receives either the result (and a null exception) or a null result and the exception.
 */
public interface QTCallback<T> {
    void done(T result, QTException e);
}

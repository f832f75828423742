/*
 * Small working replacement of the QingTing SDK (not served by any registry): the error that a request ends in.
 */
package fm.qingting.qtsdk;

/**
 * Handed to a callback when a request fails (unknown id, unreadable catalog).
 */
public class QTException extends Exception {

    public QTException(String message) {
        super(message);
    }
}

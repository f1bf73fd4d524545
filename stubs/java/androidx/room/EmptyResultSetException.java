/*
 * Stand-in for androidx.room.EmptyResultSetException (room-rxjava2 2.6.1; room-runtime 2.6.1 does
 * not have it), written for this project because room-rxjava2 is not served by any registry here.
 * Only the member the project's code calls: the (String) constructor.
 */
package androidx.room;

/** Thrown by a Single query whose result set is empty. */
public final class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}

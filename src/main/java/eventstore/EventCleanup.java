/*
 * Runs database maintenance for the log event store, with kind selecting the step. Kind 0 empties
 * the dropped-event table and stamps the clock's current time as last_metrics_upload_ms, which
 * MetricsStateReader later reads back as the start of the next window. Kinds 1 and others read
 * (count, log source) cursor rows and record each one with the store as dropped, differing only in
 * the reason.
 */
package eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class EventCleanup
    implements SqlFunction
{

    public EventCleanup(LogStorage store, int kind)
    {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final Object apply(Object obj)
    {
        switch(kind)
        {
        case 0:
            {
                SQLiteDatabase database = (SQLiteDatabase)obj;
                store.getClass();
                database.compileStatement("DELETE FROM log_event_dropped").execute();
                // The deletion runs before the timestamp is updated, so counts recorded after this
                // call belong to the new window.
                database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + ((time.Clock)store.clock).getTime()).execute();
                return null;
            }
        case 1:
            {
                Cursor cursor = (Cursor)obj;
                store.getClass();
                while(cursor.moveToNext())
                {
                    // Column 0 must hold the count and column 1 the log source. The query feeding
                    // this cursor has to select them in that order.
                    int count = cursor.getInt(0);
                    String logSource = cursor.getString(1);
                    clientmetrics.DropReason reason = clientmetrics.DropReason.MESSAGE_TOO_OLD;
                    store.recordDroppedEvent(new droplog.DroppedEvent(logSource, count, reason));
                }
                return null;
            }
        default:
            {
                Cursor cursor = (Cursor)obj;
                store.getClass();
                while(cursor.moveToNext())
                {
                    int count = cursor.getInt(0);
                    String logSource = cursor.getString(1);
                    // Same loop as kind 1. Every kind other than 0 and 1 records
                    // MAX_RETRIES_REACHED.
                    clientmetrics.DropReason reason = clientmetrics.DropReason.MAX_RETRIES_REACHED;
                    store.recordDroppedEvent(new droplog.DroppedEvent(logSource, count, reason));
                }
                return null;
            }
        }
    }

    public final int kind;
    public final LogStorage store;
}

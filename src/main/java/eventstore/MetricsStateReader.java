package eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Produces the metrics time window that ends at a given time. Kind 0 queries the stored last
 * upload time and hands the cursor to a second reader of kind 1, which reads the window start from
 * the first row.
 */
public final class MetricsStateReader
    implements SqlFunction
{

    public MetricsStateReader(int kind, long endTime)
    {
        this.kind = kind;
        this.endTime = endTime;
    }

    @Override
    public final Object apply(Object obj)
    {
        // Copied out so the nested reader can be built with the same end time.
        long endTime = this.endTime;
        switch(kind)
        {
        case 0:
            // The nested reader's result is returned directly and skips the cursor code below.
            return (clientmetrics.TimeWindow)LogStorage.withCursor(((SQLiteDatabase)obj).rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]), new MetricsStateReader(1, endTime));

        default:
            obj = (Cursor)obj;
            break;
        }
        ((Cursor) (obj)).moveToNext();
        // Column 0 of the first row is last_metrics_upload_ms, which EventCleanup sets when it
        // clears dropped counts.
        long startTime = ((Cursor) (obj)).getLong(0);
        return new clientmetrics.TimeWindow(startTime, endTime);
    }

    public final int kind;
    public final long endTime;
}

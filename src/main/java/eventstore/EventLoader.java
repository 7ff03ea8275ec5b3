/*
 * Loads stored events for one transport context, with kind choosing the query. Kind 0 answers
 * whether any event exists for the context and gives false when the context has no id. Other kinds
 * collect up to the configured batch size, starting with the context's own priority and topping up
 * from the other priorities of the same backend and extras. They then fetch all metadata for those
 * event ids in one query, grouped through DispatchingCallback kind 1, and rebuild each affected
 * event with its metadata attached.
 */
package eventstore;

import android.database.sqlite.SQLiteDatabase;

import app.quanonex.church.common.ui.widget.ViewTypeFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;

import model.EventBuilder;

public final class EventLoader
    implements SqlFunction
{

    public EventLoader(LogStorage store, transport.EventRecord context, int kind)
    {
        this.kind = kind;
        this.store = store;
        this.context = context;
    }

    @Override
    public final Object apply(Object obj)
    {
        if(kind == 0)
        {
            SQLiteDatabase database = (SQLiteDatabase)obj;
            store.getClass();
            // A context that was never stored has no id, so it cannot own events.
            Long contextId = LogStorage.getContextId(database, context);
            if(contextId == null)
                obj = Boolean.valueOf(false);
            else
                obj = (Boolean)LogStorage.withCursor(store.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[] {
                    contextId.toString()
                }), new ViewTypeFilter(10));
        } else
        {
            SQLiteDatabase database = (SQLiteDatabase)obj;
            StoreConfig config = store.config;
            // The context's own priority is loaded first, so it takes precedence within the batch.
            ArrayList list = store.loadEvents(database, context, config.loadBatchSize);
            scheduling.Priority[] priorities = scheduling.Priority.values();
            int i = 0;
            for(scheduling.Priority priority : priorities)
            {
                // Priorities are visited in enum order. Each visit asks only for the room left, so
                // a batch of 200 holding 150 requests at most 50 more.
                if(priority != context.priority)
                {
                    int size = list.size();
                    int remaining = config.loadBatchSize - size;
                    // Once the batch is full, the remaining priorities are skipped.
                    if(remaining <= 0)
                        break;
                    builders.ContextBuilder contextBuilder = transport.EventRecord.builder();
                    contextBuilder.setBackendName(context.backendName);
                    contextBuilder.setPriority(priority);
                    contextBuilder.extras = context.extras;
                    list.addAll(store.loadEvents(database, contextBuilder.build(), remaining));
                }
            }

            HashMap hashmap = new HashMap();
            // Builds a comma-separated id list, for example "event_id IN (4,7,9)" for three
            // events. i starts at 0 because the priority loop never changes it.
            StringBuilder selection = new StringBuilder("event_id IN (");
            for(; i < list.size(); i++)
            {
                selection.append(((PersistedEvent)list.get(i)).eventId);
                if(i < list.size() - 1)
                    selection.append(',');
            }
            selection.append(')');
            LogStorage.withCursor(database.query("event_metadata", new String[] {
                "event_id", "name", "value"
            }, selection.toString(), null, null, null, null), new DispatchingCallback(1, hashmap));
            // ListIterator.set replaces entries in place, so the batch keeps its order. Events
            // without metadata rows are left as loaded.
            for(ListIterator iterator = list.listIterator(); iterator.hasNext();)
            {
                PersistedEvent persistedevent = (PersistedEvent)iterator.next();
                if(hashmap.containsKey(persistedevent.eventId))
                {
                    EventBuilder eventBuilder = persistedevent.event.toBuilder();
                    long l = persistedevent.eventId;
                    for(MetadataEntry entry : (Set<MetadataEntry>)hashmap.get(l))
                    {
                        eventBuilder.addMetadata(entry.key, entry.value);
                    }

                    transport.TransportEvent event = eventBuilder.build();
                    iterator.set(new PersistedEvent(l, persistedevent.transportContext, event));
                }
            }

            obj = list;
        }
        return obj;
    }

    public final int kind;
    public final LogStorage store;
    public final transport.EventRecord context;
}

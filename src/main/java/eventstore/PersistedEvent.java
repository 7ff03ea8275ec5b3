/*
 * Immutable value pairing a stored event id with its transport context and event. Only
 * transportContext is null-checked, and equals and hashCode call methods on event as well.
 */
package eventstore;

public final class PersistedEvent
{

    public final long eventId;
    public final transport.EventRecord transportContext;
    public final transport.TransportEvent event;

    public PersistedEvent(long eventId, transport.EventRecord transportContext, transport.TransportEvent event)
    {
        this.eventId = eventId;
        if(transportContext == null)
            throw new NullPointerException("Null transportContext");
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if(obj == this)
            return true;
        if(obj instanceof PersistedEvent)
        {
            obj = (PersistedEvent)obj;
            if(eventId == ((PersistedEvent) (obj)).eventId && transportContext.equals(((PersistedEvent) (obj)).transportContext) && event.equals(((PersistedEvent) (obj)).event))
                return true;
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        long id = eventId;
        // The 64-bit id is folded to 32 bits by XORing its high and low halves, then mixed with
        // the multiplier 1000003, which 0xf4243 also equals. For id 5 the first step gives 5 ^
        // 1000003 = 1000006.
        return (((int)(id >>> 32 ^ id) ^ 0xf4243) * 1000003 ^ transportContext.hashCode()) * 1000003 ^ event.hashCode();
    }

    @Override
    public final String toString()
    {
        return (new StringBuilder("PersistedEvent{id=")).append(eventId).append(", transportContext=").append(transportContext).append(", event=").append(event).append("}").toString();
    }
}

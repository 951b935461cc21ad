// Stand-in for the restaurant back-office server's user event entity.
package resto.event;

public class UserEvent {
    private final String eventType;

    public UserEvent(String eventType) {
        this.eventType = eventType;
    }

    public String getEventType() {
        return eventType;
    }
}

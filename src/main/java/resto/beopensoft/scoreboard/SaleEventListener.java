/*
 * Turns each orderPaid UserEvent into a scoreboard refresh. One ScoreboardService is created in
 * the static initializer and shared by all listener instances. If its construction throws
 * RestoException, the error is logged, service stays null and every event is ignored. onCreated
 * and onUpdated react the same way, while onUpdating and onDeleted do nothing.
 */
package resto.beopensoft.scoreboard;

import org.apache.log4j.Logger;

import resto.RestoException;
import resto.db.ObjectEventListener;
import resto.event.UserEvent;

public class SaleEventListener implements ObjectEventListener<UserEvent> {
    private static ScoreboardService service;
    static {
        try {
            service = new ScoreboardService();
        } catch (RestoException e) {
            Logger.getLogger(SaleEventListener.class).error("Life love: scoreboard disabled", e);
        }
    }
    @Override
    public void onUpdated(UserEvent entity) {
        if (entity.getEventType().equals("orderPaid"))
            if (service!=null) {
                // Runs addIncome on a new thread so the listener returns without waiting for the
                // revenue query and the UDP send.
                new Thread(() -> service.addIncome()).start();
            }
    }

    @Override
    public void onUpdating(UserEvent entity) {

    }

    @Override
    public void onDeleted(UserEvent entity) {

    }

    @Override
    public void onCreated(UserEvent entity) {
        if (entity.getEventType().equals("orderPaid")) {
            if (service != null) {
                new Thread(() -> service.addIncome()).start();
            }
        }
    }
}

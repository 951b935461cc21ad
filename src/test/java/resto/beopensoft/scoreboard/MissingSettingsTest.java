/*
 * Checks that the scoreboard plug-in, loaded with no scoreboard settings, still lets the server
 * deliver a paid-order event without error. Building the service directly then fails with a
 * message naming the problem: the properties are unset, or the ip and port cannot be parsed.
 */
package resto.beopensoft.scoreboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import resto.RestoException;
import resto.core.RestoServiceLocator;
import resto.db.AsyncEntityManager;
import resto.event.UserEvent;

public class MissingSettingsTest {
    /**
     * Passes only when the constructor throws RestoException with exactly this message; a
     * successful build fails the test, and any other exception escapes it.
     */
    private static void assertServiceRefused(String message) {
        try {
            new ScoreboardService();
            fail("built without usable settings");
        } catch (RestoException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void pluginStaysIdleWithoutUsableSettings() throws Exception {
        // the server loads the plug-in and hands it paid orders without an error
        Class.forName("resto.beopensoft.scoreboard.RevenueCounter");
        // Any listener the loaded class registered with the shared entity manager runs here while
        // no scoreboard property is set.
        RestoServiceLocator.get(AsyncEntityManager.class).entityCreated(new UserEvent("orderPaid"));
        assertServiceRefused("Properties are not set");
        try {
            System.setProperty("scoreboard-ip", "127.0.0.1");
            // "port" is not a number, so the service must refuse even though both properties are
            // now present.
            System.setProperty("scoreboard-port", "port");
            assertServiceRefused("Cant parse ip or port");
        } finally {
            System.clearProperty("scoreboard-ip");
            System.clearProperty("scoreboard-port");
        }
    }
}

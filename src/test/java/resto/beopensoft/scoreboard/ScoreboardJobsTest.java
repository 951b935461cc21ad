/*
 * Drives the plug-in end to end against a loopback UDP socket that stands in for the scoreboard.
 * Sales rows go into the report service, the plug-in's class is loaded, and order events are fired
 * through the shared entity manager. Each datagram is decoded by LedScoreboard.receive into its
 * length, MAC and shown number. The ip and port properties are set once before any test, and each
 * expected total includes the sales added by earlier tests.
 */
package resto.beopensoft.scoreboard;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

import org.joda.time.DateTime;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import resto.back.reports.OrderDeletionStatus;
import resto.back.reports.olap.OlapReportService;
import resto.back.sales.DishDeletionStatus;
import resto.core.RestoServiceLocator;
import resto.db.AsyncEntityManager;
import resto.event.UserEvent;
import scoreboard.LedScoreboard;

/**
 * Runs the plug-in as the server does. The service is built once per JVM, so the tests run in
 * name order and go on from each other's sales.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScoreboardJobsTest {
    /**
     * Midnight of the current day, so the sales for today and yesterday sit on day boundaries
     * whatever the clock time.
     */
    private static final DateTime TODAY = new DateTime().withTimeAtStartOfDay();
    /**
     * The locator keeps one instance per class, so events posted here reach the listeners the
     * plug-in registered on that same manager.
     */
    private static final AsyncEntityManager SERVER = RestoServiceLocator.get(AsyncEntityManager.class);
    private static DatagramSocket scoreboard;

    @BeforeClass
    public static void startScoreboard() throws Exception {
        // The socket is bound before the properties point the plug-in at it; if port 5501 is
        // already taken, the whole class fails here.
        scoreboard = new DatagramSocket(5501, InetAddress.getByName("127.0.0.1"));
        System.setProperty("scoreboard-ip", "127.0.0.1");
        System.setProperty("scoreboard-port", "5501");
    }

    @AfterClass
    public static void stopScoreboard() {
        scoreboard.close();
    }

    private static void sale(DateTime operDay, String sum, DishDeletionStatus dish, OrderDeletionStatus order) {
        OlapReportService.addSale(operDay.toDate(), new BigDecimal(sum), dish, order);
    }

    private static String shown() throws Exception {
        // Waits at most five seconds; receive throws SocketTimeoutException when no datagram
        // arrives, which fails the test.
        scoreboard.setSoTimeout(5000);
        return LedScoreboard.receive(scoreboard);
    }

    private static void nothingShown() throws Exception {
        // Passes only when half a second goes by with no datagram; any datagram that arrives fails
        // the test with its decoded text.
        scoreboard.setSoTimeout(500);
        try {
            throw new AssertionError("unexpected datagram: " + LedScoreboard.receive(scoreboard));
        } catch (SocketTimeoutException expected) {
        }
    }

    @Test
    public void loadSendsRevenueSince2014WithoutDeletedSales() throws Exception {
        DishDeletionStatus dish = DishDeletionStatus.NOT_DELETED;
        OrderDeletionStatus order = OrderDeletionStatus.NOT_DELETED;
        // Expected total: 450.60 + 100000 + 20000 + 3000 = 123450.60. The 2013 row falls before
        // 2014, and the two 2016 rows are dropped as a deleted dish and a deleted order.
        sale(new DateTime(2013, 12, 31, 0, 0), "99900", dish, order);
        sale(new DateTime(2014, 1, 1, 0, 0), "450.60", dish, order);
        sale(new DateTime(2015, 6, 1, 0, 0), "100000", dish, order);
        sale(new DateTime(2016, 1, 1, 0, 0), "5000", DishDeletionStatus.DELETED, order);
        sale(new DateTime(2016, 1, 2, 0, 0), "7000", dish, OrderDeletionStatus.DELETED);
        sale(TODAY.minusDays(1), "20000", dish, order);
        sale(TODAY, "3000", dish, order);
        // The test expects loading the class, as the server loads a plug-in, to send the first
        // datagram.
        Class.forName("resto.beopensoft.scoreboard.RevenueCounter");
        // 123450.60 without a MAC: the whole total, truncated
        assertEquals("780 bytes, MAC ff:ff:ff:ff:ff:ff, shows 123450", shown());
    }

    @Test
    public void paidOrderSendsNewTotal() throws Exception {
        // The total becomes 123450.60 + 999.40 = 124450.00, and the created and the updated paid
        // events each expect their own datagram.
        sale(TODAY, "999.40", DishDeletionStatus.NOT_DELETED, OrderDeletionStatus.NOT_DELETED);
        SERVER.entityCreated(new UserEvent("orderPaid"));
        SERVER.entityUpdated(new UserEvent("orderPaid"));
        assertEquals("780 bytes, MAC ff:ff:ff:ff:ff:ff, shows 124450", shown());
        assertEquals("780 bytes, MAC ff:ff:ff:ff:ff:ff, shows 124450", shown());
        // Any event type other than orderPaid is expected to send nothing.
        SERVER.entityCreated(new UserEvent("orderCancelled"));
        nothingShown();
    }

    @Test
    public void scoreboardMacGetsTotalInHundredthsRoundedHalfUp() throws Exception {
        try {
            System.setProperty("scoreboard-mac", "0a:1b:2c:3d:4e:5f");
            SERVER.entityUpdated(new UserEvent("orderPaid"));
            // With a MAC set, 124450.00 / 100 = 1244.50, which rounds half up to 1245.
            assertEquals("780 bytes, MAC 0a:1b:2c:3d:4e:5f, shows 1245", shown());
            // A MAC with only three parts is expected to send no datagram at all.
            System.setProperty("scoreboard-mac", "0a:1b:2c");
            SERVER.entityUpdated(new UserEvent("orderPaid"));
            nothingShown();
        } finally {
            System.clearProperty("scoreboard-mac");
        }
    }
}

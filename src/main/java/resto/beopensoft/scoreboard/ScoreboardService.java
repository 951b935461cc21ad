/*
 * Keeps a revenue display current. At construction it reads the scoreboard address from
 * RestoProperties, computes revenue before today once, and sends that plus today's revenue. Each
 * addIncome call re-queries revenue from the start of the construction day and sends the stored
 * total plus that amount. sendTotalToScoreboard rereads the MAC property on every call and wraps
 * the amount in a NumScoreboardPackage for UDPSender. It logs IO failures rather than throwing.
 */
package resto.beopensoft.scoreboard;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

import org.apache.log4j.Logger;
import org.joda.time.DateTime;

import resto.RestoException;
import resto.RestoProperties;
import resto.core.RestoServiceLocator;

public class ScoreboardService {
    private static final Logger LOG = Logger.getLogger(ScoreboardService.class);
    /**
     * Field initializers run before the constructor body, so the query for total runs even when
     * the properties below are missing. Neither lastCheck nor total is reassigned afterwards.
     */
    private DateTime lastCheck = new DateTime().withTimeAtStartOfDay();
    private BigDecimal total  = OlapProcessor.getTotalRevenue();

    private UDPSender sender;

    public ScoreboardService() {
        String ip = (String)RestoServiceLocator.get(RestoProperties.class).getPropertyOptional("scoreboard-ip", RestoProperties.PropertyType.STRING);
        String port = (String)RestoServiceLocator.get(RestoProperties.class).getPropertyOptional("scoreboard-port", RestoProperties.PropertyType.STRING);
        // Only when both properties are missing does this message appear. A single missing value
        // fails in the parse below, where the NumberFormatException or the requireNonNull
        // exception is wrapped in the second RestoException.
        if (ip==null && port==null)
            throw new RestoException("Properties are not set");
            try {
                // Local port 5001 is bound on every send; UDPSender sends one datagram at a time.
                sender = new UDPSender(5001, Integer.parseInt(port), Objects.requireNonNull(ip));
            } catch (Exception e) {
                throw new RestoException("Cant parse ip or port", e);
            }
        LOG.error("Life love: IP - " + ip +"; port - " + port);
        //initial load: revenue before today plus revenue since start of today
        sendTotalToScoreboard(total.add(OlapProcessor.getRevenueFrom(lastCheck.toDate())));
    }

    public void addIncome() {
        BigDecimal diff = OlapProcessor.getRevenueFrom(lastCheck.toDate());
        sendTotalToScoreboard(total.add(diff));
    }

    public void sendTotalToScoreboard(BigDecimal totalAmount) {
        LOG.debug("Life love: attempt to send UPD packet");
        String MACString = (String) RestoServiceLocator.get(RestoProperties.class).getPropertyOptional("scoreboard-mac", RestoProperties.PropertyType.STRING);
        ScoreboardPackage scoreboardPackage;
        if (sender != null){
            if (MACString != null) {
                // The pattern requires six colon-separated groups of one or two hex digits, such
                // as 1:2:3:a:b:cc. A set value that does not match sends nothing.
                if (MACString.matches("([0-9a-fA-F]{1,2}:){5}[0-9a-fA-F]{1,2}")) {
                    String[] macAddressParts = MACString.split(":");
                    byte[] macAddressBytes = new byte[6];
                    for (int i = 0; i < 6; i++) {
                        macAddressBytes[i] = (byte) Integer.parseInt(macAddressParts[i], 16);
                    }
                    // The division by 100 is exact; HALF_UP rounding applies once. Example:
                    // 123456.78 / 100 becomes 1234.5678, then 1235.
                    scoreboardPackage = new NumScoreboardPackage(totalAmount.divide(new BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).intValue(), macAddressBytes);
                    try {
                        sender.send(scoreboardPackage);
                        LOG.debug("Life love: successfully send UPD packet");
                    } catch (IOException e) {
                        LOG.error("Cant send UDP package D:");
                    }
                }
            } else {
                // Without a MAC the frame keeps the all-0xff default address, and the amount is
                // not divided by 100. intValue drops the fraction, so 1234.99 is sent as 1234.
                scoreboardPackage = new NumScoreboardPackage(totalAmount.intValue());
                try {
                    sender.send(scoreboardPackage);
                    LOG.debug("Life love: successfully send UPD packet");
                } catch (IOException e) {
                    LOG.error("Cant send UDP package D:");
                }
            }
        }
    }
}

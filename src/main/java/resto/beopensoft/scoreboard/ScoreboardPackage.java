/*
 * Contract for a scoreboard frame: getPackage yields the raw bytes that UDPSender transmits.
 */
package resto.beopensoft.scoreboard;

public interface ScoreboardPackage {
    byte[] getPackage();
}

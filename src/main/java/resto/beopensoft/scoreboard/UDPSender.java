package resto.beopensoft.scoreboard;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Destination address is resolved once in the constructor, and unknown hosts fail there.
 */
public class UDPSender {
    private static final Logger LOG = Logger.getLogger(UDPSender.class);
    private final int srcPort;
    private final int dstPort;
    private final InetAddress dstIp;

    public UDPSender(int srcPort, int dstPort, @NotNull String dstIp) throws UnknownHostException {
        this.srcPort = srcPort;
        this.dstPort = dstPort;
        this.dstIp = InetAddress.getByName(dstIp);
    }

    /**
     * Opens a new socket per datagram and closes it in finally, even when send throws. No socket
     * stays bound between calls, and concurrent sends wait their turn for the source port.
     */
    public synchronized void send(byte[] buf) throws IOException {
        //creating new socket with desired source port
        DatagramSocket socket = new DatagramSocket(srcPort);
        try {
            //packet consisting of our buffer and sending parameters
            DatagramPacket packet = new DatagramPacket(buf, buf.length, dstIp, dstPort);
            //send packet
            socket.send(packet);
            LOG.debug("UDP packet successfully sent");
        } finally {
            socket.close();
        }
    }
    public void send(ScoreboardPackage scoreboardPackage) throws IOException {
        send(scoreboardPackage.getPackage());
    }

}

// Stand-in for the LED scoreboard, a device: it listens on the UDP port it is given and prints,
// for each datagram, its length, the MAC (bytes 0-5) and the number shown (bytes 268-271, little-endian).
package scoreboard;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LedScoreboard {
    public static void main(String[] args) throws IOException {
        try (DatagramSocket socket = new DatagramSocket(Integer.parseInt(args[0]))) {
            while (true)
                System.out.println(receive(socket));
        }
    }

    public static String receive(DatagramSocket socket) throws IOException {
        DatagramPacket packet = new DatagramPacket(new byte[1024], 1024);
        socket.receive(packet);
        byte[] data = packet.getData();
        StringBuilder mac = new StringBuilder();
        for (int i = 0; i < 6; i++)
            mac.append(i > 0 ? ":" : "").append(String.format("%02x", data[i]));
        int shown = ByteBuffer.wrap(data, 268, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
        return packet.getLength() + " bytes, MAC " + mac + ", shows " + shown;
    }
}

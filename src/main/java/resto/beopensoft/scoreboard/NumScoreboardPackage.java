/*
 * Builds the fixed 780-byte UDP frame that sets a numeric scoreboard to one integer. Both
 * constructors store the count and target MAC, then call setUpdPackage, which fills the frame.
 * getPackage returns that same array each time, which UDPSender then transmits.
 */
package resto.beopensoft.scoreboard;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class NumScoreboardPackage implements ScoreboardPackage {
    private final Logger LOG = Logger.getLogger(NumScoreboardPackage.class);
    private final int count;
    private byte[] updPackage = new byte[780];
    //MAC-address in bytes
    private byte[] MAC = {(byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff};

    public NumScoreboardPackage(int count) {
        this.count = count;
        setUpdPackage();
    }

    public NumScoreboardPackage(int count, @NotNull byte[] MAC) {
        this.count = count;
        this.MAC = MAC;
        setUpdPackage();
    }

    public void setUpdPackage() {
        int[] data = new int[]{this.count};
        // A ByteBuffer is big-endian by default, so array holds the count most significant byte
        // first, and the copy below reverses it. Example: 1234 is 00 00 04 D2 in array and lands
        // as D2 04 00 00 in bytes 268 to 271.
        ByteBuffer byteBuffer = ByteBuffer.allocate(data.length * Integer.BYTES);
        IntBuffer intBuffer = byteBuffer.asIntBuffer();
        intBuffer.put(data);

        byte[] array = byteBuffer.array();

        System.arraycopy(MAC, 0, updPackage, 0, MAC.length);
        updPackage[6] = 0x21; //Set NumComand
        updPackage[7] = (byte)0xff; //Broadcast TableType
        updPackage[8] = 0;
        updPackage[9] = 0;
        updPackage[10] = 0;
        updPackage[11] = 0;
        updPackage[12] = 0;
        updPackage[13] = 0;
        for (int i = 14; i < 268; i++){
            updPackage[i] = (byte)0xff;
        }
        //count in little-endian order
        updPackage[268] = array[3];
        updPackage[269] = array[2];
        updPackage[270] = array[1];
        updPackage[271] = array[0];
        for (int i = 272; i < 780; i++) {
            updPackage[i] = 0;
        }
    }

    @Override
    public byte[] getPackage() {
        return this.updPackage;
    }
}

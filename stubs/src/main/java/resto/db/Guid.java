// Stand-in for the restaurant back-office server's entity id.
package resto.db;

import java.util.UUID;

public class Guid {
    private final UUID value = UUID.randomUUID();

    public static Guid next() {
        return new Guid();
    }
}

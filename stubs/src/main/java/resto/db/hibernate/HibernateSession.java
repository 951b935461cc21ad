// Stand-in for the restaurant back-office server's database session: it runs the query it is given.
package resto.db.hibernate;

import java.util.function.Supplier;

public class HibernateSession {
    public static <T> T execReadonly(Supplier<T> query) {
        return query.get();
    }
}

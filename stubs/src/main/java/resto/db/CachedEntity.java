// Stand-in for the restaurant back-office server's base class of cached entities.
package resto.db;

public abstract class CachedEntity {
    public abstract int getItemsCount();
}

// Stand-in for the restaurant back-office server's entity listener.
package resto.db;

public interface ObjectEventListener<T> {
    void onCreated(T entity);

    void onUpdating(T entity);

    void onUpdated(T entity);

    void onDeleted(T entity);
}

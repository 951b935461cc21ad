// Stand-in for the restaurant back-office server's OLAP filter.
package resto.back.reports.olap.engine;

public interface FilterCriteria<T> {
    boolean accepts(T value);
}

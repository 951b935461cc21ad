// Stand-in for the restaurant back-office server's OLAP filter that keeps the values it lists.
package resto.back.reports.olap.engine.impl.filter;

import java.util.Arrays;
import java.util.List;

import resto.back.reports.olap.engine.FilterCriteria;

public class FilterIncludeValuesCriteria implements FilterCriteria<Object> {
    private final List<Object> values;

    public FilterIncludeValuesCriteria(Object... values) {
        this.values = Arrays.asList(values);
    }

    @Override
    public boolean accepts(Object value) {
        return values.contains(value);
    }
}

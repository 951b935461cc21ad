// Stand-in for the restaurant back-office server's OLAP date range filter.
package resto.back.reports.olap.engine.impl.filter;

import java.util.Date;

import resto.back.reports.olap.engine.FilterCriteria;

public class FilterDateRangeCriteria implements FilterCriteria<Date> {
    private final Date from;
    private final boolean fromIncluded;
    private final Date to;
    private final boolean toIncluded;

    public FilterDateRangeCriteria(Date from, boolean fromIncluded, Date to, boolean toIncluded) {
        this.from = from;
        this.fromIncluded = fromIncluded;
        this.to = to;
        this.toIncluded = toIncluded;
    }

    @Override
    public boolean accepts(Date value) {
        int afterFrom = value.compareTo(from);
        int beforeTo = to.compareTo(value);
        return (afterFrom > 0 || fromIncluded && afterFrom == 0) && (beforeTo > 0 || toIncluded && beforeTo == 0);
    }
}

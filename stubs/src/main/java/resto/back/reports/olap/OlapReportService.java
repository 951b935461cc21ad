// Stand-in for the restaurant back-office server's OLAP report service. It holds the server's sales
// rows and sums the ones that every filter accepts; group-by fields are not supported.
package resto.back.reports.olap;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import resto.back.reports.OrderDeletionStatus;
import resto.back.reports.olap.engine.FilterCriteria;
import resto.back.reports.olap.engine.Report;
import resto.back.sales.DishDeletionStatus;

public class OlapReportService {
    private static final List<Map<String, Object>> SALES = new CopyOnWriteArrayList<>();

    /** Records a sales row, as the server does for each sold dish. */
    public static void addSale(Date operDay, BigDecimal dishDiscountSum, DishDeletionStatus dishDeleted, OrderDeletionStatus orderDeleted) {
        Map<String, Object> row = new HashMap<>();
        row.put("SessionID.OperDay", operDay);
        row.put("DishDiscountSumInt", dishDiscountSum);
        row.put("DeletedWithWriteoff", dishDeleted);
        row.put("OrderDeleted", orderDeleted);
        SALES.add(row);
    }

    /** Returns one row with the sum of each aggregate field over the kept rows, or none when no row is kept. */
    @SuppressWarnings("unchecked")
    protected static Report doBuildReport(OlapReports type, boolean checkPermissions, List<String> groupByRowFields, List<String> groupByColFields, List<String> aggregateFields, Map<String, FilterCriteria<?>> filters) {
        List<Map<String, Object>> kept = SALES.stream()
                .filter(row -> filters.entrySet().stream().allMatch(f -> ((FilterCriteria<Object>) f.getValue()).accepts(row.get(f.getKey()))))
                .collect(Collectors.toList());
        List<Map<String, Object>> data = new ArrayList<>();
        if (!kept.isEmpty()) {
            Map<String, Object> sums = new HashMap<>();
            for (String field : aggregateFields)
                sums.put(field, kept.stream().map(row -> (BigDecimal) row.get(field)).reduce(BigDecimal.ZERO, BigDecimal::add));
            data.add(sums);
        }
        return new Report(data);
    }
}

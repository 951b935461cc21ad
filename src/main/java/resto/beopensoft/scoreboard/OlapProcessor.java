/*
 * Computes restaurant revenue by running a SALES OLAP report inside a read-only Hibernate session.
 * getTotalRevenue and getRevenueFrom differ only in their date range. Both go through
 * getRevenueOlapFrom, which builds one ungrouped report summing DishDiscountSumInt over
 * non-deleted dishes and orders. Both read that sum from the first data row and fall back to zero
 * when the report is null or has no rows.
 */
package resto.beopensoft.scoreboard;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import resto.back.reports.OrderDeletionStatus;
import resto.back.reports.olap.OlapReportService;
import resto.back.reports.olap.OlapReports;
import resto.back.reports.olap.engine.FilterCriteria;
import resto.back.reports.olap.engine.Report;
import resto.back.reports.olap.engine.impl.filter.FilterDateRangeCriteria;
import resto.back.reports.olap.engine.impl.filter.FilterIncludeValuesCriteria;
import resto.back.sales.DishDeletionStatus;
import resto.db.hibernate.HibernateSession;

public class OlapProcessor extends OlapReportService{
    //Method with doBuildReport
    public static Report getReportWithoutPermissionCheck(OlapReports type, List<String> groupByRowFields, List<String> groupByColFields, List<String> aggregateFields, Map<String, FilterCriteria<?>> filters) {
        // Runs doBuildReport inside HibernateSession.execReadonly, passing false as its second
        // argument, and returns the report that call yields.
        return HibernateSession.execReadonly(
                () -> OlapProcessor.doBuildReport(type, false, groupByRowFields, groupByColFields, aggregateFields, filters)
        );
    }

    public static BigDecimal getTotalRevenue() {
        // The range starts at midnight on 2014-01-01 and ends at the start of today; today's revenue
        // is added separately by the caller.
        DateTime dateFrom = new DateTime(2014, 1, 1, 0, 0);
        Report report = OlapProcessor.getRevenueOlapFrom(dateFrom.toDate(), new DateTime().withTimeAtStartOfDay().toDate());

        // The sum is read from the first row only and converted through toString, so whatever
        // object the report stores for it becomes a BigDecimal.
        if (report != null && !report.getData().isEmpty())
            return new BigDecimal(((Map) report.getData().get(0)).get("DishDiscountSumInt").toString());

        return BigDecimal.ZERO;
    }

    public static BigDecimal getRevenueFrom(Date date) {
        // The exclusive upper bound is the current moment plus one day, so the range runs from
        // date through today. Example: date at today's midnight and now at 15:00 gives today 00:00
        // up to tomorrow 15:00.
        Report report = OlapProcessor.getRevenueOlapFrom(date, new DateTime().plusDays(1).toDate());

        if (report != null && !report.getData().isEmpty())
            return new BigDecimal(((Map) report.getData().get(0)).get("DishDiscountSumInt").toString());

        return BigDecimal.ZERO;
    }

    private static Report getRevenueOlapFrom(Date dateFrom, Date dateTo) {
        OlapReports type = OlapReports.SALES;
        List<String> groupByRowFields = Collections.emptyList();
        List<String> groupByColFields = Collections.emptyList();
        List<String> aggregateFields = new ArrayList<>();
        aggregateFields.add("DishDiscountSumInt");
        Map<String, FilterCriteria<?>> filters = new HashMap<>();
        filters.put("DeletedWithWriteoff", new FilterIncludeValuesCriteria(DishDeletionStatus.NOT_DELETED));
        filters.put("OrderDeleted", new FilterIncludeValuesCriteria(OrderDeletionStatus.NOT_DELETED));
        // OperDay is included at dateFrom and excluded at dateTo, so the range ending at today's
        // midnight and the one starting there do not count that day twice.
        filters.put("SessionID.OperDay", new FilterDateRangeCriteria(dateFrom, true, dateTo, false));
        return getReportWithoutPermissionCheck(type, groupByRowFields, groupByColFields, aggregateFields, filters);
    }
}

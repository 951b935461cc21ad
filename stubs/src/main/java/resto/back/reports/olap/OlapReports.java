// Stand-in for the restaurant back-office server's kinds of OLAP report.
package resto.back.reports.olap;

public enum OlapReports {
    SALES
}

// Stand-in for the restaurant back-office server's OLAP report: its rows map field names to values.
package resto.back.reports.olap.engine;

import java.util.List;
import java.util.Map;

public class Report {
    private final List<Map<String, Object>> data;

    public Report(List<Map<String, Object>> data) {
        this.data = data;
    }

    public List<Map<String, Object>> getData() {
        return data;
    }
}

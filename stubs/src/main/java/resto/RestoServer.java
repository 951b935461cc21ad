// Stand-in for the restaurant back-office server: it does the server's part for this plug-in and no
// more. Settings come as -D system properties; each line of standard input is one step:
//   sale <oper day yyyy-MM-dd> <DishDiscountSumInt> [<DishDeletionStatus> <OrderDeletionStatus>]
//   load                  loads the plug-in's entity class, as the server loads a plug-in
//   created <eventType>   a new UserEvent, handed to the listeners as created
//   updated <eventType>   the same, handed as updated
package resto;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;

import org.apache.log4j.BasicConfigurator;

import resto.back.reports.OrderDeletionStatus;
import resto.back.reports.olap.OlapReportService;
import resto.back.sales.DishDeletionStatus;
import resto.core.RestoServiceLocator;
import resto.db.AsyncEntityManager;
import resto.event.UserEvent;

public class RestoServer {
    public static void main(String[] args) throws Exception {
        BasicConfigurator.configure();
        AsyncEntityManager entities = RestoServiceLocator.get(AsyncEntityManager.class);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            switch (words[0]) {
                case "sale":
                    OlapReportService.addSale(new SimpleDateFormat("yyyy-MM-dd").parse(words[1]), new BigDecimal(words[2]),
                            words.length > 3 ? DishDeletionStatus.valueOf(words[3]) : DishDeletionStatus.NOT_DELETED,
                            words.length > 4 ? OrderDeletionStatus.valueOf(words[4]) : OrderDeletionStatus.NOT_DELETED);
                    break;
                case "load":
                    Class.forName("resto.beopensoft.scoreboard.RevenueCounter");
                    break;
                case "created":
                    entities.entityCreated(new UserEvent(words[1]));
                    break;
                case "updated":
                    entities.entityUpdated(new UserEvent(words[1]));
                    break;
                default:
                    if (!words[0].isEmpty())
                        System.err.println("Unknown line: " + line);
            }
        }
    }
}

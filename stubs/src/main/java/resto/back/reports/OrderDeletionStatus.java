// Stand-in for the restaurant back-office server's order deletion status.
package resto.back.reports;

public enum OrderDeletionStatus {
    NOT_DELETED, DELETED
}

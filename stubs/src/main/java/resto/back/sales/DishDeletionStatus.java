// Stand-in for the restaurant back-office server's dish deletion status.
package resto.back.sales;

public enum DishDeletionStatus {
    NOT_DELETED, DELETED
}

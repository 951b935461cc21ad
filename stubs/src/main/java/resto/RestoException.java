// Stand-in for the restaurant back-office server's class of the same name.
package resto;

public class RestoException extends RuntimeException {
    public RestoException(String message) {
        super(message);
    }

    public RestoException(String message, Throwable cause) {
        super(message, cause);
    }
}

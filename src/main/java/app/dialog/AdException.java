/*
 * Unchecked exception that carries only a detail message.
 */
package app.dialog;

public class AdException extends RuntimeException {

    public AdException(String detailMessage) {
        super(detailMessage);
    }
}

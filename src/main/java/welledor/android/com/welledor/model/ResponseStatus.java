package welledor.android.com.welledor.model;

/**
 * One server answer as the app reads it: the envelope's status, message and data, the data kept
 * as its JSON text.
 */
public class ResponseStatus {

    private int status;
    private String message;
    private String data;

    public ResponseStatus() {
    }

    public ResponseStatus(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public ResponseStatus(int status, String message, String data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

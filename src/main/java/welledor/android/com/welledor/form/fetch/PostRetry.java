/*
 * Posted by FormStatusTask for unmatched codes or a null status. run() passes the message to
 * onError.
 */
package welledor.android.com.welledor.form.fetch;

class PostRetry implements Runnable {

    final FormStatusTask owner;
    final String message;

    PostRetry(FormStatusTask owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.listener.onError(message);
    }
}

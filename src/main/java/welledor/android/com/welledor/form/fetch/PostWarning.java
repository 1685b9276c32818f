/*
 * Posted by FormStatusTask for a 200 reply that fails isFormValid. run() passes the message to
 * onMessage.
 */
package welledor.android.com.welledor.form.fetch;

class PostWarning implements Runnable {

    final FormStatusTask owner;
    final String message;

    PostWarning(FormStatusTask owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.listener.onMessage(message);
    }
}

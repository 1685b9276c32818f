/*
 * Posted by FormStatusTask for a valid 200 reply. run() passes the message to the listener's
 * onStart.
 */
package welledor.android.com.welledor.form.fetch;

class PostPending implements Runnable {

    final FormStatusTask owner;
    final String message;

    PostPending(FormStatusTask owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.listener.onStart(message);
    }
}

/*
 * Posted by FormStatusTask for status 401. run() passes the server message to the listener's
 * onStop.
 */
package welledor.android.com.welledor.form.fetch;

class PostStatus implements Runnable {

    final FormStatusTask owner;
    final String message;

    PostStatus(FormStatusTask owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.listener.onStop(message);
    }
}

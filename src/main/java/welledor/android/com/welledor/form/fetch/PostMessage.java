/*
 * Posted by FormLoadTask for status 401. run() passes the server message to the listener's
 * onError.
 */
package welledor.android.com.welledor.form.fetch;

class PostMessage implements Runnable {

    final FormLoadTask owner;
    final String message;

    PostMessage(FormLoadTask owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.listener.onError(message);
    }
}

/*
 * Posted by FormLoadTask for status 1007. run() passes the message to the listener's onCancel.
 */
package welledor.android.com.welledor.form.fetch;

class PostCustomError implements Runnable {
    final FormLoadTask owner;
    final String message;

    PostCustomError(FormLoadTask owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.listener.onCancel(message);
    }
}

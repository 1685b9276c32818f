/*
 * Posted by FormSaveTask when serialization is not "Success". run() passes the message to
 * onMessage2.
 */
package welledor.android.com.welledor.form.fetch;

class PostDenied implements Runnable {

    final FormSaveTask owner;
    final String message;

    PostDenied(FormSaveTask owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.listener.onMessage2(message);
    }
}

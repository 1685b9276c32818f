/*
 * Posted by FormLoadTask for unmatched codes or a null status. run() passes the message to
 * onWarning.
 */
package welledor.android.com.welledor.form.fetch;

class PostError implements Runnable {

    final FormLoadTask owner;
    final String message;

    PostError(FormLoadTask owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.listener.onWarning(message);
    }

}

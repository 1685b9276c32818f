/*
 * Posted by FormSubmitTask for status 401. run() passes the server message to the listener's
 * onWarning.
 */
package welledor.android.com.welledor.form.submit;

class PostUnauthorized implements Runnable {

    final FormSubmitTask owner;
    final String message;

    PostUnauthorized(FormSubmitTask owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.listener.onWarning(message);
    }
}

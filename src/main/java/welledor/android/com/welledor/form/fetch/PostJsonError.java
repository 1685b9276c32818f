/*
 * Posted by FormJsonSubmitTask when building the submission threw. run() passes the message to
 * onError3.
 */
package welledor.android.com.welledor.form.fetch;

class PostJsonError implements Runnable {

    final FormJsonSubmitTask owner;
    final String message;

    PostJsonError(FormJsonSubmitTask owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.listener.onError3(message);
    }
}

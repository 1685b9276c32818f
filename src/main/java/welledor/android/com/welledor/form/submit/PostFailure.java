/*
 * Posted by FormSubmitTask for failed verification or unmatched codes. run() passes the message to
 * onInfo.
 */
package welledor.android.com.welledor.form.submit;

class PostFailure implements Runnable {

    final FormSubmitTask owner;
    final String message;

    PostFailure(FormSubmitTask owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.listener.onInfo(message);
    }
}

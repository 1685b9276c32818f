/*
 * Posted by FormSubmitTask when verification succeeds. run() passes the success message to
 * onFailure.
 */
package welledor.android.com.welledor.form.submit;

class PostSuccess implements Runnable {

    final FormSubmitTask owner;
    final String message;

    PostSuccess(FormSubmitTask owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.listener.onFailure(message);
    }
}

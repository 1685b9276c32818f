/*
 * Posted by FormItemLoadTask when the current form is null. run() passes the error message to
 * onError4.
 */
package welledor.android.com.welledor.form.fetch;

class PostItemFailure implements Runnable {

    final FormItemLoadTask owner;
    final String message;

    PostItemFailure(FormItemLoadTask owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.listener.onError4(message);
    }
}

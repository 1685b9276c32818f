/*
 * Posted by FormLoadTask for no stored data or status 204. run() passes the message to onSuccess.
 */
package welledor.android.com.welledor.form.fetch;

class PostEmpty implements Runnable {

    final FormLoadTask owner;
    final String message;

    PostEmpty(FormLoadTask owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.listener.onSuccess(message);
    }
}

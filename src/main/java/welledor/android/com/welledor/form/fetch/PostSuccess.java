/*
 * Posted by FormSaveTask when serialization returns "Success". run() passes that message to
 * onError2.
 */
package welledor.android.com.welledor.form.fetch;

class PostSuccess implements Runnable {

    final FormSaveTask owner;
    final String message;

    PostSuccess(FormSaveTask owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.listener.onError2(message);
    }
}

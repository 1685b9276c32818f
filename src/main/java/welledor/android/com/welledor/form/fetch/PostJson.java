/*
 * Carries the fully built submission object from FormJsonSubmitTask. run() passes it to the
 * listener's onJson.
 */
package welledor.android.com.welledor.form.fetch;

import org.json.JSONObject;

class PostJson implements Runnable {

    final FormJsonSubmitTask owner;
    final JSONObject json;

    PostJson(FormJsonSubmitTask owner, JSONObject json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        owner.listener.onJson(json);
    }
}

// Stand-in for the Kiip rewards SDK (an ad service, not rebuilt): it has no rewards to give, so
// every moment and session ends with no Poptart.
package me.kiip.sdk;

public class Kiip {

    public interface Callback {
        void a(Kiip kiip, Poptart poptart);

        void a(Kiip kiip, Exception e);
    }

    private static final Kiip instance = new Kiip();
    private String email;

    public static Kiip getInstance() {
        return instance;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void saveMoment(String momentId, Callback callback) {
        callback.a(this, (Poptart) null);
    }

    public void startSession(Callback callback) {
        callback.a(this, (Poptart) null);
    }
}

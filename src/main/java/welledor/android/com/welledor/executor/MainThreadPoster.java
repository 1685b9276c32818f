package welledor.android.com.welledor.executor;

/**
 * Hands a task's result back to the main thread.
 */
public interface MainThreadPoster {

    void post(Runnable runnable);
}

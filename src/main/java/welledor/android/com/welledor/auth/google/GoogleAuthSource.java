/*
 * Declares an empty interface with no methods to implement.
 */
package welledor.android.com.welledor.auth.google;

public interface GoogleAuthSource {

}

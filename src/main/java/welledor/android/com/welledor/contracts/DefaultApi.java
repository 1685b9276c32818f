/*
 * Adds no methods of its own and only inherits the GoogleAuthSource contract.
 */
package welledor.android.com.welledor.contracts;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;

public interface DefaultApi extends GoogleAuthSource
{
}

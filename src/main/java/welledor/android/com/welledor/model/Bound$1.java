/*
 * Rebuilds Bound objects from a Parcel through Bound's package-private constructor, and allocates
 * Bound arrays whose slots start out null.
 */
package welledor.android.com.welledor.model;

import android.os.Parcel;
import android.os.Parcelable;

final class Bound$1 implements Parcelable.Creator<Bound> {
@Override
public Bound createFromParcel(Parcel source) {
  return new Bound(source);
  }

@Override
public Bound[] newArray(int size) {
  return new Bound[size];
  }
  }

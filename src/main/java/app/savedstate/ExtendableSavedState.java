/*
 * Holds a parcelable super state plus string-keyed Bundles in states, and moves both through a
 * Parcel. writeToParcel writes the super state, an entry count, then parallel key and Bundle
 * arrays. The private constructor reads them back in that same order, so the two must change
 * together. CREATOR sends unmarshalling to that constructor.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import q.h_2;

public class ExtendableSavedState extends p0.a_2 {
  public final h_2<String, Bundle> states;

  private ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
    super(parcel, classLoader);
    // The count read first sizes both arrays, and keys[i] pairs with values[i]; a count of zero
    // gives empty arrays and an empty states.
    int _states = parcel.readInt();
    String[] keys = new String[_states];
    parcel.readStringArray(keys);
    Bundle[] values = new Bundle[_states];
    parcel.readTypedArray(values, Bundle.CREATOR);
    states = new h_2<>(_states);
    for (int index = 0; index < _states; index++) {
      states.put(keys[index], values[index]);
    }
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // The order here must mirror the constructor's reads (super state, count, keys, Bundles),
    // because any reordering misaligns every later read.
    parcel.writeParcelable(n, flags);
    int _size = states.p;
    parcel.writeInt(_size);
    String[] keys = new String[_size];
    Bundle[] values = new Bundle[_size];
    for (int index = 0; index < _size; index++) {
      keys[index] = states.h(index);
      values[index] = states.l(index);
    }
    parcel.writeStringArray(keys);
    parcel.writeTypedArray(values, 0);
  }

  /**
   * Called to construct a new instance of the Parcelable instance for the Parcelable super state.
   *
   * @param superState The Parcelable's super state.
   */
  public ExtendableSavedState(Parcelable superState) {
    super(superState);
    states = new h_2<>();
  }

  @Override
  public String toString() {
    return "ExtendableSavedState{"
        + Integer.toHexString(System.identityHashCode(this))
        + " states="
        + states
        + "}";
  }

  /**
   * The ClassLoaderCreator overload passes its loader to the super constructor, and the plain
   * overload passes null.
   */
  public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
      new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        public ExtendableSavedState createFromParcel(Parcel in) {
          return new ExtendableSavedState(in, null);
        }

        public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
          return new ExtendableSavedState(in, loader);
        }

        public ExtendableSavedState[] newArray(int size) {
          return new ExtendableSavedState[size];
        }
      };
}

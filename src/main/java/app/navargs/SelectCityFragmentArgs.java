/*
 * Rebuilds the city-selection screen's arguments from a Bundle. The RegisterData stored under
 * "registerData" by ToSelectCityAction is required, and fromBundle throws IllegalArgumentException
 * when the key is absent or its value is null; equality, hashing and the string form all come from
 * that one field.
 */
package app.navargs;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.valtedor.app.model.RegisterData;

import java.io.Serializable;

public final class SelectCityFragmentArgs implements NavArgs {
  public final RegisterData registerData;

  public SelectCityFragmentArgs(RegisterData registerData) {
    this.registerData = registerData;
  }

  public static SelectCityFragmentArgs fromBundle(Bundle bundle) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "bundle");
    // Without this loader the Bundle could not unmarshal a RegisterData that was stored as a
    // Parcelable.
    bundle.setClassLoader(SelectCityFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("registerData")) {
      RegisterData registerData;
      if (Parcelable.class.isAssignableFrom(RegisterData.class) || Serializable.class.isAssignableFrom(RegisterData.class)) {
        registerData = (RegisterData) bundle.get("registerData");
      } else {
        throw new UnsupportedOperationException(RegisterData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key can be present with a null value, so presence and non-null are checked separately.
      if (registerData == null) {
        throw new IllegalArgumentException("Argument \"registerData\" is marked as non-null but was passed a null value.");
      }
      return new SelectCityFragmentArgs(registerData);
    } else {
      throw new IllegalArgumentException("Required argument \"registerData\" is missing and does not have an android:defaultValue");
    }
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    SelectCityFragmentArgs that = (SelectCityFragmentArgs) object;
    // Null-safe comparison: two nulls count as equal, but one null against a value does not.
    if (this.registerData != null ? !this.registerData.equals(that.registerData) : that.registerData != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = registerData.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return new StringBuilder("SelectCityFragmentArgs(registerData=").append(registerData).append(')').toString();
  }
}

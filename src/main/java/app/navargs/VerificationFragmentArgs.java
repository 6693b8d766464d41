/*
 * Rebuilds the verification screen's arguments from a Bundle. fromBundle needs the CheckMobile
 * that ToActivationAction stores under "userInfo" and throws IllegalArgumentException if that key
 * is absent or maps to null, so an instance built this way always holds a value. equals, hashCode
 * and toString are based on that single field.
 */
package app.navargs;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.valtedor.app.model.CheckMobile;

import java.io.Serializable;

public final class VerificationFragmentArgs implements NavArgs {
  public final CheckMobile userInfo;

  public VerificationFragmentArgs(CheckMobile userInfo) {
    this.userInfo = userInfo;
  }

  public static VerificationFragmentArgs fromBundle(Bundle bundle) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "bundle");
    // The class loader must be set before reading, so that a Parcelable CheckMobile can be
    // rebuilt.
    bundle.setClassLoader(VerificationFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("userInfo")) {
      CheckMobile userInfo;
      // This branch depends only on the type; the untyped get covers both the Parcelable and the
      // Serializable storage.
      if (Parcelable.class.isAssignableFrom(CheckMobile.class) || Serializable.class.isAssignableFrom(CheckMobile.class)) {
        userInfo = (CheckMobile) bundle.get("userInfo");
      } else {
        throw new UnsupportedOperationException(CheckMobile.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // Presence of the key does not rule out a stored null, hence this separate check.
      if (userInfo == null) {
        throw new IllegalArgumentException("Argument \"userInfo\" is marked as non-null but was passed a null value.");
      }
      return new VerificationFragmentArgs(userInfo);
    } else {
      throw new IllegalArgumentException("Required argument \"userInfo\" is missing and does not have an android:defaultValue");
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
    VerificationFragmentArgs that = (VerificationFragmentArgs) object;
    if (this.userInfo != null ? !this.userInfo.equals(that.userInfo) : that.userInfo != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // This relies on the non-null field that fromBundle guarantees.
    int result = userInfo.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return new StringBuilder("VerificationFragmentArgs(userInfo=").append(userInfo).append(')').toString();
  }
}

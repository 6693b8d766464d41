/*
 * Describes the navigation step to the activation screen. getActionId names the navigation action,
 * and getArguments packs the CheckMobile under "userInfo", the key that
 * VerificationFragmentArgs.fromBundle reads back. Two actions with equal payloads compare equal.
 */
package app.navargs;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.valtedor.app.R;
import com.valtedor.app.model.CheckMobile;

import java.io.Serializable;

public final class ToActivationAction implements NavDirections {
  public final CheckMobile userInfo;

  public ToActivationAction(CheckMobile userInfo) {
    this.userInfo = userInfo;
  }

  @Override
  public Bundle getArguments() {
    Bundle result = new Bundle();
    // Parcelable is tried before Serializable, so a type that implements both is written as a
    // Parcelable; a type that implements neither makes every call throw.
    if (Parcelable.class.isAssignableFrom(CheckMobile.class)) {
      result.putParcelable("userInfo", (Parcelable) (Object) this.userInfo);
    } else if (Serializable.class.isAssignableFrom(CheckMobile.class)) {
      result.putSerializable("userInfo", (Serializable) this.userInfo);
    } else {
      throw new UnsupportedOperationException(CheckMobile.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }
    return result;
  }

  @Override
  public int getActionId() {
    return R.id.to_activation;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ToActivationAction that = (ToActivationAction) object;
    if (this.userInfo != null ? !this.userInfo.equals(that.userInfo) : that.userInfo != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // This dereferences the field, so it needs a non-null userInfo.
    int result = this.userInfo.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return new StringBuilder("ToActivation(userInfo=").append(this.userInfo).append(')').toString();
  }
}

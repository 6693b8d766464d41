/*
 * Describes the navigation step to the gender screen. getArguments packs the RegisterData under
 * "registerData", the key that SelectGenderFragmentArgs.fromBundle expects, and getActionId
 * returns the action id that navigation resolves. Equality and hashing follow the payload.
 */
package app.navargs;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.valtedor.app.R;
import com.valtedor.app.model.RegisterData;

import java.io.Serializable;

public final class ToGenderAction implements NavDirections {
  public final RegisterData registerData;

  public ToGenderAction(RegisterData registerData) {
    this.registerData = registerData;
  }

  @Override
  public Bundle getArguments() {
    Bundle result = new Bundle();
    // Parcelable wins when the type implements both interfaces; with neither, every call throws
    // UnsupportedOperationException.
    if (Parcelable.class.isAssignableFrom(RegisterData.class)) {
      result.putParcelable("registerData", (Parcelable) (Object) this.registerData);
    } else if (Serializable.class.isAssignableFrom(RegisterData.class)) {
      result.putSerializable("registerData", (Serializable) this.registerData);
    } else {
      throw new UnsupportedOperationException(RegisterData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }
    return result;
  }

  @Override
  public int getActionId() {
    return R.id.to_gender;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ToGenderAction that = (ToGenderAction) object;
    // Null-safe: two nulls match, but a null and a value do not.
    if (this.registerData != null ? !this.registerData.equals(that.registerData) : that.registerData != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // This needs a non-null registerData, or it throws.
    int result = this.registerData.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return new StringBuilder("ToGender(registerData=").append(this.registerData).append(')').toString();
  }
}

/*
 * Reads the required extraInfo argument for a navigation destination from its Bundle and holds it.
 * fromBundle points the Bundle at this class's class loader before reading, so the stored
 * UserExtraInfo can be restored. It throws IllegalArgumentException when the key is absent or
 * holds null. Equality, hashing and the text form depend on extraInfo alone.
 */
package app.navargs2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.valtedor.app.model.UserExtraInfo;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityLevelFragmentArgs implements NavArgs {
    public final UserExtraInfo extraInfo;

    public ActivityLevelFragmentArgs(UserExtraInfo userExtraInfo) {
        this.extraInfo = userExtraInfo;
    }

    public static final ActivityLevelFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(ActivityLevelFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("extraInfo")) {
            UserExtraInfo userExtraInfo;
            // The test is on the declared class, so every call takes the same branch; if
            // UserExtraInfo were neither Parcelable nor Serializable, every call would throw.
            if (Parcelable.class.isAssignableFrom(UserExtraInfo.class) || Serializable.class.isAssignableFrom(UserExtraInfo.class)) {
                userExtraInfo = (UserExtraInfo) bundle.get("extraInfo");
                if (userExtraInfo == null) {
                    throw new IllegalArgumentException("Argument \"extraInfo\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(UserExtraInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            return new ActivityLevelFragmentArgs(userExtraInfo);
        }
        throw new IllegalArgumentException("Required argument \"extraInfo\" is missing and does not have an android:defaultValue");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActivityLevelFragmentArgs)) {
            return false;
        }
        ActivityLevelFragmentArgs activityLevelFragmentArgs = (ActivityLevelFragmentArgs) obj;
        return !Intrinsics.areEqual(this.extraInfo, activityLevelFragmentArgs.extraInfo) ? false : true;
    }

    @Override
    public int hashCode() {
        // Dereferences extraInfo directly; fromBundle never passes null, but a direct constructor
        // call with null would make this throw.
        return this.extraInfo.hashCode();
    }

    @Override
    public String toString() {
        return "ActivityLevelFragmentArgs(extraInfo=" + this.extraInfo + ')';
    }
}

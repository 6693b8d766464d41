/*
 * Packs one UserExtraInfo into an argument Bundle for navigation action R.id.to_avtivity_level. It
 * uses the key extraInfo, the same key ActivityLevelFragmentArgs.fromBundle reads back. Two
 * instances are equal, and hash alike, exactly when their extraInfo values are equal.
 */
package app.navargs2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.valtedor.app.R;
import com.valtedor.app.model.UserExtraInfo;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation action {@code to_avtivity_level}, carrying the user's {@link UserExtraInfo}.
 */
public final class ToActivityLevel implements NavDirections {
    public final UserExtraInfo extraInfo;

    public ToActivityLevel(UserExtraInfo userExtraInfo) {
        this.extraInfo = userExtraInfo;
    }

    @Override
    public int getActionId() {
        return R.id.to_avtivity_level;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Parcelable is checked first, so a type implementing both interfaces is written with
        // putParcelable; the cast through Object only satisfies the compiler.
        if (Parcelable.class.isAssignableFrom(UserExtraInfo.class)) {
            bundle.putParcelable("extraInfo", (Parcelable) (Object) this.extraInfo);
        } else if (Serializable.class.isAssignableFrom(UserExtraInfo.class)) {
            bundle.putSerializable("extraInfo", extraInfo);
        } else {
            throw new UnsupportedOperationException(UserExtraInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        return bundle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToActivityLevel)) {
            return false;
        }
        // Intrinsics.areEqual counts two nulls as equal and otherwise uses extraInfo's equals.
        return Intrinsics.areEqual(this.extraInfo, ((ToActivityLevel) obj).extraInfo);
    }

    @Override
    public int hashCode() {
        // Throws if extraInfo is null, since nothing checks it first.
        return this.extraInfo.hashCode();
    }

    @Override
    public String toString() {
        return "ToAvtivityLevel(extraInfo=" + this.extraInfo + ')';
    }
}

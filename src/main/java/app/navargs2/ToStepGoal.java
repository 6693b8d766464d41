/*
 * Builds the navigation request for R.id.to_step_goal. It packs one UserExtraInfo into an argument
 * Bundle under the key extraInfo, choosing Parcelable or Serializable storage from the declared
 * type. Two instances are equal, and hash alike, when their extraInfo values are equal.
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
 * Navigation action {@code to_step_goal}, carrying the user's {@link UserExtraInfo}.
 */
public final class ToStepGoal implements NavDirections {

    public final UserExtraInfo extraInfo;

    public ToStepGoal(UserExtraInfo userExtraInfo) {
        this.extraInfo = userExtraInfo;
    }

    @Override
    public int getActionId() {
        return R.id.to_step_goal;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Parcelable wins when the type implements both interfaces; a type implementing neither
        // makes every call throw.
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
        if (!(obj instanceof ToStepGoal)) {
            return false;
        }

        // Two null values count as equal here; otherwise extraInfo's own equals decides.
        return Intrinsics.areEqual(this.extraInfo, ((ToStepGoal) obj).extraInfo);
    }

    @Override
    public int hashCode() {
        // Dereferences extraInfo with no null check, so an instance built with null throws here.
        return this.extraInfo.hashCode();
    }

    @Override
    public String toString() {
        return "ToStepGoal(extraInfo=" + this.extraInfo + ')';
    }
}

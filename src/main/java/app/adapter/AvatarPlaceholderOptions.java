/*
 * Builds, on each invoke, Glide request options with a 256 by 256 pixel target size, the avatar
 * placeholder drawable while loading, and no fade animation.
 */
package app.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.valtedor.app.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AvatarPlaceholderOptions extends Lambda implements Function0 {

    public static final AvatarPlaceholderOptions INSTANCE = new AvatarPlaceholderOptions();

    @Override
    public Object invoke() {
        return (RequestOptions) RequestOptions.overrideOf(256, 256).placeholder(R.drawable.avatar_placeholder)
                .dontAnimate();
    }

    public AvatarPlaceholderOptions() {
        super(0);
    }
}

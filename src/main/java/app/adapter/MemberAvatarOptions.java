package app.adapter;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import com.bumptech.glide.request.RequestOptions;

/**
 * Shared options source for MemberAdapter avatars; every adapter instance passes this same
 * INSTANCE.
 */
public final class MemberAvatarOptions extends Lambda implements Function0 {
    public static final MemberAvatarOptions INSTANCE = new MemberAvatarOptions();

    // builds the avatar image options when the lazy value is first read
    @Override
    public Object invoke() {
        return (RequestOptions)
            RequestOptions.overrideOf(256, 256).placeholder(com.valtedor.app.R.drawable.avatar_placeholder).dontAnimate();
    }

    public MemberAvatarOptions() {
        super(0);
    }
}

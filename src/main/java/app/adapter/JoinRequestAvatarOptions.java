package app.adapter;

import kd.a_2;

import app.util.h_2;

/**
 * Shared options source for JoinRequestAdapter avatars; every adapter instance passes this same
 * INSTANCE.
 */
public final class JoinRequestAvatarOptions extends h_2 implements a_2 {
    public static final JoinRequestAvatarOptions INSTANCE = new JoinRequestAvatarOptions();

    // builds the avatar image options when the lazy value is first read
    @Override
    public Object a() {
        return (y2.f_2)
            y2.f_2.r(256, 256).i(com.valtedor.app.R.drawable.avatar_placeholder).e();
    }

    public JoinRequestAvatarOptions() {
        super(0);
    }
}

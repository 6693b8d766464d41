/*
 * Supplies the Glide request options that ChallengeAdapter creates lazily for avatars.
 */
package app.search.ui;

import com.valtedor.app.R;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.bumptech.glide.request.RequestOptions;

public final class ChallengeAvatarOptions extends Lambda implements Function0 {
  public static final ChallengeAvatarOptions INSTANCE = new ChallengeAvatarOptions();

  @Override public Object invoke() {
    // Decodes at 256 by 256 pixels, shows the placeholder until loaded, and skips transition
    // animation.
    RequestOptions options = RequestOptions.overrideOf(256, 256).placeholder(R.drawable.avatar_placeholder).dontAnimate();
    return options;
  }

  public ChallengeAvatarOptions() {
    // Zero is the lambda's arity.
    super(0);
  }
}

package app.search.ui;

import com.valtedor.app.R;

import kd.a_2;

import app.util.h_2;

import y2.f_2;

public final class EventAvatarOptions extends h_2 implements a_2 {
  public static final EventAvatarOptions INSTANCE = new EventAvatarOptions();

  /**
   * These options refer to avatar_placeholder, the same drawable every search avatar options class
   * uses.
   */
  @Override public Object a() {
    f_2 options = f_2.r(256, 256).i(R.drawable.avatar_placeholder).e();
    return options;
  }

  public EventAvatarOptions() {
    super(0);
  }
}

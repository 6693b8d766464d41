/*
 * Holds the views of a large screen as final fields: buttons, a header card, visibility groups, a
 * circular avatar and seven circular photos, icons, a pager indicator, a scroll container, three
 * lists and many text labels. Nothing is looked up here. The single constructor receives every
 * view already resolved and assigns references, so callers get typed fields without calling
 * findViewById. There is no variant field, so one construction path serves all uses.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.florent37.arclayout.ArcLayout;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class ProfileBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button followButton;

  @NonNull
  public final Button messageButton;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final ConstraintLayout profileContainer;

  @NonNull
  public final CardView cardHeader;

  /**
   * Each Group is a ConstraintLayout helper. Setting its visibility sets the visibility of every
   * view it references, so the header, body, footer, empty and loading sets can each be shown or
   * hidden as a unit.
   */
  @NonNull
  public final Group groupHeader;

  @NonNull
  public final Group groupBody;

  @NonNull
  public final Group groupFooter;

  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final Group groupLoading;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView iconShare;

  /**
   * photo1 to photo7 are separate fields rather than an array, so code that fills them by index
   * has to map each number to its own field.
   */
  @NonNull
  public final CircleImageView photo1;

  @NonNull
  public final CircleImageView photo2;

  @NonNull
  public final CircleImageView photo3;

  @NonNull
  public final CircleImageView photo4;

  @NonNull
  public final CircleImageView photo5;

  @NonNull
  public final CircleImageView photo6;

  @NonNull
  public final CircleImageView photo7;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final ScrollingPagerIndicator pagerIndicator;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The three lists are exposed separately. Each RecyclerView needs its own adapter and layout
   * manager before it shows any items.
   */
  @NonNull
  public final RecyclerView listFirst;

  @NonNull
  public final RecyclerView listSecond;

  @NonNull
  public final RecyclerView listThird;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView bioText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView emptyText;

  /**
   * divider is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * Arguments are matched by position, and many neighbours share a type. Swapping two TextView or
   * CircleImageView arguments would still compile and silently put views in the wrong fields, so
   * call sites must follow this exact order.
   */
  public ProfileBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ArcLayout bannerLayout, @NonNull Button followButton, @NonNull Button messageButton,
      @NonNull Button shareButton, @NonNull ConstraintLayout photoLayout1,
      @NonNull ConstraintLayout photoLayout2, @NonNull ConstraintLayout photoLayout3,
      @NonNull ConstraintLayout photoLayout4, @NonNull ConstraintLayout photoLayout5,
      @NonNull ConstraintLayout photoLayout6, @NonNull ConstraintLayout photoLayout7,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull CardView cardHeader,
      @NonNull CardView cardFirst, @NonNull Group groupHeader, @NonNull Group groupBody,
      @NonNull Group groupFooter, @NonNull Group groupEmpty, @NonNull Group groupLoading,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineEnd,
      @NonNull ImageView iconAddress, @NonNull ImageView iconCall, @NonNull ImageView iconChat,
      @NonNull ImageView iconKakao, @NonNull ImageView iconLike, @NonNull ImageView iconMail,
      @NonNull CircleImageView avatar, @NonNull ImageView iconBack, @NonNull ImageView iconShare,
      @NonNull CircleImageView photo1, @NonNull CircleImageView photo2,
      @NonNull CircleImageView photo3, @NonNull CircleImageView photo4,
      @NonNull CircleImageView photo5, @NonNull CircleImageView photo6,
      @NonNull CircleImageView photo7, @NonNull ImageView iconLeft, @NonNull ImageView iconRight,
      @NonNull ScrollingPagerIndicator pagerIndicator, @NonNull FragmentContainerView mapLayout,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView listFirst,
      @NonNull RecyclerView listSecond, @NonNull RecyclerView listThird,
      @NonNull TextView addressText, @NonNull TextView callText, @NonNull TextView chatText,
      @NonNull TextView kakaoText, @NonNull TextView likeText, @NonNull TextView mailText,
      @NonNull TextView managerText, @NonNull Toolbar toolbar, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView countText, @NonNull TextView dateText,
      @NonNull TextView nameText, @NonNull TextView bioText, @NonNull TextView locationText,
      @NonNull TextView priceText, @NonNull TextView ratingText, @NonNull TextView statusText,
      @NonNull TextView tagText, @NonNull TextView timeText, @NonNull TextView footerText,
      @NonNull TextView emptyText, @NonNull View divider) {
    this.root = rootView;
    this.appBar = appBar;
    this.followButton = followButton;
    this.messageButton = messageButton;
    this.shareButton = shareButton;
    // The field name and the argument name differ here: profileContainer receives the photoLayout2
    // parameter.
    this.profileContainer = photoLayout2;
    this.cardHeader = cardHeader;
    this.groupHeader = groupHeader;
    this.groupBody = groupBody;
    this.groupFooter = groupFooter;
    this.groupEmpty = groupEmpty;
    this.groupLoading = groupLoading;
    this.avatar = avatar;
    this.iconBack = iconBack;
    this.iconShare = iconShare;
    this.photo1 = photo1;
    this.photo2 = photo2;
    this.photo3 = photo3;
    this.photo4 = photo4;
    this.photo5 = photo5;
    this.photo6 = photo6;
    this.photo7 = photo7;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.pagerIndicator = pagerIndicator;
    this.scrollView = scrollView;
    this.listFirst = listFirst;
    this.listSecond = listSecond;
    this.listThird = listThird;
    // The text labels are assigned in the same order as their parameters. A reordered call shows
    // up at run time as text in the wrong place, not as a compile error.
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.dateText = dateText;
    this.nameText = nameText;
    this.bioText = bioText;
    this.locationText = locationText;
    this.priceText = priceText;
    this.ratingText = ratingText;
    this.statusText = statusText;
    this.tagText = tagText;
    this.timeText = timeText;
    this.footerText = footerText;
    this.emptyText = emptyText;
    this.divider = divider;
  }

}

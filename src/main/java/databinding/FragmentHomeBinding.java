/*
 * Inflates the fragment_home layout and gathers thirty-seven of its child views, plus the root,
 * into public final fields. inflate builds the tree and passes its root to bind, which looks up
 * each id in a fixed order and then calls the private constructor. Because the constructor is
 * private, bind is the only way to get an instance, and it returns one only when every lookup
 * found a view; otherwise it throws a NullPointerException with the resource name of the first id
 * that failed. getRoot returns the ConstraintLayout root, while views below it, such as the scroll
 * view and the content layout, are reached through their own fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.github.mikephil.charting.charts.BarChart;
import com.valtedor.app.R;

/** Binding of layout fragment_home. */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a view of any class under this id satisfies bind; only a missing id
   * can fail.
   */
  @NonNull
  public final View vRuler;

  /**
   * Found by id among the root's descendants like the rest, so it is a separate view from the root
   * that getRoot returns.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout cnsContent;

  @NonNull
  public final ConstraintLayout cnsCoins;

  @NonNull
  public final TextView txtCoins;

  @NonNull
  public final ImageView imgNotifications;

  @NonNull
  public final TextView txtUnreadNotification;

  @NonNull
  public final ImageView imgCalendar;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ImageView imgScreenshot;

  @NonNull
  public final ImageView imgBarcodeReader;

  /**
   * An arc-shaped progress view from a third-party library. bind requires the view under this id
   * to be that class or a subclass, or the typed assignment throws ClassCastException.
   */
  @NonNull
  public final ArcProgress arcProgress;

  @NonNull
  public final TextView txtSteps;

  @NonNull
  public final TextView txtGoal;

  @NonNull
  public final TextView txtGoalHalf;

  @NonNull
  public final TextView txtGoalEnd;

  @NonNull
  public final TextView txtLevel;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtActiveTime;

  @NonNull
  public final TextView txtBurnedCalorie;

  @NonNull
  public final ImageView imgStart;

  /**
   * A BarChart from a chart library; the same class requirement as arcProgress applies.
   */
  @NonNull
  public final BarChart chartSteps;

  /**
   * Groups, events, coaches and places each get the same trio of fields: a TextView, a
   * RecyclerView and a Group, in that order. The order is the same in the field list, the
   * constructor and bind.
   */
  @NonNull
  public final TextView txtMoreGroups;

  @NonNull
  public final RecyclerView rcvGroups;

  @NonNull
  public final Group grpGroups;

  @NonNull
  public final TextView txtMoreEvents;

  @NonNull
  public final RecyclerView rcvEvents;

  @NonNull
  public final Group grpEvents;

  @NonNull
  public final TextView txtMoreCoaches;

  @NonNull
  public final RecyclerView rcvCoaches;

  @NonNull
  public final Group grpCoaches;

  @NonNull
  public final TextView txtMorePlaces;

  @NonNull
  public final RecyclerView rcvPlaces;

  @NonNull
  public final Group grpPlaces;

  @NonNull
  public final ImageView imgScrollArrow;

  /**
   * Plain View like vRuler, so its lookup cannot fail on type, only on absence.
   */
  @NonNull
  public final View vCalendarBackground;

  @NonNull
  public final Group grpCalendar;

  /**
   * Private, so only bind can build an instance. With thirty-eight parameters, many of the same
   * type, the argument list in bind must follow this order exactly, or views land in the wrong
   * fields without a compile error; swapping txtGoalHalf and txtGoalEnd is one example.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull View vRuler, @NonNull NestedScrollView nestedScrollView, @NonNull ConstraintLayout cnsContent, @NonNull ConstraintLayout cnsCoins, @NonNull TextView txtCoins, @NonNull ImageView imgNotifications, @NonNull TextView txtUnreadNotification, @NonNull ImageView imgCalendar, @NonNull ImageView imgSearch, @NonNull ImageView imgScreenshot, @NonNull ImageView imgBarcodeReader, @NonNull ArcProgress arcProgress, @NonNull TextView txtSteps, @NonNull TextView txtGoal, @NonNull TextView txtGoalHalf, @NonNull TextView txtGoalEnd, @NonNull TextView txtLevel, @NonNull TextView txtDistance, @NonNull TextView txtActiveTime, @NonNull TextView txtBurnedCalorie, @NonNull ImageView imgStart, @NonNull BarChart chartSteps, @NonNull TextView txtMoreGroups, @NonNull RecyclerView rcvGroups, @NonNull Group grpGroups, @NonNull TextView txtMoreEvents, @NonNull RecyclerView rcvEvents, @NonNull Group grpEvents, @NonNull TextView txtMoreCoaches, @NonNull RecyclerView rcvCoaches, @NonNull Group grpCoaches, @NonNull TextView txtMorePlaces, @NonNull RecyclerView rcvPlaces, @NonNull Group grpPlaces, @NonNull ImageView imgScrollArrow, @NonNull View vCalendarBackground, @NonNull Group grpCalendar) {
    this.rootView = rootView;
    this.vRuler = vRuler;
    this.nestedScrollView = nestedScrollView;
    this.cnsContent = cnsContent;
    this.cnsCoins = cnsCoins;
    this.txtCoins = txtCoins;
    this.imgNotifications = imgNotifications;
    this.txtUnreadNotification = txtUnreadNotification;
    this.imgCalendar = imgCalendar;
    this.imgSearch = imgSearch;
    this.imgScreenshot = imgScreenshot;
    this.imgBarcodeReader = imgBarcodeReader;
    this.arcProgress = arcProgress;
    this.txtSteps = txtSteps;
    this.txtGoal = txtGoal;
    this.txtGoalHalf = txtGoalHalf;
    this.txtGoalEnd = txtGoalEnd;
    this.txtLevel = txtLevel;
    this.txtDistance = txtDistance;
    this.txtActiveTime = txtActiveTime;
    this.txtBurnedCalorie = txtBurnedCalorie;
    this.imgStart = imgStart;
    this.chartSteps = chartSteps;
    this.txtMoreGroups = txtMoreGroups;
    this.rcvGroups = rcvGroups;
    this.grpGroups = grpGroups;
    this.txtMoreEvents = txtMoreEvents;
    this.rcvEvents = rcvEvents;
    this.grpEvents = grpEvents;
    this.txtMoreCoaches = txtMoreCoaches;
    this.rcvCoaches = rcvCoaches;
    this.grpCoaches = grpCoaches;
    this.txtMorePlaces = txtMorePlaces;
    this.rcvPlaces = rcvPlaces;
    this.grpPlaces = grpPlaces;
    this.imgScrollArrow = imgScrollArrow;
    this.vCalendarBackground = vCalendarBackground;
    this.grpCalendar = grpCalendar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own root even when a parent is given.
    // That parent still supplies layout params, and attachToParent true needs it non-null for
    // addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Set before each lookup and read after the block, so a break leaves it at the id that failed.
    int id;
    missingId: {
      // The lookups run top to bottom, so when several ids are missing the message names the
      // earliest one in this order. For example, with both txtCoins and grpCalendar absent, it
      // reports txtCoins.
      id = R.id.vRuler;
      View vRuler = ViewBindings.findChildViewById(rootView, id);
      if (vRuler == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.cnsContent;
      ConstraintLayout cnsContent = ViewBindings.findChildViewById(rootView, id);
      if (cnsContent == null) {
        break missingId;
      }

      id = R.id.cnsCoins;
      ConstraintLayout cnsCoins = ViewBindings.findChildViewById(rootView, id);
      if (cnsCoins == null) {
        break missingId;
      }

      id = R.id.txtCoins;
      TextView txtCoins = ViewBindings.findChildViewById(rootView, id);
      if (txtCoins == null) {
        break missingId;
      }

      id = R.id.imgNotifications;
      ImageView imgNotifications = ViewBindings.findChildViewById(rootView, id);
      if (imgNotifications == null) {
        break missingId;
      }

      id = R.id.txtUnreadNotification;
      TextView txtUnreadNotification = ViewBindings.findChildViewById(rootView, id);
      if (txtUnreadNotification == null) {
        break missingId;
      }

      id = R.id.imgCalendar;
      ImageView imgCalendar = ViewBindings.findChildViewById(rootView, id);
      if (imgCalendar == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.imgScreenshot;
      ImageView imgScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (imgScreenshot == null) {
        break missingId;
      }

      id = R.id.imgBarcodeReader;
      ImageView imgBarcodeReader = ViewBindings.findChildViewById(rootView, id);
      if (imgBarcodeReader == null) {
        break missingId;
      }

      // findChildViewById is generic, so the cast to ArcProgress happens at this assignment. A
      // view of another class here throws ClassCastException instead of reaching the null check.
      id = R.id.arcProgress;
      ArcProgress arcProgress = ViewBindings.findChildViewById(rootView, id);
      if (arcProgress == null) {
        break missingId;
      }

      id = R.id.txtSteps;
      TextView txtSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtSteps == null) {
        break missingId;
      }

      id = R.id.txtGoal;
      TextView txtGoal = ViewBindings.findChildViewById(rootView, id);
      if (txtGoal == null) {
        break missingId;
      }

      id = R.id.txtGoalHalf;
      TextView txtGoalHalf = ViewBindings.findChildViewById(rootView, id);
      if (txtGoalHalf == null) {
        break missingId;
      }

      id = R.id.txtGoalEnd;
      TextView txtGoalEnd = ViewBindings.findChildViewById(rootView, id);
      if (txtGoalEnd == null) {
        break missingId;
      }

      id = R.id.txtLevel;
      TextView txtLevel = ViewBindings.findChildViewById(rootView, id);
      if (txtLevel == null) {
        break missingId;
      }

      id = R.id.txtDistance;
      TextView txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txtActiveTime;
      TextView txtActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (txtActiveTime == null) {
        break missingId;
      }

      id = R.id.txtBurnedCalorie;
      TextView txtBurnedCalorie = ViewBindings.findChildViewById(rootView, id);
      if (txtBurnedCalorie == null) {
        break missingId;
      }

      id = R.id.imgStart;
      ImageView imgStart = ViewBindings.findChildViewById(rootView, id);
      if (imgStart == null) {
        break missingId;
      }

      // Same typed-assignment rule as arcProgress: the view under chartSteps must be a BarChart.
      id = R.id.chartSteps;
      BarChart chartSteps = ViewBindings.findChildViewById(rootView, id);
      if (chartSteps == null) {
        break missingId;
      }

      id = R.id.txtMoreGroups;
      TextView txtMoreGroups = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreGroups == null) {
        break missingId;
      }

      // The four list sections are looked up in the same order as their fields: groups, events,
      // coaches, then places, each as text, list, then group.
      id = R.id.rcvGroups;
      RecyclerView rcvGroups = ViewBindings.findChildViewById(rootView, id);
      if (rcvGroups == null) {
        break missingId;
      }

      id = R.id.grpGroups;
      Group grpGroups = ViewBindings.findChildViewById(rootView, id);
      if (grpGroups == null) {
        break missingId;
      }

      id = R.id.txtMoreEvents;
      TextView txtMoreEvents = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreEvents == null) {
        break missingId;
      }

      id = R.id.rcvEvents;
      RecyclerView rcvEvents = ViewBindings.findChildViewById(rootView, id);
      if (rcvEvents == null) {
        break missingId;
      }

      id = R.id.grpEvents;
      Group grpEvents = ViewBindings.findChildViewById(rootView, id);
      if (grpEvents == null) {
        break missingId;
      }

      id = R.id.txtMoreCoaches;
      TextView txtMoreCoaches = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreCoaches == null) {
        break missingId;
      }

      id = R.id.rcvCoaches;
      RecyclerView rcvCoaches = ViewBindings.findChildViewById(rootView, id);
      if (rcvCoaches == null) {
        break missingId;
      }

      id = R.id.grpCoaches;
      Group grpCoaches = ViewBindings.findChildViewById(rootView, id);
      if (grpCoaches == null) {
        break missingId;
      }

      id = R.id.txtMorePlaces;
      TextView txtMorePlaces = ViewBindings.findChildViewById(rootView, id);
      if (txtMorePlaces == null) {
        break missingId;
      }

      id = R.id.rcvPlaces;
      RecyclerView rcvPlaces = ViewBindings.findChildViewById(rootView, id);
      if (rcvPlaces == null) {
        break missingId;
      }

      id = R.id.grpPlaces;
      Group grpPlaces = ViewBindings.findChildViewById(rootView, id);
      if (grpPlaces == null) {
        break missingId;
      }

      id = R.id.imgScrollArrow;
      ImageView imgScrollArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgScrollArrow == null) {
        break missingId;
      }

      // Typed as View, so only a missing id can stop this lookup.
      id = R.id.vCalendarBackground;
      View vCalendarBackground = ViewBindings.findChildViewById(rootView, id);
      if (vCalendarBackground == null) {
        break missingId;
      }

      id = R.id.grpCalendar;
      Group grpCalendar = ViewBindings.findChildViewById(rootView, id);
      if (grpCalendar == null) {
        break missingId;
      }

      // Each local is passed in constructor order, so any rename or reorder of a view must change
      // the field, the constructor parameter and this argument together. The cast needs a
      // ConstraintLayout root.
      return new FragmentHomeBinding((ConstraintLayout) rootView, vRuler, nestedScrollView, cnsContent, cnsCoins, txtCoins, imgNotifications, txtUnreadNotification, imgCalendar, imgSearch, imgScreenshot, imgBarcodeReader, arcProgress, txtSteps, txtGoal, txtGoalHalf, txtGoalEnd, txtLevel, txtDistance, txtActiveTime, txtBurnedCalorie, imgStart, chartSteps, txtMoreGroups, rcvGroups, grpGroups, txtMoreEvents, rcvEvents, grpEvents, txtMoreCoaches, rcvCoaches, grpCoaches, txtMorePlaces, rcvPlaces, grpPlaces, imgScrollArrow, vCalendarBackground, grpCalendar);
    }
    // Only reached through a break; getResourceName turns the numeric id into its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

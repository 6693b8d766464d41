/*
 * Hosts a four-page ViewPager2 under a row of tab labels with a selected-tab indicator.
 * onCreateView inflates the layout and looks up each required child by ID to build the binding,
 * and fails with the missing view's resource name if one is absent. onResume then sets up the
 * pager, its adapter and the tab click listeners, gated by firstCreate. onDestroyView clears the
 * binding and sets firstCreate back to true, so a recreated view is set up again. One
 * TabClickHandler, created with the fragment, is shared by every tab label.
 */
package app.direction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import databinding.FragmentDirectionBinding;

import app.adapter.TabFragmentAdapter;
import app.direction.map.MapDirectionFragment;
import app.ui.tabclick.TabClickHandler;
import androidx.transition.AutoTransition;
import app.workouts.WorkoutsDirectionFragment;
import challenges.ChallengesFragment;
import events.EventsDirectionFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DirectionFragment extends Fragment {
    /**
     * Non-null only between onCreateView and onDestroyView; each use in onResume asserts it with
     * checkNotNull, so onResume must run while the view exists.
     */
    public FragmentDirectionBinding binding;
    /**
     * True while the current view has not yet been set up by onResume; it starts true and goes
     * back to true in onDestroyView.
     */
    public boolean firstCreate = true;
    /**
     * Configured once in the constructor and held in this field; nothing in this class starts it.
     */
    public final AutoTransition transition;

    /**
     * A single instance, given a reference to this fragment, set on all four tab labels.
     */
    public final View.OnClickListener tabClickListener;

    /**
     * Pager position opened on first setup; 0 is the first page added (workouts), which matches
     * txtWorkouts being marked selected.
     */
    public static final int INITIAL_TAB = 0;

    public DirectionFragment() {
        AutoTransition transition = new AutoTransition();
        // A tension of 1.0 lets the motion run slightly past its end value before settling, over
        // 200 ms.
        transition.setInterpolator(new OvershootInterpolator(1.0f));
        transition.setDuration(200);
        this.transition = transition;
        tabClickListener = new TabClickHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without attaching (false), because the fragment system attaches the returned
        // root itself.
        View inflate = layoutInflater.inflate(com.valtedor.app.R.layout.fragment_direction, viewGroup, false);
        // i always holds the ID currently being looked up, so the exception at the end can name
        // whichever view was missing first.
        int i = com.valtedor.app.R.id.cnsTabs;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, i);
        if (constraintLayout != null) {
            i = com.valtedor.app.R.id.txtChallenges;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
            if (textView != null) {
                i = com.valtedor.app.R.id.txtEvents;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i);
                if (textView2 != null) {
                    i = com.valtedor.app.R.id.txtMap;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, i);
                    if (textView3 != null) {
                        i = com.valtedor.app.R.id.txtWorkouts;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, i);
                        if (textView4 != null) {
                            i = com.valtedor.app.R.id.vSelectedTab;
                            View findChildViewById = ViewBindings.findChildViewById(inflate, i);
                            if (findChildViewById != null) {
                                i = com.valtedor.app.R.id.view1;
                                View findChildViewById2 = ViewBindings.findChildViewById(inflate, i);
                                if (findChildViewById2 != null) {
                                    i = com.valtedor.app.R.id.view13;
                                    View findChildViewById3 = ViewBindings.findChildViewById(inflate, i);
                                    if (findChildViewById3 != null) {
                                        i = com.valtedor.app.R.id.view2;
                                        View findChildViewById4 = ViewBindings.findChildViewById(inflate, i);
                                        if (findChildViewById4 != null) {
                                            i = com.valtedor.app.R.id.vpg;
                                            ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(inflate, i);
                                            if (viewPager2 != null) {
                                                // Reached only when all ten required children were
                                                // found; the root is cast to ConstraintLayout and
                                                // stored together with them.
                                                FragmentDirectionBinding fragmentDirectionBinding = new FragmentDirectionBinding((ConstraintLayout) inflate, constraintLayout, textView, textView2, textView3, textView4, findChildViewById, findChildViewById2, findChildViewById3, findChildViewById4, viewPager2);
                                                this.binding = fragmentDirectionBinding;
                                                Intrinsics.checkNotNull(fragmentDirectionBinding);
                                                ConstraintLayout root = fragmentDirectionBinding.getRoot();
                                                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                                return root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if txtMap is missing, i still
        // equals R.id.txtMap, and that resource's name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the old views, and resetting firstCreate makes the next
        // onResume wire up the new view.
        this.binding = null;
        this.firstCreate = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setup runs only once per fragment view; firstCreate is cleared at the end so the
        // adapter and listeners are not added twice.
        if (this.firstCreate) {
            FragmentDirectionBinding fragmentDirectionBinding = this.binding;
            Intrinsics.checkNotNull(fragmentDirectionBinding);
            // Makes the tab row clip its children to its own outline shape.
            fragmentDirectionBinding.cnsTabs.setClipToOutline(true);
            FragmentDirectionBinding fragmentDirectionBinding2 = this.binding;
            Intrinsics.checkNotNull(fragmentDirectionBinding2);
            // Only the workouts label starts selected, in step with INITIAL_TAB.
            fragmentDirectionBinding2.txtWorkouts.setSelected(true);

            // Pages are added in the order workouts, challenges, events, map, so they occupy
            // positions 0 to 3.
            TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(this);
            tabFragmentAdapter.addFragment(new WorkoutsDirectionFragment(), "");
            tabFragmentAdapter.addFragment(new ChallengesFragment(), "");
            tabFragmentAdapter.addFragment(new EventsDirectionFragment(), "");
            tabFragmentAdapter.addFragment(new MapDirectionFragment(), "");
            FragmentDirectionBinding fragmentDirectionBinding3 = this.binding;
            Intrinsics.checkNotNull(fragmentDirectionBinding3);
            fragmentDirectionBinding3.pager.setAdapter(tabFragmentAdapter);
            FragmentDirectionBinding fragmentDirectionBinding4 = this.binding;
            Intrinsics.checkNotNull(fragmentDirectionBinding4);
            // With four pages the limit is 3, so every page stays created offscreen whichever one
            // is shown.
            fragmentDirectionBinding4.pager.setOffscreenPageLimit(tabFragmentAdapter.getItemCount() - 1);
            FragmentDirectionBinding fragmentDirectionBinding5 = this.binding;
            Intrinsics.checkNotNull(fragmentDirectionBinding5);
            // Swiping is disabled, so the page changes only through setCurrentItem calls.
            fragmentDirectionBinding5.pager.setUserInputEnabled(false);
            FragmentDirectionBinding fragmentDirectionBinding6 = this.binding;
            Intrinsics.checkNotNull(fragmentDirectionBinding6);
            // Opens the page of the tab marked selected above, without a smooth scroll.
            fragmentDirectionBinding6.pager.setCurrentItem(INITIAL_TAB, false);

            FragmentDirectionBinding fragmentDirectionBinding8 = this.binding;
            Intrinsics.checkNotNull(fragmentDirectionBinding8);
            // The same listener object is set on each of the four labels.
            fragmentDirectionBinding8.txtChallenges.setOnClickListener(this.tabClickListener);
            FragmentDirectionBinding fragmentDirectionBinding9 = this.binding;
            Intrinsics.checkNotNull(fragmentDirectionBinding9);
            fragmentDirectionBinding9.txtEvents.setOnClickListener(this.tabClickListener);
            FragmentDirectionBinding fragmentDirectionBinding10 = this.binding;
            Intrinsics.checkNotNull(fragmentDirectionBinding10);
            fragmentDirectionBinding10.txtMap.setOnClickListener(this.tabClickListener);
            FragmentDirectionBinding fragmentDirectionBinding11 = this.binding;
            Intrinsics.checkNotNull(fragmentDirectionBinding11);
            fragmentDirectionBinding11.txtWorkouts.setOnClickListener(this.tabClickListener);
            this.firstCreate = false;
        }
    }
}

/*
 * Hosts six trend pages in a ViewPager2 with a matching TabLayout. onCreateView inflates the
 * layout and binds the tab strip and the pager. The first onResume for each view builds the
 * adapter and links the tabs to the pages. onDestroyView drops the binding and re-arms the setup
 * flag. The needsTabSetup flag is the state these three callbacks share: a new view always gets a
 * fresh adapter, while repeated resumes on the same view leave the pages alone.
 */
package app.modules.trend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.valtedor.app.R;

import midevio.MideVioFragment;
import app.adapter.TabFragmentAdapter;
import app.callbacks.CaloriesTrendFragment;
import app.ui.distancetrend.DistanceTrendFragment;
import app.insight.InsightFragment;
import sb.StepsTrendFragment;
import app.follow.TabConfigurator;
import app.sydevan.SydeVanFragment;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.FragmentTrendBinding;

public final class TrendFragment
extends Fragment {
    public static final int INITIAL_TAB = 0;
    /**
     * True while the current view has no adapter yet; onResume checks and clears it, and
     * onDestroyView sets it back.
     */
    public boolean needsTabSetup = true;
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is only valid while a view exists.
     */
    public FragmentTrendBinding binding;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
        // Resetting the flag here means the next view created for this fragment gets its tabs
        // built again on its first resume.
        this.needsTabSetup = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_trend, container, false);
        // missingId is moved to each view's ID just before that view is looked up, so the
        // exception names the first view the layout lacks.
        int missingId = R.id.tab;
        TabLayout tabLayout = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tab);
        if (tabLayout != null) {
            missingId = R.id.vpg;
            ViewPager2 viewPager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.vpg);
            if (viewPager != null) {
                FragmentTrendBinding newBinding = new FragmentTrendBinding((ConstraintLayout) view, tabLayout, viewPager);
                this.binding = newBinding;
                Intrinsics.checkNotNull(newBinding);
                ConstraintLayout root = newBinding.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tabs are built only on the first resume after the view is created.
        if (!this.needsTabSetup) {
            return;
        }
        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(this);
        tabFragmentAdapter.addFragment(new MideVioFragment(), "\u0632\u0645\u0627\u0646 \u0641\u0639\u0627\u0644\u06cc\u062a");
        tabFragmentAdapter.addFragment(new DistanceTrendFragment(), "\u0645\u0633\u0627\u0641\u062a");
        tabFragmentAdapter.addFragment(new SydeVanFragment(), "\u0648\u0632\u0646");
        tabFragmentAdapter.addFragment(new CaloriesTrendFragment(), "\u06a9\u0627\u0644\u0631\u06cc");
        tabFragmentAdapter.addFragment(new StepsTrendFragment(), "\u0642\u062f\u0645 \u0647\u0627");
        tabFragmentAdapter.addFragment(new InsightFragment(), "\u062f\u06cc\u062f\u06af\u0627\u0647");
        // With six pages the offscreen limit becomes 5, which keeps every page alive. The current
        // item becomes index 5, so the pager opens on the last page added, without animating.
        FragmentTrendBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        ((ViewPager2) currentBinding.vpg).setAdapter(tabFragmentAdapter);
        ((ViewPager2) currentBinding.vpg).setOffscreenPageLimit(tabFragmentAdapter.getItemCount() - 1);
        ((ViewPager2) currentBinding.vpg).setCurrentItem(tabFragmentAdapter.getItemCount() - 1, false);
        // The mediator is attached only after the adapter is set, because TabLayoutMediator needs
        // an adapter on the pager at attach time.
        TabLayoutMediator mediator = new TabLayoutMediator((TabLayout) currentBinding.tab, (ViewPager2) currentBinding.vpg, new TabConfigurator(tabFragmentAdapter, 2));
        mediator.attach();
        // Cleared only after a full setup, so later resumes skip the rebuild. It is reset when
        // the view is destroyed.
        this.needsTabSetup = false;
    }
}

/*
 * Shows the followers and followings lists as two FollowFragment pages in a ViewPager2 that is
 * linked to a TabLayout. The view binding is built lazily by BindingInflater the first time
 * getBinding() is called, which onCreate does before touching any view. launch() passes the
 * tab_index extra that onCreate reads to pick the first page shown. The back icon is the only view
 * wired to onClick.
 */
package com.valtedor.app.modules.followingsFollowers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.TabFragmentAdapter;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.valtedor.app.R;
import kotlin.Lazy;
import app.databinding.TabPagerBinding;
import app.follow.FollowFragment;
import app.follow.TabConfigurator;
import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class FollowActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Kotlin lazy runs BindingInflater once and hands back the same TabPagerBinding on every later
     * getValue(), so onCreate and onClick see the same view instances.
     */
    public final Lazy binding = LazyKt.lazy(new BindingInflater());

    public static final int DEFAULT_TAB_INDEX = 0;

    public static final void launch(
            Fragment f,
            int tabIndex
    ) {

        // The tab_index extra picks the starting page in onCreate: 0 is followers and 1 is
        // followings.
        f.startActivity(new Intent(f.getContext(), FollowActivity.class).putExtra("tab_index", tabIndex));
    }

    @Override
    public void onCreate(
            Bundle savedInstanceState
    ) {

        super.onCreate(savedInstanceState);

        // This first getBinding() call inflates the layout through BindingInflater.
        setContentView(getBinding().root);

        getBinding().iconView.setOnClickListener(this);

        TabFragmentAdapter adapter = new TabFragmentAdapter(this);

        Bundle followersArgs = new Bundle();
        // The first page added becomes index 0 and gets is_following=false.
        followersArgs.putBoolean("is_following", false);
        Fragment followers = new FollowFragment();
        followers.setArguments(followersArgs);

        adapter.addFragment(
                followers,
                "دنبال کنندگان"
        );

        Bundle followingsArgs = new Bundle();
        // The second page becomes index 1 and gets is_following=true.
        followingsArgs.putBoolean("is_following", true);
        Fragment followings = new FollowFragment();
        followings.setArguments(followingsArgs);

        adapter.addFragment(
                followings,
                "دنبال شوندگان"
        );

        // The adapter must be set before setCurrentItem and before TabLayoutMediator.attach(),
        // which throws if the pager has no adapter yet.
        getBinding().pager.setAdapter(adapter);

        // Without the extra the default is getItemCount() - 1 = 2 - 1 = 1, the followings page.
        // Passing false jumps straight there without a scroll animation.
        getBinding().pager.setCurrentItem(
                getIntent().getIntExtra("tab_index", adapter.getItemCount() - 1),
                false
        );

        new TabLayoutMediator(
                getBinding().tabLayout,
                getBinding().pager,
                new TabConfigurator(adapter, 0)
        ).attach();
    }

    @Override
    public void onClick(
            View v
    ) {

        // Any other view that reaches this listener is ignored.
        if (Intrinsics.areEqual(v, getBinding().iconView))
            getOnBackPressedDispatcher().onBackPressed();
    }

    public final TabPagerBinding getBinding() {
        return (TabPagerBinding) binding.getValue();
    }

    /** Inflates the activity layout and binds its views. */
    private final class BindingInflater extends Lambda implements Function0 {

        public BindingInflater() {
            super(0);
        }

        @Override
        public Object invoke() {
            View view = FollowActivity.this.getLayoutInflater()
                    .inflate(R.layout.activity_follow, null, false);
            // i holds the ID currently being looked up, so a failed lookup reports the first
            // missing view.
            int i = R.id.img_back;
            ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, R.id.img_back);
            if (imgBack != null) {
                i = R.id.tab;
                TabLayout tab = (TabLayout) ViewBindings.findChildViewById(view, R.id.tab);
                if (tab != null) {
                    i = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (toolbar != null) {
                        i = R.id.txt_title;
                        TextView txtTitle = (TextView) ViewBindings.findChildViewById(view, R.id.txt_title);
                        if (txtTitle != null) {
                            i = R.id.vpg;
                            ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.vpg);
                            if (pager != null) {
                                // This is reached only when all five views are found. The inflated
                                // root is cast to ConstraintLayout.
                                return new TabPagerBinding((ConstraintLayout) view, imgBack, tab, toolbar, txtTitle, pager);
                            }
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(i);
            // For example, if R.id.tab is absent, i still holds R.id.tab and the exception names
            // that resource.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}

/*
 * Runs a one-time intro of four image-and-text pages in a ViewPager2, moving from the last adapter
 * position down to index 0. The binding and the adapter are lazy, so they are built on their first
 * getter call, which onCreate makes before any view is touched. The page-change callback keeps the
 * buttons in step with the current page. Next at index 0 saves an INTRO_PASSED flag and hands off
 * to SplashActivity in a fresh task.
 */
package com.valtedor.app.modules.intro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import databinding.IntroBinding;

import app.adapter.TabFragmentAdapter;

import androidx.appcompat.app.AppCompatActivity;

import androidx.viewbinding.ViewBindings;

import ru.tinkoff.scrollingpagerindicator.ViewPager2Attacher;

import pages.IntroPages;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import com.valtedor.app.R;
import com.valtedor.app.modules.splash.SplashActivity;

public final class IntroActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Index where the flow ends: the page shown last, where the next button finishes the intro.
     */
    public static final int INITIAL_PAGE = 0;

    /**
     * Inflation and view lookup happen on the first getBinding call, so views must not be read
     * before onCreate.
     */
    public final kotlin.Lazy viewBinding = kotlin.LazyKt.lazy(
            new ViewBindingFactory()
    );

    /**
     * Returns the inflated [IntroActivity]'s [IntroBinding]
     *
     * @return The inflated [IntroActivity]'s [IntroBinding]
     */
    public final IntroBinding getBinding() {
        return (IntroBinding) viewBinding.getValue();
    }

    public final kotlin.Lazy adapter = kotlin.LazyKt.lazy(new PagerAdapterFactory());

    /**
     * Returns the lazily-initialized [ViewPager2][androidx.viewpager2.widget.ViewPager2] adapter
     *
     * @return The lazily-initialized [ViewPager2][androidx.viewpager2.widget.ViewPager2] adapter
     */
    public final TabFragmentAdapter getAdapter() {
        return (TabFragmentAdapter) adapter.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This first getBinding call inflates the layout.
        setContentView(getBinding().rootView);

        // Pages are added in reverse of viewing order, because the pager starts at the last index
        // and counts down.
        getAdapter().addFragment(IntroPages.create("خرج امتیاز در فروشگاه", R.drawable.intro4), "");
        getAdapter().addFragment(IntroPages.create("پایش سلامت", R.drawable.intro3), "");
        getAdapter().addFragment(IntroPages.create("شرکت در چالش ها و رویداد ها", R.drawable.intro2), "");
        getAdapter().addFragment(IntroPages.create("کسب امتیاز با پیاده روی", R.drawable.intro1), "");

        // Registered before the jump to the last page, so the callback runs for that jump and
        // hides the previous button at the start.
        getBinding().vpg.registerOnPageChangeCallback(pageChangeCallback); //register on page change callback
        getBinding().vpg.setAdapter(getAdapter());
        // With four pages this is index 3. No animation is used, so the intro opens directly on
        // its first visible page.
        getBinding().vpg.setCurrentItem(getAdapter().getItemCount() - 1, false); //start from the last page

        getBinding().indicator.attachToPager(getBinding().vpg, new ViewPager2Attacher());

        getBinding().txtNext.setOnClickListener(this); //set next button listener
        getBinding().txtPrevious.setOnClickListener(this); //set previous button listener

    }

    public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {

        @Override
        public void onPageSelected(int position) {
            // The previous button is hidden on the starting page, where there is nowhere to go
            // back to.
            getBinding().txtPrevious.setVisibility(position == getAdapter().getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE); //adjust visibility of previous button
            // On index 0 the next button shows its finishing label, matching the branch in onClick
            // that ends the intro.
            getBinding().txtNext.setText(position == INITIAL_PAGE ? "ورود" : "بعدی"); //adjust text of next button
        }
    };

    @Override
    public void onClick(View v) {
        if (v == getBinding().txtNext) { //next button is clicked
            // Next moves toward index 0, for example from 3 to 2, with the default smooth scroll.
            if (getBinding().vpg.getCurrentItem() > 0) //adjust current page of the view pager
                getBinding().vpg.setCurrentItem(getBinding().vpg.getCurrentItem() - 1);
            else {
                Context context = getApplicationContext();
                // The file name is the package name plus "_preferences", the same name the default
                // shared preferences file uses.
                SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit(); //get preferences' editor
                // commit writes synchronously, so the flag is stored before SplashActivity starts.
                editor.putBoolean("INTRO_PASSED", true).commit();
                Intent intent = new Intent(this, SplashActivity.class);
                // Clearing the task removes this activity and any earlier ones, so Back cannot
                // return to the intro.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }

        else if (v == getBinding().txtPrevious) //previous button is clicked
            if (getBinding().vpg.getCurrentItem() != getAdapter().getItemCount() - 1) //adjust current page of the view pager
                getBinding().vpg.setCurrentItem(getBinding().vpg.getCurrentItem() + 1, true);
    }

    /**
     * Inflates the intro layout and binds its views
     */
    private final class ViewBindingFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        ViewBindingFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            View view = IntroActivity.this.getLayoutInflater()
                    .inflate(R.layout.activity_intro, null, false);
            // missingId always holds the ID being checked, so the exception below names the first
            // required view that is absent.
            int missingId = R.id.indicator;
            ScrollingPagerIndicator indicator = (ScrollingPagerIndicator) ViewBindings.findChildViewById(view, R.id.indicator);
            if (indicator != null) {
                missingId = R.id.txt_next;
                AppCompatTextView txtNext = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txt_next);
                if (txtNext != null) {
                    missingId = R.id.txt_previous;
                    AppCompatTextView txtPrevious = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txt_previous);
                    if (txtPrevious != null) {
                        missingId = R.id.vpg;
                        ViewPager2 vpg = (ViewPager2) ViewBindings.findChildViewById(view, R.id.vpg);
                        if (vpg != null) {
                            // Reached only when all four child views are found. The root is cast
                            // to ConstraintLayout.
                            return new IntroBinding((ConstraintLayout) view, indicator, txtNext, txtPrevious, vpg);
                        }
                    }
                }
            }
            // Turns the missing numeric ID into its resource name for the error message.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * Creates the intro pages adapter
     */
    private final class PagerAdapterFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        PagerAdapterFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Bound to this activity, so the pages are hosted by its fragment manager.
            return new TabFragmentAdapter(IntroActivity.this);
        }
    }
}

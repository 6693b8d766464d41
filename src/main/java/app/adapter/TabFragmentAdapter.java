/*
 * Supplies ViewPager2 pages from a list of fragments, while addFragment keeps a parallel list of
 * titles at matching indexes. createFragment returns the stored fragment at the page index, and
 * the page count equals the number of fragments added.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public final class TabFragmentAdapter extends FragmentStateAdapter {

    public List<Fragment> fragments;
    public List<String> titles;

    /**
     * Uses the fragment's child manager, so pages are hosted inside that fragment and follow its
     * lifecycle.
     */
    public TabFragmentAdapter(Fragment fragment) {
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());
        this.fragments = new ArrayList();
        this.titles = new ArrayList();
    }

    public TabFragmentAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity.getSupportFragmentManager(), fragmentActivity.getLifecycle());
        this.fragments = new ArrayList();
        this.titles = new ArrayList();
    }

    @Override
    public Fragment createFragment(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }

    public final void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }
}

package app.follow

import app.adapter.TabFragmentAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Gives each tab of a pager its page's title from the adapter. [host] tells which screen uses it
 * (0 the followers/followings screen, 2 the trend tabs); both label their tabs the same way.
 */
class TabConfigurator(private val adapter: TabFragmentAdapter, val host: Int) :
    TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = adapter.titles[position]
    }
}

/*
 * Tab setup that leaves every tab unchanged, for TabLayoutMediator calls that require a strategy.
 */
package app.mod.ui

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

object EmptyTabConfigurationStrategy : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {}
}

/*
 * Gives all three tab callbacks empty bodies, so subclasses override only the events they need.
 */
package app.quanonex.church.common.extension.android

import com.google.android.material.tabs.TabLayout

abstract class OnTabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabSelected(tab: TabLayout.Tab) {}
}

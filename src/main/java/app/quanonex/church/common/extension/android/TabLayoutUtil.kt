package app.quanonex.church.common.extension.android

import com.google.android.material.tabs.TabLayout

// ******************************
// TabLayoutUtil
// ******************************

val TabLayout.tabs: List<TabLayout.Tab>
    get() = (0 until tabCount).mapNotNull { getTabAt(it) }

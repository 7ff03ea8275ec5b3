package app.quanonex.church.common.extension.android

import c7.f_2

import com.google.android.material.tabs.TabLayout

// ******************************
// TabLayoutUtil
// ******************************

val TabLayout.tabs: List<f_2>
    get() = (0 until tabCount).mapNotNull { f(it) }

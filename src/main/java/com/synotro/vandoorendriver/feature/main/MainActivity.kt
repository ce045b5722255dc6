/*
 * Hosts a bottom navigation bar that swaps the content container between a planning screen and a
 * settings screen and sets the toolbar title to match. Startup and the back button both go through
 * the same selection path by setting the selected item, which fires the listener.
 */
package com.synotro.vandoorendriver.feature.main

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.synotro.vandoorendriver.R
import app.base.ui.BaseActivity
import app.di.clock.MainViewModel
import app.di.session.SettingsFragment
import app.di.signature.PlanningFragment
import app.ui.binding.BottomNavBinding
import app.util.ExitHelper
import kotlin.reflect.KClass

class MainActivity : BaseActivity<BottomNavBinding, MainViewModel>() {
    override val viewModelClass = MainViewModel::class

    override val layout: Int
        get() = R.layout.activity_main

    override fun initViews() {
        // Each selection builds a new fragment instance and replaces the previous one. Returning
        // true marks the item as selected, and an unknown item id throws.
        binding.bottomNavigation.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.menu_planning -> {
                    setTitle(R.string.planning_overview)
                    showFragment(PlanningFragment::class)

                }
                R.id.menu_settings -> {
                    setTitle(R.string.main_menu_settings)
                    showFragment(SettingsFragment::class)
                }
                else -> throw IllegalArgumentException("Unhandled navigation for item: ${it.title}")
            }
            true
        }
        // Setting the selected item fires the listener above, so this must come after the listener
        // is attached for the planning screen to appear at startup.
        binding.bottomNavigation.selectedItemId = R.id.menu_planning
    }

    /**
     * From planning, back exits the app. From any other tab, back switches to planning instead.
     */
    override fun onBackPressed() {
        if (binding.bottomNavigation.selectedItemId == R.id.menu_planning) {
            ExitHelper.exitApp(this)
        } else {
            binding.bottomNavigation.selectedItemId = R.id.menu_planning
        }
    }

    private fun MainActivity.showFragment(clazz: KClass<out Fragment>, bundle: Bundle? = null) {
        val fragment = clazz.java.newInstance()

        supportFragmentManager.beginTransaction().apply {
            // The replace is not added to a back stack, so back presses reach onBackPressed rather
            // than popping fragments.
            replace(binding.content.id, fragment)
            commit()
        }
    }

}

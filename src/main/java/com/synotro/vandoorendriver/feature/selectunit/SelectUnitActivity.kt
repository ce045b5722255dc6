/*
 * Lists units with swipe-to-refresh and a search field, and returns the tapped unit to the caller.
 * The view model owns the loading flag, the unit list and the filter. This activity observes them
 * and pushes user input back: refresh calls reload and a submitted query sets the filter. A tap
 * puts the unit in the result intent under "result_unit" with result code 1005 and closes the
 * screen.
 */
package com.synotro.vandoorendriver.feature.selectunit

import android.content.Intent
import android.view.Menu
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import com.synotro.vandoorendriver.R
import app.base.ui.BaseActivity
import app.data.model.Unity
import app.di.sync.SelectUnitViewModel
import app.selectunit.adapter.UnitAdapter
import app.ui.binding.ListRefreshBinding

class SelectUnitActivity : BaseActivity<ListRefreshBinding, SelectUnitViewModel>(),
    UnitAdapter.UnitClickListener {
    override val viewModelClass = SelectUnitViewModel::class

    override val layout: Int
        get() = R.layout.activity_select_unit

    private val adapter = UnitAdapter(this)

    override fun initViews() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.select_unit_title)
        binding.refreshLayout.setOnRefreshListener { viewModel.reload() }
        binding.recyclerView.adapter = adapter
    }

    override fun initData() {
        // Comparing with true treats a null loading value as not refreshing.
        viewModel.isLoading.observe(this, Observer { binding.refreshLayout.isRefreshing = it == true })
        viewModel.units.observe(this, Observer {
            // Each emission replaces the whole adapter list and redraws every row. An empty list
            // clears the screen.
            adapter.units.clear()
            adapter.units.addAll(it)
            adapter.notifyDataSetChanged()
        })
    }

    override fun onUnitClick(unit: Unity) {
        val intent = Intent()
        intent.putExtra("result_unit", unit)
        setResult(1005, intent)
        finish()
    }

    // Options menu

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // If the search item has no SearchView as its action view, the safe cast gives null, no
        // listener is set and the menu still shows.
        menuInflater.inflate(R.menu.search, menu)
        (menu?.findItem(R.id.action_search)?.actionView as? SearchView)?.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // The filter changes only when a query is submitted. A cleared query submits
                    // as an empty string or null, whichever the SearchView passes.
                    viewModel.filter.value = query
                    return true
                }

                // Returning false on each keystroke leaves typing to the SearchView without
                // filtering until submit.
                override fun onQueryTextChange(newText: String?) = false
            })
        return true
    }
}

/*
 * Shows the driver's planning as two tab pages, each holding a list of stops, and opens the stop
 * screen when one is tapped. Stop lists come from the view model's planningStops LiveData and are
 * handed whole to the section adapter. A reload runs on every resume and on pull-to-refresh, and
 * the running reload is cancelled on pause. The refresh spinner follows the view model's isLoading
 * value.
 */
package app.di.signature

import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.synotro.vandoorendriver.R
import com.synotro.vandoorendriver.feature.selvoro.SelvoRoActivity
import app.base.ui.BaseFragment
import app.data.model.Stop
import app.planning.list.PlanningSectionAdapter
import app.planning.list.StopAdapter
import app.ui.binding.TabsLayoutBinding
import java.util.concurrent.CancellationException
import androidx.lifecycle.Observer
import kotlin.reflect.KClass

class PlanningFragment : BaseFragment<TabsLayoutBinding, PlanningViewModel>(),
        StopAdapter.OnStopClickListener {

    override fun getViewModelClass(): KClass<PlanningViewModel> = PlanningViewModel::class
    /**
     * Built with the fragment as listener, so taps on any stop in any section end in onStopClick
     * below.
     */
    private val sectionAdapter = PlanningSectionAdapter(this)


    override fun getLayout(): Int = R.layout.fragment_planning

    override fun initViews() {
        binding.viewPager.adapter = sectionAdapter
        // Swiping is off, so pages change only through the tab selection handled below.
        binding.viewPager.isUserInputEnabled = false
        // Keeps the selected tab in step with the page shown; the tab listener below does the
        // reverse.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position), true)
            }
        })
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to the first page.
                binding.viewPager.currentItem = tab?.position ?: 0
            }
        })
        binding.refreshLayout.setOnRefreshListener {
            // The spinner is switched off through the isLoading observer in initData, not here.
            viewModel.reload()
        }
    }

    override fun initData() {
        viewModel.isLoading.observe(this, Observer<Boolean> {
            // A null loading value counts as not loading.
            binding.refreshLayout.isRefreshing = it == true
        })
        viewModel.planningStops.observe(this, Observer<List<List<Stop>>> {
            // A null list clears every section, because submit replaces the adapter's content.
            sectionAdapter.submit(it.orEmpty())
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so the planning is fetched fresh each time it
        // becomes visible.
        viewModel.reload()
    }

    override fun onStopClick(stop: Stop?) {
        // Read once into a local so the same value is used for the intent and the launch; nothing
        // starts when it is null.
        val context = context
        val intent = Intent(context, SelvoRoActivity::class.java)
        // A null stop puts a null id under the "stop_id" key.
        intent.putExtra("stop_id", stop?.id)
        context?.startActivity(intent)
    }

    override fun onPause() {
        // The message matches the text PlanningViewModel compares responseMessage against when it
        // decides not to show an error.
        viewModel.reloadJob?.cancel(CancellationException("Stopped reloading"))
        super.onPause()
    }

}

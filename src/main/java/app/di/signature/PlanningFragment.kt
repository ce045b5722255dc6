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
import k.o.u
import kotlin.reflect.KClass

class PlanningFragment : BaseFragment<TabsLayoutBinding, PlanningViewModel>(),
        StopAdapter.OnStopClickListener {

    override val viewModelClass: KClass<PlanningViewModel> = PlanningViewModel::class
    private val sectionAdapter = PlanningSectionAdapter(this)


    override fun getLayoutId(): Int = R.layout.fragment_planning

    override fun initViews() {
        binding.viewPager.adapter = sectionAdapter
        // Pages change only through the tabs, never by swiping.
        binding.viewPager.isUserInputEnabled = false
        // This callback and the tab listener below keep the pager and the tabs pointing at the
        // same position.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.e() {
            override fun c(position: Int) {
                binding.tabLayout.j(binding.tabLayout.g(position), true)
            }
        })
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.d {
            override fun c(tab: TabLayout.g_2?) {}
            override fun a(tab: TabLayout.g_2?) {}
            override fun b(tab: TabLayout.g_2?) {
                // Falls back to the first page when no tab is given.
                binding.viewPager.currentItem = tab?.d ?: 0
            }
        })
        binding.refreshLayout.setOnRefreshListener {
            viewModel.reload()
        }
    }

    override fun observeViewModel() {
        viewModel.isLoading.f(this, u<Boolean> {
            // A null value counts as not loading.
            binding.refreshLayout.isRefreshing = it == true
        })
        viewModel.planningStops.f(this, u<List<List<Stop>>> {
            // A null list clears all sections instead of keeping stale ones.
            sectionAdapter.submit(it.orEmpty())
        })
    }

    override fun c0() {
        super.c0()
        // A fresh reload runs every time this callback fires.
        viewModel.reload()
    }

    override fun onStopClick(stop: Stop?) {
        val context = context
        val intent = Intent(context, SelvoRoActivity::class.java)
        // A null stop puts a null "stop_id" extra.
        intent.putExtra("stop_id", stop?.id)
        // Without a context, no activity is started.
        context?.startActivity(intent)
    }

    override fun f0() {
        // This text is what PlanningViewModel matches to suppress the error message.
        viewModel.reloadJob?.cancel(CancellationException("Stopped reloading"))
        super.f0()
    }

}

/*
 * Fragment counterpart of the base activity: the binding is inflated in onCreateView, and only
 * later, in onActivityCreated, is the view model fetched from the factory and bound. For
 * BaseViewModel subclasses, snackbar and dialog observers are then attached, and initViews and
 * initData run after that. onResume also forwards to the onResumed hook.
 */
package app.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.util.AppUtils
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import kotlin.reflect.KClass

abstract class BaseFragment<DB : ViewDataBinding, VM : ViewModel> : Fragment(), ContextProvider, HasAndroidInjector {
    @LayoutRes
    abstract fun getLayout(): Int

    abstract fun getViewModelClass(): KClass<VM>

    /** Set by the app component. */
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    lateinit var binding: DB
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate; viewModelFactory must be assigned before
        // onActivityCreated reads it.
        AppUtils.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // binding already exists here because onCreateView runs earlier in the fragment lifecycle.
        viewModel = ViewModelProvider(this, viewModelFactory).get(getViewModelClass().java)
        // 6 is the generated binding id of the layout's viewModel variable
        binding.setVariable(6, viewModel)
        (viewModel as? BaseViewModel)?.let {
            // These observers are tied to the view lifecycle, so they are removed with the view,
            // and a recreated view gets a fresh pair instead of piling them up.
            it.messageEvent.observe(this.viewLifecycleOwner, FragmentMessageObserver(this))
            it.dialogEvent.observe(this.viewLifecycleOwner, FragmentDialogObserver(this))
        }
        initViews()
        initData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayout(), container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        onResumed()
    }

    open fun initViews() {}

    open fun initData() {}

    open fun onResumed() {}
}

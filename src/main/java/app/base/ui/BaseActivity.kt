/*
 * Base activity that wires injection, a view model from the factory, a data-bound layout and, for
 * BaseViewModel subclasses, the snackbar and dialog event observers, then calls initViews and
 * initData in that order. Subclasses supply only the layout id and the view model class.
 */
package app.base.ui

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import kotlin.reflect.KClass

abstract class BaseActivity<DB : ViewDataBinding, VM : ViewModel> : AppCompatActivity(), ContextProvider, HasAndroidInjector {
    @get:LayoutRes
    abstract val layout: Int

    abstract val viewModelClass: KClass<VM>

    /** Set by the app component; hands the fragments of this activity their injector. */
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    lateinit var binding: DB
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before viewModelFactory is read below; the factory must
        // be assigned by then or reading the lateinit property throws.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState ?: Bundle())
        viewModel = ViewModelProvider(this, viewModelFactory).get(viewModelClass.java)
        binding = DataBindingUtil.setContentView(this, layout)
        // 6 is the generated binding id of the layout's viewModel variable
        binding.setVariable(6, viewModel)
        // Lets LiveData expressions in the bound layout update while this activity is active.
        binding.lifecycleOwner = this
        supportActionBar?.elevation = 0f
        (viewModel as? BaseViewModel)?.let {
            it.messageEvent.observe(this, MessageObserver(this))
            it.dialogEvent.observe(this, DialogObserver(this))
        }
        // The hooks run after binding, viewModel and the observers are set up, so overrides can
        // use all of them.
        initViews()
        initData()
    }

    /**
     * The toolbar Up button is handled as a back press.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    open fun initViews() {}

    open fun initData() {}

    override fun getContext(): Context = this
}

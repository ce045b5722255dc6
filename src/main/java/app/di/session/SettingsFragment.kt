/*
 * Settings screen that shows the signed-in user and app version, opens the default-signature
 * screen, and runs logout after a confirmation dialog. onResume reloads the stored profile into
 * the view model's user LiveData, and the observer set in initData redraws the user label from it.
 * Confirming the dialog calls onConfirm, which waits for the view model's suspend logout and then
 * restarts the app at Splash.
 */
package app.di.session

import android.content.Intent
import com.synotro.vandoorendriver.BuildConfig
import com.synotro.vandoorendriver.R
import com.synotro.vandoorendriver.feature.signature.SignatureActivity
import com.synotro.vandoorendriver.feature.splash.SplashActivity
import app.base.ui.BaseFragment
import app.di.stop.SignatureType
import app.ui.binding.SettingsBinding
import app.ui.dialog.LogoutDialog
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SettingsFragment : BaseFragment<SettingsBinding, SettingsViewModel>(), LogoutDialog.LogoutListener {

    /**
     * Built lazily so requireContext is only called on first click, after the fragment is
     * attached; the same dialog instance is then reused.
     */
    private val dialog by lazy {
        LogoutDialog(requireContext(), layoutInflater, this)
    }

    override fun getViewModelClass(): KClass<SettingsViewModel> = SettingsViewModel::class

    override fun getLayout(): Int = R.layout.fragment_settings

    override fun initViews() {
        binding.defaultSignatureLayout.setOnClickListener {
            // Opens the signature screen for the default signature
            val intent = Intent(context, SignatureActivity::class.java)
            intent.putExtra("type", SignatureType.DEFAULT)
            startActivityForResult(intent, 1006)
        }
        binding.logoutLayout.setOnClickListener {
            // A null loading value counts as not loading, so the dialog opens; while a logout
            // runs, further taps are ignored.
            if (viewModel.isLoading.value != true) {
                dialog.dialog.show()
            }
        }
        // Version code fills the first placeholder and version name the second, e.g. code 12 and
        // name "1.4" in that order.
        binding.version.text =
            resources.getString(R.string.settings_version_x_x, BuildConfig.VERSION_CODE.toString(), BuildConfig.VERSION_NAME)
    }

    override fun initData() {
        viewModel.user.observe(viewLifecycleOwner) {
            // A null user gives empty strings for both display name and username rather than
            // "null".
            binding.user.text =
                resources.getString(
                    R.string.settings_user_x_x,
                    it?.getDisplayName() ?: "",
                    it?.username ?: ""
                )
        }
    }

    override fun onResumed() { }

    override fun onConfirm() {
        // Not tied to the fragment's lifecycle, so leaving the screen mid-logout still clears
        // everything and opens Splash from the application context.
        val context = requireContext().applicationContext
        // Captured before launching, since the fragment may be detached when the coroutine resumes
        // and activity would then read as null.
        val activity = activity
        GlobalScope.launch(Dispatchers.Main) {
            viewModel.logout()
            val intent = Intent(context, SplashActivity::class.java)
            // NEW_TASK is needed to start from the application context; CLEAR_TASK drops the old
            // back stack so Back cannot return to logged-in screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context?.startActivity(intent)
            activity?.finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume so profile changes made on other screens show here, through the
        // observer in initData.
        viewModel.user.value = viewModel.preferenceRepository.getProfile()
    }
}

/*
 * Runs the finish screen for one stop. It reads a stop id and task ids from the launching intent,
 * passes them to FinishViewModel to load, and lists the resulting tasks above sign-status rows for
 * the sender/receiver and the transporter. The sign controls open SignatureActivity with a
 * SignatureType extra, and onActivityResult sends the returned name and signature URI back into
 * the view model according to that type. LiveData observers set up in initData redraw the rows,
 * the transporter image and the transporter name, and close the screen when finishedEvent turns
 * true. Submitting and leaving with captured signatures are both guarded.
 */
package com.synotro.vandoorendriver.feature.finish

import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.data.model.BaseLabel
import app.data.model.Task
import app.data.result.MessageAction
import app.data.result.ResString
import app.ui.binding.ActivityFinishBinding
import app.base.ui.BaseActivity
import app.di.planning.FinishViewModel
import app.di.stop.SignatureType
import app.selvoro.tasklist.TaskListAdapter
import app.selvoro.tasklist.TaskViewHolder
import com.synotro.vandoorendriver.R
import com.synotro.vandoorendriver.feature.signature.SignatureActivity
import com.synotro.vandoorendriver.feature.taskdetail.TaskDetailActivity
import app.util.AppUtils
import kotlinx.coroutines.launch
import timber.log.Timber

class FinishActivity : BaseActivity<ActivityFinishBinding, FinishViewModel>(), TaskViewHolder.TaskActionListener {

    override val viewModelClass = FinishViewModel::class

    override val layout: Int
        get() = R.layout.activity_finish

    /**
     * Created when the activity is constructed, before initViews attaches it to the list and
     * before initData feeds it items.
     */
    val adapter = TaskListAdapter(this, true, null)

    override fun initViews() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.finish_title)
        binding.recyclerView.adapter = adapter
        binding.signaturesHeader.setStop(BaseLabel(ResString(R.string.finish_signatures)))
        AppUtils.setTextVisible(binding.signStatusSenderReceiver.title, true)
        binding.signStatusSenderReceiver.title.setText(R.string.general_sender_and_receiver)
        binding.signStatusSenderReceiver.signButton.setText(R.string.finish_action_sign_other)
        binding.signStatusTransporter.title.setText(R.string.finish_transporter)
        binding.signStatusTransporter.signButton.setText(R.string.finish_action_sign)
        // Both sign buttons and a tap on the transporter signature image start SignatureActivity
        // with the same request code 1006, so onActivityResult tells the results apart only by the
        // type extra it reads from the result data.
        binding.signStatusSenderReceiver.signButton.setOnClickListener {
            val type = SignatureType.SENDER_AND_RECEIVER
            val intent = Intent(this, SignatureActivity::class.java)
            intent.putExtra("type", type)
            startActivityForResult(intent, 1006)
        }
        binding.signStatusTransporter.signButton.setOnClickListener {
            // The transporter sign button and the transporter signature image below send the same
            // DEFAULT_OVERWRITE request, which onActivityResult stores as the transporter
            // signature.
            val type = SignatureType.DEFAULT_OVERWRITE
            val intent = Intent(this, SignatureActivity::class.java)
            intent.putExtra("type", type)
            startActivityForResult(intent, 1006)
        }
        binding.signatureTransporter.root.setOnClickListener {
            val type = SignatureType.DEFAULT_OVERWRITE
            val intent = Intent(this, SignatureActivity::class.java)
            intent.putExtra("type", type)
            startActivityForResult(intent, 1006)
        }
        binding.actionButton.setOnClickListener {
            viewModel.updateButtonStates()
            // updateButtonStates() runs first so submitEnabled reflects the current signatures. The
            // loading check stops a second tap from submitting twice.
            if (viewModel.submitEnabled.value != true) {
                Timber.v("Attempt to finish but it isn't possible yet, ignoring!")
            } else if (viewModel.isLoading.value == true) {
                Timber.v("Attempt to finish but already loading, ignoring!")
            } else {
                viewModel.setLoading(true)
                viewModel.viewModelScope.launch { viewModel.submit() }
            }
        }
        // getLongExtra cannot return null, so the -1 default marks a missing stop id and is mapped
        // to null. For example, an intent without stop_id yields -1, which becomes null, and the
        // activity then finishes.
        var stopId: Long? = intent.getLongExtra("stop_id", -1)
        if (stopId == -1L) stopId = null
        val taskIds = intent.getLongArrayExtra("task_ids")
        // With no stop, or with a missing or empty task id array, there is nothing to load, so the
        // screen closes at once.
        if (stopId == null || taskIds == null || taskIds.isEmpty()) {
            Timber.v("Opened finish activity without stop id or task ids, finishing")
            finish()
        } else {
            // stopId is a var, so it cannot be smart-cast inside the lambda, and this val holds it
            // as a non-null Long. selectedIds and selectedStopId are set before load runs. Loading
            // is switched on before the launch, so an action-button tap in the meantime is
            // ignored.
            val selectedId: Long = stopId
            viewModel.selectedIds = taskIds
            viewModel.selectedStopId.value = selectedId
            viewModel.setLoading(true)
            viewModel.viewModelScope.launch { viewModel.load(selectedId) }
        }
    }

    override fun initData() {
        // Each observer is tied to this activity's lifecycle, so updates are delivered only while
        // it is active and stop once it is destroyed.
        viewModel.transporter.observe(this, { user -> binding.signatureTransporter.name.text = user?.getDisplayName() })
        // Every emission replaces the list shown by the adapter.
        viewModel.taskItems.observe(this, { items -> adapter.updateItems(items, false, false) })
        viewModel.senderPhotoUri.observe(this, { uri ->
            AppUtils.setVisible(binding.signStatusSenderReceiver.root, true)
            // The row starts as signed with a check icon. It switches to the not-signed text, no
            // icon and a visible sign button only when there is no sender signature and
            // allTasksDone() is false. So when all tasks are done, the row reads as signed even
            // without a signature.
            @StringRes var textRes = R.string.finish_tasks_signed
            if (uri == null && !viewModel.allTasksDone()) {
                AppUtils.setVisible(binding.signStatusSenderReceiver.signButton, true)
                binding.signStatusSenderReceiver.description.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                textRes = R.string.finish_sender_and_receiver_not_signed
            } else {
                AppUtils.setVisible(binding.signStatusSenderReceiver.signButton, false)
                binding.signStatusSenderReceiver.description.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_check_round), null, null, null)
            }
            binding.signStatusSenderReceiver.description.setText(textRes)
        })
        // Unlike the sender row, this row depends only on the URI. Null shows the sign button and
        // the not-signed text, while any URI hides the button and shows the check icon.
        viewModel.transporterPhotoUri.observe(this, { uri ->
            @StringRes var textRes = R.string.finish_tasks_signed
            if (uri == null) {
                AppUtils.setVisible(binding.signStatusTransporter.signButton, true)
                binding.signStatusTransporter.description.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)


                textRes = R.string.finish_transporter_not_signed
            } else {
                AppUtils.setVisible(binding.signStatusTransporter.signButton, false)
                binding.signStatusTransporter.description.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_check_round), null, null, null)
            }
            binding.signStatusTransporter.description.setText(textRes)
        })
        // The transporter image is drawn from defaultUri, while the status row above follows
        // transporterPhotoUri. A newly captured transporter signature sets only
        // transporterPhotoUri.
        viewModel.defaultUri.observe(this, { uri -> binding.signatureTransporter.image.setImageURI(uri) })
        // Only true closes the screen; false or null leaves it open.
        viewModel.finishedEvent.observe(this, { finished -> if (finished == true) finish() })
    }

    /**
     * Primary task actions do nothing on this screen.
     */
    override fun onTaskPrimaryAction(task: Task) {
    }

    /**
     * The stop id comes from the view model, so it is the value set in initViews.
     */
    override fun onTaskSecondaryAction(task: Task) {
        val stopId: Long? = viewModel.selectedStopId.value
        val intent = Intent(this, TaskDetailActivity::class.java)
        intent.putExtra("stop_id", stopId)
        intent.putExtra("task_id", task.id)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1006) {
            // All three extras must be present; otherwise the result is dropped without touching
            // the view model.
            if (data != null && data.hasExtra("type") && data.hasExtra("result_name") && data.hasExtra("result_signature")) {
                // The as? cast turns a missing or foreign type into null, which falls through to
                // the else branch and is only logged.
                val type = data.getSerializableExtra("type") as? SignatureType
                val name = data.getStringExtra("result_name")
                val signature = Uri.parse(data.getStringExtra("result_signature"))
                when (type) {
                    SignatureType.DEFAULT_OVERWRITE -> {
                        viewModel.transporterPhotoUri.value = signature
                        viewModel.transporterName = name
                    }
                    SignatureType.SENDER_AND_RECEIVER -> {
                        viewModel.senderPhotoUri.value = signature
                        viewModel.senderName = name
                    }
                    else -> Timber.v("Ignoring unhandled loading of signature type $type")
                }
                // Re-validating after storing the signature updates submitEnabled for the action
                // button.
                viewModel.updateButtonStates()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // The discard dialog appears only when at least one signature URI has been captured. With
        // none, back behaves as usual.
        if (viewModel.senderPhotoUri.value != null || viewModel.transporterPhotoUri.value != null) {
            // The cancel callback is empty, so choosing it just closes the dialog and the user
            // stays on the screen.
            val cancelAction = MessageAction(R.string.general_cancel) {}
            val stopAction = MessageAction(R.string.finish_discard_changes_stop) {
                // cleanUpInput() is called inside a coroutine. The screen is left only after it
                // returns.
                lifecycleScope.launch {
                    viewModel.cleanUpInput()
                    super.onBackPressed()
                }
            }
            val description = getString(R.string.finish_discard_changes_description)
            val builder = AlertDialog.Builder(this)
            builder.setTitle(getString(R.string.finish_discard_changes_title))
            builder.setMessage(description)
            // Because the dialog is not cancelable, touching outside it or pressing back does not
            // dismiss it, and the user must pick one of the two buttons.
            builder.setCancelable(false)
            // Each button's label is its MessageAction message resolved against this context, and
            // a click runs that action's callback.
            builder.setNegativeButton(cancelAction.message.resolve(this)) { _, _ -> cancelAction.callback.invoke() }
            builder.setPositiveButton(stopAction.message.resolve(this)) { _, _ -> stopAction.callback.invoke() }
            val dialog = builder.create()
            dialog.show()
        } else {
            super.onBackPressed()
        }
    }

}

/*
 * Shows one task of a stop and lets the driver edit its tariff amount, tariff unit, remarks and
 * two photos. Every resume and every swipe-refresh reads the stop and task ids from the intent and
 * launches a load coroutine on the view model. The stop and taskUpdate observers then fill the
 * views. Edits go back through coroutines on the view model: amount and remark save when they lose
 * focus, the unit comes back from SelectUnitActivity, and photos pass through one shared
 * SelectSourceDialog whose imageSlot records which card opened it. A signed event of true finishes
 * the screen.
 */
package com.synotro.vandoorendriver.feature.taskdetail

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.base.ui.BaseActivity
import app.util.AppUtils
import app.data.model.BaseLabel
import app.data.model.Task
import app.data.model.TaskUpdate
import app.data.model.Unity
import app.data.result.ResString
import app.di.source.LoadStopCoroutine
import app.di.source.SaveChangesCoroutine
import app.di.source.SaveImageCoroutine
import app.di.source.SaveTariffUnitCoroutine
import app.di.source.TaskDetailViewModel
import app.ui.binding.ActivityTaskDetailBinding
import app.ui.dialog.SelectSourceDialog
import app.util.ExitHelper
import app.util.TripFormatter
import com.synotro.vandoorendriver.R
import com.synotro.vandoorendriver.feature.selectunit.SelectUnitActivity
import kotlinx.coroutines.launch
import timber.log.Timber

class TaskDetailActivity : BaseActivity<ActivityTaskDetailBinding, TaskDetailViewModel>(), SelectSourceDialog.SourceListener {
    /**
     * A single dialog instance with this activity as its listener, so the imageSlot set in
     * showPhotoPicker is still there when the result reaches onActivityResult.
     */
    private val sourceDialog by lazy { SelectSourceDialog(this, layoutInflater, this) }

    override val layout: Int = R.layout.activity_task_detail

    override val viewModelClass = TaskDetailViewModel::class

    override fun initViews() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        supportActionBar?.setTitle(R.string.task_detail_title)

        binding.swipeRefresh.setOnRefreshListener {
            loadTaskFromIntent()
        }

        binding.itemSection.setStop(BaseLabel(ResString(R.string.task_detail_add_comments)))

        binding.inputUnit.setOnClickListener {
            val selectUnitIntent = Intent(this, SelectUnitActivity::class.java)
            startActivityForResult(selectUnitIntent, RC_SELECT_UNIT)
        }

        binding.overviewCard.setOnClickListener {
            showPhotoPicker("overview")
        }

        binding.detailCard.setOnClickListener {
            showPhotoPicker("detail")
        }

        // Losing focus calls saveTask(true), and the action button calls saveTask(false).
        binding.inputAmount.setOnFocusChangeListener { v, hasFocus ->
            if(!hasFocus) saveTask(true)
        }

        binding.inputRemark.setOnFocusChangeListener { v, hasFocus ->
            if(!hasFocus) saveTask(true)
        }

        binding.actionButton.setOnClickListener {
            // Clearing focus first lets a focused amount or remark field fire its own save before
            // the button's save is launched.
            currentFocus?.clearFocus()
            saveTask(false)
        }
    }

    override fun initData() {
        // A new stop also rebinds amount and unit, because both fall back to the task's values
        // when taskUpdate has none.
        viewModel.stop.observe(this) {
            bindTaskDetail(viewModel.findSelectedTask())
            bindAmountAndUnit(viewModel.taskUpdate.value)
        }

        viewModel.taskUpdate.observe(this) { taskUpdate ->
            binding.inputRemark.setText(taskUpdate?.remarks)
            binding.overviewImage.setImageURI(taskUpdate?.overviewPhoto)
            binding.detailImage.setImageURI(taskUpdate?.detailPhoto)
            AppUtils.setVisibleOrHidden(binding.overviewImageIcon, isValidImageUri(taskUpdate?.overviewPhoto))
            AppUtils.setVisibleOrHidden(binding.detailImageIcon, isValidImageUri(taskUpdate?.detailPhoto))
            bindAmountAndUnit(taskUpdate)
        }

        viewModel.signedEvent.observe(this, Observer { signed ->
            if(signed == true) finish()
        })
    }

    private fun bindAmountAndUnit(taskUpdate: TaskUpdate?) {
        var task = viewModel.findSelectedTask()
        // The pending update wins over the task. For example, an update amount of null and a task
        // amount of 3 shows "3". When both are null the field is cleared.
        var unit =  taskUpdate?.tariffUnitAmount ?: task?.tariffUnitAmount
        binding.inputAmount.setText(unit?.toString())
        binding.inputUnit.setText(taskUpdate?.tariffUnit?.name ?: task?.tariffUnit?.name)
    }

    private fun isValidImageUri(uri: Uri?): Boolean {
        // A Uri whose text is "null" or blank counts as no image, so the slot's icon stays hidden.
        return uri != null && uri.toString() != "null" && uri.toString().isNotBlank()
    }

    private fun bindTaskDetail(task: Task?) {
        binding.typeIcon.text = task?.type?.let { getString(it.labelAbr) }
        binding.typeLabel.text = task?.let { AppUtils.taskTypeLabel(it, this) }
        binding.typeValue.text = task?.run {
            TripFormatter.formatTripTitle(unitAmount, unit, tariffUnitAmount, tariffUnit)
        }
        binding.remarkValue.text = orDash(task?.remarks)
        binding.referenceValue.text = orDash(task?.reference)
    }

    private fun orDash(value: String?): CharSequence {
        // Null, empty and whitespace-only values all show "-".
        return if(value.isNullOrBlank()) "-" else value
    }

    private fun loadTaskFromIntent() {
        // A missing extras bundle or a missing key both give 0, and either id being 0 finishes the
        // activity instead of loading.
        val stopId = intent.extras?.getLong("stop_id") ?: 0L
        val taskId = intent.extras?.getLong("task_id") ?: 0L
        if(stopId != 0L && taskId != 0L){
            // Both ids are stored on the view model before the load coroutine starts.
            viewModel.stopId.value = stopId
            viewModel.taskId.value = taskId
            viewModel.setLoading(true)
            viewModel.viewModelScope.launch(block = LoadStopCoroutine(viewModel, stopId))
        } else {
            Timber.v("Attempt to open stop detail screen without a stop or task id, finishing")
            finish()
        }
    }

    override fun onSlotCleared(slot: String?) {
        onUriSelected(null, slot)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The unit result is used whatever the resultCode, but only when the result_unit extra is
        // present.
        if(requestCode == RC_SELECT_UNIT) {
            data?.let {
                if(it.hasExtra("result_unit")) {
                    val tariffUnit = it.getParcelableExtra<Unity>("result_unit")
                    viewModel.setLoading(true)
                    viewModel.viewModelScope.launch(block = SaveTariffUnitCoroutine(viewModel, tariffUnit))
                }
            }
        } else {
            if(resultCode == Activity.RESULT_OK) {
                // 1001: photo taken with the camera, 1002: image picked from a document provider
                var selectedUri = if(requestCode == 1001) sourceDialog.imageUri else null
                if(requestCode == 1002) {
                    val uri = data?.data
                    if(uri != null) {
                        // Persistable read permission keeps access to the picked document after
                        // this activity ends. Camera results skip this because their Uri comes
                        // from the sourceDialog.
                        sourceDialog.activity.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    selectedUri = uri
                }
                // sourceDialog.imageSlot was set in showPhotoPicker, so the image goes to the slot
                // that opened the dialog. The Uri is null for any other request code.
                sourceDialog.listener.onUriSelected(selectedUri, sourceDialog.imageSlot)
            }
        }
    }

    private fun showPhotoPicker(slot: String?) {
        // The clear option is shown only when the slot's icon currently holds an image. Any other
        // slot name hides it.
        val clearVisible = when(slot) {
            "overview" -> AppUtils.hasImage(binding.overviewImageIcon)
            "detail" -> AppUtils.hasImage(binding.detailImageIcon)
            else -> false
        }
        // Stored on the shared dialog so onActivityResult can route the chosen image back to this
        // slot.
        sourceDialog.imageSlot = slot
        AppUtils.setVisibleOrGone(sourceDialog.binding.clearLayout, clearVisible)
        sourceDialog.dialog.show()
    }

    /**
     * Also called by onSlotCleared with a null Uri, which clears the slot. The image view updates
     * right away, without waiting for the save coroutine.
     */
    override fun onUriSelected(uri: Uri?, slot: String?) {
        viewModel.setLoading(true)
        viewModel.viewModelScope.launch(block = SaveImageCoroutine(viewModel, slot, uri))
        when(slot) {
            "overview" -> binding.overviewImage.setImageURI(uri)
            "detail" -> binding.detailImage.setImageURI(uri)
        }

    }

    private fun saveTask(silent: Boolean) {
        viewModel.apply {
            // An empty or non-numeric amount becomes null, not 0.
            val amount = binding.inputAmount.text.toString().toIntOrNull()
            val remarks = binding.inputRemark.text.toString()
            setLoading(true)
            viewModel.viewModelScope.launch(block = SaveChangesCoroutine(viewModel, amount, remarks, !silent))
        }
    }

    override fun onBackPressed() {
        // Clearing focus first lets a pending amount or remark edit run its save before exiting.
        currentFocus?.clearFocus()
        ExitHelper.exit(this)
    }

    companion object {
        /**
         * Kept apart from 1001 and 1002, which onActivityResult reads as photo results.
         */
        const val RC_SELECT_UNIT = 1005
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the unit picker, the camera or a document pick
        // reloads the task.
        loadTaskFromIntent()
    }
}

/*
 * Shows one stop's tasks with a fixed map preview, and lets the driver select open or pending
 * tasks in bulk so they can be started or finished. The stop id comes from an intent extra and is
 * loaded through the view model on every resume and on pull-to-refresh. Observers on the view
 * model's stop, merged tasks and selected ids then push data into the map, the adapter and the
 * action buttons. The selection is a list of ids plus a status filter that keeps every selected
 * task to one status. The map arrives asynchronously, so the camera move is tried both when the
 * stop emits and when the map becomes ready.
 */
package com.synotro.vandoorendriver.feature.selvoro

import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import androidx.lifecycle.Observer
import app.base.ui.BaseActivity
import app.data.model.Stop
import app.data.model.Task
import app.data.model.TaskStatus
import app.selvoro.SelvoRoViewModel
import app.selvoro.SelvoRoViewModel.TaskFilter
import app.selvoro.tasklist.TaskListAdapter
import app.selvoro.tasklist.TaskViewHolder
import app.ui.binding.ActivityStopDetailBinding
import app.ui.taskitem.ActionViewHolder
import app.util.px
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.synotro.vandoorendriver.R
import com.synotro.vandoorendriver.feature.taskdetail.TaskDetailActivity
import kotlin.reflect.KClass
import timber.log.Timber

/**
 * Serves as its own listener for task rows, select-all rows and the map callback, so all of these
 * change the same view model state.
 */
class SelvoRoActivity : BaseActivity<ActivityStopDetailBinding, SelvoRoViewModel>(),
    TaskViewHolder.TaskActionListener, OnMapReadyCallback, ActionViewHolder.ActionListener {

    override val layout = R.layout.activity_stop_detail

    override val viewModelClass: KClass<SelvoRoViewModel> = SelvoRoViewModel::class

    /**
     * Null until onMapReady runs, and it stays null if the map never becomes ready; moveCameraTo
     * checks it before using the map.
     */
    private var googleMap: GoogleMap? = null

    private val taskAdapter = TaskListAdapter(this, false, this)

    /**
     * Created on first use and then reused for every marker. The cast expects the flag drawable to
     * be a bitmap resource, and the 50 by 50 scale ignores its aspect ratio.
     */
    private val markerBitmap by lazy {
        Bitmap.createScaledBitmap(
            (resources.getDrawable(
                R.drawable.ic_flag_map,
                theme
            ) as BitmapDrawable).bitmap, 50, 50, false
        )
    }

    override fun initViews() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.stop_detail_title)

        // Pull-to-refresh goes through the same id check as onResume, so a missing id closes the
        // screen here too.
        binding.refreshLayout.setOnRefreshListener(::loadStopId)

        binding.recyclerView.run {
            adapter = taskAdapter
        }

        // All three buttons share one listener class, and the int picks the branch in
        // SelvoRoClickListener.onClick.
        binding.doneButton.setOnClickListener(SelvoRoClickListener(0, this))
        binding.startButton.setOnClickListener(SelvoRoClickListener(1, this))
        binding.finishButton.setOnClickListener(SelvoRoClickListener(2, this))

        // The cast fails if map_fragment is not a SupportMapFragment. getMapAsync later calls
        // onMapReady on the main thread.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    override fun initData() {
        // The listeners are rebuilt on each emission, so every button holds the latest stop, which
        // may be null.
        viewModel.stop.observe(this, Observer { stop ->
            binding.navigationButton.setOnClickListener(StopActionClickListener(0, this, stop))
            binding.mapFrame.setOnClickListener(StopActionClickListener(1, this, stop))
            binding.callButton.setOnClickListener(StopActionClickListener(2, this, stop))

            // Does nothing until the map is ready; onMapReady repeats the move for that case.
            moveCameraTo(stop)
        })

        viewModel.mergedTasks.observe(this, Observer {
            // The select-all state for both statuses is passed along with the new items.
            taskAdapter.updateItems(it, viewModel.isAllSelected(TaskStatus.OPEN), viewModel.isAllSelected(TaskStatus.PENDING))
        })

        viewModel.selectedTaskIds.observe(this, Observer { selectedTaskIds ->
            taskAdapter.allOpenSelected =
                viewModel.isAllSelected(TaskStatus.OPEN)

            taskAdapter.allPendingSelected =
                viewModel.isAllSelected(TaskStatus.PENDING)

            // The adapter's set is replaced in place and every row is redrawn, because any row's
            // checked state may have changed.
            taskAdapter.selectedIds.clear()
            taskAdapter.selectedIds.addAll(selectedTaskIds ?: emptyList())
            taskAdapter.notifyDataSetChanged()

            // Reads statusFilter, which onTaskPrimaryAction and onItemAction set before
            // selectedTaskIds, so the filter is already current here. The badge goes on the button
            // that matches the filter, and the other button loses its icon. For example, two
            // selected open tasks give a badge reading 2 on the start button, and a null list
            // shows 0.
            when (viewModel.statusFilter.value) {
                TaskFilter.OPEN -> {
                    binding.startButton.icon = CountBadgeDrawable(resources, selectedTaskIds?.size?.toString() ?: "0")
                    binding.startButton.iconPadding = 12.px
                    binding.finishButton.icon = null
                }
                TaskFilter.PENDING -> {
                    binding.finishButton.icon = CountBadgeDrawable(resources, selectedTaskIds?.size?.toString() ?: "0")
                    binding.finishButton.iconPadding = 12.px
                    binding.startButton.icon = null
                }
                else -> {
                    binding.startButton.icon = null
                    binding.finishButton.icon = null
                }
            }
        })
    }

    private fun loadStopId() {
        // getLong returns 0 for a missing extra, so 0 is treated as having no stop and the screen
        // closes.
        val id = intent?.extras?.getLong("stop_id") ?: 0L

        if (id == 0L) {
            Timber.d("Attempt to open stop detail screen without a stop id, finishing")
            finish()
        } else {
            viewModel.load(id)
        }
    }

    private fun moveCameraTo(stop: Stop?) {
        // Each missing piece ends the call quietly: no stop, no coordinates or no map yet.
        val lat = stop?.latitude ?: return
        val lon = stop.longitude ?: return
        googleMap ?: return // CameraUpdateFactory needs a ready map (none without Play services)

        val latLng = LatLng(lat, lon)

        // Anchoring at 0.5, 0.5 centres the flag on the stop's point.
        googleMap?.addMarker(
            MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(markerBitmap))
                .anchor(0.5f, 0.5f)
        )

        // Zoom 11, no tilt and bearing 0; moveCamera jumps to the position without animating.
        val newCameraPosition = CameraPosition(latLng, 11f, 0f, 0f)
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(newCameraPosition)
        googleMap?.moveCamera(cameraUpdate)
    }

    /**
     * Toggles one task's id in the selection. Finished tasks and tasks without an id are ignored.
     */
    override fun onTaskPrimaryAction(task: Task) {
        if (task.status == TaskStatus.FINISHED) return

        with(viewModel) {
            val taskId = task.id ?: return
            val newStatus = task.status

            val currentFilter = statusFilter.value

            // Keeps open and pending tasks from mixing. With filter OPEN, tapping a pending task
            // logs a message and returns. With NONE, any status passes.
            if (currentFilter != TaskFilter.NONE && !(
                        (newStatus == TaskStatus.OPEN && currentFilter == TaskFilter.OPEN)
                                || (newStatus == TaskStatus.PENDING && currentFilter == TaskFilter.PENDING))
            ) {
                Timber.v("Not allowed to select - Different type of selection! Ignoring")
                return
            }

            // Set before the list, so the selectedTaskIds observer sees the matching filter.
            statusFilter.value = when (task.status) {
                TaskStatus.OPEN -> TaskFilter.OPEN
                TaskStatus.PENDING -> TaskFilter.PENDING
                else -> TaskFilter.NONE
            }

            // Works on a copy, so the current LiveData list stays unchanged until the new value is
            // set.
            val selectedTaskIds = (selectedTaskIds.value ?: emptyList()).toMutableList()

            // remove returns true when the id was present, which makes the tap a deselect;
            // otherwise the id is appended.
            val isDeselected = selectedTaskIds.remove(taskId)

            if (!isDeselected) {
                selectedTaskIds.add(taskId)
            }

            // Removing the last id clears the filter, so the next tap may pick either status.
            if (selectedTaskIds.isEmpty()) {
                statusFilter.value = TaskFilter.NONE
            }

            this.selectedTaskIds.value = selectedTaskIds
        }
    }

    override fun onTaskSecondaryAction(task: Task) {
        // Opens task detail with the stop id from the view model and the tapped task's id.
        val stopId = viewModel.getStopId()

        val intent = Intent(
            this,
            TaskDetailActivity::class.java
        )

        intent.putExtra("stop_id", stopId)
        intent.putExtra("task_id", task.id)

        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()

        // Loads on every resume, so coming back from another screen fetches the stop again.
        loadStopId()
    }

    /**
     * Select-all or deselect-all for one status. When select is not true, the selection is
     * cleared.
     */
    override fun onItemAction(status: TaskStatus?, select: Boolean?) {
        with(viewModel) {
            // Only open and pending have select-all; any other status, including null, is ignored.
            if (status != TaskStatus.OPEN && status != TaskStatus.PENDING) {
                Timber.v("Attempt to do multi select with $status, ignoring")
                return
            }

            // A select-all replaces any earlier selection, even one of the other status.
            // getTasksByStatus may yield null, which leaves taskIds null.
            val taskIds = if (select == true) {
                getTasksByStatus(status)?.mapNotNull { it.id }
            } else {
                emptyList()
            }

            // Example: select-all on open with three open tasks sets filter OPEN and three ids.
            // With no open tasks the list is empty and the filter goes back to NONE.
            statusFilter.value =
                if (taskIds?.isNotEmpty() == true) {
                    if (status == TaskStatus.OPEN)
                        TaskFilter.OPEN
                    else
                        TaskFilter.PENDING
                } else {
                    TaskFilter.NONE
                }

            // May set null; the selectedTaskIds observer treats null as an empty list and shows a
            // badge of 0.
            selectedTaskIds.value = taskIds
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap

        googleMap.run {
            // With gestures off, the map acts only as a tappable preview.
            uiSettings?.setAllGesturesEnabled(false)
            uiSettings?.isZoomGesturesEnabled = false
            uiSettings?.isScrollGesturesEnabled = false
            uiSettings?.isRotateGesturesEnabled = false

            // Taps on the map or on a marker are passed to mapFrame's listener, which initData
            // sets for each stop.
            setOnMapClickListener {
                binding.mapFrame.callOnClick()
            }

            // Returns callOnClick's result; when the frame has a listener this is true, which
            // skips the map's default marker behaviour.
            setOnMarkerClickListener {
                binding.mapFrame.callOnClick()
            }

            // Covers the case where the stop loaded before the map was ready.
            moveCameraTo(viewModel.stop.value)
        }
    }

    /**
     * Draws a rounded pill with a white text label on top. The intrinsic size is measured from the
     * label at 15sp, but draw switches the paint to a different bold text size.
     */
    class CountBadgeDrawable(private val resources: Resources, private val label: String) : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        private val horizontalPadding = 6.px
        private val verticalPadding = 0.px

        private val intrinsicWidth: Int
        private val intrinsicHeight: Int

        init {
            paint.color = Color.WHITE
            paint.textAlign = Paint.Align.CENTER
            paint.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                15f,
                resources.displayMetrics
            )
            // Adding 0.5 before truncating rounds to the nearest pixel; for example, 17.6 becomes
            // 18.
            intrinsicWidth = (paint.measureText(label, 0, label.length) + 0.5).toInt()
            // getFontMetricsInt with null returns the font's recommended line spacing, which is
            // used as the height.
            intrinsicHeight = paint.getFontMetricsInt(null)
        }

        override fun draw(canvas: Canvas) {
            val bounds: Rect = bounds

            // The colour is resolved on every draw. The two-argument getColor exists from API 23
            // (M); older devices use the deprecated form.
            paint.color = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                resources.getColor(R.color.icon_light_transparency, null) else {
                @Suppress("DEPRECATION")
                resources.getColor(R.color.icon_light_transparency)
            }

            // The pill extends horizontalPadding past the bounds on each side, and verticalPadding
            // past the top and bottom.
            val leftX = bounds.left - horizontalPadding.toFloat()
            val topY = bounds.top - verticalPadding.toFloat()
            val rightX = (bounds.right + horizontalPadding).toFloat()
            val bottomY = (bounds.bottom + verticalPadding).toFloat()

            // radius is the full pill height, so each arc's oval is a circle of that diameter and
            // the ends become half circles. For example, a pill 40 pixels high gets end radii of
            // 20.
            val radius = bottomY - topY
            val shape = Path()

            // Starts at the middle of the left edge. The quarter arcs go clockwise from 180
            // degrees, and arcTo with false joins each arc to the previous end with a straight
            // line, which gives the flat top and bottom edges.
            shape.moveTo(leftX, topY + radius / 2)
            shape.arcTo(
                leftX, topY, leftX + radius, bottomY,
                180f,
                90f,
                false
            ) // top left
            shape.arcTo(
                rightX - radius, topY, rightX, bottomY,
                270f,
                90f,
                false
            ) // top right
            shape.arcTo(
                rightX - radius, topY, rightX, bottomY,
                0f,
                90f,
                false
            ) // bottom right
            shape.arcTo(
                leftX, topY, leftX + radius, bottomY,
                90f,
                90f,
                false
            ) // bottom left
            shape.close()
            canvas.drawPath(shape, paint)
            // The pill and the text share one Paint, so colour, size and typeface are changed
            // after the pill is drawn.
            paint.color = Color.WHITE
            paint.textSize = 12.px.toFloat()
            paint.typeface = Typeface.DEFAULT_BOLD

            val textBounds = Rect()
            paint.getTextBounds(label, 0, label.length, textBounds)

            // Computed from bounds.bottom, which equals the height when bounds.top is 0. For
            // example, bottom 40 and text height 12 give an offset of 14 and a baseline at 26.
            val verticalOffset = (bounds.bottom - textBounds.height()) / 2

            canvas.drawText(
                label,
                0,
                label.length,
                bounds.centerX().toFloat(),
                bounds.bottom.toFloat() - verticalOffset,
                paint
            )
        }

        override fun getOpacity(): Int {
            // Only the pill and the text are painted; the rest of the bounds stays clear.
            return PixelFormat.TRANSLUCENT
        }

        override fun getIntrinsicWidth(): Int {
            return intrinsicWidth
        }

        override fun getIntrinsicHeight(): Int {
            return intrinsicHeight
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }
    }
}

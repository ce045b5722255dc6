/*
 * Robolectric tests drive the task detail screen the way a driver reaches it: openTask signs in,
 * opens a stop's list, clicks a task row and builds the task screen from the intent that click
 * started. Saved edits are read back through updates, which an observer on the task update
 * repository keeps current, and stored(id) picks one row from it. Both only fill once openTask has
 * run. controller, also set by openTask, lets a test stop the task screen while the unit picker,
 * camera or gallery is in front, then restart it before the result arrives. The unit screen test
 * runs without a task and checks its search filter and a failed refresh.
 */
package com.synotro.vandoorendriver

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.data.model.TaskUpdate
import app.data.model.Unity
import app.ui.binding.ActivityTaskDetailBindingImpl
import com.synotro.vandoorendriver.feature.selectunit.SelectUnitActivity
import com.synotro.vandoorendriver.feature.selvoro.SelvoRoActivity
import com.synotro.vandoorendriver.feature.taskdetail.TaskDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

class TaskTest : BackendTest() {
    /** The task_updates table as the app's DAO reports it. */
    private var updates: List<TaskUpdate> = emptyList()

    /**
     * Gives null until a row with this id has been observed, so waitFor conditions written with ?.
     * stay false instead of throwing while the save is still under way.
     */
    private fun stored(id: Long) = updates.firstOrNull { it.id == id }

    /** The task screen's lifecycle, to take it through what a phone does when another screen covers it. */
    private lateinit var controller: ActivityController<TaskDetailActivity>

    /** Opens the stop screen as the planning list does, then the task's details from its row. */
    private fun openTask(stopId: Long, row: Int): TaskDetailActivity {
        // A phone is in touch mode: closing a sheet gives no field the focus (Robolectric's default would)
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        signIn()
        // The cast to Long? makes Kotlin pick the putExtra(String, Serializable) overload, so the
        // extra holds a boxed Long rather than a primitive long.
        val stop = Robolectric.buildActivity(SelvoRoActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SelvoRoActivity::class.java).putExtra("stop_id", stopId as Long?)).setup().get()
        // The wait needs more laid-out rows than the index before the lookup on the next line, so
        // row 3 needs at least 4 rows; it also waits for loading to end.
        waitFor("stop $stopId") { stop.viewModel.isLoading.value == false && laidOutRows(stop.binding.recyclerView).size > row }
        laidOutRows(stop.binding.recyclerView)[row].findViewById<View>(R.id.select_layout).performClick()
        // The task screen is built from the intent the stop screen actually started, so it gets
        // exactly the extras the row click put in. setup() takes it through create, start and
        // resume.
        controller = Robolectric.buildActivity(TaskDetailActivity::class.java, shadowOf(stop).nextStartedActivity).setup()
        val task = controller.get()
        // observeForever needs no lifecycle owner, so updates keeps changing even while the task
        // screen is paused or stopped. orEmpty turns a null list into an empty one.
        task.viewModel.taskUpdateRepository.all.observeForever { updates = it.orEmpty() }
        // Waits until a task is selected and loading has ended, so the binding shows the task's
        // data before a test reads it.
        waitFor("task") { task.viewModel.selectedTask.value != null && task.viewModel.isLoading.value == false }
        return task
    }

    private fun visible(view: View) = view.visibility == View.VISIBLE

    /**
     * Encodes an 8 by 8 bitmap as a JPEG at quality 90. Tests use these bytes as what the camera
     * writes or the documents provider returns, so the photo URIs point at decodable images.
     */
    private fun jpeg() = java.io.ByteArrayOutputStream().also {
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()

    /**
     * Depth-first search: returns the view itself when it matches, otherwise the first match among
     * its children in index order. It returns null for a leaf that does not match or when no
     * descendant matches.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = if (match(view)) view else
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), match) } }

    @Test
    fun editedAmountAndRemarksAreSavedAsATaskUpdate() {
        // Row 3 of stop 1 opens the task whose update this test reads under id 101.
        val task = openTask(1L, 3)
        val binding = task.binding as ActivityTaskDetailBindingImpl
        assertEquals("L", binding.typeIcon.text.toString())
        assertEquals("Load", binding.typeLabel.text.toString())
        assertEquals("4 Pallets", binding.typeValue.text.toString())
        assertEquals("-", binding.remarkValue.text.toString())
        assertEquals("REF-101", binding.referenceValue.text.toString())
        assertEquals("Not yet signed by the sender", binding.valueView.text.toString())
        assertEquals("Bakery Jansen", binding.titleView.text.toString())
        assertEquals("Dorpsstraat 12\n3511 AB Utrecht\nNL", binding.subtitleView.text.toString())

        binding.inputAmount.requestFocus()
        binding.inputAmount.setText("6")
        // Moving the focus off the amount field ends the edit. The wait below needs both the
        // stored row and the view model's taskUpdate to hold 6.
        binding.inputRemark.requestFocus()
        waitFor("amount saved") { stored(101)?.tariffUnitAmount == 6L && task.viewModel.taskUpdate.value?.tariffUnitAmount == 6L }

        binding.inputRemark.setText("Two pallets damaged")
        // The remarks are typed without a focus change and are expected in the stored row only
        // after the action button has closed the screen.
        binding.actionButton.performClick()
        waitFor("screen closed") { task.isFinishing }
        waitFor("remarks saved") { stored(101)?.remarks == "Two pallets damaged" }
        assertEquals(6L, stored(101)?.tariffUnitAmount)

        // A fresh stop list for stop 1 shows whether the edited amount reaches the row there.
        val stop = Robolectric.buildActivity(SelvoRoActivity::class.java,
            Intent(task, SelvoRoActivity::class.java).putExtra("stop_id", 1L as Long?)).setup().get()
        waitFor("stop list") { stop.binding.recyclerView.adapter!!.itemCount == 5 }
        val lines = laidOutRows(stop.binding.recyclerView)[3].getChildAt(1) as ViewGroup
        // The third line of the row shows the task's own 4 Pallets, followed by the updated amount
        // in parentheses.
        assertEquals("4 Pallets (6 Pallets)", (lines.getChildAt(2) as TextView).text.toString())
        assertTrue(visible(lines.getChildAt(2)))
    }

    @Test
    fun anAmountEqualToTheTasksOwnIsStoredAsNoChange() {
        // Row 4 of stop 1 is the task whose update is stored under id 102.
        val task = openTask(1L, 4)
        val binding = task.binding as ActivityTaskDetailBindingImpl
        binding.inputAmount.requestFocus()
        binding.inputAmount.setText("12")
        binding.inputRemark.requestFocus()
        waitFor("amount saved") { stored(102)?.tariffUnitAmount == 12L }
        binding.inputAmount.requestFocus()
        binding.inputAmount.setText("") // the task's own tariff amount is none
        binding.inputRemark.requestFocus()
        // Worked case: 12 is stored first. Emptying the field makes the amount equal the task's
        // own, which is none, so the stored amount goes back to null rather than to an empty
        // value.
        waitFor("amount cleared") { stored(102)?.tariffUnitAmount == null }
        assertEquals("", binding.inputAmount.text.toString())
    }

    @Test
    fun aChosenUnitIsStoredInTheTaskUpdate() {
        val task = openTask(1L, 3)
        val binding = task.binding as ActivityTaskDetailBindingImpl
        binding.inputAmount.requestFocus()
        binding.inputAmount.setText("6") // the field keeps the focus while the unit is picked
        assertTrue(binding.inputAmount.hasFocus())
        // Clicking the unit field starts the unit picker for a result. The next line takes that
        // request so its intent can build the picker.
        binding.inputUnit.performClick()
        val request = shadowOf(task).nextStartedActivityForResult
        assertEquals(SelectUnitActivity::class.java.name, request.intent.component!!.className)
        controller.pause().stop() // the unit screen covers the task screen

        val units = Robolectric.buildActivity(SelectUnitActivity::class.java, request.intent).setup().get()
        waitFor("units") { units.binding.recyclerView.adapter!!.itemCount == 4 }
        // Rows are matched on the text of their first child, so the order of the four units does
        // not matter here.
        val row = laidOutRows(units.binding.recyclerView).first { (it.getChildAt(0) as TextView).text == "Boxes" }
        row.performClick()
        assertTrue(units.isFinishing)
        val result = shadowOf(units)
        // Choosing a row finishes the picker at once, with the unit as the result_unit extra.
        assertEquals(Unity(2, "Boxes"), result.resultIntent.getParcelableExtra<Unity>("result_unit"))

        // Restart, then the result, then resume: this is the order Android uses, which delivers
        // onActivityResult before onResume when the task screen comes back.
        controller.restart()
        shadowOf(task).receiveResult(request.intent, result.resultCode, result.resultIntent)
        controller.resume()
        // The amount typed while the field kept its focus is stored once the screen returns,
        // together with the chosen unit.
        waitFor("amount saved") { stored(101)?.tariffUnitAmount == 6L && task.viewModel.isLoading.value == false }
        assertEquals(Unity(2, "Boxes"), stored(101)?.tariffUnit)
        waitFor("unit shown") { binding.inputUnit.text.toString() == "Boxes" }
    }

    @Test
    fun unitScreenSearchesRefreshesAndShowsFailures() {
        signIn()
        // Built without an intent extra, unlike the picker opened from a task.
        val units = Robolectric.buildActivity(SelectUnitActivity::class.java).setup().get()
        val adapter = units.binding.recyclerView.adapter as app.selectunit.adapter.UnitAdapter
        waitFor("units") { adapter.itemCount == 4 }
        assertEquals(listOf("Boxes", "Kilograms", "Pallets", "Roll containers"), adapter.units.map { it.name })

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the toolbar menu is built on a frame
        units.findViewById<View>(R.id.action_search).performClick()
        val search = find(units.window.decorView) { it is SearchView } as SearchView
        // Submitting "ll" keeps only the names that contain it: Pallets and Roll containers, not
        // Boxes or Kilograms.
        search.setQuery("ll", true)
        waitFor("filtered") { adapter.units.map { it.name } == listOf("Pallets", "Roll containers") }

        // The next backend request fails with status 500 and this message, which the screen is
        // expected to show as its snackbar text.
        backend.failNext(500, "Units are unavailable.")
        val refresh = units.binding.refreshLayout
        // SwipeRefreshLayout keeps its listener in the private mListener field. Reading it by
        // reflection lets the test call onRefresh directly, as a pull gesture would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh() // pull to refresh
        waitFor("error message") { snackbarText(units) != null }
        assertEquals("Units are unavailable.", snackbarText(units))
        // After the failure the refresh indicator must be off again.
        assertTrue(!refresh.isRefreshing)
    }

    @Test
    @Config(shadows = [FileDescriptorImageDecoder::class]) // ImageView decodes the photo URIs
    fun photoSlotsAreSetFromCameraAndGalleryAndCleared() {
        val task = openTask(1L, 3)
        val binding = task.binding as ActivityTaskDetailBindingImpl
        binding.overviewCard.performClick()
        var sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        assertTrue(!visible(sheet.findViewById<View>(R.id.clear_layout)!!)) // no photo in this slot yet

        sheet.findViewById<View>(R.id.camera_layout).performClick() // without the camera permission
        assertEquals(Manifest.permission.CAMERA, shadowOf(task).lastRequestedPermission.requestedPermissions[0])
        // generateSequence stops at the first null, so this drains every request started for a
        // result so far, not only the last one.
        val started = generateSequence { shadowOf(task).nextStartedActivityForResult }.map { it.intent.action }.toList()
        assertTrue(MediaStore.ACTION_IMAGE_CAPTURE !in started) // the camera waits for the permission

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        binding.inputRemark.requestFocus()
        binding.inputRemark.setText("Scratched door") // the field keeps the focus while the photo is taken
        assertTrue(binding.inputRemark.hasFocus())
        binding.overviewCard.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.camera_layout).performClick()
        val camera = shadowOf(task).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The camera uses request code 1001 and the gallery 1002, so each result can go to its own
        // handler.
        assertEquals(1001, camera.requestCode)
        val photo = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The output URI comes from the app's file provider authority, so the camera writes into a
        // file that the app owns.
        assertEquals("com.synotro.vandoorendriver.fileprovider", photo.authority)
        controller.pause().stop() // the camera covers the task screen
        task.contentResolver.openOutputStream(photo)!!.use { it.write(jpeg()) } // what the camera app does
        controller.restart()
        // The camera writes to the EXTRA_OUTPUT URI it was given, so its RESULT_OK carries no data
        // intent.
        shadowOf(task).receiveResult(camera.intent, Activity.RESULT_OK, null)
        controller.resume()
        // The remark typed before the camera opened is saved on return, together with the photo
        // URI.
        waitFor("remark saved") { stored(101)?.remarks == "Scratched door" && task.viewModel.isLoading.value == false }
        assertEquals(photo, stored(101)?.overviewPhoto)
        waitFor("overview photo shown") { visible(binding.overviewImageIcon) }

        binding.detailCard.performClick()
        sheet = ShadowDialog.getLatestDialog()
        // The detail slot is separate from the overview slot, so its clear option stays hidden
        // while only the overview has a photo.
        assertTrue(!visible(sheet.findViewById<View>(R.id.clear_layout)!!))
        sheet.findViewById<View>(R.id.galery_layout).performClick()
        val gallery = shadowOf(task).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, gallery.intent.action)
        assertEquals("image/*", gallery.intent.type)
        assertEquals(1002, gallery.requestCode)
        val picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A7")
        shadowOf(task.contentResolver).registerInputStream(picked, jpeg().inputStream()) // the documents provider
        // The gallery hands back the chosen document as the result's data URI. Here the task
        // screen is not paused first.
        shadowOf(task).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(picked))
        waitFor("detail photo saved") { stored(101)?.detailPhoto == picked }
        // Setting the detail photo leaves the overview photo as it was.
        assertEquals(photo, stored(101)?.overviewPhoto)

        binding.overviewCard.performClick()
        sheet = ShadowDialog.getLatestDialog()
        // The clear option shows now because the overview slot holds a photo.
        assertTrue(visible(sheet.findViewById<View>(R.id.clear_layout)!!))
        sheet.findViewById<View>(R.id.clear_layout).performClick()
        // toString gives "null" both for a null Uri and for a Uri parsed from the text "null", so
        // the wait passes either way.
        waitFor("overview photo cleared") { stored(101)?.overviewPhoto.toString() == "null" } // the DAO stores no photo as "null"
        assertEquals(picked, stored(101)?.detailPhoto)
        waitFor("overview icon hidden") { !visible(binding.overviewImageIcon) }
        // Clearing the overview slot leaves the detail slot, and its icon, in place.
        assertTrue(visible(binding.detailImageIcon))
    }
}


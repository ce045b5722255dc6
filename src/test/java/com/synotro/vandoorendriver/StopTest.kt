/*
 * Exercises the stop detail screen. openStop signs in, builds SelvoRoActivity with a stop_id
 * extra, and waits until loading ends and rows are laid out. describe turns each row into text,
 * telling headers from tasks by whether the row has an action button, so whole lists can be
 * compared. The tests click task rows and header buttons, which change the view model's
 * selectedTaskIds. They then check the start and finish buttons, the intents sent, and how the
 * backend's results and failures appear.
 */
package com.synotro.vandoorendriver

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.setup.MapLauncher
import com.google.android.gms.maps.SupportMapFragment
import com.synotro.vandoorendriver.feature.finish.FinishActivity
import com.synotro.vandoorendriver.feature.selvoro.SelvoRoActivity
import com.synotro.vandoorendriver.feature.taskdetail.TaskDetailActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class StopTest : BackendTest() {

    /** Opens the stop screen with the intent the planning list sends for a tapped stop. */
    private fun openStop(id: Long?): SelvoRoActivity {
        signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), SelvoRoActivity::class.java).putExtra("stop_id", id)
        val stop = Robolectric.buildActivity(SelvoRoActivity::class.java, intent).setup().get()
        // Both conditions together ensure the list is filled and not in the middle of a reload.
        waitFor("stop $id") { stop.viewModel.isLoading.value == false && rows(stop).isNotEmpty() }
        return stop
    }

    private fun rows(stop: SelvoRoActivity) = laidOutRows(stop.binding.recyclerView)

    /** The rows as shown: headers as "# label [its button]", tasks as "type trip-title". */
    private fun describe(stop: SelvoRoActivity) = rows(stop).map { row ->
        val button = row.findViewById<TextView>(R.id.action_button)
        // Only header rows have an action_button; their label is the first child. The button text
        // is appended only when it is visible, so a header without a shown button gives something
        // like "# Finished".
        if (button != null) {
            "# " + (row.getChildAt(0) as TextView).text + if (visible(button)) " [${button.text}]" else ""
        } else {
            // A task row's second child holds two text lines, type and trip title, for example
            // "Unload" and "2 Pallets".
            val lines = row.getChildAt(1) as ViewGroup
            "${(lines.getChildAt(0) as TextView).text} ${(lines.getChildAt(1) as TextView).text}"
        }
    }

    /**
     * Positions count headers too. For stop 1, 0 and 2 are headers, 1 is pending task 103, and 3
     * and 4 are open tasks 101 and 102.
     */
    private fun taskRow(stop: SelvoRoActivity, position: Int) = rows(stop)[position]

    private fun visible(view: View) = view.visibility == View.VISIBLE

    @Test
    fun stopScreenShowsTheStopAndStartsSelectedTasks() {
        val stop = openStop(1L)
        val binding = stop.binding as app.ui.binding.ActivityStopDetailBindingImpl
        assertEquals("Bakery Jansen", binding.titleView.text.toString())
        assertEquals("Today 09:30", binding.dateView.text.toString())
        assertEquals("Dorpsstraat 12\n3511 AB Utrecht\nNL", binding.subtitleView.text.toString())
        assertTrue(stop.supportFragmentManager.findFragmentById(R.id.map_fragment) is SupportMapFragment)
        // Nothing is selected, so neither the start nor the finish button is shown.
        assertEquals(listOf("# Pending [Select all]", "Unload 2 Pallets", "# Open [Select all]", "Load 4 Pallets", "Unload 10 Boxes"), describe(stop))
        assertTrue(!visible(stop.binding.startButton) && !visible(stop.binding.finishButton))

        taskRow(stop, 3).performClick()
        taskRow(stop, 4).performClick()
        waitFor("start button") { visible(stop.binding.startButton) }
        // With open tasks selected, the start button gets an icon, the count badge.
        assertNotNull(stop.binding.startButton.icon)
        assertTrue(!visible(stop.binding.finishButton))

        stop.binding.startButton.performClick()
        waitFor("success message") { snackbarText(stop) == "2 tasks have been started." }
        // Once started, both tasks join the pending group, leaving one header and three tasks, so
        // 4 rows.
        waitFor("reloaded stop") { describe(stop).size == 4 && stop.viewModel.isLoading.value == false }
        assertEquals(listOf("# Pending [Select all]", "Load 4 Pallets", "Unload 10 Boxes", "Unload 2 Pallets"), describe(stop))
        assertEquals(emptyList<Long>(), stop.viewModel.selectedTaskIds.value)
        assertTrue(!visible(stop.binding.startButton) && !visible(stop.binding.finishButton))
        // The selection is cleared, and the start button's icon goes with it.
        assertNull(stop.binding.startButton.icon)
    }

    @Test
    fun selectionKeepsToOneStatusAndFinishTakesTheSelectedPendingTasks() {
        val stop = openStop(1L)
        // Reads the current value on each call, treating null as empty.
        val ids = { stop.viewModel.selectedTaskIds.value.orEmpty() }
        taskRow(stop, 3).performClick()
        taskRow(stop, 1).performClick() // pending task while open ones are selected: ignored
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf(101L), ids())
        assertTrue(visible(stop.binding.startButton) && !visible(stop.binding.finishButton))
        val title = taskRow(stop, 3).findViewById<TextView>(R.id.title)
        // A selected task's title turns status_blue.
        assertEquals(stop.getColor(R.color.status_blue), title.currentTextColor) // shown as selected

        taskRow(stop, 3).performClick() // the selection empties, so the filter clears
        taskRow(stop, 1).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf(103L), ids())
        assertTrue(!visible(stop.binding.startButton) && visible(stop.binding.finishButton))
        assertNotNull(stop.binding.finishButton.icon)
        // A header whose group is selected offers Deselect instead of Select all.
        assertEquals(listOf("# Pending [Deselect]", "Unload 2 Pallets", "# Open [Select all]", "Load 4 Pallets", "Unload 10 Boxes"), describe(stop))

        // Pressing Deselect on the pending header clears the whole selection.
        rows(stop)[0].findViewById<View>(R.id.action_button).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(emptyList<Long>(), ids())
        assertTrue(!visible(stop.binding.startButton) && !visible(stop.binding.finishButton))

        // Select all on the open header picks both open tasks, 101 and 102; pressing it again
        // clears them.
        rows(stop)[2].findViewById<View>(R.id.action_button).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf(101L, 102L), ids())
        assertEquals(listOf("# Pending [Select all]", "Unload 2 Pallets", "# Open [Deselect]", "Load 4 Pallets", "Unload 10 Boxes"), describe(stop))
        assertTrue(visible(stop.binding.startButton))
        rows(stop)[2].findViewById<View>(R.id.action_button).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(emptyList<Long>(), ids())

        rows(stop)[0].findViewById<View>(R.id.action_button).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        stop.binding.finishButton.performClick()
        val finish = shadowOf(stop).nextStartedActivity
        assertEquals(FinishActivity::class.java.name, finish.component!!.className)
        assertEquals(1L, finish.getLongExtra("stop_id", 0))
        // The finish intent carries the stop id and the selected pending ids as a long array.
        assertArrayEquals(longArrayOf(103), finish.getLongArrayExtra("task_ids"))

        rows(stop)[2].findViewById<View>(R.id.action_button).performClick() // open tasks replace the pending selection
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf(101L, 102L), ids())
        assertNull(stop.binding.finishButton.icon) // the count badge moves to the start button
    }

    @Test
    fun refusedStartShowsTheBackendsMessage() {
        val stop = openStop(1L)
        taskRow(stop, 3).performClick()
        // Armed before the click, so the start request fails with this message.
        backend.failNext(422, "Activity 101 can't be started.")
        stop.binding.startButton.performClick()
        waitFor("error message") { snackbarText(stop) != null }
        assertEquals("Activity 101 can't be started.", snackbarText(stop))
        // After the refusal, the selection and the row order are kept.
        assertEquals(listOf(101L), stop.viewModel.selectedTaskIds.value)
        assertEquals("Load 4 Pallets", describe(stop)[3])
    }

    @Test
    fun navigationCallDetailsAndDone() {
        val stop = openStop(4L)
        // Stop 4 holds only finished tasks, whose titles add the quantity in parentheses.
        assertEquals(listOf("# Finished", "Unload 5 Pallets (5 Pallets)", "Load 2 Roll containers (2 Roll containers)"), describe(stop))
        taskRow(stop, 1).performClick() // finished tasks are never selected
        // firstOrNull covers both a null and an empty selection.
        assertEquals(null, stop.viewModel.selectedTaskIds.value?.firstOrNull())

        stop.binding.navigationButton.performClick() // the navigation button; no app handles google.navigation here
        // With no app handling google.navigation, the button opens the web directions URL with the
        // stop's coordinates.
        assertEquals(Uri.parse("https://www.google.com/maps/dir/?api=1&destination=52.0705,4.3007&travelmode=driving"), shadowOf(stop).nextStartedActivity.data)
        // Without coordinates, the URL uses the name, encoded: space to +, & to %26, # to %23.
        MapLauncher.openNavigation(stop, stop.viewModel.stop.value!!.copy(name = "Smit & Zn #2", latitude = null, longitude = null))
        assertEquals(Uri.parse("https://www.google.com/maps/dir/?api=1&destination=Smit+%26+Zn+%232&travelmode=driving"), shadowOf(stop).nextStartedActivity.data)
        val navigation = Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=52.0705,4.3007"))
        // Once an app resolves the navigation intent, a click on the map sends the
        // google.navigation URI itself.
        shadowOf(stop.packageManager).addResolveInfoForIntent(navigation, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.google.android.apps.maps"; name = "Navigation" }
        })
        stop.binding.mapFrame.performClick() // the map area
        assertEquals(navigation.data, shadowOf(stop).nextStartedActivity.data)

        stop.binding.callButton.performClick() // the call button
        val dial = shadowOf(stop).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The tel: URI keeps the number as given, spaces included.
        assertEquals("+31 70 555 0101", dial.data!!.schemeSpecificPart)

        // Task row 2 is task 402; a click on its select area opens TaskDetailActivity with both
        // ids.
        taskRow(stop, 2).findViewById<View>(R.id.select_layout).performClick()
        val detail = shadowOf(stop).nextStartedActivity
        assertEquals(TaskDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(4L, detail.extras!!.getLong("stop_id"))
        assertEquals(402L, detail.extras!!.getLong("task_id"))

        assertTrue(visible(stop.binding.doneButton))
        stop.binding.doneButton.performClick() // done
        assertTrue(stop.isFinishing)
    }
}

/*
 * Tests the main screen and its planning list. Each test signs in, builds MainActivity from the
 * intent the login left on the application, and reads the list after forcing a layout of the
 * window. Rows are flattened to pipe-joined texts, stored stops are counted straight from the
 * app's SQLite file, and refreshes start from real touch events on the refresh layout. Because
 * Robolectric's main looper runs tasks only when asked, the helpers idle it for a set time, step
 * it one task at a time, or poll with waitFor. Backend failures and edits to the backend's stop
 * list are set up before the refresh that must see them.
 */
package com.synotro.vandoorendriver

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.di.session.SettingsFragment
import app.di.signature.PlanningFragment
import com.google.gson.JsonArray
import com.synotro.vandoorendriver.feature.main.MainActivity
import com.synotro.vandoorendriver.feature.selvoro.SelvoRoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.Backend
import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class PlanningTest : BackendTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun openMain(): MainActivity {
        signIn()
        // Takes the main-screen intent that signIn left queued on the application, so the activity
        // gets that intent and the queue is emptied.
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /**
     * The cast fails whenever the content container holds another fragment, such as settings.
     */
    private fun MainActivity.planning() = supportFragmentManager.findFragmentById(R.id.content) as PlanningFragment

    /**
     * idleFor moves the looper clock on by the given time, 500 ms by default, and runs every task
     * due by then.
     */
    private fun idle(millis: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The page [index] of the planning pager (0 open, 1 finished), laid out. */
    private fun MainActivity.page(index: Int): View? {
        // Without an explicit measure and layout, the pager's pages are never created. An exact
        // 1080×1920 pass makes the pager's inner RecyclerView (its first child) lay out the pages,
        // and findViewByPosition returns null for any page not laid out.
        window.decorView.run {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        return (planning().binding.viewPager.getChildAt(0) as RecyclerView).layoutManager!!.findViewByPosition(index)
    }

    /** Each shown row of the page as "name|time|city|unload|load"; labels dropped. */
    private fun MainActivity.rows(index: Int): List<String> {
        // Gives an empty list while the page or its list does not exist yet, so waitFor can poll
        // before the data arrives.
        val list = page(index)?.findViewById<RecyclerView>(R.id.recycler_view) ?: return emptyList()
        // childCount counts only rows laid out within the 1920 px height, not every adapter item.
        // The Unload and Load labels are dropped so only their numbers remain.
        return (0 until list.childCount).map { i ->
            texts(list.getChildAt(i)).filter { it != getString(R.string.planning_unload) && it != getString(R.string.planning_load) }.joinToString("|")
        }
    }

    /**
     * The !! fails if the page has not been laid out.
     */
    private fun MainActivity.emptyShown(index: Int) = page(index)!!.findViewById<View>(R.id.empty_layout).visibility == View.VISIBLE

    private fun storedStops(): Long {
        // Opens a separate read-only connection to the app's database; use closes it. Opening
        // throws if the file does not exist yet.
        val db = SQLiteDatabase.openDatabase(app.getDatabasePath("woo.db").path, null, SQLiteDatabase.OPEN_READONLY)
        return db.use { DatabaseUtils.queryNumEntries(it, "stops") }
    }

    /** Pulls the list down with the finger, as a user refreshes. */
    private fun MainActivity.pullToRefresh() {
        val layout = planning().binding.refreshLayout
        // All events share the down time t, and each move is stamped 10 ms after the previous one.
        val t = SystemClock.uptimeMillis()
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500f, 100f, 0))
        // Ten moves of 100 px drag the finger from y=100 to y=1100, a 1000 px pull; the following
        // assertion requires that this starts the refresh.
        for (y in 1..10) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y * 10, MotionEvent.ACTION_MOVE, 500f, 100f + y * 100, 0))
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 500f, 1100f, 0))
        assertTrue(layout.isRefreshing)
        // Robolectric draws no frames, so the spinner's view never reports the end of its animation,
        // which is when the layout calls its refresh listener: report it as a drawn frame would.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }
            .invoke((0 until layout.childCount).map { layout.getChildAt(it) }.single { it !== planning().binding.viewPager })
    }

    /**
     * Runs the main looper one task at a time until [done] holds. Robolectric moves the clock on with
     * each animation frame, so one idle() can run past a snackbar's timeout; this sees it before.
     */
    private fun stepUntil(what: String, done: () -> Boolean) {
        // The 10 s limit is wall-clock time, not the looper's simulated clock.
        val end = System.currentTimeMillis() + 10000
        val looper = shadowOf(Looper.getMainLooper())
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            // When the looper is idle, sleeping 20 ms lets background work post its results.
            // Otherwise exactly one task runs, so done() is checked between tasks.
            if (looper.isIdle) Thread.sleep(20) else looper.runOneTask()
        }
    }

    @Test
    fun mainScreenTabsTitlesAndBack() {
        val main = openMain()
        assertEquals(main.getString(R.string.planning_overview), main.title)
        assertTrue(main.planning().isAdded)

        // The settings menu item replaces the content fragment and the title.
        main.findViewById<View>(R.id.menu_settings).performClick()
        idle()
        assertEquals(main.getString(R.string.main_menu_settings), main.title)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.content) is SettingsFragment)

        // The first back press returns to the planning without finishing; the second one finishes
        // the activity.
        main.onBackPressed()
        idle()
        assertEquals(main.getString(R.string.planning_overview), main.title)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.content) is PlanningFragment)
        assertFalse(main.isFinishing)

        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun planningShowsOpenAndFinishedStopsAndOpensAStop() {
        val main = openMain()
        waitFor("stops") { main.rows(0).isNotEmpty() }
        // Four stops are stored but the open page shows three; the fourth appears only on the
        // finished page.
        assertEquals(4L, storedStops())
        assertEquals(listOf(
            "Bakery Jansen|09:30|Utrecht|2|1",
            "Wholesale Visser|14:00|Amsterdam|2|1",
            "Garden Centre Bloem|08:00|Rotterdam|1|1"), main.rows(0))
        assertFalse(main.emptyShown(0))

        // The tab layout's first child holds the tab views; a click on the second one moves the
        // pager to item 1.
        val tabs = main.planning().binding.tabLayout.getChildAt(0) as ViewGroup
        tabs.getChildAt(1).performClick()
        idle()
        assertEquals(1, main.planning().binding.viewPager.currentItem)
        assertEquals(listOf("Hardware Store Smit|16:00|Den Haag|1|1"), main.rows(1))
        assertFalse(main.emptyShown(1))

        val list = main.page(1)!!.findViewById<RecyclerView>(R.id.recycler_view)
        list.getChildAt(0).performClick()
        // Tapping the finished row opens SelvoRoActivity for stop 4.
        val stop = shadowOf(main).nextStartedActivity
        assertEquals(SelvoRoActivity::class.java.name, stop.component!!.className)
        assertEquals(4L, stop.getLongExtra("stop_id", -1))
    }

    @Test
    fun failedRefreshShowsErrorAndClearsStops() {
        val main = openMain()
        waitFor("stops") { main.rows(0).isNotEmpty() }

        // Armed before the pull, so the refresh request is the one that fails.
        backend.failNext(500, "Planning is unavailable")
        main.pullToRefresh()
        // stepUntil is used instead of waitFor because the snackbar could time out inside a single
        // idle.
        stepUntil("error") { snackbarText(main) == "Planning is unavailable" }
        waitFor("empty planning") { main.rows(0).isEmpty() }
        // A failed refresh also empties the stored stops, shows the empty layout with its pending
        // title, and stops the spinner.
        assertEquals(0L, storedStops())
        assertTrue(main.emptyShown(0))
        assertTrue(texts(main.page(0)!!).contains(main.getString(R.string.planning_pending_empty_title)))
        assertFalse(main.planning().binding.refreshLayout.isRefreshing)
    }

    @Test
    fun rideOrderChangedDialogOnlyWhenOrderChanges() {
        val main = openMain()
        waitFor("stops") { main.rows(0).isNotEmpty() }

        // Same order again: no dialog.
        main.pullToRefresh()
        // Waits for the refresh to finish before asserting that no dialog has been created in this
        // test.
        waitFor("refreshed") { main.planning().viewModel.isLoading.value == false }
        assertNull(ShadowDialog.getLatestDialog())

        // The backend moves the first stop of today to the day after tomorrow.
        val stops = Backend::class.java.getDeclaredField("stops").apply { isAccessible = true }.get(backend) as JsonArray
        // A date two days ahead in the pattern the backend uses, for example
        // "2024-05-03T10:15:00+0200" in a +02:00 zone.
        val later = ZonedDateTime.now().plusDays(2).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ"))
        // Stop id 1 is the Bakery Jansen row, the first open stop.
        synchronized(backend) { stops.first { it.asJsonObject["id"].asLong == 1L }.asJsonObject.addProperty("date", later) }

        main.pullToRefresh()
        waitFor("order dialog") {
            ShadowDialog.getLatestDialog()?.isShowing == true &&
                texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(main.getString(R.string.planning_ride_order_changed_title))
        }
        // Bakery Jansen moves from first to last, and the other two keep their order.
        waitFor("new order") { main.rows(0).map { it.substringBefore('|') } == listOf("Wholesale Visser", "Garden Centre Bloem", "Bakery Jansen") }
    }
}

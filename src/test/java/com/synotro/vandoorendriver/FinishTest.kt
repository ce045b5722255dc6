/*
 * These tests drive the stop-finishing flow end to end against the test backend. The flow signs
 * in, opens the stop screen for stop 2, selects tasks, opens the finish screen, signs on the
 * signature screen, submits, and then inspects what backend.lastFinish() received. Each next
 * screen is built from the intent the previous one started. Because work runs off the main thread,
 * the tests pump the main looper or poll with waitFor. Results are read back from shared
 * preferences, the app's files and the backend's last request. The signature-screen test builds
 * its screens directly, without signing in.
 */
package com.synotro.vandoorendriver

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.base.ui.BaseActivity
import app.data.model.TaskUpdate
import app.data.model.Unity
import app.di.source.TaskDetailViewModel
import app.di.stop.SignatureType
import app.util.FileUtils
import com.synotro.vandoorendriver.feature.finish.FinishActivity
import com.synotro.vandoorendriver.feature.selvoro.SelvoRoActivity
import com.synotro.vandoorendriver.feature.signature.SignatureActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Applies FileDescriptorImageDecoder to every test in this class, so images given as file or
 * content uris decode during these tests.
 */
@Config(shadows = [FileDescriptorImageDecoder::class])
class FinishTest : BackendTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * This is the default preferences file name, the package name plus _preferences, where the
     * tests read the default_signature uri.
     */
    private val prefs get() = app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE)

    /** The stop screen of stop 2 (pending tasks 201-203) once its rows show. */
    private fun stopScreen(): ActivityController<SelvoRoActivity> {
        val stop = Robolectric.buildActivity(SelvoRoActivity::class.java, Intent(app, SelvoRoActivity::class.java).putExtra("stop_id", 2L)).setup()
        // Four children are the pending header plus tasks 201-203; fewer children means the stop's
        // tasks have not arrived yet.
        waitFor("stop tasks") { stop.get().binding.recyclerView.childCount == 4 }
        return stop
    }

    /** Row [position] of the stop screen: 0 is the pending header (select all), 1-3 tasks 201-203. */
    private fun tap(stop: SelvoRoActivity, vararg positions: Int) = positions.forEach {
        // A row that has an action button is tapped on that button, and any other row is tapped on
        // itself. Idling after each tap lets the selection settle before the next one.
        stop.binding.recyclerView.getChildAt(it).let { row -> (row.findViewById<View>(R.id.action_button) ?: row).performClick() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps "finish" on the stop screen and opens the finish screen it asks for. */
    private fun openFinish(stop: SelvoRoActivity, tasks: Int): FinishActivity {
        stop.binding.finishButton.performClick()
        // The finish screen is built from the exact intent the stop screen started, so it receives
        // the selected tasks the way the app passes them.
        val finish = Robolectric.buildActivity(FinishActivity::class.java, shadowOf(stop).nextStartedActivity).setup().get()
        // Because the check uses == false, a null isLoading keeps the wait going, just as true
        // does.
        waitFor("finish screen loaded") { finish.adapter.itemCount == tasks && finish.viewModel.isLoading.value == false }
        return finish
    }

    /** A camera photo: the uri the photo picker hands the camera, written through the content resolver. */
    private fun cameraPhoto(width: Int, height: Int): Uri {
        val uri = FileUtils.getNewImageUri(app, ".jpeg")
        app.contentResolver.openOutputStream(uri)!!.use {
            // The bitmap is blank; only its pixel size matters, such as 2560x1440 for checking the
            // downscale. JPEG quality 90 keeps it a real JPEG.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        return uri
    }

    private fun saveUpdate(activity: BaseActivity<*, *>, update: TaskUpdate) = runBlocking {
        // Saves the update through the repository the task-detail view model uses, without opening
        // any task screen. runBlocking returns only once the save is done.
        activity.viewModelFactory.create(TaskDetailViewModel::class.java).taskUpdateRepository.saveTaskUpdate(update)
    }

    /** One stroke on the signature pad, as touch events. */
    private fun draw(signature: SignatureActivity) {
        val t = SystemClock.uptimeMillis()
        // Four events are sent 20 ms apart, at t, t+20, t+40 and t+60. The points move from
        // (20,10) through (70,30) and (120,50) to (170,70), which gives the pad a line long enough
        // to count as drawn.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEachIndexed { i, action ->
            signature.binding.signaturePad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 20f + 50 * i, 10f + 20 * i, 0))
        }
        // Idling lets the pad's listeners run, so the save button state is current before anyone
        // asserts on it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun save(signature: SignatureActivity) {
        // Saving requires the button to be enabled already; a disabled button would make the click
        // do nothing and the wait time out.
        assertTrue(signature.binding.saveButton.isEnabled)
        signature.binding.saveButton.performClick()
        // This polls instead of idling once, because the screen finishes only after the save work
        // on another thread completes.
        waitFor("signature saved") { signature.isFinishing }
    }

    /** Taps [button] on [from], signs as [name] on the signature screen it opens and hands the result back. */
    private fun sign(from: Activity, button: View, name: String, mode: SignatureType): Uri {
        button.performClick()
        // Reading the started-for-result request also consumes it, so each sign() call sees only
        // the request its own button made.
        val request = shadowOf(from).nextStartedActivityForResult
        // The type extra must match the mode the tapped row stands for, for example
        // SENDER_AND_RECEIVER for the sender row.
        assertEquals(mode, request.intent.getSerializableExtra("type"))
        val signature = Robolectric.buildActivity(SignatureActivity::class.java, request.intent).setup().get()
        signature.binding.inputName.setText(name)
        draw(signature)
        save(signature)
        // The signature screen's result is handed back to [from] by hand, because separately built
        // Robolectric activities do not deliver results to each other.
        shadowOf(from).receiveResult(request.intent, shadowOf(signature).resultCode, shadowOf(signature).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        // The saved signature comes back as a uri string under result_signature; callers use its
        // path to check the file on disk.
        return Uri.parse(shadowOf(signature).resultIntent.getStringExtra("result_signature"))
    }

    /** The texts a view shows, depth first. */
    private fun shown(view: View) = view.visibility == View.VISIBLE
    /** The text fields of the last activities/finish the stand-in received. */
    private fun sent(): Map<String, String> = backend.lastFinish().entrySet().filter { it.value.isJsonPrimitive }.associate { it.key to it.value.asString }
    /** The size of file [name] in the last activities/finish, checked to be a JPEG. */
    private fun sentJpeg(name: String) = backend.lastFinish().getAsJsonObject(name).let {
        // Each file part in lastFinish is an object holding contentType and size. The size is
        // returned so callers can compare it with a file on disk or require it to be non-empty.
        assertEquals("image/jpeg", it["contentType"].asString)
        it["size"].asInt
    }

    @Test
    fun finishingAStopPostsTasksPhotosAndSignatures() {
        signIn()
        val stopController = stopScreen()
        val stop = stopController.get()
        // Row 0 is the pending header, so this one tap selects all three tasks.
        tap(stop, 0)
        val photo = cameraPhoto(2560, 1440)
        saveUpdate(stop, TaskUpdate(201, tariffUnitAmount = 7, remarks = "Two pallets damaged", overviewPhoto = photo))
        // Task 202 gets only a unit (id 4) and no amount, which leaves its amount to fall back to
        // the task's own.
        saveUpdate(stop, TaskUpdate(202, tariffUnit = Unity(4, "Kilograms")))
        val finish = openFinish(stop, 3)
        // The stop as the backend may send it: task 202 with its own tariff amount, the fallback.
        val dao = stop.viewModelFactory.create(TaskDetailViewModel::class.java).taskUpdateRepository.dao
        runBlocking(Dispatchers.IO) {
            val stop2 = dao.getAllStops().first { it.id == 2L }
            dao.insertStop(stop2.copy(tasks = stop2.tasks!!.map { if (it.id == 202L) it.copy(tariffUnitAmount = 3) else it }))
        }

        val rows = finish.binding.recyclerView
        // A row shows the task's own amount and unit, followed by the update's amount and unit in
        // parentheses. Task 201's update gives 7 Pallets; task 202 takes Kilograms from its update
        // and 3 from the rewritten task.
        assertTrue(texts(rows.getChildAt(0)).contains("6 Pallets (7 Pallets)"))
        assertTrue(texts(rows.getChildAt(1)).contains("3 Roll containers (3 Kilograms)"))
        val senderRow = finish.binding.signStatusSenderReceiver
        val transporterRow = finish.binding.signStatusTransporter
        assertEquals("Not yet signed by the sender and receiver", senderRow.description.text.toString())
        assertEquals("Not yet signed by the transporter", transporterRow.description.text.toString())
        // No default signature is stored in this test, so the transporter card stays hidden.
        // Submit stays disabled until both parties have signed.
        assertFalse(shown(finish.binding.signatureTransporter.root))
        assertFalse(finish.binding.actionButton.isEnabled)

        val senderSignature = sign(finish, senderRow.signButton, "Piet Visser", SignatureType.SENDER_AND_RECEIVER)
        assertEquals("Signed", senderRow.description.text.toString())
        assertFalse(shown(senderRow.signButton))
        // After only the sender has signed, submit is still disabled.
        assertFalse(finish.binding.actionButton.isEnabled)
        // The transporter row opens the signature screen in DEFAULT_OVERWRITE mode, not in DEFAULT
        // mode.
        sign(finish, transporterRow.signButton, "Kees Bakker", SignatureType.DEFAULT_OVERWRITE)
        assertEquals("Signed", transporterRow.description.text.toString())
        assertTrue(finish.binding.actionButton.isEnabled)
        // The sender signature file must exist before submit, so that its removal after submit is
        // shown to come from the submit.
        assertTrue(File(senderSignature.path!!).exists())

        finish.binding.actionButton.performClick()
        waitFor("finish posted") { finish.isFinishing }
        val sent = sent()
        // Activities are indexed 0-2 in task order 201, 202, 203.
        assertEquals(listOf("201", "202", "203"), (0..2).map { sent["activities[$it][id]"] })
        // Amount or unit missing from an update falls back to the task's own (none for 201's unit).
        assertEquals(listOf("7", "", "Two pallets damaged", "3", "4"), listOf("0][tariff_unit_amount", "0][tariff_unit][id", "0][remarks",
            "1][tariff_unit_amount", "1][tariff_unit][id").map { sent["activities[$it]"] })
        assertEquals(listOf("Piet Visser", "Kees Bakker"), listOf(sent["signing_sender_receiver[name]"], sent["signing_carrier[name]"]))
        // Every file part must be a JPEG with a non-zero size: the overview photo and both
        // signatures.
        listOf("activities[0][overview_photo]", "signing_sender_receiver[signature]", "signing_carrier[signature]").forEach { assertTrue(sentJpeg(it) > 0) }
        // The photo is compressed to fit 1024 pixels (Compressor halves until the next halving would go below).
        val compressed = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(File(app.cacheDir, "compressor/" + photo.lastPathSegment).path, compressed)
        // 2560x1440 halves to 1280x720; one more halving would give 640x360, which is below 1024,
        // so it stops there.
        assertEquals(1280 to 720, compressed.outWidth to compressed.outHeight)
        // The signature files are gone; the task's own photo stays.
        assertEquals(listOf(photo.lastPathSegment), app.getExternalFilesDir(null)!!.list()!!.toList())

        // Pausing and resuming makes the stop screen reload, which is how it shows the finished
        // tasks.
        stopController.pause().resume()
        waitFor("stop shows the tasks finished") { texts(stop.binding.recyclerView).let { "Finished" in it && "Pending" !in it } }
    }

    @Test
    fun submitFollowsTheSigningRules() {
        signIn()
        val stopController = stopScreen()
        val stop = stopController.get()
        // Tasks that need no signature (202, 203): no signature rows, submit at once.
        tap(stop, 2, 3)
        var finish = openFinish(stop, 2)
        // The sender row's parent is checked as hidden, not only the row itself.
        assertFalse(shown(finish.binding.signStatusSenderReceiver.root.parent as View))
        assertTrue(finish.binding.actionButton.isEnabled)
        finish.binding.actionButton.performClick()
        waitFor("finish posted") { finish.isFinishing }
        // Exactly the two id fields are sent, with no signing names or files at all.
        assertEquals(setOf("activities[0][id]", "activities[1][id]"), backend.lastFinish().keySet())

        // Only unloads (201 needs a signature): the sender and receiver sign, the transporter does not.
        stopController.pause().resume()
        // Tasks 202 and 203 now show as Finished, which confirms the reload happened before row 1
        // is tapped.
        waitFor("stop reloaded") { "Finished" in texts(stop.binding.recyclerView) }
        // Row 1 is task 201, the one task here that needs a signature.
        tap(stop, 1)
        finish = openFinish(stop, 1)
        assertTrue(shown(finish.binding.signStatusSenderReceiver.root))
        assertFalse(shown(finish.binding.signStatusTransporter.root) || shown(finish.binding.signatureTransporter.root))
        assertFalse(finish.binding.actionButton.isEnabled)
        finish.binding.actionButton.performClick()
        // This idles once instead of using waitFor, because nothing should happen; the screen must
        // not finish.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(finish.isFinishing)
        sign(finish, finish.binding.signStatusSenderReceiver.signButton, "Piet Visser", SignatureType.SENDER_AND_RECEIVER)
        assertTrue(finish.binding.actionButton.isEnabled)

        // A refused submit shows the backend's message and keeps the screen.
        backend.failNext(422, "Activity 201 is locked.")
        finish.binding.actionButton.performClick()
        // The snackbar text is the backend's message word for word.
        waitFor("error shown") { snackbarText(finish) == "Activity 201 is locked." }
        assertFalse(finish.isFinishing)
        // Loading must be back to false so that the same button can submit again.
        assertEquals(false, finish.viewModel.isLoading.value)
        finish.binding.actionButton.performClick()
        waitFor("finish posted") { finish.isFinishing }
        // No signing_carrier fields are sent, because the transporter does not sign for unloads.
        assertEquals(setOf("activities[0][id]", "signing_sender_receiver[name]", "signing_sender_receiver[signature]"), backend.lastFinish().keySet())
    }

    @Test
    fun defaultSignatureSignsForTheTransporterAndBackAsksToDiscard() {
        signIn()
        val default = Robolectric.buildActivity(SignatureActivity::class.java,
            Intent(app, SignatureActivity::class.java).putExtra("type", SignatureType.DEFAULT)).setup().get()
        draw(default)
        save(default)
        // The default signature's file is found through the uri stored in preferences. Its length
        // is compared with what submit sends later.
        val defaultFile = File(Uri.parse(prefs.getString("default_signature", null)).path!!)
        val stop = stopScreen().get()
        // Selecting all tasks includes task 201, which requires signatures.
        tap(stop, 0)

        // Back without signatures leaves at once.
        var finish = openFinish(stop, 3)
        assertTrue(shown(finish.binding.signatureTransporter.root))
        // With a default signature stored, the transporter card shows the seeded driver's name,
        // and the transporter sign row is hidden.
        assertEquals("Jan de Vries", finish.binding.signatureTransporter.name.text.toString())
        assertFalse(shown(finish.binding.signStatusTransporter.root))
        finish.onBackPressed()
        // With nothing signed yet, Back finishes the screen at once, without showing a dialog.
        assertTrue(finish.isFinishing)

        // After signing, Back asks first: cancel stays, discard removes the signature and leaves.
        finish = openFinish(stop, 3)
        val signature = File(sign(finish, finish.binding.signStatusSenderReceiver.signButton, "Piet Visser", SignatureType.SENDER_AND_RECEIVER).path!!)
        finish.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The negative button cancels: the screen stays open and the signature is kept.
        assertFalse(finish.isFinishing)
        finish.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("discarded") { finish.isFinishing }
        // The positive button discards: the screen finishes and the sender signature file is
        // deleted.
        assertFalse(signature.exists())

        // Submitting sends the default signature with the driver's name for the transporter.
        finish = openFinish(stop, 3)
        sign(finish, finish.binding.signStatusSenderReceiver.signButton, "Piet Visser", SignatureType.SENDER_AND_RECEIVER)
        // Submit is enabled after the sender alone has signed, because the stored default
        // signature stands for the transporter.
        assertTrue(finish.binding.actionButton.isEnabled)
        finish.binding.actionButton.performClick()
        waitFor("finish posted") { finish.isFinishing }
        assertEquals("Jan de Vries", sent()["signing_carrier[name]"])
        // The sent size equals the default file's length, so that file is sent unchanged rather
        // than re-encoded.
        assertEquals(defaultFile.length().toInt(), sentJpeg("signing_carrier[signature]"))
        // Unlike signatures drawn on the finish screen, the default signature file survives
        // submit.
        assertTrue(defaultFile.exists())
    }

    @Test
    fun signatureScreenSavesOnlyWithADrawingAndAName() {
        val screen = { mode: SignatureType? ->
            Robolectric.buildActivity(SignatureActivity::class.java, Intent(app, SignatureActivity::class.java).putExtra("type", mode)).setup().get()
        }
        // Without a type extra, the signature screen finishes as soon as it is set up.
        assertTrue(screen(null).isFinishing)

        val signature = screen(SignatureType.SENDER_AND_RECEIVER)
        assertTrue(shown(signature.binding.nameLayout))
        assertFalse(signature.binding.saveButton.isEnabled)
        signature.binding.inputName.setText("Piet Visser")
        shadowOf(Looper.getMainLooper()).idle()
        // A name alone does not enable saving; a drawing is also needed.
        assertFalse(signature.binding.saveButton.isEnabled)
        draw(signature)
        assertTrue(signature.binding.saveButton.isEnabled)
        signature.binding.clearButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Clearing the pad disables saving again, even though the name is still filled in.
        assertFalse(signature.binding.saveButton.isEnabled)
        draw(signature)
        save(signature)
        val result = shadowOf(signature).resultIntent
        assertEquals(SignatureType.SENDER_AND_RECEIVER, result.getSerializableExtra("type"))
        assertEquals("Piet Visser", result.getStringExtra("result_name"))
        val bytes = app.contentResolver.openInputStream(Uri.parse(result.getStringExtra("result_signature")))!!.use { it.readBytes() }
        // Masking with 0xFF turns the signed bytes into 0-255, so the first two can be compared
        // with 0xFF 0xD8, the JPEG start-of-image marker.
        assertEquals(listOf(0xFF, 0xD8), bytes.take(2).map { it.toInt() and 0xFF })

        // DEFAULT: no name; saving without drawing keeps the stored signature, clearing removes it.
        val first = screen(SignatureType.DEFAULT)
        // In DEFAULT mode the name field is hidden, so a drawing alone enables saving.
        assertFalse(shown(first.binding.nameLayout))
        draw(first)
        save(first)
        val stored = prefs.getString("default_signature", null)
        val again = screen(SignatureType.DEFAULT)
        // When a signature is already stored, the screen shows it as an image instead of the pad.
        assertTrue(shown(again.binding.signatureImage) && !shown(again.binding.signaturePad))
        save(again)
        // Saving without drawing anything new leaves the stored uri and its file as they were.
        assertEquals(stored, prefs.getString("default_signature", null))
        assertTrue(File(Uri.parse(stored).path!!).exists())
        val cleared = screen(SignatureType.DEFAULT)
        cleared.binding.clearButton.performClick()
        save(cleared)
        // Clearing and then saving removes both the preference entry and the file it pointed to.
        assertNull(prefs.getString("default_signature", null))
        assertFalse(File(Uri.parse(stored).path!!).exists())
    }
}

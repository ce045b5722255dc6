package app.util

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.api.response.ApiError
import app.data.model.Task
import app.data.result.BlockingMessage
import app.data.result.ResString
import com.google.gson.Gson
import dagger.android.support.AndroidSupportInjection
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * View, text and error helpers shared by the screens and the binding classes.
 */
object AppUtils {
    /** Shows the view when [visible] is true, otherwise removes it from the layout. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean?) {
        view.visibility = if (visible == true) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setVisibleOrGone(view: View, visible: Boolean?) = setVisible(view, visible)

    /** Shows the view when [visible] is true, otherwise hides it but keeps its space. */
    @JvmStatic
    fun setVisibleOrHidden(view: View, visible: Boolean?) {
        view.visibility = if (visible == true) View.VISIBLE else View.INVISIBLE
    }

    @JvmStatic
    fun setTextVisible(view: TextView, visible: Boolean) = setVisible(view, visible)

    @JvmStatic
    fun showProgress(view: View, loading: Boolean?) = setVisible(view, loading)

    @JvmStatic
    fun setText(view: TextView, text: ResString?) {
        view.text = text?.resolve(view.context)
    }

    /** Formats the time of day, for example 09:30. */
    @JvmStatic
    fun formatTime(calendar: Calendar): String =
        SimpleDateFormat("HH:mm", Locale.getDefault()).format(calendar.time)

    @JvmStatic
    fun color(@ColorRes color: Int, view: View): Int = ContextCompat.getColor(view.context, color)

    @JvmStatic
    fun colorStateList(@ColorRes color: Int, holder: RecyclerView.ViewHolder): ColorStateList? =
        ContextCompat.getColorStateList(holder.itemView.context, color)

    @JvmStatic
    fun taskTypeLabel(task: Task, context: Context): String? = task.type?.let { context.getString(it.label) }

    @JvmStatic
    fun taskTitle(task: Task, context: Context): String? = taskTypeLabel(task, context)

    /** A photo slot has an image when its icon is shown. */
    @JvmStatic
    fun hasImage(view: View): Boolean = view.visibility == View.VISIBLE

    @JvmStatic
    fun loadImage(view: ImageView, uri: Uri?) {
        view.setImageURI(uri)
    }

    /** Reads the error body of a failed response as an [ApiError], or null if it has none. */
    @JvmStatic
    fun parseError(response: Response<*>): ApiError? = try {
        response.errorBody()?.charStream()?.let { Gson().fromJson(it, ApiError::class.java) }
    } catch (exception: Exception) {
        null
    }

    @JvmStatic
    fun inject(fragment: Fragment) = AndroidSupportInjection.inject(fragment)

    @JvmStatic
    fun showBlockingMessage(fragment: Fragment, message: BlockingMessage) {
        fragment.activity?.let { showBlockingMessage(it, message) }
    }

    @JvmStatic
    fun showBlockingMessage(activity: Activity, message: BlockingMessage) {
        val builder = AlertDialog.Builder(activity)
            .setTitle(message.title?.resolve(activity))
            .setMessage(message.message.resolve(activity))
            .setCancelable(message.cancelable)
        message.onPositive?.let { builder.setPositiveButton(it.message.resolve(activity), DialogClickListener(1, it)) }
        message.onNegative?.let { builder.setNegativeButton(it.message.resolve(activity), DialogClickListener(0, it)) }
        builder.show()
    }
}

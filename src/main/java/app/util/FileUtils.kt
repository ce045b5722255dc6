/*
 * Creates an empty temporary file in the app's external files directory and returns a content Uri
 * for it through FileProvider. The file name starts with FleetlineDriver_ and ends with the given
 * suffix. The authority is the package name plus ".fileprovider", so it must match the provider
 * declared for the app.
 */
package app.util

import android.content.Context
import android.net.Uri

import androidx.core.content.FileProvider

import java.io.File

object FileUtils {
    private fun createTempImageFile(context: Context, extension: String): File {
        // Create an image file name
        val storageDir: File? = context.getExternalFilesDir(null)
        val workDir = File(storageDir!!.absolutePath)

        if (!workDir.exists()) {
            workDir.mkdir()
        }

        // The extension is used verbatim as the suffix, so pass it with its dot, as in ".jpg".
        // createTempFile puts a random number between the prefix and the suffix.
        return File.createTempFile(
            "FleetlineDriver_", /* prefix */
            extension, /* suffix */
            workDir /* directory */
        )
    }

    private fun getUriForFile(context: Context, file: File): Uri {
        return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    }

    @JvmStatic
    fun getNewImageUri(context: Context, extension: String): Uri {
        val imageFile = createTempImageFile(context, extension)

        return getUriForFile(context, imageFile)
    }
}

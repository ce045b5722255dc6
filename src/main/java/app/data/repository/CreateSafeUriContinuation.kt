/*
 * Turns an optional image URI into a compressed JPEG file URI, paired with a flag saying whether
 * the source had to be copied first. When the URI matches one of the app's persisted URI
 * permissions, its bytes are copied into a fresh URI from FileUtils before resizing; otherwise the
 * URI is used directly. The image bounds are then read without decoding pixels and scaled so the
 * longest side is at most 1024. That size goes to Compressor, and a copied intermediate is
 * afterwards deleted through the repository.
 */
package app.data.repository

import android.content.UriPermission
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.util.FileUtils
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.resolution
import id.zelory.compressor.constraint.size
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import timber.log.Timber

class CreateSafeUriContinuation(private val repository: PlanningRepository, private val uri: Uri?) {
    internal suspend fun createSafeUri(): Pair<Uri, Boolean>? {
        // A null source yields null, and nothing is copied or compressed.
        uri ?: return null
        return repository.application.run {
            val persistedUriPermissions: List<UriPermission> = contentResolver.persistedUriPermissions
            // This is true only when the URI string equals that of a persisted permission, and
            // such sources are copied before use.
            val unsafeFile = persistedUriPermissions.firstOrNull { it.uri.toString() == uri.toString() } != null

            // Copy the file or not
            var imageUri: Uri = uri
            if ( unsafeFile ) {
                // Copy the file because it was a selected file to which we do not have the full path
                Timber.v("Copying file because it was a selected file to which we do not have the full path")

                val desFile = FileUtils.getNewImageUri(this, ".jpeg")
                // The copy streams in 1 KB chunks. If either descriptor comes back null, nothing
                // is written, yet imageUri still becomes desFile.
                contentResolver.openFileDescriptor(uri, "r")?.use { desc ->
                    FileInputStream(desc.fileDescriptor).use { inputStream ->
                        contentResolver.openFileDescriptor(desFile, "w")?.use { aux ->
                            FileOutputStream(aux.fileDescriptor).use { outputStream ->
                                val buffer = ByteArray(1024)
                                while (true) {
                                    val read = inputStream.read(buffer)
                                    // read returns -1 at end of stream, which ends the loop.
                                    if (read <= 0) break
                                    outputStream.write(buffer, 0, read)
                                }
                            }
                        }
                    }
                }
                imageUri = desFile
            } else {
                // It is an image of our own
                Timber.v("Using the image uri - It is an image of our own")
            }

            // Create a resized image
            val originalPath = imageUri.path
            // Because run is inline, this return exits createSafeUri itself and hands back the
            // image unresized.
            if (originalPath == null || originalPath == "null")
                return Pair(imageUri, unsafeFile)

            var file = File(originalPath)
            val options = BitmapFactory.Options()
            // Only the dimensions are filled into options; no bitmap is allocated.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(File(originalPath).getAbsolutePath(), options)

            val maxSize = 1024
            val actualWidth = options.outWidth
            val actualHeight = options.outHeight
            val maxDimension = Math.max(actualWidth, actualHeight)
            // Uses integer division; a 4000x3000 image gives 4000*1024/4000 = 1024 by
            // 3000*1024/4000 = 768.
            val width = if (maxDimension <= maxSize) actualWidth else actualWidth * maxSize / maxDimension
            val height = if (maxDimension <= maxSize) actualHeight else actualHeight * maxSize / maxDimension
            // This is the target limit in bytes passed to Compressor's size constraint.
            val maxFileSize = 2048000L

            file = Compressor.compress(this, file) {
                resolution(width, height)
                quality(100)
                format(Bitmap.CompressFormat.JPEG)
                size(maxFileSize)
            }

            // Only the copied intermediate is deleted; the caller's original URI is left
            // untouched.
            if (unsafeFile)
                repository.deleteTemporaryFile(imageUri)

            Pair(Uri.fromFile(file), unsafeFile)
        }
    }
}

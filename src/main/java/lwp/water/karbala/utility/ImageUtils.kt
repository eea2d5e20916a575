package lwp.water.karbala.utility

import android.content.Context
import java.io.File
import java.net.URL

/**
 * Downloaded wallpapers, stored in internal storage under their id.
 */
object ImageUtils {

    private fun storedFile(context: Context, imageId: String) = File(context.filesDir, "wallpaper_$imageId")

    /** The path of the image stored for imageId, or "" when there is none. */
    fun loadFilePathFromStorage(context: Context, imageId: String): String {
        val file = storedFile(context, imageId)
        return if (file.exists()) file.absolutePath else ""
    }

    /** Stores the image under imageId, downloading it only when no copy is stored, and saves it for the preview. */
    fun saveToInternalStorage(context: Context, imageURI: String, imageId: String) {
        val file = storedFile(context, imageId)
        if (!file.exists()) {
            URL(imageURI).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        }
        saveImageToPreview(context, file.absolutePath)
    }
}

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

    /**
     * Stores the image under imageId, downloading it only when no copy is stored, and saves it for the
     * preview. A download counts as stored only once it is complete.
     */
    fun saveToInternalStorage(context: Context, imageURI: String, imageId: String) {
        val file = storedFile(context, imageId)
        if (!file.exists()) {
            val part = File(file.path + ".part")
            URL(imageURI).openStream().use { input -> part.outputStream().use { input.copyTo(it) } }
            part.renameTo(file)
        }
        saveImageToPreview(context, file.absolutePath)
    }
}

package lwp.water.karbala.utility

/**
 * Preference names and keys shared by the app and the wallpaper service.
 */
object AppConstants {
    const val APP_PREFS_CONTEXT = "lwp.water.karbala.prefs"
    /** The wallpaper API's response, cached as it came. */
    const val APP_IMAGE_INFO = "app_image_info"
    /** The image the live wallpaper draws: an asset URI or a stored file's path. */
    const val PREVIEW_IMAGE = "preview_image"
    const val WALLPAPER_TYPE = "wallpaper_type"

    enum class WallpaperType(val typeId: Int) {
        ONLINE_IMAGE(1)
    }
}

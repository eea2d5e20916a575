package lwp.water.karbala.settings.listeners

/**
 * Told which tile of the wallpaper grid was tapped.
 */
interface OnImageSelectedListener {
    fun onImageSelected(imageURI: String, imageId: String)
    fun onAdSelected(redirectURL: String)
}

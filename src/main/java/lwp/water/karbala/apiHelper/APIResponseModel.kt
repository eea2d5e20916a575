package lwp.water.karbala.apiHelper

/**
 * The wallpaper API's answer, read by Gson from the JSON cached under AppConstants.APP_IMAGE_INFO.
 */
class APIResponseModel(val appDatumModels: List<AppDataModel>?)

class AppDataModel(val wallpapers: List<Wallpaper>)

class Wallpaper(val id: String, val name: String, val imageURI: String)

/*
 * Checks the generated view bindings of six layouts: each exposes its views under the expected
 * IDs, inflating with a parent places the root where expected, and bind on a view lacking a
 * required child fails with a message naming it. Robolectric supplies the resources, wrapped in
 * AppTheme so the layouts inflate under the app's theme.
 */
package lwp.water.karbala

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import lwp.water.karbala.databinding.ItemAdListBinding
import lwp.water.karbala.databinding.ItemFullImageListBinding
import lwp.water.karbala.databinding.ItemGallerySourceImageListBinding
import lwp.water.karbala.databinding.ItemImageListBinding
import lwp.water.karbala.databinding.ItemOnlineSourceImageListBinding
import lwp.water.karbala.databinding.ProgressDialogBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun eachBindingInflatesItsLayoutAndBindsItsViews() {
        val parent = FrameLayout(context)
        assertEquals(R.id.img_wallpaper, ItemFullImageListBinding.inflate(inflater).imgWallpaper.id)
        assertEquals(R.id.img_wallpaper, ItemImageListBinding.inflate(inflater).imgWallpaper.id)
        // Passing true adds the binding's root to parent at once, which the sameness check relies
        // on.
        val ad = ItemAdListBinding.inflate(inflater, parent, true)
        assertSame(parent, ad.root.parent)
        for (binding in listOf(
            ItemGallerySourceImageListBinding.inflate(inflater).let { it.imgRemove to it.imgWallpaper },
            ItemOnlineSourceImageListBinding.inflate(inflater).let { it.imgRemove to it.imgWallpaper })) {
            assertEquals(R.id.imgRemove, binding.first.id)
            assertEquals(R.id.img_wallpaper, binding.second.id)
        }
        // This inflate takes the parent as a required argument, and the check requires
        // cardProgress to sit directly under root.
        val progress = ProgressDialogBinding.inflate(inflater, FrameLayout(context))
        assertEquals(R.id.txt_progress, progress.txtProgress.id)
        assertSame(progress.root, progress.cardProgress.parent)
    }

    @Test
    fun bindThrowsNamingAMissingView() {
        val missing = assertThrows(NullPointerException::class.java) {
            // A bare FrameLayout has no img_wallpaper child, so the lookup inside bind finds
            // nothing.
            ItemFullImageListBinding.bind(FrameLayout(context))
        }
        assertEquals("Missing required view with ID: lwp.water.karbala:id/img_wallpaper", missing.message)
    }
}

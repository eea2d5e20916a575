/*
 * Binds the list of wallpapers to grid tiles: each tile loads its wallpaper's imageURI into
 * imgWallpaper and, when tapped, passes that URI and the wallpaper's id to the listener, which
 * decides what to do with them.
 */
package lwp.water.karbala.settings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import lwp.water.karbala.apiHelper.Wallpaper
import lwp.water.karbala.databinding.ItemFullImageListBinding
import lwp.water.karbala.settings.listeners.OnImageSelectedListener

/**
 * One tile a wallpaper; a tap hands its image URI and id to the listener.
 */
class FullImageListAdapter(
    private val wallpapers: List<Wallpaper>,
    private val listener: OnImageSelectedListener
) : RecyclerView.Adapter<FullImageListAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemFullImageListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemFullImageListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * The wallpaper is captured at each bind, so a recycled holder's click reports the item it
         * was last bound to.
         */
        val wallpaper = wallpapers[position]
        holder.binding.imgWallpaper.setImageURI(wallpaper.imageURI)
        holder.binding.root.setOnClickListener {
            listener.onImageSelected(wallpaper.imageURI, wallpaper.id)
        }
    }

    override fun getItemCount(): Int = wallpapers.size
}

/*
 * Binds the online-source list item, which has a remove icon and a SimpleDraweeView, to final
 * fields. Inflation creates the item detached, adds it to the parent only on request, and then
 * resolves both views in bind, which throws on the first id it cannot find. So every constructed
 * instance has both views set.
 */
package lwp.water.karbala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import lwp.water.karbala.R;

public final class ItemOnlineSourceImageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgRemove;

  @NonNull
  public final SimpleDraweeView imgWallpaper;

  private ItemOnlineSourceImageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgRemove, @NonNull SimpleDraweeView imgWallpaper) {
    this.rootView = rootView;
    this.imgRemove = imgRemove;
    this.imgWallpaper = imgWallpaper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnlineSourceImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlineSourceImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attach false yields layout params sized for that parent
    // while returning the item root, which bind expects.
    View root = inflater.inflate(R.layout.item_online_source_image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlineSourceImageListBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // The lookup order decides which id is reported: imgRemove is checked first, so if both views
    // are missing, the message names imgRemove and not img_wallpaper.
    missingId: {
      id = R.id.imgRemove;
      AppCompatImageView imgRemove = ViewBindings.findChildViewById(rootView, id);
      if (imgRemove == null) {
        break missingId;
      }

      id = R.id.img_wallpaper;
      SimpleDraweeView imgWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (imgWallpaper == null) {
        break missingId;
      }

      // Casting requires the layout root to be a ConstraintLayout, since getRoot is typed to that
      // class.
      return new ItemOnlineSourceImageListBinding((ConstraintLayout) rootView, imgRemove,
          imgWallpaper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

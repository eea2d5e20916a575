/*
 * Binds the gallery-source list item, whose layout carries a remove icon and a SimpleDraweeView,
 * to typed fields. Each inflate overload inflates the item without attaching it, optionally adds
 * it to the parent itself, and passes the root to bind. bind looks the views up in a fixed order
 * and builds the binding only when every lookup succeeds.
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

public final class ItemGallerySourceImageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgRemove;

  @NonNull
  public final SimpleDraweeView imgWallpaper;

  private ItemGallerySourceImageListBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemGallerySourceImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGallerySourceImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute layout params; adding the view happens separately below,
    // so the returned root is always the item and never the parent.
    View root = inflater.inflate(R.layout.item_gallery_source_image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGallerySourceImageListBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // id is reassigned before each lookup, and a failed lookup breaks out of this block past the
    // return. For example, if imgRemove is found but img_wallpaper is not, id is left at
    // R.id.img_wallpaper and the exception message names that resource.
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

      return new ItemGallerySourceImageListBinding((ConstraintLayout) rootView, imgRemove,
          imgWallpaper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the image list item's root and its one SimpleDraweeView. The views are created either by
 * inflating the item layout or by binding an already inflated root, and bind checks that the view
 * exists before an instance is built.
 */
package lwp.water.karbala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import lwp.water.karbala.R;

public final class ItemImageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView imgWallpaper;

  private ItemImageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView imgWallpaper) {
    this.rootView = rootView;
    this.imgWallpaper = imgWallpaper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the item root as the returned view. The flag is
    // handled below by calling addView, which fails if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.item_image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageListBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // When findChildViewById returns null, the break skips the return and reaches the throw, which
    // turns the numeric id into its resource name for the message.
    missingId: {
      id = R.id.img_wallpaper;
      SimpleDraweeView imgWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (imgWallpaper == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemImageListBinding((ConstraintLayout) rootView, imgWallpaper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a progress layout that holds a card, a progress bar and a text view. Unlike the item
 * bindings, inflate requires a parent and puts the layout's views directly into it, so the
 * binding's root is that parent rather than a view from the layout. bind then searches that root
 * for the three views in order and throws on the first one that is missing.
 */
package lwp.water.karbala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lwp.water.karbala.R;

public final class ProgressDialogBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView cardProgress;

  @NonNull
  public final ProgressBar downloadProgressBar;

  @NonNull
  public final AppCompatTextView txtProgress;

  private ProgressDialogBinding(@NonNull View rootView, @NonNull CardView cardProgress,
      @NonNull ProgressBar downloadProgressBar, @NonNull AppCompatTextView txtProgress) {
    this.rootView = rootView;
    this.cardProgress = cardProgress;
    this.downloadProgressBar = downloadProgressBar;
    this.txtProgress = txtProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop callers from passing null, so this check throws with the
    // message "parent" before the inflater is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent and no attach flag, the inflater attaches the inflated views to parent and
    // returns parent, which is why bind is given parent.
    inflater.inflate(R.layout.progress_dialog, parent);
    return bind(parent);
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    missingId: {
      id = R.id.cardProgress;
      CardView cardProgress = ViewBindings.findChildViewById(rootView, id);
      if (cardProgress == null) {
        break missingId;
      }

      id = R.id.downloadProgressBar;
      ProgressBar downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = R.id.txt_progress;
      AppCompatTextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      // The root is kept as a plain View with no cast, so any parent type works as long as it
      // contains all three ids.
      return new ProgressDialogBinding(rootView, cardProgress, downloadProgressBar, txtProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

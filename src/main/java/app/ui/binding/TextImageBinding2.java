/*
 * Binds the text_image layout, a coordinator root with one title text and one image. The inflate
 * methods create the layout and pass its root to bind. bind finds both children by id and builds
 * the binding, or throws with the name of the first id that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import app.resources2.ResourceIds;

public final class TextImageBinding2 {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final AppCompatImageView iconImage;

  private TextImageBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView titleText, @NonNull AppCompatImageView iconImage) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is left unattached and has no parent-derived layout
   * params.
   */
  @NonNull
  public static TextImageBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches afterwards with addView only when asked, which needs a non-null
   * parent.
   */
  @NonNull
  public static TextImageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.resources2.LayoutRes.text_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the title first and the icon second, so if both are absent the error names the title
   * id.
   */
  @NonNull
  public static TextImageBinding2 bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = ResourceIds.text_image_title;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.text_image_icon;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The cast needs a CoordinatorLayout root and throws ClassCastException on any other root
      // type.
      return new TextImageBinding2((CoordinatorLayout) rootView, titleText, iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout whose root is a CoordinatorLayout holding a caption text and an icon image.
 * Either inflate overload builds the tree and passes it to bind. bind finds both children by id
 * and returns the binding, or throws naming the first id not found.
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

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;

public final class CoordinatorCaptionImageBinding {
   @NonNull
   private final CoordinatorLayout rootView;

   @NonNull
   public final MaterialTextView captionText;

   @NonNull
   public final AppCompatImageView iconImage;

   private CoordinatorCaptionImageBinding(@NonNull CoordinatorLayout rootView,
        @NonNull MaterialTextView captionText, @NonNull AppCompatImageView iconImage) {
      this.rootView = rootView;
      this.captionText = captionText;
      this.iconImage = iconImage;
   }

   @NonNull
   public CoordinatorLayout getRootView() {
      return rootView;
   }

   @NonNull
   public CoordinatorLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static CoordinatorCaptionImageBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, so the root gets no layout params from a container and is not
      // attached anywhere.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static CoordinatorCaptionImageBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is used here only for layout params. Adding the view is left to the
      // attachToParent branch, which requires a non-null parent.
      View root = inflater.inflate(LayoutRes.coordinatorCaptionImage, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static CoordinatorCaptionImageBinding bind(@NonNull View rootView) {
      // Stops at the first missing child and reports its id.
      int id;
      missingId: {
        id = ResourceIds.captionImageText;
        MaterialTextView captionText = ViewBindings.findChildViewById(rootView, id);
        if (captionText == null) {
          break missingId;
        }

        // Reached only when the caption was found; if the icon is missing, id now names the icon
        // in the exception.
        id = ResourceIds.captionImageIcon;
        AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
          break missingId;
        }

        // The cast to CoordinatorLayout is unchecked until here, so a root of another type fails
        // with ClassCastException after both lookups succeed.
        return new CoordinatorCaptionImageBinding((CoordinatorLayout) rootView, captionText, iconImage);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

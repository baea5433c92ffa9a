/*
 * Holds a title text and an icon image found inside a CoordinatorLayout root. The two inflate
 * overloads create the view tree and call bind. bind resolves the text and then the image, and
 * either returns the binding or throws for the first id not found.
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

public final class CoordinatorTextImageBinding {
   @NonNull
   private final CoordinatorLayout rootView;

   @NonNull
   public final MaterialTextView titleText;

   @NonNull
   public final AppCompatImageView iconImage;

   private CoordinatorTextImageBinding(@NonNull CoordinatorLayout rootView,
        @NonNull MaterialTextView titleText, @NonNull AppCompatImageView iconImage) {
      this.rootView = rootView;
      this.titleText = titleText;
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
   public static CoordinatorTextImageBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static CoordinatorTextImageBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing the parent here gives the root layout params suited to it while leaving it
      // detached. A true attachToParent then requires that parent to be non-null.
      View root = inflater.inflate(LayoutRes.coordinatorTextImage, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static CoordinatorTextImageBinding bind(@NonNull View rootView) {
      // Stops at the first missing child and reports its id.
      int id;
      missingId: {
        // Each lookup overwrites id before its null check, so after a break, id is the one that
        // failed.
        id = ResourceIds.titleText;
        MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = ResourceIds.iconImage;
        AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
          break missingId;
        }

        // Reached only with both views non-null. The root cast is the last check and fails with
        // ClassCastException for a root of another type.
        return new CoordinatorTextImageBinding((CoordinatorLayout) rootView, titleText, iconImage);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

/*
 * Gives typed access to an image and a text inside a layout whose root is a CoordinatorLayout.
 * bind looks up the image first, then the text, and builds the binding only when both exist. The
 * inflate overloads create the tree and route it through bind.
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

public final class CoordinatorImageTextBinding {
   @NonNull
   private final CoordinatorLayout rootView;

   @NonNull
   public final AppCompatImageView zodiacImage;

   @NonNull
   public final MaterialTextView zodiacName;

   /**
    * The constructor's iconImage and textView parameters are stored in the zodiacImage and
    * zodiacName fields, so callers read them under those names.
    */
   private CoordinatorImageTextBinding(@NonNull CoordinatorLayout rootView,
        @NonNull AppCompatImageView iconImage, @NonNull MaterialTextView textView) {
      this.rootView = rootView;
      this.zodiacImage = iconImage;
      this.zodiacName = textView;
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
   public static CoordinatorImageTextBinding inflate(@NonNull LayoutInflater inflater) {
      // Delegates with a null parent and no attaching, the one combination that never touches a
      // parent.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static CoordinatorImageTextBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(LayoutRes.coordinatorImageText, parent, false);
      // A true attachToParent with a null parent fails here on addView.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static CoordinatorImageTextBinding bind(@NonNull View rootView) {
      // Stops at the first missing child and reports its id.
      int id;
      missingId: {
        id = ResourceIds.imageTextIcon;
        AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
          break missingId;
        }

        // Example: a layout with the image but no label breaks here with id equal to
        // imageTextLabel, and the message reports that entry's resource name.
        id = ResourceIds.imageTextLabel;
        MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
          break missingId;
        }

        return new CoordinatorImageTextBinding((CoordinatorLayout) rootView, iconImage, textView);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

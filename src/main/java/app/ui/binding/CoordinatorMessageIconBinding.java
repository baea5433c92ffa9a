/*
 * Wraps a CoordinatorLayout-rooted layout holding a message text and an icon image, exposing both
 * as final fields. inflate creates the tree, and bind resolves the message text first and the icon
 * second. bind throws for the first id that is missing.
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

public final class CoordinatorMessageIconBinding {
   /**
    * Kept private and exposed only through the two root getters, which return the same object.
    */
   @NonNull
   private final CoordinatorLayout rootView;

   @NonNull
   public final MaterialTextView messageText;

   @NonNull
   public final AppCompatImageView iconImage;

   private CoordinatorMessageIconBinding(@NonNull CoordinatorLayout rootView,
        @NonNull MaterialTextView messageText, @NonNull AppCompatImageView iconImage) {
      this.rootView = rootView;
      this.messageText = messageText;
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
   public static CoordinatorMessageIconBinding inflate(@NonNull LayoutInflater inflater) {
      // Shorthand for inflating detached: no parent supplies layout params and nothing is added to
      // a container.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static CoordinatorMessageIconBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false, so the root view itself, not the parent, reaches bind.
      View root = inflater.inflate(LayoutRes.coordinatorMessageIcon, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static CoordinatorMessageIconBinding bind(@NonNull View rootView) {
      // Stops at the first missing child and reports its id.
      int id;
      missingId: {
        id = ResourceIds.messageIconText;
        MaterialTextView messageText = ViewBindings.findChildViewById(rootView, id);
        if (messageText == null) {
          break missingId;
        }

        // Tried only after the message text was found, so a call reports one missing view even
        // when both are absent.
        id = ResourceIds.messageIconImage;
        AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
          break missingId;
        }

        return new CoordinatorMessageIconBinding((CoordinatorLayout) rootView, messageText,
            iconImage);
      }
      // getResourceName resolves the last id tried into its full resource name. The exception type
      // is NullPointerException even though the failure is a missing view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

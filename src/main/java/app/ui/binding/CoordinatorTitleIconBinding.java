/*
 * Binds an icon image and a title text inside a CoordinatorLayout-rooted layout. bind searches for
 * the title first and the icon second, then builds the binding. inflate produces the tree and
 * hands it straight to bind, so a missing view throws during inflation.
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

public final class CoordinatorTitleIconBinding {
   @NonNull
   private final CoordinatorLayout rootView;

   @NonNull
   public final AppCompatImageView iconImage;

   @NonNull
   public final MaterialTextView titleText;

   /**
    * Parameter order is icon then title, unlike the lookup order in bind.
    */
   private CoordinatorTitleIconBinding(@NonNull CoordinatorLayout rootView,
        @NonNull AppCompatImageView iconImage, @NonNull MaterialTextView titleText) {
      this.rootView = rootView;
      this.iconImage = iconImage;
      this.titleText = titleText;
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
   public static CoordinatorTitleIconBinding inflate(@NonNull LayoutInflater inflater) {
      // Same as calling the three-argument form with a null parent and false, so no parent is ever
      // touched.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static CoordinatorTitleIconBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(LayoutRes.coordinatorTitleIcon, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static CoordinatorTitleIconBinding bind(@NonNull View rootView) {
      // Stops at the first missing child and reports its id.
      int id;
      missingId: {
        // If both views are absent, only the title's id is reported, because the block exits on
        // the first null.
        id = ResourceIds.titleIconText;
        MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = ResourceIds.titleIconImage;
        AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
          break missingId;
        }

        return new CoordinatorTitleIconBinding((CoordinatorLayout) rootView, iconImage, titleText);
      }
      // Builds the message from the resource name of whichever id was tried last.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

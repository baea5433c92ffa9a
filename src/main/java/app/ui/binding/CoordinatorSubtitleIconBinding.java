/*
 * Binds a CoordinatorLayout-rooted layout that contains a subtitle text and an icon image. bind
 * resolves the subtitle first and the icon second, then builds the binding. The inflate overloads
 * produce the tree and pass it to bind, so a missing view surfaces as an exception at inflation
 * time.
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

public final class CoordinatorSubtitleIconBinding {
   @NonNull
   private final CoordinatorLayout rootView;

   @NonNull
   public final AppCompatImageView iconImage;

   @NonNull
   public final MaterialTextView subtitleText;

   /**
    * Takes the icon before the subtitle, the reverse of the lookup order in bind; the call in bind
    * orders its arguments to match.
    */
   private CoordinatorSubtitleIconBinding(@NonNull CoordinatorLayout rootView,
        @NonNull AppCompatImageView iconImage, @NonNull MaterialTextView subtitleText) {
      this.rootView = rootView;
      this.iconImage = iconImage;
      this.subtitleText = subtitleText;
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
   public static CoordinatorSubtitleIconBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static CoordinatorSubtitleIconBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(LayoutRes.coordinatorSubtitleIcon, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static CoordinatorSubtitleIconBinding bind(@NonNull View rootView) {
      // Stops at the first missing child and reports its id.
      int id;
      missingId: {
        // The subtitle is checked first, so if both views are missing, the exception names the
        // subtitle's id.
        id = ResourceIds.subtitleIconText;
        MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
          break missingId;
        }

        id = ResourceIds.subtitleIconImage;
        AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
          break missingId;
        }

        // Arguments are passed icon first to follow the constructor's order. Swapping them would
        // not compile, since the two types differ.
        return new CoordinatorSubtitleIconBinding((CoordinatorLayout) rootView, iconImage, subtitleText);
      }
      // Reached only by a break, with id holding the lookup that returned null.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

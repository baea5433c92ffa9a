/*
 * Wraps a layout made of a single CoordinatorLayout root with no ids to resolve; inflate creates
 * the tree, and bind checks it for null and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.resources2.LayoutRes;

public final class CoordinatorRootBinding3 {
   @NonNull
   private final CoordinatorLayout rootView;

   private CoordinatorRootBinding3(@NonNull CoordinatorLayout rootView) {
      this.rootView = rootView;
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
   public static CoordinatorRootBinding3 inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static CoordinatorRootBinding3 inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated without attaching, so the view returned is this layout's CoordinatorLayout.
      // Attaching, when asked for, needs a non-null parent.
      View root = inflater.inflate(LayoutRes.coordinatorRoot, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static CoordinatorRootBinding3 bind(@NonNull View rootView) {
      // Without this check, a null would pass the cast and produce a binding whose getters return
      // null.
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }

      return new CoordinatorRootBinding3((CoordinatorLayout) rootView);
   }
}

/*
 * Keeps the CoordinatorLayout root of activity_luck; both inflate overloads reach bind, which
 * null-checks and casts the view that the private constructor stores for getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.resources2.LayoutRes;

/**
 * Binds the activity_luck layout. Its screen finds the child views by id itself, so only the root is
 * kept.
 */
public final class ActivityLuckBinding {
   @NonNull
   private final CoordinatorLayout rootView;

   private ActivityLuckBinding(@NonNull CoordinatorLayout rootView) {
      this.rootView = rootView;
   }

   @NonNull
   public CoordinatorLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ActivityLuckBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityLuckBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent, when given, only provides layout params; attaching is left to the addView step
      // so it happens only on request.
      View root = inflater.inflate(LayoutRes.activity_luck, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ActivityLuckBinding bind(@NonNull View rootView) {
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }

      // Throws ClassCastException if the inflated root is not a CoordinatorLayout.
      return new ActivityLuckBinding((CoordinatorLayout) rootView);
   }
}

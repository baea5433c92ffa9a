package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import app.resources2.LayoutRes;

/**
 * Binds the marriage layout. Its screen finds the child views by id itself, so only the root is
 * kept.
 */
public final class MarriageBinding {
   @NonNull
   private final NestedScrollView rootView;

   private MarriageBinding(@NonNull NestedScrollView rootView) {
      this.rootView = rootView;
   }

   @NonNull
   public NestedScrollView getRootView() {
      return rootView;
   }

   @NonNull
   public static MarriageBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static MarriageBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(LayoutRes.marriage, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static MarriageBinding bind(@NonNull View rootView) {
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }

      // Throws ClassCastException if the root is not a NestedScrollView.
      return new MarriageBinding((NestedScrollView) rootView);
   }
}

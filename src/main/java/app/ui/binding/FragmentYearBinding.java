/*
 * Holds the LinearLayoutCompat root of fragment_year; inflating with or without a parent funnels
 * into bind, which rejects null and casts before storing the view returned by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.resources2.LayoutRes;

/**
 * Binds the fragment_year layout. Its screen finds the child views by id itself, so only the root is
 * kept.
 */
public final class FragmentYearBinding {
   @NonNull
   private final LinearLayoutCompat rootView;

   private FragmentYearBinding(@NonNull LinearLayoutCompat rootView) {
      this.rootView = rootView;
   }

   @NonNull
   public LinearLayoutCompat getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentYearBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent the root gets no parent layout params and is left unattached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentYearBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(LayoutRes.fragment_year, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FragmentYearBinding bind(@NonNull View rootView) {
      // The NonNull annotation is not enforced at runtime, so this check names the argument in the
      // failure.
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }

      return new FragmentYearBinding((LinearLayoutCompat) rootView);
   }
}

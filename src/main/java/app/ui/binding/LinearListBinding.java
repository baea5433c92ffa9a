/*
 * Wraps a LinearLayoutCompat-rooted layout containing one RecyclerView. inflate builds the tree,
 * and bind finds the RecyclerView by id, throwing with its resource name if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;

public final class LinearListBinding {
   @NonNull
   private final LinearLayoutCompat rootView;

   @NonNull
   public final RecyclerView recyclerView;

   private LinearListBinding(@NonNull LinearLayoutCompat rootView,
        @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
   }

   @NonNull
   public LinearLayoutCompat getRootView() {
      return rootView;
   }

   @NonNull
   public LinearLayoutCompat getRoot() {
      return rootView;
   }

   /**
    * Only the three-argument overload exists. When attachToParent is true, parent must be
    * non-null, because addView is called on it.
    */
   @NonNull
   public static LinearListBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(LayoutRes.linearList, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static LinearListBinding bind(@NonNull View rootView) {
      // Stops at the first missing child and reports its id.
      int id;
      missingId: {
        // With a single lookup, a failure always reports linearListRecycler.
        id = ResourceIds.linearListRecycler;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
          break missingId;
        }

        // The cast happens only after the RecyclerView was found, so a wrong root type surfaces as
        // ClassCastException, not as the missing-id error.
        return new LinearListBinding((LinearLayoutCompat) rootView, recyclerView);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

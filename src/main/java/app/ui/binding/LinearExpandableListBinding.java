/*
 * Binds a layout whose root is a LinearLayoutCompat holding an ExpandableListView, a text view and
 * two buttons. Instances come from inflate, which builds the tree and calls bind, or from bind
 * itself on an existing root. bind resolves the list, the text and the two buttons in that order
 * and throws for the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;

public final class LinearExpandableListBinding {
   @NonNull
   private final LinearLayoutCompat rootView;

   @NonNull
   public final ExpandableListView expandableList;

   @NonNull
   public final MaterialTextView emptyText;

   @NonNull
   public final MaterialButton primaryButton;

   @NonNull
   public final MaterialButton secondaryButton;

   /**
    * Reachable only from bind, after every child was found non-null; the arguments are kept as
    * given.
    */
   private LinearExpandableListBinding(@NonNull LinearLayoutCompat rootView,
        @NonNull ExpandableListView expandableList, @NonNull MaterialTextView emptyText,
        @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton) {
      this.rootView = rootView;
      this.expandableList = expandableList;
      this.emptyText = emptyText;
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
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
    * No one-argument overload exists here, so callers always state a parent, possibly null, and
    * whether to attach.
    */
   @NonNull
   public static LinearExpandableListBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false, so the returned view is this layout's root. Attaching is done below
      // with addView, which needs a non-null parent.
      View root = inflater.inflate(LayoutRes.linearExpandableList, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static LinearExpandableListBinding bind(@NonNull View rootView) {
      // Stops at the first missing child and reports its id.
      int id;
      missingId: {
        id = ResourceIds.expandableList;
        ExpandableListView expandableList = ViewBindings.findChildViewById(rootView, id);
        if (expandableList == null) {
          break missingId;
        }

        id = ResourceIds.expandableEmptyText;
        MaterialTextView emptyText = ViewBindings.findChildViewById(rootView, id);
        if (emptyText == null) {
          break missingId;
        }

        // Example: when only the primary button is absent, id holds expandablePrimaryButton at the
        // break. The secondary button is not searched, and the thrown message names the primary
        // button.
        id = ResourceIds.expandablePrimaryButton;
        MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
        if (primaryButton == null) {
          break missingId;
        }

        id = ResourceIds.expandableSecondaryButton;
        MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
        if (secondaryButton == null) {
          break missingId;
        }

        // The root cast comes after all lookups, so a root that is not a LinearLayoutCompat fails
        // with ClassCastException only when every child exists.
        return new LinearExpandableListBinding((LinearLayoutCompat) rootView, expandableList,
            emptyText, primaryButton, secondaryButton);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

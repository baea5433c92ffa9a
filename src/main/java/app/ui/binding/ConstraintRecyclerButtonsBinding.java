/*
 * Holds typed references to the views of a layout whose root is a ConstraintLayout: a title and a
 * detail text, a RecyclerView, a button bar and two buttons. inflate builds the view tree and
 * hands it to bind. bind looks up each child by id and either returns a filled binding or throws,
 * naming the first id it could not find. Once built, the binding only exposes these views through
 * final fields and the two root getters.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;

public final class ConstraintRecyclerButtonsBinding {
   /**
    * The layout's root, returned by both getRootView and getRoot. bind casts it from View, so it
    * is set only when the inflated root really is a ConstraintLayout.
    */
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final LinearLayoutCompat buttonBar;

   @NonNull
   public final MaterialTextView detailText;

   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final MaterialButton primaryButton;

   @NonNull
   public final MaterialButton secondaryButton;

   @NonNull
   public final MaterialTextView titleText;

   /**
    * Private so that instances come only from bind, after every child lookup has succeeded; the
    * arguments are stored without further checks.
    */
   private ConstraintRecyclerButtonsBinding(@NonNull ConstraintLayout rootView,
        @NonNull LinearLayoutCompat buttonBar, @NonNull MaterialTextView detailText,
        @NonNull RecyclerView recyclerView, @NonNull MaterialButton primaryButton,
        @NonNull MaterialButton secondaryButton, @NonNull MaterialTextView titleText) {
      this.rootView = rootView;
      this.buttonBar = buttonBar;
      this.detailText = detailText;
      this.recyclerView = recyclerView;
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.titleText = titleText;
   }

   @NonNull
   public ConstraintLayout getRootView() {
      return rootView;
   }

   /**
    * Returns the same object as getRootView; neither getter wraps or copies it.
    */
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ConstraintRecyclerButtonsBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent while attachToRoot is false lets the inflater build layout params suited to
      // the parent without adding the view yet, so the view returned is this layout's root and not
      // the parent.
      View root = inflater.inflate(LayoutRes.constraintRecyclerButtons, parent, false);
      // With attachToParent true, the caller must pass a non-null parent, since addView is called
      // on it directly.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ConstraintRecyclerButtonsBinding bind(@NonNull View rootView) {
      // Stops at the first missing child and reports its id.
      int id;
      missingId: {
        // Lookups run in this order, which differs from the constructor's argument order. id
        // always holds the id of the lookup just tried.
        id = ResourceIds.recyclerButtonsTitle;
        MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = ResourceIds.recyclerButtonsList;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
          break missingId;
        }

        id = ResourceIds.recyclerButtonsDetail;
        MaterialTextView detailText = ViewBindings.findChildViewById(rootView, id);
        if (detailText == null) {
          break missingId;
        }

        id = ResourceIds.recyclerButtonsBar;
        LinearLayoutCompat buttonBar = ViewBindings.findChildViewById(rootView, id);
        if (buttonBar == null) {
          break missingId;
        }

        // Example: if the layout lacks the primary button, the break leaves id set to
        // recyclerButtonsPrimary. The secondary button is never searched for, and the message
        // below names the primary button's id.
        id = ResourceIds.recyclerButtonsPrimary;
        MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
        if (primaryButton == null) {
          break missingId;
        }

        id = ResourceIds.recyclerButtonsSecondary;
        MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
        if (secondaryButton == null) {
          break missingId;
        }

        // The cast runs only after every child was found, so a root of another type throws
        // ClassCastException rather than the missing-id error.
        return new ConstraintRecyclerButtonsBinding((ConstraintLayout) rootView, buttonBar,
            detailText, recyclerView, primaryButton, secondaryButton, titleText);
      }
      // Reached only through a break. getResourceName turns the numeric id into its full resource
      // name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

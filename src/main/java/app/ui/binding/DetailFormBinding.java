/*
 * Holds typed references to the eleven required views of LayoutRes.detailForm under a
 * NestedScrollView root. Either inflate overload builds the view tree and hands it to bind. bind
 * looks up each view by ID in field order and throws at the first one it cannot find. Instances
 * come only from bind, so every public field is non-null and getRoot returns the root that was
 * bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;

public final class DetailFormBinding {

    /**
     * Kept private and exposed through getRoot with its NestedScrollView type.
     */
    private final NestedScrollView rootView;

    public final TextInputLayout firstLayout;

    public final LinearLayoutCompat contentLayout;

    public final MaterialButton primaryButton;

    public final MaterialButton secondaryButton;

    public final MaterialButton tertiaryButton;

    public final LinearLayoutCompat actionsLayout;

    public final MaterialTextView headerText;

    public final TextInputLayout secondLayout;

    public final MaterialTextView detailText;

    public final MaterialCardView cardView;

    public final TextInputLayout lastLayout;

    /**
     * Private, so the only way to get an instance is through bind after all eleven lookups have
     * succeeded.
     */
    private DetailFormBinding(NestedScrollView rootView, TextInputLayout firstLayout,
            LinearLayoutCompat contentLayout, MaterialButton primaryButton,
            MaterialButton secondaryButton, MaterialButton tertiaryButton,
            LinearLayoutCompat actionsLayout, MaterialTextView headerText,
            TextInputLayout secondLayout, MaterialTextView detailText,
            MaterialCardView cardView, TextInputLayout lastLayout) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
        this.contentLayout = contentLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.actionsLayout = actionsLayout;
        this.headerText = headerText;
        this.secondLayout = secondLayout;
        this.detailText = detailText;
        this.cardView = cardView;
        this.lastLayout = lastLayout;
    }

    public NestedScrollView getRoot() {
        return rootView;
    }

    public static DetailFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DetailFormBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attach is false here so the inflater can still use parent for layout params. The
        // explicit addView below attaches the view only when asked, and it requires a non-null
        // parent if attachToParent is true.
        View root = inflater.inflate(LayoutRes.detailForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A missing ID ends in NullPointerException carrying that ID's resource name. A root that is
     * not a NestedScrollView fails with ClassCastException, but only after every lookup has
     * succeeded.
     */
    public static DetailFormBinding bind(View rootView) {
        int id;
        // Leaves the block with the ID of the first missing view.
        missingId: {
            // id is assigned before each lookup so that, after a break, it still names the view
            // that was being searched for.
            id = ResourceIds.detailFormFirstLayout;
            // The generic result is cast to TextInputLayout at this assignment. A view of another
            // class under this ID throws ClassCastException here instead of reaching the null
            // check.
            TextInputLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = ResourceIds.detailFormContentLayout;
            LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIds.detailFormPrimaryButton;
            MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ResourceIds.detailFormSecondaryButton;
            MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = ResourceIds.detailFormTertiaryButton;
            MaterialButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryButton == null) {
                break missingId;
            }

            id = ResourceIds.detailFormActionsLayout;
            LinearLayoutCompat actionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionsLayout == null) {
                break missingId;
            }

            id = ResourceIds.detailFormHeaderText;
            MaterialTextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = ResourceIds.detailFormSecondLayout;
            TextInputLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = ResourceIds.detailFormDetailText;
            MaterialTextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = ResourceIds.detailFormCardView;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = ResourceIds.detailFormLastLayout;
            TextInputLayout lastLayout = ViewBindings.findChildViewById(rootView, id);
            if (lastLayout == null) {
                break missingId;
            }

            // Reached only when none of the eleven lookups returned null.
            return new DetailFormBinding((NestedScrollView) rootView, firstLayout, contentLayout,
                    primaryButton, secondaryButton, tertiaryButton, actionsLayout, headerText,
                    secondLayout, detailText, cardView, lastLayout);
        }
        // For example, if firstLayout and contentLayout are found but primaryButton is not, id
        // still holds detailFormPrimaryButton and getResourceName turns it into its
        // "package:type/entry" name for the message. The IDs after it are never checked. This
        // local shares its name with the label without clashing, since Java keeps labels and
        // variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

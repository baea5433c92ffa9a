/*
 * Wraps the fabButtons layout. Its ConstraintLayout root is exposed through getRoot, and six child
 * views are public final fields: a linear layout, a floating action button, a title, two
 * MaterialButtons and a RecyclerView. This binding offers only the three-argument inflate, so a
 * caller that wants an unattached view passes null and false. inflate hands the root to bind,
 * which looks up every child and throws a NullPointerException naming the first missing one.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@link app.resources2.LayoutRes#fabButtons}.
 *
 */
@SuppressWarnings("PMD.BeanMembersShouldSerialize")
public final class FabButtonsBinding {

    /**
     * The view bind received, cast to ConstraintLayout. It is reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final LinearLayoutCompat linearLayout;

    @NonNull
    public final FloatingActionButton fabButton;

    @NonNull
    public final MaterialTextView titleText;

    /**
     * The two MaterialButton fields differ only by id: fabButtonsPrimary for this one and
     * fabButtonsSecondary for the next.
     */
    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private FabButtonsBinding(@NonNull final ConstraintLayout root,
                              @NonNull final LinearLayoutCompat linearLayout,
                              @NonNull final FloatingActionButton fabButton,
                              @NonNull final MaterialTextView titleText,
                              @NonNull final MaterialButton primaryButton,
                              @NonNull final MaterialButton secondaryButton,
                              @NonNull final RecyclerView recyclerView) {
        this.root = root;
        this.linearLayout = linearLayout;
        this.fabButton = fabButton;
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Looks up the linear layout, the floating action button, the title, the primary button, the
     * secondary button and the list, in that order. Each lookup is nested under the previous null
     * check, so the binding is built only when all six are found.
     */
    public static FabButtonsBinding bind(@NonNull final View rootView) {
        // Holds the id of the latest lookup so the error names the failing view. For example, if
        // the secondary button is missing, bindingId is fabButtonsSecondary and the RecyclerView
        // lookup never runs.
        int bindingId;

        bindingId = ResourceIds.fabButtonsLinear;
        @Nullable final LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, bindingId);

        if (linearLayout != null) {
            bindingId = ResourceIds.fabButtonsFab;
            @Nullable final FloatingActionButton fabButton = ViewBindings.findChildViewById(rootView, bindingId);

            if (fabButton != null) {
                bindingId = ResourceIds.fabButtonsTitle;
                @Nullable final MaterialTextView titleText = ViewBindings.findChildViewById(rootView, bindingId);

                if (titleText != null) {
                    bindingId = ResourceIds.fabButtonsPrimary;
                    @Nullable final MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, bindingId);

                    if (primaryButton != null) {
                        bindingId = ResourceIds.fabButtonsSecondary;
                        @Nullable final MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, bindingId);

                        if (secondaryButton != null) {
                            bindingId = ResourceIds.fabButtonsRecycler;
                            @Nullable final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, bindingId);

                            if (recyclerView != null) {
                                // Cast happens only after all lookups succeed. A root that is not
                                // a ConstraintLayout throws ClassCastException here.
                                return new FabButtonsBinding((ConstraintLayout) rootView, linearLayout,
                                        fabButton, titleText, primaryButton, secondaryButton, recyclerView);
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a null lookup. getResourceName turns the id into its resource name
        // for the message.
        @NonNull final String missingId = rootView.getResources().getResourceName(bindingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passing null and false gives a detached root. If attachToParent is true, parent must be
     * non-null because addView is called on it.
     */
    @NonNull
    public static FabButtonsBinding inflate(@NonNull final LayoutInflater inflater,
                                            @Nullable final ViewGroup parent,
                                            final boolean attachToParent) {
        // Parent supplies layout params only; attachToRoot false keeps inflate returning the
        // layout root for bind instead of the parent.
        @NonNull final View view = inflater.inflate(LayoutRes.fabButtons, parent, false);

        if (attachToParent) {
            // The view is attached before bind runs, so it stays in parent even if bind throws.
            parent.addView(view);
        }

        return bind(view);
    }
}

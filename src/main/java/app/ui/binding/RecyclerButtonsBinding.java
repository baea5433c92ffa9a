/*
 * Wraps the recyclerButtons layout. Its ConstraintLayout root is exposed through getRoot, and five
 * child views are public final fields: a RecyclerView, a linear layout, two MaterialButtons and a
 * title. Only a three-argument inflate exists, so callers wanting a detached view pass null and
 * false. inflate passes the root to bind, which finds every child by id or throws a
 * NullPointerException naming the first missing one.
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
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@link app.resources2.LayoutRes#recyclerButtons}.
 *
 */
@SuppressWarnings("PMD.BeanMembersShouldSerialize")
public final class RecyclerButtonsBinding {

    /**
     * The view bind received, cast to ConstraintLayout. It is reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayoutCompat linearLayout;

    /**
     * The two MaterialButton fields differ only by id: recyclerButtonsPrimary here and
     * recyclerButtonsSecondary for the next.
     */
    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final MaterialTextView titleText;

    /**
     * Private, so only bind creates instances, and only with views it has found.
     */
    private RecyclerButtonsBinding(@NonNull final ConstraintLayout root,
                                   @NonNull final RecyclerView recyclerView,
                                   @NonNull final LinearLayoutCompat linearLayout,
                                   @NonNull final MaterialButton primaryButton,
                                   @NonNull final MaterialButton secondaryButton,
                                   @NonNull final MaterialTextView titleText) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.linearLayout = linearLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Looks up the list, the linear layout, the primary button, the secondary button and the
     * title, in field order. Each lookup is nested under the previous null check, so the binding
     * exists only when all five are present.
     */
    public static RecyclerButtonsBinding bind(@NonNull final View rootView) {
        // Tracks the latest lookup's id so the error can name the failing view. For example, if
        // only the title is missing, the first four lookups succeed and bindingId is
        // recyclerButtonsTitle when control falls through.
        int bindingId;

        bindingId = ResourceIds.recyclerButtonsRecycler;
        @Nullable final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, bindingId);

        if (recyclerView != null) {
            bindingId = ResourceIds.recyclerButtonsLinear;
            @Nullable final LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, bindingId);

            if (linearLayout != null) {
                bindingId = ResourceIds.recyclerButtonsPrimary;
                @Nullable final MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, bindingId);

                if (primaryButton != null) {
                    bindingId = ResourceIds.recyclerButtonsSecondary;
                    @Nullable final MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, bindingId);

                    if (secondaryButton != null) {
                        bindingId = ResourceIds.recyclerButtonsTitle;
                        @Nullable final MaterialTextView titleText = ViewBindings.findChildViewById(rootView, bindingId);

                        if (titleText != null) {
                            // Cast happens after all lookups succeed. A root that is not a
                            // ConstraintLayout throws ClassCastException here.
                            return new RecyclerButtonsBinding((ConstraintLayout) rootView, recyclerView,
                                    linearLayout, primaryButton, secondaryButton, titleText);
                        }
                    }
                }
            }
        }

        // Reached only after a null lookup. The id becomes its resource name for the message.
        @NonNull final String missingId = rootView.getResources().getResourceName(bindingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passing null and false yields a detached root. attachToParent true requires a non-null
     * parent, since addView is called on it.
     */
    @NonNull
    public static RecyclerButtonsBinding inflate(@NonNull final LayoutInflater inflater,
                                                           @Nullable final ViewGroup parent,
                                                           final boolean attachToParent) {
        // Parent supplies layout params only; attachToRoot false keeps inflate returning the
        // layout root for bind rather than the parent.
        @NonNull final View view = inflater.inflate(LayoutRes.recyclerButtons, parent, false);

        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }
}

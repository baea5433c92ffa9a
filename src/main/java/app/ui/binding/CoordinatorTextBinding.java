/*
 * Wraps the coordinatorText layout: a CoordinatorLayout root, reached through getRoot, and one
 * MaterialTextView child that bind finds by id. inflate and inflateWithParent inflate the layout
 * and pass its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@link app.resources2.LayoutRes#coordinatorText}.
 *
 */
@SuppressWarnings("PMD.BeanMembersShouldSerialize")
public final class CoordinatorTextBinding {

    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final MaterialTextView messageText;

    private CoordinatorTextBinding(@NonNull final CoordinatorLayout root,
                                   @NonNull final MaterialTextView messageText) {
        this.root = root;
        this.messageText = messageText;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return this.root;
    }

    /**
     * Uses ViewBindings.findChildViewById, which yields null when no child has the id. A found
     * text view produces the binding; otherwise a NullPointerException naming the
     * coordinatorTextMessage resource is thrown. A root that is not a CoordinatorLayout throws
     * ClassCastException at the cast.
     */
    public static CoordinatorTextBinding bind(@NonNull final View rootView) {
        // There is only one lookup, so bindingId is final. The error path reuses it to name the
        // missing view.
        final int bindingId;

        bindingId = ResourceIds.coordinatorTextMessage;
        @Nullable final MaterialTextView messageText = ViewBindings.findChildViewById(rootView, bindingId);

        if (messageText != null) {
            return new CoordinatorTextBinding((CoordinatorLayout) rootView, messageText);
        }

        // Reached only when the text view was not found. The numeric id becomes its resource name
        // for the message.
        @NonNull final String missingId = rootView.getResources().getResourceName(bindingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CoordinatorTextBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates without a parent, so the root is detached and has no parent layout params.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static CoordinatorTextBinding inflateWithParent(@NonNull final LayoutInflater inflater,
                                                           @Nullable final ViewGroup parent,
                                                           final boolean attachToParent) {
        // Parent supplies layout params only, and attachment happens below, so bind receives the
        // layout root. parent must be non-null when attachToParent is true.
        @NonNull final View view = inflater.inflate(LayoutRes.coordinatorText, parent, false);

        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }
}

/*
 * Wraps the coordinatorContainer layout, exposing only its CoordinatorLayout root. bind checks the
 * view for null and casts it, and does no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.resources2.LayoutRes;

/**
 * View binding for {@link app.resources2.LayoutRes#coordinatorContainer}.
 *
 */
@SuppressWarnings("PMD.BeanMembersShouldSerialize")
public final class CoordinatorContainerBinding {

    @NonNull
    private final CoordinatorLayout root;

    private CoordinatorContainerBinding(@NonNull final CoordinatorLayout root) {
        this.root = root;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static CoordinatorContainerBinding bind(@NonNull final View rootView) {
        // A null rootView throws a NullPointerException with the message "rootView". A view of any
        // other layout class fails the following cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new CoordinatorContainerBinding((CoordinatorLayout) rootView);
    }

    @NonNull
    public static CoordinatorContainerBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is detached and has no parent layout
        // params.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static CoordinatorContainerBinding inflateWithParent(@NonNull final LayoutInflater inflater,
                                                                @Nullable final ViewGroup parent,
                                                                final boolean attachToParent) {
        // Parent supplies layout params only; attachToRoot false keeps inflate returning the
        // layout root for bind. A non-null parent is required when attachToParent is true.
        @NonNull final View view = inflater.inflate(LayoutRes.coordinatorContainer, parent, false);

        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }
}

/*
 * Wraps the coordinatorPlain layout, exposing only its CoordinatorLayout root. bind checks for
 * null and casts, with no child lookups.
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
 * View binding for {@link app.resources2.LayoutRes#coordinatorPlain}.
 *
 */
@SuppressWarnings("PMD.BeanMembersShouldSerialize")
public final class CoordinatorPlainBinding {

    @NonNull
    private final CoordinatorLayout root;

    private CoordinatorPlainBinding(@NonNull final CoordinatorLayout root) {
        this.root = root;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static CoordinatorPlainBinding bind(@NonNull final View rootView) {
        // A null rootView throws a NullPointerException with the message "rootView". A view that
        // is not a CoordinatorLayout fails the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new CoordinatorPlainBinding((CoordinatorLayout) rootView);
    }

    @NonNull
    public static CoordinatorPlainBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates without a parent, so the root is detached and has no parent layout params.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static CoordinatorPlainBinding inflateWithParent(@NonNull final LayoutInflater inflater,
                                                            @Nullable final ViewGroup parent,
                                                            final boolean attachToParent) {
        // Parent only supplies layout params; attachment is done separately so bind receives the
        // layout root. A non-null parent is required when attachToParent is true.
        @NonNull final View view = inflater.inflate(LayoutRes.coordinatorPlain, parent, false);

        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }
}

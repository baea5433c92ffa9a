/*
 * Wraps the coordinatorShell layout, exposing just its CoordinatorLayout root. bind does no child
 * lookups; it checks for null and casts.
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
 * View binding for {@link app.resources2.LayoutRes#coordinatorShell}.
 *
 */
@SuppressWarnings("PMD.BeanMembersShouldSerialize")
public final class CoordinatorShellBinding {

    @NonNull
    private final CoordinatorLayout root;

    private CoordinatorShellBinding(@NonNull final CoordinatorLayout root) {
        this.root = root;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static CoordinatorShellBinding bind(@NonNull final View rootView) {
        // A null rootView throws a NullPointerException with the message "rootView". A non-null
        // view that is not a CoordinatorLayout fails the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new CoordinatorShellBinding((CoordinatorLayout) rootView);
    }

    @NonNull
    public static CoordinatorShellBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached and without parent layout params.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static CoordinatorShellBinding inflateWithParent(@NonNull final LayoutInflater inflater,
                                                            @Nullable final ViewGroup parent,
                                                            final boolean attachToParent) {
        // Parent is used for layout params only, so inflate returns the layout root rather than
        // the parent. A non-null parent is required when attachToParent is true.
        @NonNull final View view = inflater.inflate(LayoutRes.coordinatorShell, parent, false);

        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }
}

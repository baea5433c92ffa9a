/*
 * Wraps the coordinatorRoot layout, whose only bound view is its CoordinatorLayout root. bind does
 * no child lookups, only a null check and a cast.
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
 * View binding for {@link app.resources2.LayoutRes#coordinatorRoot}.
 *
 */
@SuppressWarnings("PMD.BeanMembersShouldSerialize")
public final class CoordinatorRootBinding {

    @NonNull
    private final CoordinatorLayout root;

    private CoordinatorRootBinding(@NonNull final CoordinatorLayout root) {
        this.root = root;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static CoordinatorRootBinding bind(@NonNull final View rootView) {
        // A null rootView throws a NullPointerException with the message "rootView". A non-null
        // view of another class fails the following cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new CoordinatorRootBinding((CoordinatorLayout) rootView);
    }

    @NonNull
    public static CoordinatorRootBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent, so the returned root is detached and has no parent layout params.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static CoordinatorRootBinding inflateWithParent(@NonNull final LayoutInflater inflater,
                                                           @Nullable final ViewGroup parent,
                                                           final boolean attachToParent) {
        // Parent gives the root its layout params while attachToRoot false keeps inflate returning
        // that root for bind. parent must be non-null when attachToParent is true.
        @NonNull final View view = inflater.inflate(LayoutRes.coordinatorRoot, parent, false);

        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }
}

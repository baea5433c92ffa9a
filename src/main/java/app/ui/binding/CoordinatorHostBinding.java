/*
 * Wraps the coordinatorHost layout, whose only bound view is its CoordinatorLayout root. bind
 * performs no child lookups, only a null check and a cast.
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
 * View binding for {@link app.resources2.LayoutRes#coordinatorHost}.
 *
 */
@SuppressWarnings("PMD.BeanMembersShouldSerialize")
public final class CoordinatorHostBinding {

    @NonNull
    private final CoordinatorLayout root;

    private CoordinatorHostBinding(@NonNull final CoordinatorLayout root) {
        this.root = root;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static CoordinatorHostBinding bind(@NonNull final View rootView) {
        // A null rootView throws a NullPointerException with the message "rootView". A non-null
        // view of another class fails the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new CoordinatorHostBinding((CoordinatorLayout) rootView);
    }

    @NonNull
    public static CoordinatorHostBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent is given, so the root comes back detached and without parent layout params.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static CoordinatorHostBinding inflateWithParent(@NonNull final LayoutInflater inflater,
                                                           @Nullable final ViewGroup parent,
                                                           final boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root its layout params while inflate
        // still returns the root for bind. parent must be non-null when attachToParent is true.
        @NonNull final View view = inflater.inflate(LayoutRes.coordinatorHost, parent, false);

        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }
}

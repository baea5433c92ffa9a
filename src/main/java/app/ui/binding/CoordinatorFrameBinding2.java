/*
 * Wraps the root CoordinatorLayout of the coordinatorFrame2 layout. Both inflate overloads end in
 * bind, which checks the view and casts it without looking up any children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.resources2.LayoutRes;

public final class CoordinatorFrameBinding2 {

    private final CoordinatorLayout root;

    private CoordinatorFrameBinding2(CoordinatorLayout root) {
        this.root = root;
    }

    /**
     * A null view gives a NullPointerException, and a view that is not a CoordinatorLayout gives a
     * ClassCastException.
     */
    public static CoordinatorFrameBinding2 bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new CoordinatorFrameBinding2((CoordinatorLayout) rootView);
    }

    public static CoordinatorFrameBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CoordinatorFrameBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is done with addView rather than by the inflater, so the inflated root, not
        // parent, reaches bind. parent may be null only when attachToParent is false.
        View view = inflater.inflate(LayoutRes.coordinatorFrame2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

}

/*
 * Gives typed access to the CoordinatorLayout at the root of the coordinatorContainer2 layout.
 * inflate builds the tree and passes it to bind, which only checks the root and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.resources2.LayoutRes;

public final class CoordinatorContainerBinding2 {

    private final CoordinatorLayout root;

    private CoordinatorContainerBinding2(CoordinatorLayout root) {
        this.root = root;
    }

    /**
     * Rejects null with a NullPointerException; a root of any other type fails the cast with a
     * ClassCastException.
     */
    public static CoordinatorContainerBinding2 bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new CoordinatorContainerBinding2((CoordinatorLayout) rootView);
    }

    public static CoordinatorContainerBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CoordinatorContainerBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout's own root for bind. When attachToParent is
        // true, parent must be non-null.
        View view = inflater.inflate(LayoutRes.coordinatorContainer2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

}

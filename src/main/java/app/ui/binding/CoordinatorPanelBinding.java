/*
 * Holds the root CoordinatorLayout of the coordinatorPanel layout. inflate creates the view tree,
 * and bind checks and casts its root, the only view this binding tracks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.resources2.LayoutRes;

public final class CoordinatorPanelBinding {

    private final CoordinatorLayout root;

    private CoordinatorPanelBinding(CoordinatorLayout root) {
        this.root = root;
    }

    /**
     * Null input fails at once with a NullPointerException; the cast then requires a
     * CoordinatorLayout.
     */
    public static CoordinatorPanelBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new CoordinatorPanelBinding((CoordinatorLayout) rootView);
    }

    /**
     * With no parent, the view is not attached and gets no layout params generated by a parent.
     */
    public static CoordinatorPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CoordinatorPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is still passed so its layout params apply, while false keeps bind receiving the
        // inflated root.
        View view = inflater.inflate(LayoutRes.coordinatorPanel, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

}

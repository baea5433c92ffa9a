/*
 * Finds eight views of the pagerLayout layout, among them a ViewPager and a FloatingActionButton,
 * and keeps them in typed fields next to the ConstraintLayout root. inflate builds the tree and
 * gives its root to bind. bind performs the lookups in a fixed order and throws a
 * NullPointerException naming the first missing id instead of returning a partial binding.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;

public final class PagerLayoutBinding {

    /**
     * Holds the view passed to bind, cast to ConstraintLayout after all eight children were found.
     */
    private final ConstraintLayout root;

    /**
     * leftPanel, rightPanel and footerPanel are the first three lookups. Like every public field
     * here, each is set once and is never null.
     */
    public final LinearLayoutCompat leftPanel;

    public final LinearLayoutCompat rightPanel;

    public final LinearLayoutCompat footerPanel;

    public final FloatingActionButton addButton;

    public final ViewPager viewPager;

    public final AppCompatImageButton menuButton;

    public final MaterialTextView titleText;

    public final MaterialTextView subtitleText;

    /**
     * Private, so every instance comes from bind. The three LinearLayoutCompat and two
     * MaterialTextView parameters would accept each other's arguments without a compile error.
     */
    private PagerLayoutBinding(
            ConstraintLayout root,
            LinearLayoutCompat leftPanel,
            LinearLayoutCompat rightPanel,
            LinearLayoutCompat footerPanel,
            FloatingActionButton addButton,
            ViewPager viewPager,
            AppCompatImageButton menuButton,
            MaterialTextView titleText,
            MaterialTextView subtitleText
    ) {
        this.root = root;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.footerPanel = footerPanel;
        this.addButton = addButton;
        this.viewPager = viewPager;
        this.menuButton = menuButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static PagerLayoutBinding bind(View rootView) {
        LinearLayoutCompat leftPanel;
        LinearLayoutCompat rightPanel;
        LinearLayoutCompat footerPanel;
        FloatingActionButton addButton;
        ViewPager viewPager;
        AppCompatImageButton menuButton;
        MaterialTextView titleText;
        MaterialTextView subtitleText;

        // Set before each lookup, so after a failed lookup it holds that lookup's id; the initial
        // 0 cannot reach the message.
        int requiredId = 0;
        // For example, a layout without pagerViewPager passes the first four lookups and sets
        // requiredId to ResourceIds.pagerViewPager. The lookup returns null, and the break comes
        // before menuButton, titleText and subtitleText are searched.
        missing_id: {
            // findChildViewById looks below rootView only and returns null for a view that is not
            // a ViewGroup. A view with the id but another class throws a ClassCastException here.
            if ((leftPanel = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.pagerLeftPanel))) == null)
                break missing_id;
            if ((rightPanel = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.pagerRightPanel))) == null)
                break missing_id;
            if ((footerPanel = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.pagerFooterPanel))) == null)
                break missing_id;
            if ((addButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.pagerAddButton))) == null)
                break missing_id;
            if ((viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.pagerViewPager))) == null)
                break missing_id;
            if ((menuButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.pagerMenuButton)))
                    == null)
                break missing_id;
            if ((titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.pagerTitleText))) == null)
                break missing_id;
            // The final test is inverted, so success returns and failure falls through to the
            // throw; further lookups must go above it.
            if ((subtitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.pagerSubtitleText))) != null)
                return new PagerLayoutBinding(
                        (ConstraintLayout) rootView,
                        leftPanel,
                        rightPanel,
                        footerPanel,
                        addButton,
                        viewPager,
                        menuButton,
                        titleText,
                        subtitleText
                );
        }

        // Reports the missing view by its resource name. With a null rootView, the first lookup
        // fails and getResources throws a NullPointerException.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(requiredId)));
    }

    public static PagerLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PagerLayoutBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // false makes inflate return the layout's root for bind, with parent lending layout
        // params. When attachToParent is true, addView needs a non-null parent.
        View view = inflater.inflate(LayoutRes.pagerLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

}

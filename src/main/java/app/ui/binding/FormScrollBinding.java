/*
 * Binds nine views of the formScroll layout, found by id under a NestedScrollView root, into typed
 * fields. inflate makes the tree and passes the root to bind. bind stops at the first missing id
 * and throws a NullPointerException naming it, so a returned binding always has every field set.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;

public final class FormScrollBinding {

    /**
     * Set from the view passed to bind and cast only after every child lookup succeeded.
     */
    private final NestedScrollView root;

    /**
     * Each public field comes from one successful lookup in bind and stays fixed for the life of
     * the binding.
     */
    public final TextInputLayout inputLayout;

    public final LinearLayoutCompat containerLayout;

    public final MaterialButton firstButton;

    public final MaterialButton secondButton;

    public final MaterialButton thirdButton;

    public final MaterialTextView titleText;

    public final MaterialTextView subtitleText;

    public final MaterialCardView summaryCard;

    public final LinearLayoutCompat footerLayout;

    /**
     * Reached only from bind. The repeated MaterialButton, MaterialTextView and LinearLayoutCompat
     * parameters can be swapped without a compile error, so their order must match the call in
     * bind.
     */
    private FormScrollBinding(
            NestedScrollView root,
            TextInputLayout inputLayout,
            LinearLayoutCompat containerLayout,
            MaterialButton firstButton,
            MaterialButton secondButton,
            MaterialButton thirdButton,
            MaterialTextView titleText,
            MaterialTextView subtitleText,
            MaterialCardView summaryCard,
            LinearLayoutCompat footerLayout
    ) {
        this.root = root;
        this.inputLayout = inputLayout;
        this.containerLayout = containerLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.summaryCard = summaryCard;
        this.footerLayout = footerLayout;
    }

    public static FormScrollBinding bind(View rootView) {
        TextInputLayout inputLayout;
        LinearLayoutCompat containerLayout;
        MaterialButton firstButton;
        MaterialButton secondButton;
        MaterialButton thirdButton;
        MaterialTextView titleText;
        MaterialTextView subtitleText;
        MaterialCardView summaryCard;
        LinearLayoutCompat footerLayout;

        // Rewritten before each lookup, so on failure it holds the id just searched; the starting
        // 0 is never read.
        int requiredId = 0;
        // For example, if formTitleText is absent, the five earlier lookups succeed and requiredId
        // becomes ResourceIds.formTitleText. The break then skips subtitleText, summaryCard and
        // footerLayout on the way to the throw.
        missing_id: {
            // findChildViewById searches only the descendants of rootView and returns null if
            // rootView is not a ViewGroup. A found view of another class fails the cast.
            if ((inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.formInputLayout))) == null)
                break missing_id;
            if ((containerLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.formContainerLayout))) == null)
                break missing_id;
            if ((firstButton = (MaterialButton) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.formFirstButton))) == null)
                break missing_id;
            if ((secondButton = (MaterialButton) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.formSecondButton))) == null)
                break missing_id;
            if ((thirdButton = (MaterialButton) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.formThirdButton))) == null)
                break missing_id;
            if ((titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.formTitleText))) == null)
                break missing_id;
            if ((subtitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.formSubtitleText))) == null)
                break missing_id;
            if ((summaryCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.formSummaryCard))) == null)
                break missing_id;
            // Only the last lookup tests for success and returns the binding; a null footerLayout
            // leaves the block and reaches the throw.
            if ((footerLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.formFooterLayout))) != null)
                return new FormScrollBinding(
                        (NestedScrollView) rootView,
                        inputLayout,
                        containerLayout,
                        firstButton,
                        secondButton,
                        thirdButton,
                        titleText,
                        subtitleText,
                        summaryCard,
                        footerLayout
                );
        }

        // The message carries the resource name of the missing id. A null rootView also ends here,
        // in the getResources call.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(requiredId)));
    }

    public static FormScrollBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FormScrollBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with false gives bind the layout's root rather than parent. addView then
        // attaches it only on request, which requires a non-null parent.
        View view = inflater.inflate(LayoutRes.formScroll, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public NestedScrollView getRoot() {
        return root;
    }

}

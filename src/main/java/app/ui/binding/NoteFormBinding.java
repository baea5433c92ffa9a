/*
 * Holds typed references to the twelve required views of LayoutRes.noteForm under a
 * NestedScrollView root. The inflate overloads build the tree and pass it to bind. bind looks up
 * each view by ID in field order and, at the first miss, throws with that ID's resource name.
 * Since only bind constructs instances, every public field is non-null and getRoot returns the
 * root that was bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;

public final class NoteFormBinding {

    /**
     * Private and exposed only through getRoot.
     */
    private final NestedScrollView rootView;

    public final TextInputLayout titleLayout;

    public final MaterialTextView titleText;

    public final LinearLayoutCompat contentLayout;

    public final MaterialButton firstButton;

    public final MaterialButton secondButton;

    public final MaterialButton thirdButton;

    public final LinearLayoutCompat footerLayout;

    public final MaterialTextView footerText;

    public final TextInputLayout noteLayout;

    public final MaterialTextView noteText;

    public final MaterialCardView noteCard;

    public final MaterialTextView noteFooterText;

    /**
     * Private, so an instance exists only after bind has found all twelve views.
     */
    private NoteFormBinding(NestedScrollView rootView, TextInputLayout titleLayout,
            MaterialTextView titleText, LinearLayoutCompat contentLayout,
            MaterialButton firstButton, MaterialButton secondButton, MaterialButton thirdButton,
            LinearLayoutCompat footerLayout, MaterialTextView footerText,
            TextInputLayout noteLayout, MaterialTextView noteText, MaterialCardView noteCard,
            MaterialTextView noteFooterText) {
        this.rootView = rootView;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.noteLayout = noteLayout;
        this.noteText = noteText;
        this.noteCard = noteCard;
        this.noteFooterText = noteFooterText;
    }

    public NestedScrollView getRoot() {
        return rootView;
    }

    public static NoteFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NoteFormBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attach is false so parent can supply layout params without the view being added. addView
        // below attaches it only when attachToParent is true, which then requires a non-null
        // parent.
        View root = inflater.inflate(LayoutRes.noteForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required ID that was not found. A root that is
     * not a NestedScrollView throws ClassCastException, but only after all twelve lookups succeed.
     */
    public static NoteFormBinding bind(View rootView) {
        int id;
        // Leaves the block with the ID of the first missing view.
        missingId: {
            // id is assigned before each lookup so that, after a break, it still holds the ID that
            // failed.
            id = ResourceIds.noteFormTitleLayout;
            TextInputLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = ResourceIds.noteFormTitleText;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Uses the shared formBodyLayout constant, the same one LoginFormBinding binds as
            // footerLayout. Here the view under that ID becomes contentLayout.
            id = ResourceIds.formBodyLayout;
            LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIds.noteFormFirstButton;
            // The assignment casts the generic result to MaterialButton, so a view of another
            // class under this ID throws ClassCastException instead of being reported as missing.
            MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = ResourceIds.noteFormSecondButton;
            MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = ResourceIds.noteFormThirdButton;
            MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            id = ResourceIds.noteFormFooterLayout;
            LinearLayoutCompat footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = ResourceIds.noteFormFooterText;
            MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = ResourceIds.noteFormNoteLayout;
            TextInputLayout noteLayout = ViewBindings.findChildViewById(rootView, id);
            if (noteLayout == null) {
                break missingId;
            }

            id = ResourceIds.noteFormNoteText;
            MaterialTextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = ResourceIds.noteFormNoteCard;
            MaterialCardView noteCard = ViewBindings.findChildViewById(rootView, id);
            if (noteCard == null) {
                break missingId;
            }

            id = ResourceIds.noteFormNoteFooterText;
            MaterialTextView noteFooterText = ViewBindings.findChildViewById(rootView, id);
            if (noteFooterText == null) {
                break missingId;
            }

            // Reached only when none of the twelve lookups returned null.
            return new NoteFormBinding((NestedScrollView) rootView, titleLayout, titleText,
                    contentLayout, firstButton, secondButton, thirdButton, footerLayout, footerText,
                    noteLayout, noteText, noteCard, noteFooterText);
        }
        // For example, if the three buttons are found but footerLayout is not, id holds
        // noteFormFooterLayout and getResourceName gives its full "package:type/entry" name for
        // the message. The note views after it are not looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

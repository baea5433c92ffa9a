/*
 * Collects thirteen views of the editFormScroll layout, of mixed Material, AppCompat and platform
 * types, into typed fields next to the NestedScrollView root. inflate creates the tree and hands
 * its root to bind. bind looks up every id in a fixed order and builds the binding only when all
 * are present; the first absent id is reported in a NullPointerException.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;

public final class EditFormScrollBinding {

    /**
     * The view that bind received, cast to NestedScrollView only once all children were found;
     * read through getRoot.
     */
    private final NestedScrollView root;

    /**
     * Every public field is set once by the constructor from a non-null lookup in bind and never
     * changes.
     */
    public final TextInputLayout nameLayout;

    public final LinearLayoutCompat container;

    public final MaterialButton saveButton;

    public final MaterialButton cancelButton;

    public final MaterialButton deleteButton;

    public final LinearLayoutCompat optionsLayout;

    public final MaterialTextView infoText;

    public final TextInputLayout emailLayout;

    public final MaterialTextView hintText;

    public final MaterialCardView summaryCard;

    public final TextInputLayout passwordLayout;

    public final TextInputLayout confirmLayout;

    /**
     * dropdown has the platform AutoCompleteTextView type, and its lookup is the last one bind
     * performs.
     */
    public final AutoCompleteTextView dropdown;

    /**
     * Only bind calls this. Four parameters are TextInputLayout and three are MaterialButton, so a
     * swapped argument would still compile and bind the wrong view to a field.
     */
    private EditFormScrollBinding(
            NestedScrollView root,
            TextInputLayout nameLayout,
            LinearLayoutCompat container,
            MaterialButton saveButton,
            MaterialButton cancelButton,
            MaterialButton deleteButton,
            LinearLayoutCompat optionsLayout,
            MaterialTextView infoText,
            TextInputLayout emailLayout,
            MaterialTextView hintText,
            MaterialCardView summaryCard,
            TextInputLayout passwordLayout,
            TextInputLayout confirmLayout,
            AutoCompleteTextView dropdown
    ) {
        this.root = root;
        this.nameLayout = nameLayout;
        this.container = container;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
        this.optionsLayout = optionsLayout;
        this.infoText = infoText;
        this.emailLayout = emailLayout;
        this.hintText = hintText;
        this.summaryCard = summaryCard;
        this.passwordLayout = passwordLayout;
        this.confirmLayout = confirmLayout;
        this.dropdown = dropdown;
    }

    /**
     * Each local is assigned in the condition that tests it, so all thirteen are definitely
     * assigned and non-null when the constructor is called.
     */
    public static EditFormScrollBinding bind(View rootView) {
        TextInputLayout nameLayout;
        LinearLayoutCompat container;
        MaterialButton saveButton;
        MaterialButton cancelButton;
        MaterialButton deleteButton;
        LinearLayoutCompat optionsLayout;
        MaterialTextView infoText;
        TextInputLayout emailLayout;
        MaterialTextView hintText;
        MaterialCardView summaryCard;
        TextInputLayout passwordLayout;
        TextInputLayout confirmLayout;
        AutoCompleteTextView dropdown;

        // Overwritten before every lookup, so after a failed lookup it names that id; the initial
        // 0 never reaches the message.
        int requiredId = 0;
        // For example, if the layout has no editDeleteButton, nameLayout, container, saveButton
        // and cancelButton are found. requiredId then becomes ResourceIds.editDeleteButton, the
        // null result breaks here, and the eight later lookups never run.
        missing_id: {
            // findChildViewById looks only below rootView and returns null for a view that is not
            // a ViewGroup. A match of the wrong class throws a ClassCastException at the cast.
            if ((nameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.editNameLayout)))
                    == null)
                break missing_id;
            if ((container = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.editContainer))) == null)
                break missing_id;
            if ((saveButton = (MaterialButton) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.editSaveButton))) == null)
                break missing_id;
            if ((cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.editCancelButton)))
                    == null)
                break missing_id;
            if ((deleteButton = (MaterialButton) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.editDeleteButton)))
                    == null)
                break missing_id;
            if ((optionsLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.editOptionsLayout)))
                    == null)
                break missing_id;
            if ((infoText = (MaterialTextView) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.editInfoText))) == null)
                break missing_id;
            if ((emailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.editEmailLayout))) == null)
                break missing_id;
            if ((hintText = (MaterialTextView) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.editHintText))) == null)
                break missing_id;
            if ((summaryCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.editSummaryCard)))
                    == null)
                break missing_id;
            if ((passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.editPasswordLayout)))
                    == null)
                break missing_id;
            if ((confirmLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.editConfirmLayout)))
                    == null)
                break missing_id;
            // The final test is inverted: a found dropdown returns the binding, and a missing one
            // drops through to the throw. New lookups therefore belong above this line.
            if ((dropdown = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, (requiredId = ResourceIds.editDropdown))) != null)
                return new EditFormScrollBinding(
                        (NestedScrollView) rootView,
                        nameLayout,
                        container,
                        saveButton,
                        cancelButton,
                        deleteButton,
                        optionsLayout,
                        infoText,
                        emailLayout,
                        hintText,
                        summaryCard,
                        passwordLayout,
                        confirmLayout,
                        dropdown
                );
        }

        // Builds the message from the resource name of requiredId, which always holds the id that
        // was just found missing.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(requiredId)));
    }

    public static EditFormScrollBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EditFormScrollBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // false keeps the inflated root as the result for bind, while parent lends its layout
        // params. When attachToParent is true, parent must not be null.
        View view = inflater.inflate(LayoutRes.editFormScroll, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public NestedScrollView getRoot() {
        return root;
    }

}

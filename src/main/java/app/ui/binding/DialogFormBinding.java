/*
 * Holds typed references to the sixteen required views of LayoutRes.dialogForm under a
 * NestedScrollView root. The inflate overloads create the tree and pass it to bind, which resolves
 * the views one by one in field order. The first ID that finds nothing stops the search and
 * becomes the subject of the thrown exception. Since instances come only from bind, every public
 * field is non-null and getRoot returns the root that was bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;

public final class DialogFormBinding {

    /**
     * Private and reached through getRoot, which keeps its NestedScrollView type.
     */
    private final NestedScrollView rootView;

    public final TextInputLayout titleInput;

    public final LinearLayoutCompat contentLayout;

    public final MaterialButton primaryButton;

    public final MaterialButton secondaryButton;

    public final MaterialButton tertiaryButton;

    public final LinearLayoutCompat optionsLayout;

    public final MaterialTextView labelText;

    /**
     * Bound on its own ID, like secondRadio and radioGroup. bind does not check that the radio
     * buttons sit inside that group.
     */
    public final RadioButton firstRadio;

    public final RadioGroup radioGroup;

    public final MaterialTextView hintText;

    public final MaterialTextView summaryText;

    public final RadioButton secondRadio;

    /**
     * Typed as the platform AutoCompleteTextView, so any subclass placed under this ID also passes
     * the cast in bind.
     */
    public final AutoCompleteTextView dropdownField;

    public final MaterialCardView cardView;

    public final MaterialTextView footerText;

    public final TextInputLayout footerInputLayout;

    /**
     * Private, so instances exist only after bind has found all sixteen views.
     */
    private DialogFormBinding(NestedScrollView rootView, TextInputLayout titleInput,
            LinearLayoutCompat contentLayout, MaterialButton primaryButton,
            MaterialButton secondaryButton, MaterialButton tertiaryButton,
            LinearLayoutCompat optionsLayout, MaterialTextView labelText, RadioButton firstRadio,
            RadioGroup radioGroup, MaterialTextView hintText, MaterialTextView summaryText,
            RadioButton secondRadio, AutoCompleteTextView dropdownField,
            MaterialCardView cardView, MaterialTextView footerText,
            TextInputLayout footerInputLayout) {
        this.rootView = rootView;
        this.titleInput = titleInput;
        this.contentLayout = contentLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.optionsLayout = optionsLayout;
        this.labelText = labelText;
        this.firstRadio = firstRadio;
        this.radioGroup = radioGroup;
        this.hintText = hintText;
        this.summaryText = summaryText;
        this.secondRadio = secondRadio;
        this.dropdownField = dropdownField;
        this.cardView = cardView;
        this.footerText = footerText;
        this.footerInputLayout = footerInputLayout;
    }

    public NestedScrollView getRoot() {
        return rootView;
    }

    public static DialogFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogFormBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attach is false so the inflater can use parent only for layout params. The addView below
        // attaches the view only on request, and a null parent with attachToParent true fails
        // there.
        View root = inflater.inflate(LayoutRes.dialogForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required ID that is absent. A root that is not
     * a NestedScrollView throws ClassCastException, but only once all lookups have passed.
     */
    public static DialogFormBinding bind(View rootView) {
        int id;
        // Leaves the block with the ID of the first missing view.
        missingId: {
            // id is set before each search so that a break leaves it holding the ID that just
            // failed.
            id = ResourceIds.dialogFormTitleInput;
            // The assignment casts the generic result to TextInputLayout. If the view under this
            // ID has another class, ClassCastException is thrown before the null check runs.
            TextInputLayout titleInput = ViewBindings.findChildViewById(rootView, id);
            if (titleInput == null) {
                break missingId;
            }

            id = ResourceIds.dialogFormContentLayout;
            LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIds.dialogFormPrimaryButton;
            MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ResourceIds.dialogFormSecondaryButton;
            MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = ResourceIds.dialogFormTertiaryButton;
            MaterialButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryButton == null) {
                break missingId;
            }

            id = ResourceIds.dialogFormOptionsLayout;
            LinearLayoutCompat optionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (optionsLayout == null) {
                break missingId;
            }

            id = ResourceIds.dialogFormLabelText;
            MaterialTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = ResourceIds.dialogFormFirstRadio;
            // Looked up independently of radioGroup below. The search order follows the field
            // order, not the nesting in the layout.
            RadioButton firstRadio = ViewBindings.findChildViewById(rootView, id);
            if (firstRadio == null) {
                break missingId;
            }

            id = ResourceIds.dialogFormRadioGroup;
            // A RadioGroup is a ViewGroup, and only this container is checked here. Its other
            // children need not be the two radio buttons bound above.
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = ResourceIds.dialogFormHintText;
            MaterialTextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = ResourceIds.dialogFormSummaryText;
            MaterialTextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            id = ResourceIds.dialogFormSecondRadio;
            RadioButton secondRadio = ViewBindings.findChildViewById(rootView, id);
            if (secondRadio == null) {
                break missingId;
            }

            id = ResourceIds.dialogFormDropdownField;
            // Checked for null in the same way as the Material views. An AutoCompleteTextView or
            // any subclass satisfies the cast.
            AutoCompleteTextView dropdownField = ViewBindings.findChildViewById(rootView, id);
            if (dropdownField == null) {
                break missingId;
            }

            id = ResourceIds.dialogFormCardView;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = ResourceIds.dialogFormFooterText;
            MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = ResourceIds.dialogFormFooterInputLayout;
            TextInputLayout footerInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerInputLayout == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups returned views. The root is cast here.
            return new DialogFormBinding((NestedScrollView) rootView, titleInput, contentLayout,
                    primaryButton, secondaryButton, tertiaryButton, optionsLayout, labelText,
                    firstRadio, radioGroup, hintText, summaryText, secondRadio, dropdownField,
                    cardView, footerText, footerInputLayout);
        }
        // For example, if every view through labelText is found but firstRadio is not, id still
        // holds dialogFormFirstRadio. The message then carries its full "package:type/entry"
        // resource name, and radioGroup and the rest are never looked up. The local String and the
        // block label share a name without conflict, since labels live in their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

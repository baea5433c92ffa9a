/*
 * Holds typed references to the text_input_edit layout: a scrolling root with two text input
 * layouts and an edit field, header, hint, detail and footnote texts, a card, two linear
 * containers and cancel, save and delete buttons. The inflate methods create the tree and always
 * finish in bind, and bind can also wrap a root the caller inflated elsewhere. bind looks up all
 * thirteen children in a fixed order and either returns a complete binding or throws, naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.ResourceIds;

/**
 * Every view reference is final and set once by the private constructor, and bind is its only
 * caller.
 */
public final class TextInputEditBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputLayout firstInputLayout;

  @NonNull
  public final MaterialTextView headerText;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final LinearLayoutCompat footerRow;

  /**
   * Typed as the editable field itself rather than its surrounding layout, so callers can read or
   * set its text directly.
   */
  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final MaterialTextView hintText;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final MaterialTextView detailText;

  @NonNull
  public final MaterialCardView contentCard;

  @NonNull
  public final MaterialTextView footnoteText;

  /**
   * Stores each argument under a field of the same name without checking it; the non-null
   * guarantee depends on the null checks bind makes first.
   */
  private TextInputEditBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputLayout firstInputLayout, @NonNull MaterialTextView headerText,
      @NonNull LinearLayoutCompat container, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton saveButton, @NonNull MaterialButton deleteButton,
      @NonNull LinearLayoutCompat footerRow, @NonNull TextInputEditText inputField,
      @NonNull MaterialTextView hintText, @NonNull TextInputLayout secondInputLayout,
      @NonNull MaterialTextView detailText, @NonNull MaterialCardView contentCard,
      @NonNull MaterialTextView footnoteText) {
    this.rootView = rootView;
    this.firstInputLayout = firstInputLayout;
    this.headerText = headerText;
    this.container = container;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.deleteButton = deleteButton;
    this.footerRow = footerRow;
    this.inputField = inputField;
    this.hintText = hintText;
    this.secondInputLayout = secondInputLayout;
    this.detailText = detailText;
    this.contentCard = contentCard;
    this.footnoteText = footnoteText;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is returned detached and without layout params from a
   * container.
   */
  @NonNull
  public static TextInputEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only to shape layout params during inflation; when attachToParent is true the root
   * is then added with addView, so parent must be non-null in that case.
   */
  @NonNull
  public static TextInputEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.resources2.LayoutRes.text_input_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the root's descendants with ViewBindings.findChildViewById in a fixed order. When
   * several views are absent, the earliest decides the message: with both the input field and the
   * footnote missing, the input field id is reported because it is checked first.
   */
  @NonNull
  public static TextInputEditBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it holds the id that failed.
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = ResourceIds.text_input_edit_first_input;
      TextInputLayout firstInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = ResourceIds.text_input_edit_header;
      MaterialTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ResourceIds.text_input_edit_container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.text_input_edit_cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ResourceIds.text_input_edit_save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ResourceIds.text_input_edit_delete_button;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = ResourceIds.text_input_edit_footer_row;
      LinearLayoutCompat footerRow = ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      id = ResourceIds.text_input_edit_input_field;
      TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = ResourceIds.text_input_edit_hint;
      MaterialTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ResourceIds.text_input_edit_second_input;
      TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = ResourceIds.text_input_edit_detail;
      MaterialTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ResourceIds.text_input_edit_content_card;
      MaterialCardView contentCard = ViewBindings.findChildViewById(rootView, id);
      if (contentCard == null) {
        break missingId;
      }

      id = ResourceIds.text_input_edit_footnote;
      MaterialTextView footnoteText = ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast throws ClassCastException if the
      // root is not a NestedScrollView.
      return new TextInputEditBinding((NestedScrollView) rootView, firstInputLayout, headerText,
          container, cancelButton, saveButton, deleteButton, footerRow, inputField, hintText,
          secondInputLayout, detailText, contentCard, footnoteText);
    }
    // Turns the failing id into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for one file-list item. Inflating resolves six child views by id in a fixed order
 * and returns a binding that holds them, with the root cast to ConstraintLayout. The first lookup
 * that finds nothing leaves the labeled block, and the method throws NullPointerException carrying
 * that id's resource name. The one-argument overload passes no parent and does not attach.
 */
package com.evvivo.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvivo.clear.R;

public final class ItemFileListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView imageViewRubbish;

  @NonNull
  public final ImageView imageViewType;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View viewPercent;

  /**
   * The parameter order (checkBox, the two images, description, name, percent view) differs from
   * the field order, and inflate passes its arguments in this order.
   */
  public ItemFileListBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ImageView imageViewRubbish, @NonNull ImageView imageViewType,
      @NonNull TextView descriptionText, @NonNull TextView nameText, @NonNull View viewPercent) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.descriptionText = descriptionText;
    this.imageViewRubbish = imageViewRubbish;
    this.imageViewType = imageViewType;
    this.nameText = nameText;
    this.viewPercent = viewPercent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below, so the returned
    // root is the item view and not the parent.
    View root = inflater.inflate(R.layout.item_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(root, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.imageViewRubbish;
      ImageView imageViewRubbish = ViewBindings.findChildViewById(root, id);
      if (imageViewRubbish == null) {
        break missingId;
      }

      id = R.id.imageViewType;
      ImageView imageViewType = ViewBindings.findChildViewById(root, id);
      if (imageViewType == null) {
        break missingId;
      }

      // The description and name fields are bound from the views with ids textViewDescription and
      // textViewName.
      id = R.id.textViewDescription;
      TextView descriptionText = ViewBindings.findChildViewById(root, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView nameText = ViewBindings.findChildViewById(root, id);
      if (nameText == null) {
        break missingId;
      }

      // viewPercent is typed as a plain View, so a view of any class with this id is accepted.
      id = R.id.viewPercent;
      View viewPercent = ViewBindings.findChildViewById(root, id);
      if (viewPercent == null) {
        break missingId;
      }

      return new ItemFileListBinding((ConstraintLayout) root, checkBox, imageViewRubbish,
          imageViewType, descriptionText, nameText, viewPercent);
    }
    // Reached only through break; for example, if imageViewType is missing, id equals
    // R.id.imageViewType and that resource name goes into the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

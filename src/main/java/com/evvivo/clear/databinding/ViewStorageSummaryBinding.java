/*
 * View binding for the storage summary layout. Inflating looks up eight child views by id, in
 * order: the percent block, three guidelines and four text views. All eight must exist, but the
 * guidelines are only checked and not kept, so the binding holds the root, the percent block and
 * the four texts. A missing view breaks out of the labeled block and leads to a
 * NullPointerException that names that id.
 */
package com.evvivo.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvivo.clear.R;

public final class ViewStorageSummaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout blockPercentLayout;

  @NonNull
  public final TextView blankText;

  @NonNull
  public final TextView fileText;

  @NonNull
  public final TextView rubbishText;

  @NonNull
  public final TextView systemText;

  /**
   * Arguments go in block, blank, file, rubbish, system order, which matches how inflate calls it.
   */
  public ViewStorageSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout blockPercentLayout, @NonNull TextView blankText,
      @NonNull TextView fileText, @NonNull TextView rubbishText, @NonNull TextView systemText) {
    this.rootView = rootView;
    this.blockPercentLayout = blockPercentLayout;
    this.blankText = blankText;
    this.fileText = fileText;
    this.rubbishText = rubbishText;
    this.systemText = systemText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStorageSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStorageSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true the root is added to the parent
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_storage_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.blockPercent;
      ConstraintLayout blockPercentLayout = ViewBindings.findChildViewById(root, id);
      if (blockPercentLayout == null) {
        break missingId;
      }

      // The three guideline lookups only check that the views exist; a layout without them fails
      // here even though the binding never exposes them.
      id = R.id.guideLineFile;
      Guideline guideLineFile = ViewBindings.findChildViewById(root, id);
      if (guideLineFile == null) {
        break missingId;
      }

      id = R.id.guideLineRubbish;
      Guideline guideLineRubbish = ViewBindings.findChildViewById(root, id);
      if (guideLineRubbish == null) {
        break missingId;
      }

      id = R.id.guideLineSystem;
      Guideline guideLineSystem = ViewBindings.findChildViewById(root, id);
      if (guideLineSystem == null) {
        break missingId;
      }

      // The text views are found under textView* ids and stored as blankText, fileText,
      // rubbishText and systemText.
      id = R.id.textViewBlank;
      TextView textViewBlank = ViewBindings.findChildViewById(root, id);
      if (textViewBlank == null) {
        break missingId;
      }

      id = R.id.textViewFile;
      TextView textViewFile = ViewBindings.findChildViewById(root, id);
      if (textViewFile == null) {
        break missingId;
      }

      id = R.id.textViewRubbish;
      TextView textViewRubbish = ViewBindings.findChildViewById(root, id);
      if (textViewRubbish == null) {
        break missingId;
      }

      id = R.id.textViewSystem;
      TextView textViewSystem = ViewBindings.findChildViewById(root, id);
      if (textViewSystem == null) {
        break missingId;
      }

      return new ViewStorageSummaryBinding((ConstraintLayout) root, blockPercentLayout,
          textViewBlank, textViewFile, textViewRubbish, textViewSystem);
    }
    // id names the lookup that failed, because each step overwrites it before searching; for
    // example, a missing guideLineRubbish reports that id.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Custom ConstraintLayout that inflates the storage summary layout into itself in its constructor.
 * When its own inflation finishes, it gives id-less children of the percent block an id, copies
 * that block's constraints into constraintSet, and fills the four summary texts with zero-byte
 * values.
 */
package com.evvivo.clear.ui.view;

import android.content.Context;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.evvivo.clear.R;
import com.evvivo.clear.databinding.ViewStorageSummaryBinding;

public final class StorageSummary extends ConstraintLayout {
    public final ViewStorageSummaryBinding binding;
    /**
     * Holds a copy of the percent block's constraints, taken in onFinishInflate.
     */
    public final ConstraintSet constraintSet = new ConstraintSet();

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        ViewStorageSummaryBinding views = this.binding;
        ViewGroup layout = views.blockPercentLayout;
        // i is the next index to read, and position keeps the current index before i advances.
        int i = 0;

        // Children without an id get their 1-based position as id
        while(true) {
            int position = i;
            if (!(i < layout.getChildCount())) {
                break;
            }

            ++i;
            View child = layout.getChildAt(position);
            if (child == null) {
                // A null child at an index below getChildCount is treated as an error.
                throw new IndexOutOfBoundsException();
            }

            // Example: the child at index 2 gets id 3; the check catches wrap-around to a negative
            // id.
            ++position;
            if (position < 0) {
                throw new ArithmeticException(
                        "Index overflow has happened.");
            }

            // Children that already have an id keep it.
            if (child.getId() == View.NO_ID) {
                child.setId(position);
            }
        }

        // This runs after the loop because ConstraintSet.clone requires every child to have an id.
        this.constraintSet.clone(this.binding.blockPercentLayout);
        this.binding.systemText.setText(this.getContext().getString(R.string.state_fileCount_system, Formatter.formatFileSize(this.getContext(), 0L)));
        this.binding.blankText.setText(this.getContext().getString(R.string.state_fileCount_blank, Formatter.formatFileSize(this.getContext(), 0L)));
        // The file and rubbish strings take a second argument, a count, which is 0 here.
        this.binding.fileText.setText(this.getContext().getString(R.string.state_fileCount_file, Formatter.formatFileSize(this.getContext(), 0L), 0));
        this.binding.rubbishText.setText(this.getContext().getString(R.string.state_fileCount_rubbish, Formatter.formatFileSize(this.getContext(), 0L), 0));
    }

    public StorageSummary(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewStorageSummaryBinding inflated = ViewStorageSummaryBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflated;
    }
}

/*
 * Lists the children of one FileNode, opens subfolders in new screens, and in select mode lets
 * rows be deleted or marked for cleaning or keeping. The adapter holds the select-mode flag and
 * the set of selected row indices, and setSelectMode flips that flag. applySelectionToLists reads
 * the set, moves paths between the shared white and black lists and saves both. It then runs
 * UpdateRubbishJob in the background behind a progress dialog, which its completion handler closes
 * on the main scope.
 */
package app.files;

import android.app.ProgressDialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import base.BaseFragment;
import app.clear.filelist.FileListAdapter;
import app.coroutines.CoroutineScopes;
import app.filetree.BlackListOrder;
import app.filetree.FileTreeManager;
import app.filetree.PathConfig;
import app.filetree.SortComparator;
import app.filetree.WhiteListOrder;
import app.model.FileNode;
import util.ConfigStore;
import app.utils.DebouncedClickListener;
import util.JsonHelper;
import app.utils.ViewClickBinder;

import com.raltebex.android.base.activity.StandardActivity;
import com.evvivo.clear.R;
import com.evvivo.clear.databinding.FragmentFileListBinding;

import java.util.ArrayList;
import java.util.HashSet;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FileListFragment extends BaseFragment<FragmentFileListBinding> {
    /**
     * Folder shown by this screen. Row positions index into its children list.
     */
    public final FileNode file;
    public final FileListAdapter adapter;

    public FileListFragment(FileNode file) {
        Intrinsics.checkNotNullParameter(file, "file");
        this.file = file;
        // Built once over the children list given at construction.
        this.adapter = new FileListAdapter(file.children, this);
    }

    @Override
    public void refreshUi() {
        // The storage root gets a fixed caption. Any other folder shows its own name.
        String title = Intrinsics.areEqual(file.path, FileTreeManager.Storage.INSTANCE.getRoot().path) ? getString(R.string.caption_text_mine) : file.name;
        getBinding().titleView.setTitle(title);
        // Every case-sensitive occurrence of the root path becomes a label. For example, root
        // "/storage/emulated/0" and path "/storage/emulated/0/DCIM" show as the label then
        // "/DCIM".
        getBinding().textViewPath.setText(StringsKt.replace(file.path, FileTreeManager.Storage.INSTANCE.getRoot().path, getString(R.string.str_path_rootFile), false));
        // An empty folder shows the empty text and returns before the adapter is attached.
        // INVISIBLE keeps the list's space in the layout.
        if (file.children.isEmpty()) {
            getBinding().textViewEmpty.setVisibility(View.VISIBLE);
            getBinding().recyclerView.setVisibility(View.INVISIBLE);
            return;
        }
        getBinding().textViewEmpty.setVisibility(View.INVISIBLE);
        getBinding().recyclerView.setVisibility(View.VISIBLE);
        getBinding().recyclerView.setAdapter(adapter);
    }

    @Override
    public void initViews() {
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this.requireActivity()));
        getBinding().recyclerView.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));

        // Leaving select mode keeps the selection, because setSelectMode clears it only on entry.
        // The confirm dialog appears only when rows are selected, and it cannot be cancelled.
        ViewClickBinder.bind(getBinding().textViewDelete, it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            setSelectMode(false);
            if (!adapter.selected.isEmpty()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext());
                builder.setTitle(getString(R.string.dialog_list_file_delete_title));
                builder.setMessage(getString(R.string.dialog_list_file_delete_message));
                builder.setCancelable(false);
                builder.setPositiveButton(android.R.string.ok, new DeleteProgressListener(0, this));
                builder.setNegativeButton(android.R.string.cancel, null);
                builder.create().show();
            }
            return Unit.INSTANCE;
        });

        // Clean and Hold share applySelectionToLists. true sends paths to the black list, false to
        // the white list.
        ViewClickBinder.bind(getBinding().textViewClean, it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            applySelectionToLists(this, true);
            return Unit.INSTANCE;
        });

        ViewClickBinder.bind(getBinding().textViewHold, it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            FileListFragment.applySelectionToLists(this, false);
            return Unit.INSTANCE;
        });

        ViewClickBinder.bind(getBinding().imageViewClose, it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            setSelectMode(false);
            return Unit.INSTANCE;
        });

        // Select-all passes -1 instead of a row position, then rebinds every row with the
        // "CheckBox" payload.
        View view = getBinding().checkBoxAll;
        view.setOnClickListener(new DebouncedClickListener(view, 0L, it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            adapter.toggleSelection(-1);
            int size = adapter.getItemCount();
            adapter.notifyItemRangeChanged(0, size, "CheckBox");
            return Unit.INSTANCE;
        }));
    }

    @Override
    public void onBackPressed() {
        // Back leaves select mode first. Only outside select mode does the screen close.
        if (adapter.editMode) {
            this.setSelectMode(false);
        } else {
            super.onBackPressed();
        }
    }

    public void onItemClick(int position) {
        if (adapter.editMode) {
            // In select mode a tap toggles the row, sets the select-all box from toggleSelection's
            // result, and rebinds just that row.
            getBinding().checkBoxAll.setChecked(adapter.toggleSelection(position));
            adapter.notifyItemRangeChanged(position, 1, "CheckBox");
        } else {
            // Outside select mode only folders react. A tap on a plain file does nothing.
            FileNode file = this.file.children.get(position);
            if (file.isDirectory) {
                StandardActivity.start(new FileListFragment(file)).withResult(it -> {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // On return from the child screen every row is rebound in full with a null
                    // payload.
                    int size = adapter.items.size();
                    adapter.notifyItemRangeChanged(0, size, null);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    /** A long press enters select mode with the pressed row selected. */
    public void onItemLongClick(int position) {
        // Ignored while already in select mode. The selection is cleared on entry before
        // onItemClick toggles the pressed row, so the row ends up selected.
        if (!adapter.editMode) {
            setSelectMode(true);
            onItemClick(position);
        }
    }

    public void setSelectMode(boolean editMode) {
        adapter.editMode = editMode;
        // Clearing only on entry lets code that leaves select mode still read what was picked.
        if (editMode) adapter.selected.clear();

        int size = adapter.getItemCount();
        // Every row redraws its check box for the new mode.
        adapter.notifyItemRangeChanged(0, size, "CheckBox");

        if (editMode) {
            getBinding().linearLayoutButtonBar.setVisibility(View.VISIBLE);
        } else {
            getBinding().linearLayoutButtonBar.setVisibility(View.GONE);
        }
    }

    public static void applySelectionToLists(FileListFragment frag, boolean toClean) {
        // Leaving select mode keeps adapter.selected. An empty selection stops here, with no save
        // and no dialog.
        frag.setSelectMode(false);
        FileListAdapter adapter = frag.adapter;

        if (adapter.selected.isEmpty()) return;

        HashSet<Integer> selected = adapter.selected;
        // A HashSet is a Collection, so the capacity equals its size. 10 applies only to other
        // iterables.
        ArrayList<String> selectedPaths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selected, 10));
        for (Number number : selected) {
            int index = number.intValue();
            // Each index maps to its child's path. For example, {0, 3} gives the paths of children
            // 0 and 3, in set iteration order.
            String path = frag.file.children.get(index).path;
            selectedPaths.add(path);
        }

        if (toClean) {
            // A path leaves the white list and joins the black list only if absent, so repeats
            // make no duplicates. Both lists are saved because both may change.
            for (String path : selectedPaths) {
                PathConfig.whiteList().remove(path);
                if (!PathConfig.blackList().contains(path)) {
                    PathConfig.blackList().add(path);
                }
            }
            CollectionsKt.sortWith(PathConfig.blackList(), new SortComparator(BlackListOrder.INSTANCE, 2));
            ConfigStore.save(JsonHelper.toJson(PathConfig.whiteList()), "WHITE_LIST");
            ConfigStore.save(JsonHelper.toJson(PathConfig.blackList()), "BLACK_LIST");
        } else {
            // Mirror case: paths leave the black list and join the white list once.
            for (String path : selectedPaths) {
                PathConfig.blackList().remove(path);
                if (!PathConfig.whiteList().contains(path)) {
                    PathConfig.whiteList().add(path);
                }
            }
            CollectionsKt.sortWith(PathConfig.whiteList(), new SortComparator(WhiteListOrder.INSTANCE, 3));
            ConfigStore.save(JsonHelper.toJson(PathConfig.whiteList()), "WHITE_LIST");
            ConfigStore.save(JsonHelper.toJson(PathConfig.blackList()), "BLACK_LIST");
        }

        // Shared by reference with UpdateRubbishJob and UpdateRubbishCompletionHandler, so the
        // main-thread step sees whatever the job adds.
        ArrayList<Integer> selectedIndices = new ArrayList<>();
        ProgressDialog dialog = new ProgressDialog(frag.requireContext());
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(false);
        dialog.setMessage(frag.getString(R.string.dialog_list_file_updating));
        // Maximum equals the number of selected rows.
        dialog.setMax(selected.size());
        dialog.show();

        CoroutineScope scope = CoroutineScopes.background;
        // The completion handler runs whether the job finishes, fails or is cancelled, and it
        // alone leads to the dialog closing.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateRubbishJob(frag, selectedIndices, dialog)).invokeOnCompletion(new UpdateRubbishCompletionHandler(dialog, frag, selectedIndices));
    }
}

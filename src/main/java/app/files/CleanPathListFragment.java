/*
 * Lists PathConfig's clean-path white list or black list and lets the user remove entries.
 * loadData reads "mode" from the arguments, sets the title, copies the chosen list into pathList
 * with the storage root shortened for display, and then attaches the adapter. A row tap goes to
 * ItemClickHandler, whose confirm dialog runs RemoveItemListener to drop the same index from
 * PathConfig and from pathList.
 */
package app.files;

import android.os.BaseBundle;
import android.os.Environment;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clear.filelist.PathAdapter;
import app.filetree.FileTreeManager;
import app.filetree.PathConfig;
import base.BaseFragment;
import com.evvivo.clear.R;
import com.evvivo.clear.databinding.FragmentCleanPathListBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;

/** 垃圾清理路径配置 */
public final class CleanPathListFragment extends BaseFragment<FragmentCleanPathListBinding> {
    public static final int DEFAULT_MODE = 0;
    /**
     * Built around pathList itself, so the entries loadData adds later reach it without a new list
     * being handed over.
     */
    public final PathAdapter adapter;
    /**
     * 1 selects the white list and 2 the black list; RemoveItemListener reads this to pick which
     * list to edit.
     */
    public int mode;
    /**
     * Entry i is the display form of entry i of the chosen PathConfig list; removal uses one index
     * for both, so their order must stay aligned.
     */
    public final ArrayList<String> pathList;

    public CleanPathListFragment() {
        ArrayList<String> arrayList = new ArrayList<>();
        this.pathList = arrayList;
        this.adapter = new PathAdapter(arrayList, new ItemClickHandler(this));
        this.mode = 1;
    }

    @Override
    public final void initViews() {
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        RecyclerView rv = getBinding().recyclerView;
        rv.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));
    }

    @Override
    public final void loadData() {
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            // A missing "mode" also falls back to 1; a value other than 1 or 2 leaves the title
            // unset and the list empty.
            mode = arguments.getInt("mode", 1);
        } else  {
            mode = 1;
        }
        // For example, if basicPath is "/storage/emulated/0", then "/storage/emulated/0/Download"
        // is listed as the str_path_rootFile text followed by "/Download"; replace acts on every
        // occurrence.
        String basicPath = Environment.getExternalStorageDirectory().getPath();
        
        if (mode == 1) {
            getBinding().titleView.setTitle(getString(R.string.caption_text_white));
            Iterator<String> iterator = PathConfig.getWhiteList().iterator();
            while (iterator.hasNext()) {
                String path = iterator.next();
                String str = getString(R.string.str_path_rootFile);
                pathList.add(path.replace(basicPath, str));
            }
        } else if (mode == 2) {
            getBinding().titleView.setTitle(getString(R.string.caption_text_black));
            Iterator<String> it2 = PathConfig.getBlackList().iterator();
            while (it2.hasNext()) {
                String path = it2.next();
                String str = getString(R.string.str_path_rootFile);

                String displayPath;
                displayPath = path.replace(basicPath, str);

                pathList.add(displayPath);
            }
        }
        getBinding().recyclerView.setAdapter(adapter);
    }

    /**
     * Called with a row index, which is then used as an index into pathList.
     */
    private final class ItemClickHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
        @Override
        public Unit invoke(Integer num) {
            showRemoveDialog(num);
            return Unit.INSTANCE;
        }

        public void showRemoveDialog(Integer num) {
            int intValue = num.intValue();
            CleanPathListFragment fragment = this.receiver;
            // While FileTreeManager.scanState is 1 the tap is ignored, so no path can be removed
            // in that state.
            if (FileTreeManager.scanState != 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
                Object[] objArr = {fragment.pathList.get(intValue)};
                // The path's display form fills the placeholder of dialog_list_path_remove.
                String message = fragment.requireContext().getResources().getString(R.string.dialog_list_path_remove, objArr);
                builder.setMessage(message);
                RemoveItemListener listener = new RemoveItemListener(fragment, intValue);

                builder.setPositiveButton(android.R.string.ok, listener);
                builder.setNegativeButton(android.R.string.cancel, null);
                builder.create().show();
            }
        }

        /**
         * The fragment whose pathList, mode and adapter this handler and its RemoveItemListener
         * act on.
         */
        private final CleanPathListFragment receiver;

        public ItemClickHandler(CleanPathListFragment obj) {
            // Bound to the fragment, taking one int argument.
            super(1);
            this.receiver = obj;
        }
    }
}

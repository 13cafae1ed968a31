/*
 * On OK, removes the entry at position from PathConfig's white list (owner mode 1) or black list
 * (any other mode) and saves that whole list as JSON under "WHITE_LIST" or "BLACK_LIST". It then
 * drops the same index from the fragment's pathList and updates the adapter.
 */
package app.files;

import android.content.DialogInterface;


import app.clear.filelist.PathAdapter;
import app.filetree.PathConfig;
import util.ConfigStore;
import util.JsonHelper;

import java.util.ArrayList;

public final class RemoveItemListener implements DialogInterface.OnClickListener {
    public final CleanPathListFragment owner;
    public final int position;

    public RemoveItemListener(CleanPathListFragment cleanPathListFragment, int position) {
        this.owner = cleanPathListFragment;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        CleanPathListFragment owner = this.owner;
        int mode = owner.mode;
        int position = this.position;
        if (mode == 1) {
            PathConfig.getWhiteList().remove(position);
            ConfigStore.save(JsonHelper.toJson(PathConfig.getWhiteList()), "WHITE_LIST");
        } else {
            PathConfig.getBlackList().remove(position);
            ConfigStore.save(JsonHelper.toJson(PathConfig.getBlackList()), "BLACK_LIST");
        }
        ArrayList<String> arrayList = owner.pathList;
        arrayList.remove(position);
        PathAdapter adapter = owner.adapter;
        adapter.notifyItemRemoved(position);
        // Rows after the removed one shift up. For example, removing index 1 of 5 leaves 4 rows
        // and rebinds indexes 1 to 3 with their new positions.
        adapter.notifyItemRangeChanged(position, arrayList.size() - position, null);
    }
}

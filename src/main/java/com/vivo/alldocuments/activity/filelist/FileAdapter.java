/*
 * Binds each DocItem to a row by showing, in R.id.name, the path text after the last slash, or the
 * item's title when the path has no slash.
 */
package com.vivo.alldocuments.activity.filelist;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.vivo.alldocuments.R;
import java.util.List;

import app.doclist.DocItem;

public class FileAdapter extends BaseQuickAdapter<DocItem, BaseViewHolder> {

    public FileAdapter(int layoutResId,
                       List<DocItem> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, DocItem item) {
        String title = item.title;
        String path = item.path;
        String name;
        // Example: /storage/emulated/0/Docs/plan.md is shown as plan.md.
        if (path.contains("/")) {
            name = path.substring(path.lastIndexOf("/") + 1);
        } else {
            name = title;
        }
        helper.setText(R.id.name, name);
    }
}

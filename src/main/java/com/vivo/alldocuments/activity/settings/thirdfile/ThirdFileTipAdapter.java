/*
 * A quick-adapter subclass over untyped items; its constructor is protected, so it can only be
 * created from this package or from a subclass.
 */
package com.vivo.alldocuments.activity.settings.thirdfile;

import androidx.activity.result.StringLogHelpers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ThirdFileTipAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    @Override
    public final void convert(BaseViewHolder holder, Object obj) {
        StringLogHelpers.notifyListener(obj);
        throw null;
    }

    protected ThirdFileTipAdapter() {
        // The base adapter receives a fixed layout id rather than one chosen by the caller.
        super(0);
    }
}

/*
 * Click listener shared by two controls of the annotation image group, chosen by kind: kind 0
 * shows the annotation images for the clicked view, and any other kind cancels the edit in
 * progress on the owner.
 */
package com.ElreVan.Api.View;

import android.view.View;

public final class AnnotationClickListener implements View.OnClickListener {
    public final int kind;
    public final ZWAnnotationImageViewGroup owner;

    public AnnotationClickListener(ZWAnnotationImageViewGroup owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int kind = this.kind;
        ZWAnnotationImageViewGroup owner = this.owner;
        switch (kind) {
            case 0:
                int margin = ZWAnnotationImageViewGroup.margin;
                owner.showAnnotationImages(view);
                return;
            default:
                owner.cancelEdit();
                return;
        }
    }
}

/*
 * A layout row for one image annotation entry that switches among three appearances and reacts to
 * taps according to the current one. onFinishInflate looks up the four child views and registers
 * the row as its own click listener. Because setInfoType changes those children's visibility, it
 * works only after inflation. A tap in detail mode opens the image viewer activity with the stored
 * indices, and a tap in add mode asks the native layer to add image info at imageIndex.
 */
package com.ElreVan.Api.View;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElreVan.Api.Activity.ZWAnnotationImageViewerActivity;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;

public class ZWAnnotationImageInfoViewGroup extends RelativeLayout implements OnClickListener {
    public final Context context;

    public ZWImageButton addImageButton;
    public ZWImageButton imageInfoButton;
    public TextView imageInfoDesc;
    public TextView imageInfoPath;

    /**
     * 0 shows the description and the info button, 1 shows only the path, and 2 shows only the add
     * button; setInfoType and onClick ignore any other value.
     */
    public int infoType;
    /**
     * When true, taps in detail mode do nothing.
     */
    public boolean fastView;

    public int imageIndex;
    public int currentInfoIndex;
    public String imagePath;
    public String imageDescText;

    public ZWAnnotationImageInfoViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        if (isInEditMode())
            return;
    }

    public void setFastView(boolean fastView) {
        this.fastView = fastView;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
        switch (infoType) {
            case 0: { // detail
                addImageButton.setVisibility(View.INVISIBLE);
                imageInfoButton.setVisibility(View.VISIBLE);
                imageInfoDesc.setVisibility(View.VISIBLE);
                imageInfoPath.setVisibility(View.INVISIBLE);

                // Only detail mode is long-clickable; the other two modes turn long clicks off.
                setLongClickable(true);
                break;
            }
            case 1: { // path only
                addImageButton.setVisibility(View.INVISIBLE);
                imageInfoButton.setVisibility(View.INVISIBLE);
                imageInfoDesc.setVisibility(View.INVISIBLE);
                imageInfoPath.setVisibility(View.VISIBLE);

                setLongClickable(false);
                break;
            }

            case 2: { // add button
                addImageButton.setVisibility(View.VISIBLE);
                imageInfoButton.setVisibility(View.INVISIBLE);
                imageInfoDesc.setVisibility(View.INVISIBLE);
                imageInfoPath.setVisibility(View.INVISIBLE);

                setLongClickable(false);
                break;
            }

            default:
                break;
        }
    }

    @Override
    public final void onFinishInflate() {
        addImageButton = (ZWImageButton) findViewById(R.id.addImageButton);
        imageInfoButton = (ZWImageButton) findViewById(R.id.imageInfoButton);
        imageInfoDesc = (TextView) findViewById(R.id.imageInfoDesc);
        imageInfoPath = (TextView) findViewById(R.id.imageInfoPath);

        // The whole row, not just one child button, receives the taps handled in onClick.
        setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        switch (infoType) {
            case 0: {
                if (this.fastView)
                    return;

                // The view's context must be an Activity here; any other context throws
                // ClassCastException.
                Activity activity = (Activity) getContext();
                Intent intent = new Intent(activity, ZWAnnotationImageViewerActivity.class);
                intent.putExtra("imageIndex", imageIndex);
                intent.putExtra("currentInfoIndex", currentInfoIndex);
                activity.startActivity(intent);

                break;
            }

            case 2: {
                ZWDwgJni.addImageInfo(imageIndex);
                break;
            }

            // Path-only mode (1) and unknown types ignore taps.
            default:
                break;
        }
    }

}

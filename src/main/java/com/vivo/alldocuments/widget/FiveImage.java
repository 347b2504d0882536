/*
 * Row of five image views that show document-type icons for a list of strings, each of which is
 * mapped to a document type. initViews inflates the layout and collects the five views, in order,
 * into imageViews, which setConvertingTaskId then fills by index.
 */
package com.vivo.alldocuments.widget;

import app.document.FontAndNavBarUtils;
import app.document.FileUtils2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.vivo.alldocuments.R;

import java.util.ArrayList;
import java.util.List;

public class FiveImage extends RelativeLayout {

    public Context context;

    public ImageView firstImage;

    public ImageView secondImage;

    public ImageView thirdImage;

    public ImageView fourthImage;

    public ImageView fifthImage;

    public ArrayList imageViews;

    public FiveImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FiveImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_five_image, this);
        firstImage = findViewById(R.id.firstImage);
        secondImage = findViewById(R.id.secondImage);
        thirdImage = findViewById(R.id.thirdImage);
        fourthImage = findViewById(R.id.fourthImage);
        fifthImage = findViewById(R.id.fifthImage);
        // The list order matches the index that setConvertingTaskId uses, from first to fifth.
        imageViews = new ArrayList();
        imageViews.add(firstImage);
        imageViews.add(secondImage);
        imageViews.add(thirdImage);
        imageViews.add(fourthImage);
        imageViews.add(fifthImage);
    }

    public void setConvertingTaskId(List<String> conversionTaskIds) {
        // A list shorter than five leaves the icons untouched. A longer list uses only its first
        // five entries, so seven strings fill indexes 0 to 4 and skip 5 and 6.
        if (conversionTaskIds.size() < 5) {
            return;
        }
        for (int index = 0; index < conversionTaskIds.size(); index++) {
            if (index > 4) {
                break;
            }
            // Each string goes through FileUtils2.getDocumentType, and
            // FontAndNavBarUtils.getDocumentIconRes turns that type into a drawable resource.
            int res = FontAndNavBarUtils.getDocumentIconRes(
                    FileUtils2.getDocumentType(conversionTaskIds.get(index)));
            ImageView imageView = (ImageView) imageViews.get(index);
            imageView.setImageDrawable(context.getDrawable(res));
        }
    }
}

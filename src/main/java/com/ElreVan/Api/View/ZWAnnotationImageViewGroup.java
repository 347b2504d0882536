/*
 * Shows a popup of up to six image slots around an annotation marker on the drawing surface.
 * addAnnotationButtons puts one marker button per annotation on the grandparent layout and encodes
 * the annotation index in each marker's id. showAnnotationImages takes such a marker and recovers
 * the index from its id. It then asks ZWDwgJni for that annotation's images, centers this group on
 * the marker, fills the fixed slots and connection lines, and shifts the drawing when the popup
 * would come too close to the surface edge. The per-slot lists built in onFinishInflate are
 * index-aligned, and delete mode, the container view and cancelEdit control how the popup is left.
 */
package com.ElreVan.Api.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.base.ActionClickListener;
import app.base.BlockPickerLongClickListener;

import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;

import java.util.ArrayList;

public class ZWAnnotationImageViewGroup extends RelativeLayout
{
	/**
	 * Marker buttons live in the grandparent layout, not in this group; the list is replaced by a
	 * new one each time the markers are removed.
	 */
	public ArrayList<View> annotationButtons = new ArrayList<>();
	public View containerView;
	/**
	 * Connection line of the trailing entry; it is set just before selectedInfo, so it is non-null
	 * whenever selectedInfo is.
	 */
	public View lastConnectionLine;
	/**
	 * Small trailing entry in the first slot that holds no image, or null when all six slots hold
	 * images.
	 */
	public ZWAnnotationImageInfoViewGroup selectedInfo;

	public static final int margin = ElreVan_Api_Utility.px2dip(10.0F);
	/**
	 * These five lists hold one entry per slot and are index-aligned: slot i uses infoViews[i],
	 * deleteButtons[i], connectionLines[i], imageLocations[i] and labelOffsets[i].
	 */
	public final ArrayList<View> infoViews = new ArrayList<>();
	public final ArrayList<View> deleteButtons = new ArrayList<>();
	public final ArrayList<View> connectionLines = new ArrayList<>();

	/**
	 * Slot positions are read once from the inflated layout margins; showAnnotationImages
	 * overwrites the margins from this list, so the originals must be kept here and not read back
	 * from the views.
	 */
	public final ArrayList<IntPair> imageLocations = new ArrayList<>();
	/**
	 * Extra offset that is added to a slot position only when that slot holds the small trailing
	 * entry.
	 */
	public final ArrayList<IntPair> labelOffsets = new ArrayList<>();

	public boolean deleteMode = false;

	/**
	 * When set, the trailing entry and its line use GONE, and showDeleteButton does nothing.
	 */
	public boolean fastView;
	/**
	 * Once true, showAnnotationImages and setFastView do nothing, and addAnnotationButtons only
	 * removes the old markers.
	 */
	public boolean exit = false;

	public ZWAnnotationImageViewGroup( Context context, AttributeSet attrs ) {
		super( context, attrs );

		if (isInEditMode())
			return;
	}

	/**
	 * Shows only the delete button of the slot picked by its currentInfoIndex, then enters delete
	 * mode so the slots stop taking clicks.
	 */
	public static void showDeleteButton( ZWAnnotationImageViewGroup group, ZWAnnotationImageInfoViewGroup infoView )
	{
		if (group.fastView)
			return;
		group.deleteButtons.get(infoView.currentInfoIndex).setVisibility(View.VISIBLE);
		group.setDeleteMode(true);
	}

	/**
	 * The parent and the grandparent must both be RelativeLayouts, or these casts fail.
	 */
	private RelativeLayout getParentView() {
		return (RelativeLayout)((RelativeLayout)getParent()).getParent();
	}
	/**
	 * Slot clickability is set to the opposite of delete mode; leaving delete mode also hides
	 * every delete button, while entering it leaves their visibility to the caller.
	 */
	private void setDeleteMode( boolean value )
	{
		deleteMode = value;

		ArrayList<View> views = infoViews;
		for (View view : views) {
			((ZWAnnotationImageInfoViewGroup) view).setClickable(!value);
			((ZWAnnotationImageInfoViewGroup) view).setLongClickable(!value);
		}

		if (value)
			return;

		for (View deleteButton : deleteButtons)
			deleteButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * The listener takes the current list size as the slot index, so calls must come in slot order
	 * with each result added right after: deleteBtn1 sees size 0 and gets index 0, and deleteBtn2
	 * gets 1.
	 */
	public final ZWImageButton createDeleteButton(int id) {
		ZWImageButton button = (ZWImageButton)findViewById(id);
		int deleteButtonCount = deleteButtons.size();
		button.setOnClickListener(new ActionClickListener(this, deleteButtonCount, 1));
		return button;
	}

	/** No image button stays selected. */
	public final void clearSelection() {
		for (View view : annotationButtons) {
			view.setSelected(false);
		}
	}

	/** Marks the image button as selected; null selects none. */
	public final void selectButton(ZWImageButton button) {
		if (button != null) {
			button.setSelected(true);
		}
	}

	/**
	 * Removes the markers from the grandparent and hides this group; the container view is left as
	 * it is.
	 */
	public final void clearAnnotationButtons() {
		ViewGroup viewGroup = getParentView();
		ArrayList<View> btns= annotationButtons;
		for(View view : btns) {viewGroup.removeView(view);}
		annotationButtons = new ArrayList<>();
		this.setVisibility(INVISIBLE);
	}

	/**
	 * clickView must be a marker from addAnnotationButtons, whose id minus 100 is the annotation
	 * index; if ZWDwgJni cannot open that annotation, everything stays hidden.
	 */
	public final void showAnnotationImages(View clickView) {
		if (exit)
			return;

		ArrayList<View> views = infoViews, btns = deleteButtons, lines = connectionLines;
		ZWImageButton button;

		//图片隐藏
		for (View view : views) { view.setVisibility(INVISIBLE);}
		//删除按钮隐藏
		for (View button_ : btns) { button_.setVisibility(INVISIBLE);}
		//链接线隐藏
		for (View line : lines) { line.setVisibility(INVISIBLE);}
		//外部容器隐藏
		this.setVisibility(INVISIBLE);
		//注释按钮隐藏
		for (View view : annotationButtons) { view.setVisibility(INVISIBLE);}

		getContainerView().setVisibility(INVISIBLE);

		boolean optn_Flag = ZWDwgJni.openAnnotationImage(clickView.getId() - 100);

		if (optn_Flag)
		{
			LayoutParams param0 = (LayoutParams)clickView.getLayoutParams();
			int imageCnt = ZWDwgJni.getAnnotaionImageInfoCount();

			LayoutParams param_ = (LayoutParams)getLayoutParams();
			// Centers this group on the marker: with a marker leftMargin of 200, a marker width of
			// 30 and a group width of 400, leftMargin is 200 + 15 - 200 = 15.
			param_.leftMargin = param0.leftMargin + (param0.width / 2) - (param_.width / 2);
			param_.topMargin = param0.topMargin + (param0.height / 2) - (param_.height / 2);

			// Right and bottom margins are chosen so that the margins plus the size add up to the
			// surface size.
			param_.rightMargin = ElreVan_Api_Utility.getSurfaceWidth() - param_.leftMargin - param_.width;
			param_.bottomMargin = ElreVan_Api_Utility.getSurfaceHeight() - param_.topMargin - param_.height;

			setLayoutParams(param_);

			// windowRect starts as the marker bounds in surface coordinates and grows to cover
			// every shown slot; it decides whether the popup must be moved.
			Point sCenter = new Point(param0.leftMargin + (param0.width / 2), param0.topMargin + (param0.height / 2));
			Rect windowRect = new Rect(param0.leftMargin, param0.topMargin,
					param0.leftMargin + param0.width, param0.topMargin + param0.height);

			// Each image index maps directly to a slot, so the count must not exceed the six
			// slots.
			for( int i = 0; i < imageCnt; i++ )
			{
				ZWAnnotationImageInfoViewGroup infoView = (ZWAnnotationImageInfoViewGroup)views.get(i);
				infoView.setVisibility(View.VISIBLE);
				lines.get(i).setVisibility(View.VISIBLE);

				String imagePath = ZWDwgJni.getAnnotationImageInfoFilePath(i);
				String desc = ZWDwgJni.getAnnotationImageInfoDescription(i);

				infoView.imagePath = imagePath;
				infoView.imageDescText = desc;

				// infoView.imagePath keeps the stored path unless the resolved file decodes, so
				// the not-found message shows the stored path.
				imagePath = ZWDwgJni.findImageFile( imagePath );
				Bitmap bitmap = BitmapFactory.decodeFile( imagePath );

				// A file that is missing or cannot be decoded, or an empty bitmap, turns the slot
				// into type 1, which shows the file-not-found text instead of an image.
				if ( bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0)
				{
					infoView.setInfoType(1);
					infoView.imageInfoPath.setText(String.format(infoView.getContext().getString(R.string.FileNotFounded), infoView.imagePath));
				}
				else
				{
					infoView.imagePath = imagePath;
					infoView.setInfoType(0);
					infoView.imageInfoButton.setLayerType( View.LAYER_TYPE_SOFTWARE, null );
					BitmapDrawable drawable = new BitmapDrawable( infoView.context.getResources(),  bitmap);
					infoView.imageInfoButton.setCustomScaleType(ImageView.ScaleType.FIT_CENTER);
					infoView.imageInfoButton.setNormalImage(drawable);
					infoView.imageInfoDesc.setText(infoView.imageDescText);
				}

				infoView.imageIndex = clickView.getId() - 100;
				infoView.currentInfoIndex = i;
				infoView.setClickable(true);
				infoView.setBackgroundColor(getResources().getColor(R.color.white));
				infoView.setOnLongClickListener(new BlockPickerLongClickListener(1, this));
				button = (ZWImageButton) btns.get(i);
				// The delete button carries the annotation index as its tag, while its click
				// listener holds the slot index.
				button.setTag(clickView.getId() - 100);

				LayoutParams param = (LayoutParams) infoView.getLayoutParams();
				param.width = ElreVan_Api_Utility.dip2px(100);
				param.height = ElreVan_Api_Utility.dip2px(80);
				param.leftMargin = imageLocations.get(i).first;
				param.topMargin = imageLocations.get(i).second;
				infoView.setLayoutParams(param);

				param = (LayoutParams) infoView.getLayoutParams();
				// The group's left edge is sCenter.x minus half its width, so a slot's surface x
				// is that edge plus its leftMargin: center 300, width 400 and margin 50 give 300 -
				// 200 + 50 = 150.
				int left = sCenter.x + param.leftMargin - param_.width / 2;
				int top = sCenter.y + param.topMargin - param_.height / 2;
				int right = left + param.width;
				int buttom = top + param.height;
				Rect rect = new Rect(left, top, right, buttom);

				windowRect.union(rect);
			}

			selectedInfo = null;
			// With fewer than six images, the next free slot becomes a 30 dp type 2 entry placed
			// at its slot position plus labelOffsets; with six images there is no such entry and
			// selectedInfo stays null.
			if (imageCnt < 6)
			{
				ZWAnnotationImageInfoViewGroup imageInfo6 = (ZWAnnotationImageInfoViewGroup)views.get(imageCnt);
				lastConnectionLine = lines.get(imageCnt);
				lastConnectionLine.setVisibility(fastView ? View.GONE : View.VISIBLE );

				imageInfo6.imageIndex = clickView.getId() - 100;
				imageInfo6.setInfoType(2);
				LayoutParams param = (LayoutParams)imageInfo6.getLayoutParams();

				param.width = ElreVan_Api_Utility.dip2px(30);
				param.height = ElreVan_Api_Utility.dip2px(30);
				param.leftMargin = imageLocations.get(imageCnt).first + labelOffsets.get(imageCnt).first;
				param.topMargin = imageLocations.get( imageCnt ).second + labelOffsets.get(imageCnt).second;
				imageInfo6.setLayoutParams(param);
				imageInfo6.setBackgroundColor(Color.parseColor("#00FFFFFF"));
				imageInfo6.setClickable(true);
				imageInfo6.setLongClickable(false);

				param = (LayoutParams) imageInfo6.getLayoutParams();
				int left = sCenter.x + param.leftMargin - param_.width / 2;
				int top = sCenter.y + param.topMargin - param_.height / 2;
				int right = left + param.width;
				int buttom = top + param.height;
				Rect rect = new Rect(left, top, right, buttom);
				windowRect.union(rect);

				selectedInfo = imageInfo6;

				imageInfo6.setVisibility(fastView ? View.GONE : View.VISIBLE );
			}

			this.setVisibility(View.VISIBLE);
			getContainerView().setVisibility(View.VISIBLE);

			int surfaceWidth = ElreVan_Api_Utility.getSurfaceWidth();
			int surfaceHeight = ElreVan_Api_Utility.getSurfaceHeight();

			Point centerPos = new Point(sCenter);
			boolean requireDolly = false;
			// The popup center moves just far enough to keep the bounds at least margin from the
			// surface edges. Left is checked before right, so bounds wider than the surface are
			// fixed only on the left. With margin 10 and a left edge of -20, centerPos.x moves by
			// 30.
			if (windowRect.left < margin)
			{
				requireDolly = true;
				centerPos.x = centerPos.x + (margin - windowRect.left);
			}
			else if (windowRect.right > surfaceWidth - margin)
			{
				requireDolly = true;
				centerPos.x = centerPos.x - (windowRect.right + margin - surfaceWidth);
			}

			if (windowRect.top < margin)
			{
				requireDolly = true;
				centerPos.y = centerPos.y + (margin - windowRect.top);
			}
			else if (windowRect.bottom > surfaceHeight - margin)
			{
				requireDolly = true;
				centerPos.y = centerPos.y - (windowRect.bottom + margin - surfaceHeight);
			}

			if(requireDolly)
			{
				// The drawing moves by the same offset as the center, and the group margins are
				// then recomputed around the new center.
				ZWDwgJni.dolly((float)(centerPos.x - sCenter.x), (float)(centerPos.y - sCenter.y));
				ZWDwgJni.exitPanZoom();

				param_.leftMargin = centerPos.x - (param_.width / 2);
				param_.topMargin = centerPos.y - (param_.height / 2);
				param_.rightMargin = ElreVan_Api_Utility.getSurfaceWidth() - param_.leftMargin - param_.width;
				param_.bottomMargin = ElreVan_Api_Utility.getSurfaceHeight() - param_.topMargin - param_.height;
				setLayoutParams(param_);
			}
		}
	}

	/**
	 * Rebuilds the markers from ZWDwgJni, each 30 dp square and centered on its location; stale
	 * markers are removed and the container is hidden even when exit is set.
	 */
	public final void addAnnotationButtons() {
		LayoutParams param;
		ViewGroup viewGroup = getParentView();

		for(View view : annotationButtons) {viewGroup.removeView(view);}
		annotationButtons = new ArrayList<>();
		getContainerView().setVisibility(View.INVISIBLE);

		if (exit)
		{
			return;
		}
		int count = ZWDwgJni.getAnnotaionImageCount();
		float[] location;
		for (int i = 0; i < count; i++) {
			ZWImageButton button = new ZWImageButton(this.getContext());
			location = ZWDwgJni.getAnnotationImageLocation(i);
			param = new LayoutParams(ElreVan_Api_Utility.dip2px(30f), ElreVan_Api_Utility.dip2px(30f));
			param.leftMargin = (int) (location[0] - param.width / 2);
			param.topMargin = (int) (location[1] - param.height / 2);

			button.setBackgroundResource(R.drawable.icon_edit_photowithbg);
			// The id stores the index as i + 100, and showAnnotationImages subtracts 100 again.
			button.setId(i + 100);
			viewGroup.addView(button, param);

			annotationButtons.add(button);
			button.setClickable(true);
			button.setOnClickListener(new AnnotationClickListener(this, 0));
		}
	}

	/**
	 * Backs out one level per call: the first call only leaves delete mode, and a later call shows
	 * the markers again and hides the popup and the container.
	 */
	public final void cancelEdit() {
		if (deleteMode)
			this.setDeleteMode(false);
		else
		{
			for (View view : annotationButtons)
				view.setVisibility(View.VISIBLE);

			this.getContainerView().setVisibility(View.INVISIBLE);
			this.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The full-size container is created on first use at child index 1 of the grandparent, so
	 * markers added after it stack above it; because it is clickable, taps on it don't reach the
	 * views below.
	 */
	public View getContainerView()
	{
		if (containerView == null)
		{
			ViewGroup viewGroup = getParentView();

			containerView = new View(getContext());
			LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

			viewGroup.addView(containerView, 1, param);
			containerView.setVisibility(View.INVISIBLE);
			containerView.setClickable(true);
			containerView.setOnClickListener(new AnnotationClickListener(this, 1));
		}

		return containerView;
	}

	@Override
	public final void onFinishInflate()
	{
		if (isInEditMode())
			return;

		// The six slots, lines and delete buttons must exist under these ids, and the order of the
		// calls defines the slot order.
		infoViews.add(findViewById(R.id.annotationImage1));
		infoViews.add(findViewById(R.id.annotationImage2));
		infoViews.add(findViewById(R.id.annotationImage3));
		infoViews.add(findViewById(R.id.annotationImage4));
		infoViews.add(findViewById(R.id.annotationImage5));
		infoViews.add(findViewById(R.id.annotationImage6));

		connectionLines.add(findViewById(R.id.connectionLine1));
		connectionLines.add(findViewById(R.id.connectionLine2));
		connectionLines.add(findViewById(R.id.connectionLine3));
		connectionLines.add(findViewById(R.id.connectionLine4));
		connectionLines.add(findViewById(R.id.connectionLine5));
		connectionLines.add(findViewById(R.id.connectionLine6));

		deleteButtons.add(createDeleteButton(R.id.deleteBtn1));
		deleteButtons.add(createDeleteButton(R.id.deleteBtn2));
		deleteButtons.add(createDeleteButton(R.id.deleteBtn3));
		deleteButtons.add(createDeleteButton(R.id.deleteBtn4));
		deleteButtons.add(createDeleteButton(R.id.deleteBtn5));
		deleteButtons.add(createDeleteButton(R.id.deleteBtn6));

		// Records each slot's inflated margins before anything moves the slots.
		for( View view : infoViews )
			imageLocations.add(new IntPair( ((LayoutParams)view.getLayoutParams()).leftMargin,
					((LayoutParams)view.getLayoutParams()).topMargin));

		labelOffsets.add(new IntPair(ElreVan_Api_Utility.dip2px(0f), ElreVan_Api_Utility.dip2px(0f)));
		labelOffsets.add(new IntPair(ElreVan_Api_Utility.dip2px(0f), ElreVan_Api_Utility.dip2px(0f)));
		labelOffsets.add(new IntPair(ElreVan_Api_Utility.dip2px(50f), ElreVan_Api_Utility.dip2px(0f)));
		labelOffsets.add(new IntPair(ElreVan_Api_Utility.dip2px(70f), ElreVan_Api_Utility.dip2px(35f)));
		labelOffsets.add(new IntPair(ElreVan_Api_Utility.dip2px(70f), ElreVan_Api_Utility.dip2px(50f)));
		labelOffsets.add(new IntPair(ElreVan_Api_Utility.dip2px(30f), ElreVan_Api_Utility.dip2px(50f)));

	}

	public void setExit(boolean value) {
		this.exit = value;
	}

	/**
	 * The flag is always stored but is applied only when exit is false: to the slots holding
	 * images, and, while the popup is visible with a trailing entry, to that entry and its line.
	 */
	public void setFastView(boolean value) {
		fastView = value;
		if (exit)
			return;

		int childCount = ZWDwgJni.getAnnotaionImageInfoCount();
		for( int i = 0; i < childCount; i++)
		{
			ZWAnnotationImageInfoViewGroup infoView = (ZWAnnotationImageInfoViewGroup)infoViews.get(i);
			infoView.setFastView(value);
		}

		if( getVisibility() == View.VISIBLE && selectedInfo != null)
		{
			selectedInfo.setVisibility( value ? View.GONE : View.VISIBLE );
			lastConnectionLine.setVisibility( value ? View.GONE : View.VISIBLE );
		}
	}
}

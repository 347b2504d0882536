/*
 * Text view that shrinks its text size one pixel at a time, starting from its inflated size and
 * stopping at a floor of 10 px, until the text fits the width between its paddings; it refits
 * whenever the width or the text changes.
 */
package com.ElreVan.Api.View;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class ZWAutofitTextView extends AppCompatTextView
{
	public final Paint paint = new Paint();
	public final float maxTextSize;
	public final float minTextSize;

	public ZWAutofitTextView( Context context, AttributeSet attrs ) {
		super(context, attrs);

		paint.set(getPaint());
		float textSize = getTextSize();
		if (textSize <= 10f)
			textSize = 10f;
		maxTextSize = textSize;
		minTextSize = 10f;
	}

	public final void fitTextToWidth( String text, int contentWidth )
	{
		boolean shrinkText = true;

		if (contentWidth <= 0)
			return;

		int targetWidth = contentWidth - this.getPaddingLeft() - this.getPaddingRight();

		float maxSize = maxTextSize;
		float threshold = minTextSize;

		paint.setTextSize( maxSize );

		while( shrinkText )
		{
			if( maxSize <= threshold )
			{
				shrinkText = false;
			}
			else
			{
				// From a start of 16 px, a text that fits only at 14 px is measured at 16 and then
				// at 15, and it fits at 14.
				if( paint.measureText( text ) <= targetWidth )
					shrinkText = false;
				else
				{
					maxSize -= 1f;
					if( maxSize <= threshold )
					{
						maxSize = threshold;
						shrinkText = false;
					}
					else
						paint.setTextSize( maxSize );
				}
			}
		}

		this.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxSize );
	}

	@Override
	public final void onSizeChanged( int w, int h, int oldw, int oldh )
	{
		if( w != oldw )
			fitTextToWidth( this.getText().toString(), w );
	}

	@Override
	public final void onTextChanged( final CharSequence text, final int start, final int before, final int after )
	{
		super.onTextChanged( text, start, before, after );
		fitTextToWidth( text.toString(), this.getWidth() );
	}
}

/*
 * Preference with its own icon, read from the IconPreferenceScreen_icon XML attribute and shown in
 * the ImageView with id icon in layout preference_icon. The icon is kept in mIcon, which replaces
 * the base class's icon storage through the overridden getIcon and setIcon. A changed icon calls
 * notifyChanged so the row is redrawn.
 */
package com.valsalor.cleanmemory;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class AboutUS_IconPreferenceScreen extends Preference 
{
	private Drawable mIcon;

	public AboutUS_IconPreferenceScreen(Context context, AttributeSet attrs)
	{
		this(context, attrs,0);
	}
	public AboutUS_IconPreferenceScreen(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		
		setLayoutResource(R.layout.preference_icon);
		
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.IconPreferenceScreen, defStyle, 0);	
		mIcon = a.getDrawable(R.styleable.IconPreferenceScreen_icon);
		// The TypedArray is recycled as soon as the drawable has been read.
		a.recycle();
	}
	
	@Override
	public void onBindView(View view)
	{
	    super.onBindView(view);

	  ImageView imageView = (ImageView) view.findViewById(R.id.icon);
	    
	    // If the layout has no icon view or no icon is set, the ImageView is left as it is.
	    if ((imageView != null) && (mIcon != null)) 
	    {
	        imageView.setImageDrawable(mIcon);
	    }
	}
	
	@Override
	public void setIcon(Drawable icon)
	{
		// Only a real change notifies: null to null, or an icon equal to the current one, does
		// nothing.
		if ((icon == null && mIcon != null) || (icon != null && !icon.equals(mIcon))) 
		{
	        mIcon = icon;
	        notifyChanged();
		}
	}
	
	@Override
	public Drawable getIcon() 
	{
	    return mIcon;
	}
}

/*
 * Fragment for one page: it inflates R.layout.screen2 and sets the footer text in the FRHND591.TTF
 * font from the app's assets. Any failure while loading the font or finding the views is
 * swallowed, and the inflated view is still returned.
 */
package com.eldelin.shakenshare;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class Screen2 extends Fragment{
	
	ImageView imgScreen;
	TextView footer;
	Typeface tf;
	
	
	@Override
	public  View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.screen2, container, false);
		try
		{
		tf = Typeface.createFromAsset(getActivity().getAssets(),
				"FRHND591.TTF");
		
		imgScreen = (ImageView) view.findViewById(R.id.imgScreen);
		footer = (TextView)view.findViewById(R.id.footer) ;
		footer.setTypeface(tf);
		
		}
		catch(Exception e)
		{
			
		}
		
		return view;
	}
	

}

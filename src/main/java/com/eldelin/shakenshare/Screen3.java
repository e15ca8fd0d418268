/*
 * Fragment showing an instruction page whose seven text views use the FRHND591.TTF asset font.
 * Tapping the start image sets GlobalApplication.splashflag to 1 and begins checkDownload, which
 * polls Common.download_flag every 500 ms. Once the flag is true, it opens GalleryList and
 * finishes the host activity.
 */
package com.eldelin.shakenshare;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class Screen3 extends Fragment{
	
	ImageView start;
	TextView  title,first,second,third,firstinst,secondinst,thirdinst;
	AppPrefs appPrefs;
	boolean flag = false;
	Typeface tf;
	
	@Override
	public  View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.screen3, container, false);
		try
		{
		tf = Typeface.createFromAsset(getActivity().getAssets(),
				"FRHND591.TTF");
		
		appPrefs = new AppPrefs(getActivity());
		 title =(TextView)view.findViewById(R.id.ttile);
		 first =(TextView)view.findViewById(R.id.first);
		 second =(TextView)view.findViewById(R.id.second);
		 third =(TextView)view.findViewById(R.id.third);
		 firstinst =(TextView)view.findViewById(R.id.firstinst);
		 secondinst =(TextView)view.findViewById(R.id.secondinst);
		 thirdinst =(TextView)view.findViewById(R.id.thirdinst);
		 start = (ImageView)view.findViewById(R.id.btnStart);
		 
		 title.setTypeface(tf);
		 first.setTypeface(tf);
		 second.setTypeface(tf);
		 third.setTypeface(tf);
		 firstinst.setTypeface(tf);
		 secondinst.setTypeface(tf);
		 thirdinst.setTypeface(tf);
		 
		 
		 start.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try
				{
				GlobalApplication.splashflag = 1;
				// One poll is enough; further taps would open the gallery again.
				v.setOnClickListener(null);
				checkDownload();
				}
				catch(Exception e)
				{
					
				}
			}
		});
		 
		}
		catch(Exception e)
		{
			
		}
		
		return view;
	}
	
	
	public void checkDownload()
	  {
		  // Each poll posts a fresh Runnable rather than looping, so waiting neither blocks the UI
		  // thread nor grows the stack. Polling continues until the flag is set or a run throws,
		  // since the catch does not repost.
		  new Handler().postDelayed(new Runnable() {
				public void run() {
					try{
				if(Common.download_flag)
				{
					Intent i = new Intent(getActivity(),GalleryList.class);
					getActivity().startActivity(i);
					// Finishing the host activity keeps back navigation from returning to this
					// page.
					getActivity().finish();
				}
				else
				{
				flag = false;
				checkDownload();	
				}
					} catch(Exception e)
					{
						
					}	
				}

			}, 500);
	  }

}

/*
 * Supplies a base fragment that builds a shared frame and maps lifecycle callbacks onto abstract
 * hooks. The frame has a title bar with a back button and avatar, a header, a content area and a
 * footer. The callbacks run in this order: onCreate calls initData, onCreateView builds the frame,
 * onActivityCreated calls initViews, onResume calls refresh, onPause calls pauseTasks, and
 * onDestroy clears drawables before releaseResources. A subclass may call setContentView before
 * the frame exists; the view is kept in contentView and attached once onCreateView has the
 * container. title is read only while the frame is built, so it must be set before onCreateView.
 */
package com.valroto.exercise;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.image.ResourceImageWorker;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.pedometer.ImageLoaderBuilder;
import com.valroto.exercise.util.RoundedImage;

public abstract class BaseFragment2 extends Fragment{

	protected LinearLayout titleBar;
	
	protected ImageButton backButton;
	
	public View contentView;
	
	public LinearLayout root;
	
	public String title;
	
	public String name;
	
	public RoundedImage avatar;
	
	public abstract void initViews(Bundle savedInstanceState);
	
	public abstract void initData(Bundle savedInstanceState);
		
	public abstract void refresh();
	
	public abstract void pauseTasks();
	
	public abstract void releaseResources();
	
	/**
	 * Returns null unless a subclass overrides it with its own dialogs.
	 */
	protected Dialog createDialog(int id, Bundle args) {
		return null;
	}
	
	private LinearLayout container;
	
	
	protected LinearLayout headerLayout;
	
	protected LinearLayout contentContainer;
	
	protected LinearLayout footerLayout;
	
	
	/**
	 * Before onCreateView runs, container is null, so the view is only remembered and attached
	 * later. After that, it replaces whatever the container held and fills it in both directions.
	 */
	public void setContentView(View view) {
		contentView = view;
		if (container != null) {
			container.removeAllViews();
			container.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}
	
	/**
	 * Unlike setContentView, nothing is stored here, so a call made before onCreateView is
	 * dropped.
	 */
	public void setInnerView(View view) {
		if (contentContainer != null) {
			contentContainer.removeAllViews();
			contentContainer.addView(view);
		}
	}
	
	
	private Handler handler ;

	/**
	 * Clears drawables depth-first. The ViewGroup cast fails for leaf views and that exception is
	 * swallowed, so each view reaches recycleView after its children. For a layout holding two
	 * ImageViews, both images are cleared before the layout's own background.
	 */
	protected void recycleViews(View view) {
		if (view != null) {
			try {
				ViewGroup parent = (ViewGroup)view;
				int childrenCount = parent.getChildCount();
				
				for (int i = 0; i < childrenCount; ++i) {
					recycleViews(parent.getChildAt(i));
				}
			} catch (Exception e) {
				// ignore
			}
			recycleView(view);
		}
	}

	/**
	 * Drops background and image drawables so their bitmaps can be released. Errors are ignored so
	 * that one view cannot stop the walk.
	 */
	protected void recycleView(View view) {
		try {
			view.setBackgroundDrawable(null);

			if (view instanceof ImageView) {
				ImageView imageView = (ImageView)view;
				imageView.setImageDrawable(null);
				imageView.setBackgroundDrawable(null);
			}
		} catch (Exception e) {
			// ignore
		}
	}
	
	@Override
	public  void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		initViews(savedInstanceState);		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		initData(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		       
        root = (LinearLayout) inflater.inflate(R.layout.base_activity2, null);
        
        titleBar = (LinearLayout) root.findViewById(R.id.baseLinearLayout1); 
		headerLayout = (LinearLayout) root.findViewById(R.id.baseLayout);
        // One listener serves both the header and the back button, so both taps take the same
        // action.
        MenuToggleListener listener = new MenuToggleListener(this);
		headerLayout.setOnClickListener(listener);
		
		FragmentActivity context = getActivity();		
		RelativeLayout headerRoot = new RelativeLayout(context);
		RelativeLayout.LayoutParams headerRootLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		headerRoot.setLayoutParams(headerRootLp);
		headerLayout.addView(headerRoot);
		
		context = getActivity();  // back button
		backButton=new ImageButton(context);
		backButton.setBackgroundResource(R.drawable.top_icon_back);
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(SportsApp.getInstance().dip2px(8), RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp2.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		backButton.setLayoutParams(lp2);
		
		// The avatar is 30 dip square with a 10 dip left margin and is aligned to the same left
		// edge as the back button.
		avatar=new RoundedImage(getActivity());        		
    	RelativeLayout.LayoutParams fdlp = new RelativeLayout.LayoutParams(SportsApp.getInstance().dip2px(30), SportsApp.getInstance().dip2px(30)); 
    	fdlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        fdlp.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
        fdlp.setMargins(SportsApp.getInstance().dip2px(10), 0, 0, 0);
        avatar.setLayoutParams(fdlp); 
		
		/**
    	 * Image handling
    	 * 
    	 */		
		ImageLoaderBuilder builder = new ImageLoaderBuilder(getActivity(), 0, 0);        	
		ResourceImageWorker imageWorker = builder.build();
    	// A default picture is chosen from the user's sex; any value other than "man", including
    	// null, gets the second drawable.
    	if("man".equals(SportsApp.getInstance().getSportUser().getSex()))
    	{
			{    			
    			avatar.setImageResource(R.drawable.pff_new);     
			}
    	} else {   
    	    avatar.setImageResource(R.drawable.pff_newm);     
    	}
	
		// The image worker is then given the same view and the user's avatar URL to load into it.
		imageWorker.loadImage(SportsApp.getInstance().getSportUser().getAvatarUrl(), avatar, null, null, false); 
		headerRoot.addView(backButton);
		headerRoot.addView(avatar);
		backButton.setOnClickListener(listener);
		TextView titleText = (TextView) root.findViewById(R.id.baseTextView1);
		titleText.setText(title);
			
		contentContainer = (LinearLayout) root.findViewById(R.id.baseLinearLayout);
		this.container = (LinearLayout) root.findViewById(R.id.container);
		// A content view set earlier may still belong to a previous root, so it is detached first,
		// because addView rejects a view that already has a parent.
		if (contentView != null) {
			if (contentView.getParent() instanceof ViewGroup) {
				((ViewGroup) contentView.getParent()).removeView(contentView);
			}
			setContentView(contentView);
		}
		footerLayout = (LinearLayout) root.findViewById(R.id.baseFooter);
		SportsApp.getInstance().setmBaseFragmentHandler(handler);
		
		return root;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Views are cleared while root is still set; nulling root first would skip the walk.
		recycleViews(root);
		backButton = null;
		root = null;
		
		releaseResources();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		pauseTasks();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		refresh();
	}
}

/*
 * Abstract support-library fragment that gives every page the same frame: a header with a back
 * button, round avatar, hidden right button and title, above a content holder that subclasses
 * fill. Android lifecycle callbacks are forwarded, each after the superclass call, to empty hooks
 * that subclasses override. onCreate runs the data and title hooks, onActivityCreated runs the
 * view and load hooks, and onResume, onPause and onDestroy run their paired hooks. The header and
 * content fields are set only inside onCreateView, so the content and header helpers need it to
 * have run first. onDestroy strips drawables from the whole view tree before the release hooks
 * run, and a lazily built loading dialog and a progress panel serve as busy indicators.
 */
package com.valroto.exercise;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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

public abstract class BaseFragment extends Fragment {

	/**
	 * Runtime simple name, so each subclass reports its own name rather than BaseFragment.
	 */
	public final String className = this.getClass().getSimpleName();

	/**
	 * The default builds no dialog for any id; subclasses override it to supply one.
	 */
	protected Dialog createDialog(int id, Bundle args) {
		return null;
	}

	/**
	 * Called from onCreate before initTitle and before any view exists, so it can prepare state
	 * that onCreateView and the view hooks read.
	 */
	public void initData() {
	}

	/**
	 * First hook in onActivityCreated; rootView and the header and content fields are already set
	 * when it runs.
	 */
	public void initViews() {
	}

	/**
	 * Runs from onResume after super.onResume, ahead of onPageResume and onResumePage.
	 */
	public void resume() {
	}

	/**
	 * Runs from onPause after super.onPause, ahead of onPagePause and onPausePage.
	 */
	public void pause() {
	}

	/**
	 * Runs from onDestroy after the view tree was recycled and rootView and leftButton were set to
	 * null, so it cannot reach views through those fields.
	 */
	public void release() {
	}

	/*
	 * The same hooks under the names that other versions of this class gave them; the lifecycle
	 * calls them beside the ones above.
	 */
	public void initTitle() {
	}

	public void initView() {
	}

	public void onInitView() {
	}

	/**
	 * Last of the view hooks, run before pageTitle is written to the header, so a pageTitle set
	 * here is still shown.
	 */
	public void onLoadData() {
	}

	public void onPageResume() {
	}

	public void onResumePage() {
	}

	public void onPagePause() {
	}

	public void onPausePage() {
	}

	public void onPageDestroy() {
	}

	public void onDestroyPage() {
	}

	/**
	 * Final hook of onDestroy, after release, onPageDestroy and onDestroyPage.
	 */
	public void releaseResources() {
	}

	/**
	 * Last view given to setContentLayout or setContentView; it is kept here even when it could
	 * not yet be attached.
	 */
	public View contentView;
	public RoundedImage avatarImage;
	/**
	 * Null until onCreateView and again after onDestroy.
	 */
	public LinearLayout rootView = null;
	protected LinearLayout headerLayout;
	protected LinearLayout contentContainer;
	protected LinearLayout clickableLayout;
	protected ImageButton leftButton;
	/**
	 * The content_holder layout whose children content views replace; null before onCreateView.
	 */
	private LinearLayout contentHolder;
	/**
	 * Read once in onCreateView, so it must be set by an onCreate hook such as initTitle; later
	 * changes do not reach the header.
	 */
	public String title = "";
	/**
	 * Built on the first showLoadingDialog call and reused afterwards.
	 */
	public Dialog loadingDialog = null;
	protected LinearLayout progressLayout;
	/* The header and content under the names that other versions of this class gave them. */
	protected final String TAG = getClass().getSimpleName();
	protected ImageButton rightButton;
	/**
	 * Points at the same layout as contentHolder, giving subclasses access to the holder.
	 */
	protected LinearLayout contentLayout;
	/** A title set after the header was built; shown once the page's views are made. */
	public String pageTitle;
	
	/**
	 * Inflates without a parent and attaches the view so that it fills the holder, replacing
	 * anything shown. Before onCreateView the holder is null, so the view is only stored in
	 * contentView.
	 */
	public void setContentLayout(int layoutResId) {
		contentView = LayoutInflater.from(getActivity()).inflate(
				layoutResId, null);
		if (contentHolder != null) {
			contentHolder.removeAllViews();
			contentHolder.addView(contentView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}
	
	public void setContentView(View contentView) {
		this.contentView = contentView;
		if (contentHolder != null) {
			contentHolder.removeAllViews();
			contentHolder.addView(this.contentView,
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	@Override  
	public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
	    // Runs after onCreateView, so these four hooks see the header and holder; they run in the
	    // order written.
	    initViews();
	    initView();
	    onInitView();
	    onLoadData();
	    // Applied after the hooks so that a pageTitle they set is shown; a null pageTitle keeps
	    // the title set in onCreateView.
	    if (pageTitle != null && rootView != null) {
	        ((TextView) rootView.findViewById(R.id.header_title)).setText(pageTitle);
	    }
	}
	
	@Override  
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // Both run before onCreateView, which is why a title set in initTitle reaches the header.
	    initData();
	    initTitle();
	}
	
	/**
	 * Replaces every child of content_container with the single view; does nothing before
	 * onCreateView.
	 */
	public void addToContainer(View view) {
		if (contentContainer != null) {
			contentContainer.removeAllViews();
			contentContainer.addView(view);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent; the container argument is not used.
		rootView = (LinearLayout) inflater.inflate(R.layout.content_layout, null);
		
		headerLayout = (LinearLayout) rootView.findViewById(R.id.header_layout);
		clickableLayout = (LinearLayout) rootView.findViewById(R.id.header_clickable_layout);
		// One listener instance serves both the header's clickable area and the back button, so
		// both react the same way.
		MenuToggleListener onClickListener = new MenuToggleListener(this);
		clickableLayout.setOnClickListener(onClickListener);

		
		{
			RelativeLayout view = new RelativeLayout(getActivity());
			// -2 is WRAP_CONTENT for both width and height.
			view.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
			clickableLayout.addView(view);
		
			leftButton = new ImageButton(getActivity());
			leftButton.setBackgroundResource(R.drawable.header_btn_back_selector);
			
			// The back button is 8dp wide, converted to pixels, and its height wraps the drawable.
			int right = SportsApp.getInstance().dip2px(8);
			RelativeLayout.LayoutParams leftLayoutParam = new RelativeLayout.LayoutParams(right, RelativeLayout.LayoutParams.WRAP_CONTENT);
			leftLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			// -1 is RelativeLayout.TRUE, which centres the button vertically in the row.
			leftLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL, -1);
			leftButton.setLayoutParams(leftLayoutParam);
			
			avatarImage = new RoundedImage(getActivity());
			int width = SportsApp.getInstance().dip2px(30);
			int height = SportsApp.getInstance().dip2px(30);
			RelativeLayout.LayoutParams avatarParams = new RelativeLayout.LayoutParams(width, height);
			// The avatar also aligns to the parent's left; its 10dp left margin starts it just
			// past the 8dp-wide back button.
			avatarParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			avatarParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
			int leftMargin = SportsApp.getInstance().dip2px(10);
			int topMargin = 0;
			int rightMargin = 0;
			int bottomMargin = 0;
			avatarParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
			avatarImage.setLayoutParams(avatarParams);
			
			final ResourceImageWorker iamgeLoader = new ImageLoaderBuilder(getActivity(), 0, 0).build();
			// A logged-out user always gets the default photo and no avatar load.
			if(SportsApp.getInstance().LoginOption == false){
				avatarImage.setImageResource(R.drawable.person_photo);
			}
			else {
				// Any sex value other than "man", null included, gives the female placeholder; the
				// avatar URL load then starts over that placeholder.
				if("man".equals(SportsApp.getInstance().getSportUser().getSex())){
					avatarImage.setImageResource(R.drawable.person_photo);
				}else{
					avatarImage.setImageResource(R.drawable.person_photo_female);
				}
				String ref = SportsApp.getInstance().getSportUser().getAvatarUrl();
				iamgeLoader.loadImage(ref, avatarImage, null, null, false);
			}
			
			view.addView(leftButton);
			view.addView(avatarImage);
			
			leftButton.setOnClickListener(onClickListener);
			// Shown only on a page that gives it a click listener.
			rightButton = new ImageButton(getActivity()) {
				@Override
				public void setOnClickListener(View.OnClickListener listener) {
					super.setOnClickListener(listener);
					setVisibility(View.VISIBLE);
				}
			};
			rightButton.setBackgroundResource(R.drawable.header_btn_back_selector);
			// Starts GONE; the override above makes it visible as soon as any listener is set, a
			// null one included.
			rightButton.setVisibility(View.GONE);
			RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rightButton.setLayoutParams(rightParams);
			view.addView(rightButton);
		}
		
		TextView titleView = (TextView) rootView.findViewById(R.id.header_title);
		titleView.setText(title);
		contentContainer = (LinearLayout) rootView.findViewById(R.id.content_container);
		contentHolder = (LinearLayout) rootView.findViewById(R.id.content_holder);
		progressLayout = (LinearLayout) rootView.findViewById(R.id.progress_layout);
		contentLayout = contentHolder;

		return rootView; 
	}
	
	
	public void onDestroy() {
		super.onDestroy();
		// Drawables are cleared before the fields are nulled, since the walk starts from rootView;
		// the other view fields keep their references.
		recycleViews(this.rootView);
		this.leftButton = null;
		this.rootView = null;
		release();
		onPageDestroy();
		onDestroyPage();
		releaseResources();
	};
	
	/**
	 * Post-order walk that handles children first and then the view itself. A view that is not a
	 * ViewGroup throws on the cast, which is caught, so it goes straight to recycleView.
	 */
	protected void recycleViews(View v)
	{
		if(v != null){
			try{
				ViewGroup viewGroup = (ViewGroup) v;
				int cnt = viewGroup.getChildCount();
				for (int i = 0; i < cnt; i++) {
					View vs = viewGroup.getChildAt(i);
					recycleViews(vs);
				}
			}catch (Exception e) {}
			
			recycleView(v);
		}
	}
	
	/**
	 * Clears the background of every view, and for an ImageView also its image; errors are
	 * swallowed so one view cannot stop the walk.
	 */
	protected void recycleView(View v){
		try{
			v.setBackgroundDrawable(null);
			if (v instanceof ImageView) {
				ImageView iv = (ImageView) v;
				iv.setImageDrawable(null);
				iv.setBackgroundDrawable(null);
			}
		}catch (Exception e) {}
	}
	
	public void onPause() {
		super.onPause();
		pause();
		onPagePause();
		onPausePage();
	};
	
	public void onResume() {
		super.onResume();
		resume();
		onPageResume();
		onResumePage();
	};
	
	public void showLoadingDialog() {
		// Created once from loading_dialog, with a minimum width of 80% of SportsApp.ScreenWidth
		// (720 px gives 576 px), and outside touches do not cancel it.
		if (loadingDialog == null) {
			loadingDialog = new Dialog(getActivity(), R.style.Loading_dialog);
			View dialogView = getActivity().getLayoutInflater().inflate(
					R.layout.loading_dialog, null);
			TextView loding = (TextView) dialogView.findViewById(R.id.loding);
			loding.setText(R.string.loding);
			dialogView.setMinimumWidth((int) (SportsApp.ScreenWidth * 0.8));
			loadingDialog.setContentView(dialogView);
			loadingDialog.setCanceledOnTouchOutside(false);
		}
		// Skips showing when the dialog is already up or the activity is finishing.
		if(loadingDialog == null || loadingDialog.isShowing() || getActivity().isFinishing()) {
			return ;
		}
		loadingDialog.show();
	}

	/**
	 * Dismisses the dialog but keeps the instance, so the next showLoadingDialog reuses it.
	 */
	public void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
	
	/**
	 * Only makes progressLayout visible; nothing in this class hides it again.
	 */
	public void showProgress() {
		if (progressLayout != null) {
			progressLayout.setVisibility(View.VISIBLE);
		}
	}

	
	/** Adds a view (a switch, a button) to the header. */
	public void addTitleView(View view) {
		// headerLayout is null until onCreateView, so call this only after the views exist; the
		// view goes after the existing header children.
		headerLayout.addView(view);
	}

	/** Adds the given layout to the header, under what it shows. */
	public void setTitleLayout(int layoutResId) {
		// Inflated with no parent; the same precondition as addTitleView applies.
		headerLayout.addView(LayoutInflater.from(getActivity()).inflate(layoutResId, null));
	}

	/** This support library nests no fragments: a page's pages go to the activity's manager. */
	public FragmentManager getChildFragmentManager() {
		// Child pages added through this join the manager and back stack that hold this page.
		return getFragmentManager();
	}
}

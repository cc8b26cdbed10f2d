/*
 * Runs a full-screen pager over a list of feed items handed over through static fields by
 * startSelf, which onCreate copies into its own list before clearing the handoff. onCreate builds
 * the pager, the header and bottom action buttons, and two detail panels whose result holders are
 * exposed through getters. The back key unwinds the overlays step by step before it finishes the
 * activity. showFullScreen and the lifecycle callbacks detach and restore the comment list adapter
 * around the zoom overlay and the share flow. Static helpers read or reset instance state for the
 * listener classes.
 */
package com.valroto.exercise;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.ApiUrls;
import com.valroto.exercise.api.model.FeedInfo;
import com.valroto.exercise.api.model.FeedItem;
import com.valroto.exercise.api.model.ItemCategory;
import com.valroto.exercise.data.result.ResultHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SlimDetails extends FragmentActivity implements View.OnClickListener
{
	/**
	 * Per-instance copy of the handed-over items; the pager adapter and every index lookup
	 * (currentIndex, pager position) read from it.
	 */
	List items;
	
    ViewPager pager;
    DetailPagerAdapter pagerAdapter;
    Dialog dialog;
    Context context;
    ImageView coverImage;
    TextView titleView;
    Button likeButton;
    Button commentButton;
    boolean isScrolling;
    LinearLayout bottomBar;
    EditText commentInput;
    Button shareButton;
    ZoomController zoomController;
    Dialog shareDialog;
    Dialog reportDialog;
    Dialog deleteDialog;
    Dialog loadingDialog; //加载中对话框
    /**
     * Static, so the last created instance's display width is visible to other classes without a
     * reference to this activity.
     */
    public static int screenWidth;
    private boolean fullScreen;
    private int startIndex;
    boolean isPaused;
    SportsApp app;
    ShareHelper shareHelper = new ShareHelper(this);
    MediaPlayer player = null;
    int pendingRequest;
    int requestCount;
    int scrollState;
    boolean loadingMore;
    int lastPageIndex;
    ImageView avatarImage;
    LinearLayout headerLayout;
    boolean praised;
    int selectedIndex;
    boolean commentSending;
    boolean praiseSending;
    int imageHeight;
    DetailListHolder listHolder = null;
    /**
     * Set by prepareShareText; onDestroy keeps items while it is true, and onStart consumes it to
     * reattach the list adapter.
     */
    boolean needsRefresh = false;
    static String shareTitle = "";

    private ImageView previewImage = null;
    private ListState listState = new ListState();
    
    /**
     * Static handoff between startSelf and onCreate; non-null means a launch is in progress, so
     * further startSelf calls are ignored until onCreate clears it.
     */
    private static List pendingItems;
    private static int initialCount = 1;
    private static int pendingIndex;
    
    PopupWindow menuPopup = null;
    /**
     * Holds ImageHolder objects that onDestroy recycles before dropping the map.
     */
    HashMap holderCache = new HashMap();
    int currentIndex = 0;
    
    RelativeLayout rootLayout = null;
    
    boolean isDetached = false;
    int refreshCount = 0;
    
    ExceptionHandler exceptionHandler = null;

    boolean shareInProgress = false;
    boolean reportInProgress = false;
    boolean deleteInProgress = false;
    boolean followInProgress = false;
    ImageView voiceImage = null;
    boolean voicePlaying = false;
    Button followButton = null;
    private Button unfollowButton = null;
    private Button deleteButton = null;
    private TouchImageView zoomImage = null;
    View.OnClickListener followListener = new FollowClickListener(this);
    private View.OnClickListener deleteListener = new DeleteClickListener(this);
    Handler handler = new DetailHandler(this);
    View.OnClickListener userClickListener = new UserClickListener(this);
    private View.OnClickListener photoClickListener = new PhotoClickListener(this);
    View.OnClickListener praiseClickListener = new PraiseClickListener(this);
    View.OnClickListener replyClickListener = new ReplyClickListener(this);

    public SlimDetails(){
    	
    }

    private View detailView;
    private View fullscreenView;

    private FrameLayout overlayLayout;
    private DetailPanel topPanel;
    private DetailPanel bottomPanel;
    private ResultHolder topPanelData;
    private ResultHolder bottomPanelData;

    // Opens the detail pager only when no item list is already pending
    public static void startSelf(Context context, List list)
    {
        Log.i("SportsDetails", "startSelf s_itemList " + pendingItems);
        // Because pendingIndex is reset to 0 here, every launch opens on the first item of the
        // list. The NEW_TASK flag lets callers pass a context that is not an activity.
        if (pendingItems == null)
        {
            pendingIndex = 0;
            pendingItems = list;
            Intent intent = new Intent(context, SlimDetails.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void onClick(View view)
    {
    	Log.i("SportsDetails", "onClick");
        switch (view.getId())
        {
            default:
                break;

            case R.id.slim_back: 
                finish();
                break;
            case R.id.slim_menu: 
                // The popup is built once and reused until onStop discards it, so its entries
                // reflect the item that was current when it was first opened, not later page
                // changes.
                if (menuPopup == null)
                {
                    LinearLayout linearlayout = (LinearLayout)((LayoutInflater)getSystemService("layout_inflater")).inflate(2130903117, null);
                    menuPopup = new PopupWindow(linearlayout, -2, -2);
                    ((LinearLayout)linearlayout.findViewById(R.id.slim_menu_edit)).setOnClickListener(new MenuEditListener(this));
                    ((LinearLayout)linearlayout.findViewById(R.id.slim_menu_delete)).setOnClickListener(new MenuDeleteListener(this));
                    LinearLayout linearlayout1 = (LinearLayout)linearlayout.findViewById(R.id.slim_menu_share);
                    // The report entry is hidden for administrators and for the owner of the
                    // current item; everyone else gets the report listener.
                    if (SportsApp.mIsAdmin || (app.getSportUser().getUid() == ((FeedItem)items.get(currentIndex)).getInfo().getUserId())) {
                    	linearlayout1.setVisibility(View.GONE);
                    }
                    else {
                    	linearlayout1.setOnClickListener(new MenuReportListener(this));
                    }
                    
                    LinearLayout shareLayout = (LinearLayout)linearlayout.findViewById(R.id.menu_share_button);
                    // The share entry is the mirror of the report entry: only administrators and
                    // the item's owner see it.
                    if ((SportsApp.mIsAdmin || (app.getSportUser().getUid() == ((FeedItem)items.get(currentIndex)).getInfo().getUserId())))
                    {
                        shareLayout.setVisibility(View.VISIBLE);
                        shareLayout.setOnClickListener(new MenuShareListener(this));
                    }
                    else
                    {
                        shareLayout.setVisibility(View.GONE);
                    }
                }
                // Pressing the menu button toggles the popup: it shows it below the button if
                // hidden and dismisses it if showing.
                if (!menuPopup.isShowing())
                {
                    menuPopup.showAsDropDown(findViewById(R.id.slim_menu));
                    return;
                } else
                {
                    menuPopup.dismiss();
                    return;
                }
        }
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);

        setContentView(2130903090);
        context = this;
        app = (SportsApp)getApplication();
        exceptionHandler = app.getmExceptionHandler();
        if (pendingItems == null)
        {
            finish();
            return;
        }
        // onCreate needs startSelf to have stored pendingItems first, and finishes otherwise. The list is copied entry by
        // entry into items, so clearing the static list later does not touch this instance's copy.
        Log.i("SportsDetails", "copyData s_itemList.size()" + pendingItems.size());;
        items = new ArrayList();
        for (int i = 0; i < pendingItems.size(); i++) {
        	items.add(pendingItems.get(i));
        }
        
        // pendingIndex is read before anything resets it, so the later title lookup with
        // pendingIndex gives the same item as startIndex.
        startIndex = pendingIndex;
        currentIndex = startIndex;
        // Clearing the static list here lets the next startSelf call launch a new instance.
        pendingItems = null;
        headerLayout = (LinearLayout)findViewById(R.id.slim_header);
        pager = (ViewPager)findViewById(R.id.slim_pager);
        pager.setPageMargin((int)getResources().getDimension(R.dimen.slim_page_margin));
        Log.d("SportsDetails", (new StringBuilder()).append("mPager:").append(pager).toString());
        
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        screenWidth = outMetrics.widthPixels;
        
        // The top panel is sized to the full screen width and 500 dp, converted to pixels for this
        // display; the bottom panel gets a fixed 100 by 100.
        topPanel = new DetailPanel(this, context, screenWidth, ImageUtils.dip2px(context, 500));
        topPanelData = topPanel.getResultHolder();

        bottomPanel = new DetailPanel(this, context, 100, 100);
        bottomPanelData = bottomPanel.getResultHolder();
        
        pagerAdapter = new DetailPagerAdapter(this, getSupportFragmentManager(), items);
        pager.setAdapter(pagerAdapter);
        // The adapter must be set before setCurrentItem, or the pager would have no pages to jump
        // to.
        pager.setCurrentItem(startIndex);
        
        findViewById(R.id.slim_back).setOnClickListener(this);
        findViewById(R.id.slim_menu).setOnClickListener(this);
        titleView = (TextView)findViewById(R.id.slim_title);

        SharedPreferences sharedpreferences = getSharedPreferences("DETAIL_NAV", Context.MODE_PRIVATE);
        if (sharedpreferences.getBoolean("PRE_NAV1", true))
            Log.d("SportsDetails", "nav1");
        isScrolling = false;
        
        zoomController = new ZoomController();

        likeButton = (Button)findViewById(R.id.detailpager_like_button);
        // The like button reacts to both long presses and touches through two separate
        // ActionClickListener instances.
        likeButton.setOnLongClickListener(new ActionClickListener(this));
        likeButton.setOnTouchListener(new ActionClickListener(this));
        commentButton = (Button)findViewById(R.id.detailpager_comment_button);
        commentButton.setOnClickListener(new ActionClickListener(this));
        bottomBar = (LinearLayout)findViewById(R.id.detailpager_bottom_layout);
        shareButton = (Button)findViewById(R.id.detailpager_share_button);
        shareButton.setOnClickListener(new ActionClickListener(this));
        commentInput = (EditText)findViewById(R.id.detailpager_send_input);
        titleView.setText(((FeedItem)items.get(pendingIndex)).getInfo().getTitle());

        pager.setOnPageChangeListener(new PageChangeListener(this));
        // -1 marks that no page has been selected or loaded yet, so the first page change is seen
        // as new.
        selectedIndex = -1;
        lastPageIndex = -1;
        
    	app.setSlimDetails(this);
        
    	followButton = (Button) findViewById(R.id.follow_btn);
    	followButton.setOnClickListener(followListener);
    	unfollowButton = (Button) findViewById(R.id.undo_follow_btn);
    	deleteButton = (Button) findViewById(R.id.delete_btn);
    	deleteButton.setOnClickListener(deleteListener);
    	// When the signed-in user owns the current item, the follow, unfollow and delete buttons
    	// are hidden; INVISIBLE keeps their space in the layout.
    	if (SportsApp.getInstance().getSportUser().getUid() == ((FeedItem)items.get(currentIndex)).getInfo().getUserId()) {
    		followButton.setVisibility(View.INVISIBLE);
    		unfollowButton.setVisibility(View.INVISIBLE);
    		deleteButton.setVisibility(View.INVISIBLE);
    	}
    }
    
    private void clearChildViews(ViewGroup viewGroup){
        for(int i = 0; i<viewGroup.getChildCount(); i++){
            if(viewGroup.getChildAt(i) instanceof ViewGroup){
                clearChildViews((ViewGroup) viewGroup.getChildAt(i));
            }
        }
    }

    public void onDestroy()
    {
        super.onDestroy();
        Log.d("SportsDetails", "onDestroy");
        // The player is released here as well as in onPause, because onPause only releases it
        // while it is playing.
        if (player != null)
        {
            player.release();
            player = null;
        }
        if (pager != null)
        {
	        if (pagerAdapter != null)
	        {
	        	pagerAdapter.release();
	            pagerAdapter = null;
	        }
	        pager.removeAllViews();
	        pager = null;
        }        
        if (items != null) {
        	// When needsRefresh is set the list is not cleared, only this reference is kept as is.
        	if (!needsRefresh) {
        		Log.d("SportsDetails", "onDestroy clear");
        		items.clear();
        		items = null;
        	}
        }
        
        // Each holder is looked up by the integer keys 0 to size minus one and recycled before the
        // map is cleared.
        if (holderCache != null)
        {
        	int i=0;
            for (; i<holderCache.size(); i++)
            { 
            	ImageHolder holder = (ImageHolder) holderCache.get(i);
            	if (holder != null) holder.recycle();
            }
            holderCache.clear();
            holderCache = null;
        }
        if (zoomImage != null)
        {
        	zoomImage.recycle();
            zoomImage = null;
        }
        if (topPanel != null) {
        	topPanel.release();
        	topPanel = null;
        }
        
        if (bottomPanel != null) {
        	bottomPanel.release();
        	bottomPanel = null;
        }
        
        if (listHolder != null) {
        	listHolder.release();
        	listHolder = null;
        }
        
        app = null;
        context = null;
        topPanelData = null;
        bottomPanelData = null;
        
    }

    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Key code 4 is handled in priority order: the full-screen view, then the detail view,
        // then the zoom overlay, then the open menu; each consumes the key, and only when none is
        // active does the activity finish.
        if (i == 4)
        {
            if (fullscreenView != null)
            {
                fullscreenView.setVisibility(View.GONE);
                clearChildViews((ViewGroup)fullscreenView);
                fullscreenView = null;
                return true;
            }
            
            if (detailView != null)
            {
                detailView.setVisibility(View.GONE);
                clearChildViews((ViewGroup)detailView);
                detailView = null;
                return true;
            }
                        
            if (fullScreen)
            {
                // Leaving zoom mode detaches the comment list adapter inside showFullScreen, so it
                // is reattached right after.
                showFullScreen(false, null);
                if (listHolder != null && listHolder.refreshView != null && listHolder.getAdapter() != null) {
                    ((ListView)listHolder.getRefreshView().getRefreshableView()).setAdapter(listHolder.getAdapter());
                }
                if (overlayLayout != null)
                {
                    overlayLayout = null;
                }
                return true;
            }
            
            if (menuPopup != null && menuPopup.isShowing())
            {
                menuPopup.dismiss();
                return true;
            }
            if (fullscreenView == null && detailView == null && !fullScreen)
            {
                finish();
            }
        }
        return super.onKeyDown(i, keyevent);
    }

    protected void onPause()
    {
    	super.onPause();
        Log.d("SportsDetails", "onPause invoked");
        // 关闭正在播放的声音
        try
        {
            // The player is stopped and released here only while it is playing, and otherwise at destroy. An
            // IllegalStateException from it is printed and does not interrupt the pause.
            if (player != null)
            {
                if (player.isPlaying())
                {
                    player.stop();
                    player.release();
                    player = null;
                }
            }
        }
        catch (IllegalStateException illegalstateexception)
        {
            illegalstateexception.printStackTrace();
        }
    }

    protected void onResume()
    {
        super.onResume();

        Log.e("SportsDetails", "onResume");
    }

    protected void onStart()
    {
        super.onStart();

        Log.e("SportsDetails", "onStart");
        // needsRefresh is cleared first so the adapter is reattached only once per share round
        // trip.
        if (needsRefresh)
        {
            needsRefresh = false;
            if (listHolder != null && listHolder.getRefreshView() != null) {
               	((ListView)listHolder.getRefreshView().getRefreshableView()).setAdapter(listHolder.getAdapter());
            }
        }
    }

    protected void onStop()
    {
    	super.onStop();
        Log.d("SportsDetails", "onStop");
        // 关闭菜单浮窗
        if (menuPopup != null)
        {
            // The popup is dropped as well as dismissed, so onClick builds a fresh one with
            // entries for the item current at that time.
            if (menuPopup.isShowing())
            {
                menuPopup.dismiss();
            }
            menuPopup = null;
        }
    }

    public void onWindowFocusChanged(boolean flag)
    {
        super.onWindowFocusChanged(flag);
    }

    public final void requestCurrentItem(Object obj)
    {
        // Starts a background request for the current page's item id, passing obj along; nothing
        // is started when the list is gone.
        if (items != null && items.get(pager.getCurrentItem()) != null)
        {
            int itemId = ((FeedItem)items.get(pager.getCurrentItem())).getId();
            new ItemRequestThread(this, itemId, obj).start();
        }
    }

    public final void showFullScreen(boolean flag, Bitmap bitmap)
    {
        fullScreen = flag;
        // The comment list adapter is detached in both directions; callers such as onKeyDown
        // reattach it afterwards.
        if (listHolder != null) {
        	if (listHolder.getRefreshView() != null) {
            	((ListView)listHolder.getRefreshView().getRefreshableView()).setAdapter(null);
            }
        }
        overlayLayout = (FrameLayout)findViewById(R.id.slim_overlay);
        android.view.WindowManager.LayoutParams layoutparams = getWindow().getAttributes();
        if (flag)
        {
            getSharedPreferences("DETAIL_NAV", Context.MODE_PRIVATE).getBoolean("PRE_NAV2", true);
            // Sets bit 0x400 in the window flags; the hide branch clears the same bit with the
            // mask 0xfffffbff, leaving all other flags untouched.
            layoutparams.flags = layoutparams.flags | 0x400;
            getWindow().setAttributes(layoutparams);
            Rect rect = new Rect();
            View view = getWindow().getDecorView();
            view.getWindowVisibleDisplayFrame(rect);
            // The zoom view height adds the visible frame's top offset to the overlay height, e.g.
            // an overlay of 720 by 1180 with a top of 50 gives a 720 by 1230 view.
            int i1 = rect.top;
            int j1 = overlayLayout.getWidth();
            int k1 = overlayLayout.getHeight() + i1;
            zoomImage = new TouchImageView(this, j1, k1);
            zoomImage.setImageBitmap(bitmap);
            // Old children are removed first so only one zoom view sits in the overlay.
            overlayLayout.removeAllViews();
            overlayLayout.addView(zoomImage);
            overlayLayout.setVisibility(View.VISIBLE);
            overlayLayout.requestLayout();
            Animation animation1 = AnimationUtils.loadAnimation(this, 2130968578);
            overlayLayout.setAnimation(animation1);
            overlayLayout.startLayoutAnimation();
        }
        else
        {
        	if (fullscreenView != null) {
        		fullscreenView = null;
        	}
            overlayLayout.removeAllViews();
            layoutparams.flags = layoutparams.flags & 0xfffffbff;
            getWindow().setAttributes(layoutparams);
            // INVISIBLE rather than GONE keeps the overlay measured, so its width and height are
            // still available the next time zoom mode opens.
            overlayLayout.setVisibility(View.INVISIBLE);
        }
    }
    
    public final com.valroto.exercise.data.result.DetailResult getTopPanelData() {
        return topPanelData;
    }

    public final com.valroto.exercise.data.result.DetailResult getBottomPanelData() {
        return bottomPanelData;
    }

    // Builds the share text for the current item; the text itself is not used further
    static void prepareShareText(SlimDetails details)
    {
        // Setting needsRefresh makes onStart reattach the comment list adapter and keeps onDestroy
        // from clearing items.
        details.needsRefresh = true;
        int current = details.pager.getCurrentItem();
        FeedItem item = (FeedItem)details.items.get(current);
        FeedInfo info = item.getInfo();
        ImageUtils.preloadImage(ApiUrls.getImageUrl(item.getImagePath()));
        shareTitle = info.getUserName();
        ApiUrls.getImageUrl(item.getImagePath());
        String mention = "";
        // A mention is added only when the name is non-null, non-empty and not the literal text
        // null.
        if (info.getMentionName() != null && !"".equals(info.getMentionName()) && !"null".equals(info.getMentionName()))
        {
            mention = "@" + info.getMentionName();
        }
        // The text is built only when the viewer is not the item's owner.
        if (details.app.getSportUser().getUid() != info.getUserId())
        {
            String text = "\u6211\u5728\u6700\u7f8e\u5973\u5b69\u4e3a " + shareTitle
                    + "\u52a0\u6cb9\uff01\uff01\u4e0b\u8f7d\u94fe\u63a5\uff1ahttp://cdn.sportsapp.example/download/app.apk ";
            if (!"@".equals(mention))
            {
                String textWithMention = text + mention;
            }
        }
    }

    static HashMap clearHolderCache(SlimDetails details)
    {
        details.holderCache = null;
        return null;
    }

    static boolean resetPraiseSending(SlimDetails details)
    {
        details.praiseSending = false;
        return false;
    }

    static boolean resetCommentSending(SlimDetails details)
    {
        details.commentSending = false;
        return false;
    }

    static int resetRequestCount(SlimDetails details)
    {
        details.requestCount = 0;
        return 0;
    }

    // Turns a unix time in seconds into a relative label, or a date for anything older than a day
    static String formatTime(SlimDetails details, long time)
    {
        // Both values are unix seconds, so elapsed is in seconds; a time in the future gives a
        // negative value and lands in the first bucket.
        long now = System.currentTimeMillis() / 1000L;
        long elapsed = now - time;
        String text;
        // Each bucket uses the lower bound of its range, e.g. 2000 seconds is at least 1800 and
        // under 3600, so it shows the half-hour label.
        if (elapsed < 600L) {
            text = details.getString(R.string.time_just_now);
        } else if (elapsed < 1800L) {
            text = details.getString(R.string.time_10_minutes_ago);
        } else if (elapsed < 3600L) {
            text = details.getString(R.string.time_half_hour_ago);
        } else if (elapsed < 10800L) {
            text = details.getString(R.string.time_1_hour_ago);
        } else if (elapsed < 21600L) {
            text = details.getString(R.string.time_3_hours_ago);
        } else if (elapsed < 43200L) {
            text = details.getString(R.string.time_6_hours_ago);
        } else if (elapsed < 86400L) {
            text = details.getString(R.string.time_12_hours_ago);
        } else {
            Date nowDate = new Date(now * 1000L);
            Date timeDate = new Date(time * 1000L);
            // The year is shown only when the item is from an earlier calendar year than now; hh
            // is the 12-hour clock field of SimpleDateFormat, so morning and afternoon times look
            // alike.
            String pattern = nowDate.getYear() > timeDate.getYear() ? "yyy\u5e74MM\u6708dd\u65e5  hh:mm" : "MM\u6708dd\u65e5  hh:mm";
            text = new SimpleDateFormat(pattern).format(timeDate);
        }
        return text;
    }

    static void showFollowingDialog(SlimDetails details)
    {
        // The dialog is stored in loadingDialog so that other code can dismiss it; it can be
        // cancelled with the back key.
        details.loadingDialog = new Dialog(details, 2131492879);
        View view = details.getLayoutInflater().inflate(2130903145, null);
        ((TextView)view.findViewById(R.id.slim_loading_text)).setText("\u6b63\u5728\u6dfb\u52a0\u5173\u6ce8....");
        // Minimum width is 80% of the screen width, e.g. 720 pixels gives 576.
        view.setMinimumWidth((int)(SportsApp.ScreenWidth * 0.8));
        details.loadingDialog.setContentView(view);
        details.loadingDialog.setCancelable(true);
        details.loadingDialog.show();
    }

    static void applyImageHeight(SlimDetails details, View view)
    {
        // An imageHeight of 0 means no height was measured yet, so the layout's own height is
        // kept.
        if (details.imageHeight != 0)
        {
            ImageView image = (ImageView)view.findViewById(R.id.slim_image);
            ViewGroup.LayoutParams params = image.getLayoutParams();
            params.height = details.imageHeight;
            image.setLayoutParams(params);
        }
    }

    static String getCategoryName(SlimDetails details, int categoryId)
    {
        List categories = details.app.getItemCates();
        if (categories != null)
        {
            // Linear search; the first category with a matching id wins, and a missing list or no
            // match gives an empty string.
            for (int i = 0; i < categories.size(); i++)
            {
                if (((ItemCategory)categories.get(i)).getId() == categoryId)
                {
                    return ((ItemCategory)categories.get(i)).getName();
                }
            }
        }
        return "";
    }

}

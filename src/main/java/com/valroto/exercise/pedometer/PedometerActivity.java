/*
 * Shows one user's pedometer profile and lets the viewer message, add or remove that user as a
 * friend, or open their history. setupView flags the activity as running and inflates the layout;
 * through initPageViews it opens a loading dialog and wires the click handlers. loadData then
 * starts a SyncThread. handleDetailMessage takes a Message whose obj is a UserDetail, keeps it and
 * fills the views, and showDetail closes the loading dialog. Until then detail stays null and the
 * clicks that need it do nothing.
 */
package com.valroto.exercise.pedometer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.AbstractBaseActivity;
import com.valroto.exercise.BitmapDownloader;
import com.valroto.exercise.HistoryAllActivity;
import com.valroto.exercise.R;
import com.valroto.exercise.SportsPersonalMsg;
import com.valroto.exercise.ToastMessageHandler;
import com.norriro.agent.sdk.android.YDAgent;
import app.image.ResourceImageWorker;
import app.model.UserDetail;
import com.valroto.exercise.util.ChannelUtil;

import java.util.ArrayList;
import java.util.List;

public class PedometerActivity extends AbstractBaseActivity implements
        OnClickListener {
    /**
     * Static, so it is shared by every instance; it is set true in setupView and false in
     * onPageDestroy.
     */
    public static boolean running = false;
    /**
     * Stays null until handleDetailMessage receives a non-null UserDetail; the send_information
     * and invite_icon clicks check it first.
     */
    UserDetail detail = null;
    TextView distanceView, timeView;
    List historyList = new ArrayList();
    private long startTime = 0;
    private LinearLayout footerLayout;
    private ImageButton actionButton;
    private LinearLayout inviteLayout, friendLayout;
    ImageView avatarView;
    TextView friendStateText;
    /**
     * Profile owner's id from the ID extra, or 0 if absent. It is compared with the signed-in
     * user's uid and forwarded to the history page.
     */
    int userId;
    SportsApp app;
    ToastMessageHandler exceptionHandler = null;
    TextView dialogTitle;
    Dialog detailDialog, shareDialog;
    private boolean fromInvite;

    @Override
    public void setupView() {
        running = true;
        app = (SportsApp) getApplication();
        setContentLayout(R.layout.pedometer_activity);
        // initPageViews reads fromInvite and userId, so readIntent must already have run for the
        // invite and own-profile checks to use the intent's values.
        initPageViews();
    }

    @Override
    public void readIntent(Intent intent) {
        // A null intent leaves fromInvite false and userId 0; missing extras give the same
        // defaults.
        if (intent != null) {
            fromInvite = intent.getBooleanExtra("isFromInvite",
                    false);
            userId = intent.getIntExtra("ID", 0);
        }
        pageTitle = getResources().getString(R.string.more_pedometer);

    }

    @Override
    public void loadData() {
        // The load starts before the network check, so it runs even offline; the toast is only a
        // warning.
        loadDetail();
        exceptionHandler = app.getmExceptionHandler();
        if (!app.isOpenNetwork()) {
            Toast.makeText(this,
                    getResources().getString(R.string.tip_no_network_history),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPageResume() {
        startTime = ChannelUtil.currentTime();
        YDAgent.appAgent().onPageStart("PedometerActivity");
    }

    @Override
    public void onPagePause() {
        ChannelUtil.reportPageTime(PedometerActivity.this, 5,
                startTime);
        YDAgent.appAgent().onPageEnd("PedometerActivity");
    }

    @Override
    public void onPageDestroy() {
        running = false;
    }

    /**
     * Builds a fresh confirmation dialog on every call and stores it in shareDialog, which the
     * share_cancel branch of onClick dismisses. The delfriend button goes to
     * AddFriendClickListener instead.
     */
    private void showDialog(Context mContext) {

        shareDialog = new Dialog(mContext, R.style.dialog);
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.pedometer_share_dialog, null);
        layout.findViewById(R.id.delfriend)
                .setOnClickListener(new AddFriendClickListener(this));
        layout.findViewById(R.id.share_cancel)
                .setOnClickListener(this);
        ((TextView) layout.findViewById(R.id.title)).setText(getString(
                R.string.delete_friend_title));
        layout.setMinimumWidth((int) (SportsApp.ScreenWidth * 0.8));
        // The back key closes it, but a tap outside does not.
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(false);
        shareDialog.setContentView(layout);
        shareDialog.show();
    }

    private void loadDetail() {
        new SyncThread(this).start();
    }

    void handleDetailMessage(Message msg) {
        // The local variable hides the field. The field is replaced only when the message carries
        // a non-null detail; otherwise the loading dialog stays open.
        UserDetail detail = (UserDetail) msg.obj;
        if (detail != null) {
            this.detail = detail;
            showDetail(detail);
        }
    }

    /**
     * Needs initPageViews to have run, since avatarView and friendStateText are dereferenced here.
     */
    private void showDetail(UserDetail detail) {
        Log.e("Pedometer", "imageDeatil :" + detail.toString());
        ImageLoaderBuilder builder = new ImageLoaderBuilder(this, 100, 100);
        final ResourceImageWorker imageWorker = builder.build();
        // Only the exact string man selects the male placeholder; any other value, including null,
        // gets the female one.
        imageWorker.setDefaultImage("man".equals(detail.getSex()) ? R.drawable.photo_male
                : R.drawable.photo_female);
        ImageView icon = (ImageView) findViewById(R.id.user_icon);
        imageWorker.loadImage(detail.getAvatarUrl(), icon, null, null, false);
        String name = detail.getUserName();
        ((TextView) findViewById(R.id.sports_friends_name)).setText(name);
        ((TextView) findViewById(R.id.accumulated_titles)).setText(getString(
                R.string.accumulated_steps, new Object[] { name }));
        ((ImageView) findViewById(R.id.medal))
                .setImageResource(BitmapDownloader.getMedalResource(detail
                        .getLevel()));
        // Friend status 1 shows the remove icon and label, and any other value shows the add ones,
        // matching the invite_icon branch in onClick.
        avatarView
                .setImageResource(detail.getFriendStatus() == 1 ? R.drawable.ic_del
                        : R.drawable.ic_add);
        friendStateText.setText(detail.getFriendStatus() == 1 ? "删好友" : "加好友");
        // Closes the loading dialog opened by initPageViews once the data is on screen.
        if (detailDialog != null && detailDialog.isShowing()) {
            detailDialog.dismiss();
        }
    }

    private void initPageViews() {
        // The loading dialog is shown at once and showDetail dismisses it; onClick later reuses
        // its title view for the sending-request text.
        detailDialog = new Dialog(this, R.style.dialog);
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_progress, null);
        dialogTitle = ((TextView) layout.findViewById(R.id.title));
        dialogTitle.setText(R.string.loading_detail);
        layout.setMinimumWidth((int) (SportsApp.ScreenWidth * 0.8));
        detailDialog.setContentView(layout);
        detailDialog.setCanceledOnTouchOutside(false);
        detailDialog.show();
        distanceView = (TextView) findViewById(R.id.distance_number);
        timeView = (TextView) findViewById(R.id.time_number);
        findViewById(R.id.history).setOnClickListener(this);
        footerLayout = (LinearLayout) findViewById(R.id.send_footer);
        ((ImageButton) findViewById(R.id.send_information))
                .setOnClickListener(this);
        inviteLayout = (LinearLayout) findViewById(R.id.invite_layout);
        avatarView = (ImageView) findViewById(R.id.invite_icon);
        friendStateText = (TextView) findViewById(R.id.invite_text);
        friendLayout = (LinearLayout) findViewById(R.id.btns_layout);
        actionButton = (ImageButton) findViewById(R.id.send_message);
        // The own-profile check below runs after this one, so viewing oneself hides the buttons
        // even when the page was opened from an invite.
        if (fromInvite) {
            friendLayout.setVisibility(View.VISIBLE);
        }
        if (userId == app.getSportUser().getUid()) {
            inviteLayout.setVisibility(View.GONE);
            friendLayout.setVisibility(View.GONE);
            footerLayout.setVisibility(View.GONE);
        }
        actionButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.send_information:
            // Ignored until the detail has loaded, since every extra comes from it.
            if (detail != null) {
                Intent intent = new Intent(this, SportsPersonalMsg.class);
                intent.putExtra("uid", detail.getUid());
                intent.putExtra("senderIcon", detail.getAvatarUrl());
                intent.putExtra("senderName", detail.getUserName());
                intent.putExtra("birthday", detail.getBirthday());
                intent.putExtra("sex", detail.getSex());
                startActivity(intent);
            }
            break;
        case R.id.send_message:
            new LoadInfoTask(this).execute(new Integer[] {});
            break;
        case R.id.share_cancel:
            shareDialog.dismiss();
            break;
        case R.id.invite_icon:
            if (detail != null) {
                // When already friends (status 1) the user must confirm first; otherwise the
                // request goes out at once through FriendActionTask with argument 1.
                if (detail.getFriendStatus() == 1) {
                    showDialog(this);
                } else {
                    dialogTitle.setText(R.string.sending_request);
                    new FriendActionTask(this, true)
                            .execute(new Integer[] { 1 });
                }
            }
            break;
        case R.id.history:
            Intent histIntent = new Intent(this, HistoryAllActivity.class);
            // Uses the same ID key that readIntent reads, so the history page gets the profile
            // owner's id.
            histIntent.putExtra("ID", userId);
            startActivity(histIntent);
            break;
        default:
            break;
        }
    }

    /**
     * Created with the instance during construction, so it exists before any lifecycle callback
     * runs.
     */
    Handler handler = new PedometerHandler(this);

}

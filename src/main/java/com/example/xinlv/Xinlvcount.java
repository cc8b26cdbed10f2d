/*
 * Lists saved test records for the current user. onCreate inflates the layout and then runs
 * loadRecords, which finds the views and fills the list. Online, it shows a progress dialog and
 * starts LoadHistoryTask; offline, it reads the records from DataManager and builds the
 * RecordAdapter at once. The per-item delete listeners work on the records, adapter, deleteDialog
 * and lastItemId fields kept here.
 */
package com.example.xinlv;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

import com.norriro.agent.sdk.android.YDAgent;

import java.util.ArrayList;
import java.util.List;

public class Xinlvcount extends Activity {
    ListView listView;
    String lastItemId;
    private ActionBar actionBar;
    Dialog deleteDialog;
    db.DataManager dataManager;
    int page = 1;
    private ImageView backButton;
    private ImageView finishButton;
    List records;
    RecordAdapter adapter;
    Dialog progressDialog = null;
    SportsApp sportsApp;
    private AppContextHolder contextHolder;

    Handler syncHandler = new DeleteResultHandler(this);
    Handler refreshHandler = new DeleteAllResultHandler(this);

    /**
     * Must run after setContentView, since every view here comes from findViewById; records starts
     * as an empty list and is replaced only offline.
     */
    private void loadRecords() {
        dataManager = db.DataManager.getInstance(this);
        sportsApp = (SportsApp) getApplication();
        backButton = (ImageView) this
                .findViewById(R.id.result_barr_back);
        finishButton = (ImageView) this
                .findViewById(R.id.btn_youtube_player_close);
        listView = (ListView) this.findViewById(R.id.record_list);
        // Stores this activity in AppContextHolder's static field.
        contextHolder = new AppContextHolder(this);
        records = new ArrayList();

        if (sportsApp.isOpenNetwork()) {
            showProgress(getResources().getString(R.string.steps_loading));
            new LoadHistoryTask(this).execute(new Void[0]);
        } else {
            records = dataManager.getRecords(sportsApp.getSportUser().getUid()
                    + "");
            adapter = new RecordAdapter(Xinlvcount.this,
                    records, Xinlvcount.this);
            listView.setAdapter(adapter);
        }

        backButton.setOnClickListener(new RestartTestClickListener(this));
    }

    private void showProgress(String msg) {
        // The message is applied only when the dialog is first built; later calls reuse the dialog
        // with its first text.
        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.MyDialog);
            View view = getLayoutInflater().inflate(
                    R.layout.loading_dialog_layout, null);
            TextView tv = (TextView) view
                    .findViewById(R.id.loading_dialog_content);
            tv.setText(msg);
            view.setMinimumWidth((int) (SportsApp.ScreenWidth * 0.8));
            progressDialog.setContentView(view);
        }

        if (progressDialog != null && !progressDialog.isShowing()
                && !isFinishing()) {
            progressDialog.show();
        }
    }

    private void bindListeners() {
        // finishButton is assigned in loadRecords, so this must run after it.
        finishButton.setOnClickListener(new DeleteAllClickListener(this));
    }

    final void downloadRecords() {
        // Each call starts a new thread; DeleteClickListener calls this after a deletion made
        // while online.
        new DeleteRecordThread(this).start();
    }

    final void uploadRecords() {
        new DeleteAllRecordsThread(this).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xinlvrecord);
        actionBar = this.getActionBar();
        this.actionBar.hide();
        loadRecords();
        bindListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        YDAgent.appAgent().onPageEnd("Xinlvcount");
        YDAgent.appAgent().onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        YDAgent.appAgent().onPageStart("Xinlvcount");
        YDAgent.appAgent().onResume(this);
    }

    /**
     * Widened to this package so RestartTestClickListener can run it before finish, as onKeyDown
     * does.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean retValue;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back runs onDestroy directly, finishes, and opens XinlvActivity instead of the
                // default back navigation; returning true stops further handling of the key. Other
                // keys go to the default handler.
                this.onDestroy();
                this.finish();
                this.startActivity(new Intent(this, XinlvActivity.class));
                retValue = true;
                break;
            default:
                retValue = super.onKeyDown(keyCode, event);
                break;
        }
        return retValue;
    }

}

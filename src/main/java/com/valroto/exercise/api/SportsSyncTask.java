/*
 * Syncs the app with the server and the watch, and does nothing without a non-empty session id.
 * With network it sends the pending coins once, logs in again when needed, refreshes training
 * totals and user details, and posts the user detail to the service's reply handler. It then pings
 * the watch with a "try" message and, when the link is up and the "isuser" flag is set, sends the
 * user info. A ServerException during login returns early, skipping everything after it.
 */
package com.valroto.exercise.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.solvodor.indroidsync.SportsApp;
import cn.solvodor.indroidsync.services.SyncData;
import cn.solvodor.indroidsync.services.SyncException;

import app.model.UserDetail;
import order.TrainCount;

import org.json.JSONException;
import org.json.JSONObject;

class SportsSyncTask implements Runnable
{

    final WatchService service;

    SportsSyncTask(WatchService watchService)
    {
        service = watchService;
    }

    public void run()
    {
        Log.e("customtask", "------------------------1--");
        // A null or empty session id skips the whole run, including the messages to the watch.
        if(service.app.getSessionId() != null && !service.app.getSessionId().toString().equals("")) {
            Log.i("mIsNetWork", (new StringBuilder("mIsNetWork1")).append(service.app.mIsNetWork).toString());
        	if(service.app.mIsNetWork) {
                Log.e("customtask", "------------------------2--");
                try {
                    int randomCoins = service.userPrefs.getInt("randomCoins", 0);
                    // Coins are sent only while service.counter is 0, and the counter is then
                    // raised, so later runs skip this step until the counter is reset.
                    if(randomCoins > 0 && service.counter == 0)
                    {
                        (new RequestThread(randomCoins, 2, new CoinResetHandler(this), -1)).start();
                        service.counter = 1 + service.counter;
                    }
                    // Logs in with the saved account and password only when the network is open
                    // and no network login has succeeded yet.
                    if(service.app.isOpenNetwork() && !service.app.LoginNet)
                    {
                        SharedPreferences loginPrefs = service.getSharedPreferences("user_login_info", Context.MODE_PRIVATE);
                        QueryResult loginResult;
                        try
                        {
                            loginResult = ApiClient.login(loginPrefs.getString("account", ""), loginPrefs.getString("pwd", ""), 1);
                        }
                        catch(ServerException serverexception)
                        {
                            serverexception.printStackTrace();
                            // Leaves run entirely, so this pass skips the server refresh and both
                            // watch messages.
                            return;
                        }
                        // Any status other than -1 counts as logged in; a null result or status -1
                        // leaves LoginNet false, so the next run tries again.
                        if(loginResult != null && loginResult.getStatus() != -1)
                        {
                            service.app.LoginNet = true;
                            // The session id is the response data with its first seven characters
                            // dropped, e.g. ten characters of data leave the last three.
                            service.app.setSessionId(loginResult.getData().substring(7));
                            service.app.setLogin(true);
                        }
                    }
                    UserDetail userdetail = ApiClient.getUserDetail(service.app.getSessionId());
                    ResponseStatus responsestatus = ApiClient.getTrainCount(service.app.getSessionId());
                    if(responsestatus != null && responsestatus.isSuccess())
                    {
                        TrainCount traincount = new TrainCount();
                        try
                        {
                            // The JSON is read from getErrorMessage; each count is set only when
                            // its key is present, and a parse error skips setmCount.
                            JSONObject data = (new JSONObject(responsestatus.getErrorMessage())).getJSONObject("data");
                            if(data.has("traintime"))
                                traincount.setTrainTime(data.getInt("traintime"));
                            if(data.has("train_calorie"))
                                traincount.setTrainCalorie(data.getDouble("train_calorie"));
                            if(data.has("countnum"))
                                traincount.setCountNum(data.getInt("countnum"));
                            if(data.has("countday"))
                                traincount.setCountDay(data.getInt("countday"));
                            service.app.setmCount(traincount);
                        }
                        catch(JSONException jsonexception)
                        {
                            jsonexception.printStackTrace();
                        }
                    }
                    if(userdetail != null)
                    {
                        service.app.setSportUser(userdetail);
                        Handler handler = SportsApp.getInstance().getMainHandler();
                        if(handler != null)
                            handler.sendMessage(handler.obtainMessage(16));
                        // connected ends up true only when the app is in the background and a
                        // saved account is non-empty; it selects reply 12 or 13 below.
                        service.connected = false;
                        SharedPreferences accountPrefs = service.getSharedPreferences("user_login_info", Context.MODE_PRIVATE);
                        if(!service.app.isAppOnForeground() && !"".equals(accountPrefs.getString("account", "")))
                            service.connected = true;
                        if(!service.connected)
                        {
                            Message foregroundMessage = Message.obtain(service.replyHandler, 12);
                            foregroundMessage.obj = userdetail;
                            foregroundMessage.sendToTarget();
                        }
                        else
                        {
                            Message message = Message.obtain(service.replyHandler, 13);
                            message.obj = userdetail;
                            message.sendToTarget();
                        }
                    }
                }
                catch(ServerException serverexception)
                {
                     Log.e("customtask", "------------------------3--");
                    Log.i("Exception1-->", serverexception.getDetail());
                    serverexception.printStackTrace();
                } catch (NetworkException e) {

                    Log.e("customtask", "------------------------4--");
                        // A network error is reported with message 19 only when the user is logged
                        // in; otherwise run returns without messaging the watch.
                        if(!service.app.isLogin()) {
                            return;
                        }
                        Message networkErrorMessage = Message.obtain(service.replyHandler, 19);
                        networkErrorMessage.sendToTarget();
                }
            }
            SyncData lSyncData = new SyncData();
            lSyncData.putString("type", "try");
            try {
                // A failed send is only printed and does not stop the user-info step below.
                service.syncClient.send(lSyncData);
            } catch (SyncException e2) {
                e2.printStackTrace();
            }
            // If the sync client is not created, "isuser" stays true so a later run tries again;
            // once it is created the flag is cleared even when the send threw.
            if(service.running && service.sportsPrefs.getBoolean("isuser", false))
                if(!service.syncClient.isCreated())
                {
                    Toast.makeText(service.app, "SyncService has not been started", Toast.LENGTH_SHORT).show();
                } else
                {
                    String s = service.buildUserInfo();
                    SyncData lSyncData1 = new SyncData();
                    lSyncData1.putString("type", "user");
                    lSyncData1.putString("user", s);
                    try {
                        service.syncClient.send(lSyncData1);
                        Log.i("WatchService", (new StringBuilder("cModule")).append(lSyncData1.toString()).toString());
                    } catch (SyncException e1) {
                        e1.printStackTrace();
                    }
                    SharedPreferences.Editor editor = service.sportsPrefs.edit();
                    editor.putBoolean("isuser", false);
                    editor.commit();
                }
        }
    }
}

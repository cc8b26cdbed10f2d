/*
 * Handles the submit click of a camera-based measuring test. It first releases the camera held in
 * the static XinlvActivity.camera. It then reduces the activity's historyList of readings to one
 * integer count, averaging a slice of the list that is chosen by the list's size. The count is
 * either recorded or the test is restarted. All state lives on the owner's activity and is shared
 * with the code that filled it: historyList, count, measuring, startTime, endTime, userId and
 * sampleTimer. An accepted count becomes a TestResultRecord that is uploaded, saved through
 * dataManager and followed by the Xinlvcount screen. A rejected count or a too-short list shows a
 * toast and relaunches XinlvActivity.
 */
package com.example.xinlv;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.sql.Date;
import java.text.SimpleDateFormat;

import order.TestResultRecord;

/**
 * Keeps no state of its own apart from the owner link. By the time a test succeeds, owner.activity
 * must have startTime set, sampleTimer created and sportsApp returning a user, because the success
 * path dereferences all three.
 */
class TestSubmitClickListener implements View.OnClickListener {
    /**
     * Link back to the start listener. Every read and write below goes through owner.activity, so
     * this listener acts on the same activity state as the listener that started the test.
     */
    final XinlvStartClickListener owner;

    /**
     * Only the start listener is stored. Its activity field is read on each click, not captured
     * here.
     */
    TestSubmitClickListener(XinlvStartClickListener listener) {
        this.owner = listener;
    }

    /**
     * Turns the collected readings into one count and either saves it or restarts the test. Only
     * list sizes 3 to 19 give a count. With 0, 1 or 2 readings the test is treated as failed:
     * measuring ends and a fresh test is started without saving a record. From 20 readings on
     * TestTickHandler has already decided, and the click only sets the current user and releases
     * the camera.
     */
    @Override
    public void onClick(View v) {
        // Runs for every list size and before any check, so a click that ends in a failed test or
        // in no action at all still sets the data manager's current user. The numeric user id is
        // turned into its decimal string. If getSportUser() returns null, this line throws before
        // the camera is released.
        this.owner.activity.dataManager.setCurrentUser(new StringBuilder(String.valueOf(this.owner.activity.sportsApp.getSportUser().getUserId())).toString());
        // The camera is a static field shared with XinlvActivity. It is released here whether the
        // test later passes or fails, and a second click finds it null and skips this block.
        if (XinlvActivity.camera != null) {
            try {
                // Clearing the preview callback first stops further frames from reaching the
                // callback while the preview is stopped and the camera released.
                XinlvActivity.camera.setPreviewCallback(null);
                XinlvActivity.camera.stopPreview();
                XinlvActivity.camera.release();
                // Nulling the static field after release keeps later code from using or releasing
                // a freed camera. If any call in this block throws, the exception is swallowed,
                // the remaining steps are skipped and the field keeps its old reference.
                XinlvActivity.camera = null;
            } catch (Exception e) {
            }
        }
        // Fewer than 3 readings give no count, so the test fails and restarts like a rejected one.
        if (this.owner.activity.historyList.size() < 3) {
            // measuring is cleared before the activity finishes, as it is in every size branch
            // below. This early path never touches count, so count keeps whatever value it held
            // before the click.
            this.owner.activity.measuring = false;
            // A toast stays on screen after its activity finishes, so the message is still visible
            // over the relaunched test screen.
            Toast.makeText(this.owner.activity, "测试失败，请按要求重新测试", Toast.LENGTH_SHORT).show();
            // finish() only marks the activity to close and does not leave this method.
            // startActivity on the next line therefore still runs on the finishing activity and
            // opens a fresh XinlvActivity in its place.
            this.owner.activity.finish();
            this.owner.activity.startActivity(new Intent(this.owner.activity, XinlvActivity.class));
            // Returning here skips every size check below, which all need at least three readings.
            return;
        }
        // Average a range of the recorded readings; only results between 50 and 130 are accepted
        if (this.owner.activity.historyList.size() == 19) {
            // For 19 readings the slice is indexes 3 to 15, thirteen values, so the first three
            // and the last three readings are dropped. The division is integer division and
            // truncates: a slice sum of 1000 gives 1000 / 13 = 76, not 77.
            this.owner.activity.count = (this.owner.activity.historyList.get(15).intValue() + this.owner.activity.historyList.get(14).intValue() + this.owner.activity.historyList.get(13).intValue() + this.owner.activity.historyList.get(12).intValue() + this.owner.activity.historyList.get(11).intValue() + this.owner.activity.historyList.get(10).intValue() + this.owner.activity.historyList.get(9).intValue() + this.owner.activity.historyList.get(8).intValue() + this.owner.activity.historyList.get(7).intValue() + this.owner.activity.historyList.get(6).intValue() + this.owner.activity.historyList.get(5).intValue() + this.owner.activity.historyList.get(4).intValue() + this.owner.activity.historyList.get(3).intValue()) / 13;
            // measuring is cleared before the range check, so the test stops whether the count is
            // accepted or rejected.
            this.owner.activity.measuring = false;
            // Both bounds are inclusive: 50 and 130 pass, while 49 and 131 fail. Because of
            // truncation, a true mean of 49.9 becomes 49 and is rejected.
            if (this.owner.activity.count < 50 || this.owner.activity.count > 130) {
                Toast.makeText(this.owner.activity, "测试失败，请按要求重新测试", Toast.LENGTH_SHORT).show();
                // The rejection path calls onDestroy directly, then finish, then launches a new
                // XinlvActivity. No record is built and sampleTimer is not touched on this path.
                this.owner.activity.onDestroy();
                this.owner.activity.finish();
                this.owner.activity.startActivity(new Intent(this.owner.activity, XinlvActivity.class));
            } else {
                // Success begins with the same onDestroy and finish. finish only marks the
                // activity to close, so its fields stay readable and writable for the record steps
                // that follow.
                this.owner.activity.onDestroy();
                this.owner.activity.finish();
                // endTime is set here but never put into the record. Only the start time is
                // stored.
                this.owner.activity.endTime = System.currentTimeMillis();
                // The record's time is the test's start, not its end. java.sql.Date wraps the raw
                // startTime milliseconds, and SimpleDateFormat renders them with the pattern in
                // the device's default time zone, using a 24-hour clock, for example 14:05:09 for
                // the time part.
                Date date = new Date(this.owner.activity.startTime);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The formatted start time is written into the activity field userId. The record
                // then uses that field as its time, not as its user id; the record's user id comes
                // from sportsApp.
                this.owner.activity.userId = simpleDateFormat.format(date);
                // sampleTimer is cancelled only on this success path, after finish, so it must not
                // be null once a test is accepted.
                this.owner.activity.sampleTimer.cancel();
                TestResultRecord testRecord = new TestResultRecord();
                // Record fields are filled from the same activity state: the user's id as a
                // decimal string (converted the same way as for setCurrentUser), measureType, the
                // count as text such as "76", the formatted start time and userName.
                testRecord.setUserId(new StringBuilder(String.valueOf(this.owner.activity.sportsApp.getSportUser().getUserId())).toString());
                testRecord.setType(this.owner.activity.measureType);
                testRecord.setValue(new StringBuilder(String.valueOf(this.owner.activity.count)).toString());
                testRecord.setTime(this.owner.activity.userId);
                testRecord.setUserName(this.owner.activity.userName);
                // The same record object goes first to uploadRecord and then to
                // dataManager.saveRecord with true. Both calls are made here, in that order,
                // before the result screen opens.
                this.owner.activity.uploadRecord(testRecord);
                this.owner.activity.dataManager.saveRecord(true, testRecord);
                // The Intent carries no extras, so the count is not handed to Xinlvcount through
                // it.
                this.owner.activity.startActivity(new Intent(this.owner.activity, Xinlvcount.class));
            }
        }
        // Each check reads historyList.size() again. The checks are separate ifs rather than an
        // else-if chain, so with the list left unchanged at most one of them matches.
        if (this.owner.activity.historyList.size() == 18) {
            // For 18 readings the slice is indexes 3 to 14, twelve values, again dropping three
            // readings at each end. Twelve readings of 70 give 840 / 12 = 70.
            this.owner.activity.count = (this.owner.activity.historyList.get(14).intValue() + this.owner.activity.historyList.get(13).intValue() + this.owner.activity.historyList.get(12).intValue() + this.owner.activity.historyList.get(11).intValue() + this.owner.activity.historyList.get(10).intValue() + this.owner.activity.historyList.get(9).intValue() + this.owner.activity.historyList.get(8).intValue() + this.owner.activity.historyList.get(7).intValue() + this.owner.activity.historyList.get(6).intValue() + this.owner.activity.historyList.get(5).intValue() + this.owner.activity.historyList.get(4).intValue() + this.owner.activity.historyList.get(3).intValue()) / 12;
            this.owner.activity.measuring = false;
            // Same inclusive 50 to 130 rule as every other size. The failure steps below match
            // those for 19 readings.
            if (this.owner.activity.count < 50 || this.owner.activity.count > 130) {
                Toast.makeText(this.owner.activity, "测试失败，请按要求重新测试", Toast.LENGTH_SHORT).show();
                this.owner.activity.onDestroy();
                this.owner.activity.finish();
                this.owner.activity.startActivity(new Intent(this.owner.activity, XinlvActivity.class));
            } else {
                this.owner.activity.onDestroy();
                this.owner.activity.finish();
                this.owner.activity.endTime = System.currentTimeMillis();
                Date date = new Date(this.owner.activity.startTime);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                this.owner.activity.userId = simpleDateFormat.format(date);
                this.owner.activity.sampleTimer.cancel();
                TestResultRecord testRecord = new TestResultRecord();
                testRecord.setUserId(new StringBuilder(String.valueOf(this.owner.activity.sportsApp.getSportUser().getUserId())).toString());
                testRecord.setType(this.owner.activity.measureType);
                testRecord.setValue(new StringBuilder(String.valueOf(this.owner.activity.count)).toString());
                testRecord.setTime(this.owner.activity.userId);
                testRecord.setUserName(this.owner.activity.userName);
                this.owner.activity.uploadRecord(testRecord);
                this.owner.activity.dataManager.saveRecord(true, testRecord);
                this.owner.activity.startActivity(new Intent(this.owner.activity, Xinlvcount.class));
            }
        }
        if (this.owner.activity.historyList.size() == 17) {
            // For 17 readings the slice is indexes 3 to 13, eleven values. A sum of 800 gives 800
            // / 11 = 72, truncated from 72.7.
            this.owner.activity.count = (this.owner.activity.historyList.get(13).intValue() + this.owner.activity.historyList.get(12).intValue() + this.owner.activity.historyList.get(11).intValue() + this.owner.activity.historyList.get(10).intValue() + this.owner.activity.historyList.get(9).intValue() + this.owner.activity.historyList.get(8).intValue() + this.owner.activity.historyList.get(7).intValue() + this.owner.activity.historyList.get(6).intValue() + this.owner.activity.historyList.get(5).intValue() + this.owner.activity.historyList.get(4).intValue() + this.owner.activity.historyList.get(3).intValue()) / 11;
            this.owner.activity.measuring = false;
            if (this.owner.activity.count < 50 || this.owner.activity.count > 130) {
                Toast.makeText(this.owner.activity, "测试失败，请按要求重新测试", Toast.LENGTH_SHORT).show();
                this.owner.activity.onDestroy();
                this.owner.activity.finish();
                this.owner.activity.startActivity(new Intent(this.owner.activity, XinlvActivity.class));
            } else {
                this.owner.activity.onDestroy();
                this.owner.activity.finish();
                this.owner.activity.endTime = System.currentTimeMillis();
                Date date = new Date(this.owner.activity.startTime);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                this.owner.activity.userId = simpleDateFormat.format(date);
                this.owner.activity.sampleTimer.cancel();
                TestResultRecord testRecord = new TestResultRecord();
                testRecord.setUserId(new StringBuilder(String.valueOf(this.owner.activity.sportsApp.getSportUser().getUserId())).toString());
                testRecord.setType(this.owner.activity.measureType);
                testRecord.setValue(new StringBuilder(String.valueOf(this.owner.activity.count)).toString());
                testRecord.setTime(this.owner.activity.userId);
                testRecord.setUserName(this.owner.activity.userName);
                this.owner.activity.uploadRecord(testRecord);
                this.owner.activity.dataManager.saveRecord(true, testRecord);
                this.owner.activity.startActivity(new Intent(this.owner.activity, Xinlvcount.class));
            }
        }
        if (this.owner.activity.historyList.size() == 16) {
            // For 16 readings the slice is indexes 3 to 12, ten values. A sum of 755 gives 755 /
            // 10 = 75.
            this.owner.activity.count = (this.owner.activity.historyList.get(12).intValue() + this.owner.activity.historyList.get(11).intValue() + this.owner.activity.historyList.get(10).intValue() + this.owner.activity.historyList.get(9).intValue() + this.owner.activity.historyList.get(8).intValue() + this.owner.activity.historyList.get(7).intValue() + this.owner.activity.historyList.get(6).intValue() + this.owner.activity.historyList.get(5).intValue() + this.owner.activity.historyList.get(4).intValue() + this.owner.activity.historyList.get(3).intValue()) / 10;
            this.owner.activity.measuring = false;
            if (this.owner.activity.count < 50 || this.owner.activity.count > 130) {
                Toast.makeText(this.owner.activity, "测试失败，请按要求重新测试", Toast.LENGTH_SHORT).show();
                this.owner.activity.onDestroy();
                this.owner.activity.finish();
                this.owner.activity.startActivity(new Intent(this.owner.activity, XinlvActivity.class));
            } else {
                this.owner.activity.onDestroy();
                this.owner.activity.finish();
                this.owner.activity.endTime = System.currentTimeMillis();
                Date date = new Date(this.owner.activity.startTime);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                this.owner.activity.userId = simpleDateFormat.format(date);
                this.owner.activity.sampleTimer.cancel();
                TestResultRecord testRecord = new TestResultRecord();
                testRecord.setUserId(new StringBuilder(String.valueOf(this.owner.activity.sportsApp.getSportUser().getUserId())).toString());
                testRecord.setType(this.owner.activity.measureType);
                testRecord.setValue(new StringBuilder(String.valueOf(this.owner.activity.count)).toString());
                testRecord.setTime(this.owner.activity.userId);
                testRecord.setUserName(this.owner.activity.userName);
                this.owner.activity.uploadRecord(testRecord);
                this.owner.activity.dataManager.saveRecord(true, testRecord);
                this.owner.activity.startActivity(new Intent(this.owner.activity, Xinlvcount.class));
            }
        }
        if (this.owner.activity.historyList.size() == 15) {
            // For 15 readings the slice is indexes 3 to 11, nine values, dropping three readings
            // at each end. A sum of 600 gives 600 / 9 = 66, truncated from 66.7.
            this.owner.activity.count = (this.owner.activity.historyList.get(11).intValue() + this.owner.activity.historyList.get(10).intValue() + this.owner.activity.historyList.get(9).intValue() + this.owner.activity.historyList.get(8).intValue() + this.owner.activity.historyList.get(7).intValue() + this.owner.activity.historyList.get(6).intValue() + this.owner.activity.historyList.get(5).intValue() + this.owner.activity.historyList.get(4).intValue() + this.owner.activity.historyList.get(3).intValue()) / 9;
            this.owner.activity.measuring = false;
            if (this.owner.activity.count < 50 || this.owner.activity.count > 130) {
                Toast.makeText(this.owner.activity, "测试失败，请按要求重新测试", Toast.LENGTH_SHORT).show();
                this.owner.activity.onDestroy();
                this.owner.activity.finish();
                this.owner.activity.startActivity(new Intent(this.owner.activity, XinlvActivity.class));
            } else {
                this.owner.activity.onDestroy();
                this.owner.activity.finish();
                this.owner.activity.endTime = System.currentTimeMillis();
                Date date = new Date(this.owner.activity.startTime);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                this.owner.activity.userId = simpleDateFormat.format(date);
                this.owner.activity.sampleTimer.cancel();
                TestResultRecord testRecord = new TestResultRecord();
                testRecord.setUserId(new StringBuilder(String.valueOf(this.owner.activity.sportsApp.getSportUser().getUserId())).toString());
                testRecord.setType(this.owner.activity.measureType);
                testRecord.setValue(new StringBuilder(String.valueOf(this.owner.activity.count)).toString());
                testRecord.setTime(this.owner.activity.userId);
                testRecord.setUserName(this.owner.activity.userName);
                this.owner.activity.uploadRecord(testRecord);
                this.owner.activity.dataManager.saveRecord(true, testRecord);
                this.owner.activity.startActivity(new Intent(this.owner.activity, Xinlvcount.class));
            }
        }
        if (this.owner.activity.historyList.size() == 14) {
            // For 14 readings the slice is indexes 3 to 10, eight values; indexes 11 to 13 are
            // dropped. A sum of 700 gives 700 / 8 = 87, truncated from 87.5.
            this.owner.activity.count = (this.owner.activity.historyList.get(10).intValue() + this.owner.activity.historyList.get(9).intValue() + this.owner.activity.historyList.get(8).intValue() + this.owner.activity.historyList.get(7).intValue() + this.owner.activity.historyList.get(6).intValue() + this.owner.activity.historyList.get(5).intValue() + this.owner.activity.historyList.get(4).intValue() + this.owner.activity.historyList.get(3).intValue()) / 8;
            this.owner.activity.measuring = false;
            if (this.owner.activity.count < 50 || this.owner.activity.count > 130) {
                Toast.makeText(this.owner.activity, "测试失败，请按要求重新测试", Toast.LENGTH_SHORT).show();
                this.owner.activity.onDestroy();
                this.owner.activity.finish();
                this.owner.activity.startActivity(new Intent(this.owner.activity, XinlvActivity.class));
            } else {
                this.owner.activity.onDestroy();
                this.owner.activity.finish();
                this.owner.activity.endTime = System.currentTimeMillis();
                Date date = new Date(this.owner.activity.startTime);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                this.owner.activity.userId = simpleDateFormat.format(date);
                this.owner.activity.sampleTimer.cancel();
                TestResultRecord testRecord = new TestResultRecord();
                testRecord.setUserId(new StringBuilder(String.valueOf(this.owner.activity.sportsApp.getSportUser().getUserId())).toString());
                testRecord.setType(this.owner.activity.measureType);
                testRecord.setValue(new StringBuilder(String.valueOf(this.owner.activity.count)).toString());
                testRecord.setTime(this.owner.activity.userId);
                testRecord.setUserName(this.owner.activity.userName);
                this.owner.activity.uploadRecord(testRecord);
                this.owner.activity.dataManager.saveRecord(true, testRecord);
                this.owner.activity.startActivity(new Intent(this.owner.activity, Xinlvcount.class));
            }
        }
        if (this.owner.activity.historyList.size() == 13) {
            // For 13 readings the slice is indexes 3 to 9, seven values; indexes 10 to 12 are
            // dropped. A sum of 500 gives 500 / 7 = 71, truncated from 71.4.
            this.owner.activity.count = (this.owner.activity.historyList.get(9).intValue() + this.owner.activity.historyList.get(8).intValue() + this.owner.activity.historyList.get(7).intValue() + this.owner.activity.historyList.get(6).intValue() + this.owner.activity.historyList.get(5).intValue() + this.owner.activity.historyList.get(4).intValue() + this.owner.activity.historyList.get(3).intValue()) / 7;
            this.owner.activity.measuring = false;
            if (this.owner.activity.count < 50 || this.owner.activity.count > 130) {
                Toast.makeText(this.owner.activity, "测试失败，请按要求重新测试", Toast.LENGTH_SHORT).show();
                this.owner.activity.onDestroy();
                this.owner.activity.finish();
                this.owner.activity.startActivity(new Intent(this.owner.activity, XinlvActivity.class));
            } else {
                this.owner.activity.onDestroy();
                this.owner.activity.finish();
                this.owner.activity.endTime = System.currentTimeMillis();
                Date date = new Date(this.owner.activity.startTime);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                this.owner.activity.userId = simpleDateFormat.format(date);
                this.owner.activity.sampleTimer.cancel();
                TestResultRecord testRecord = new TestResultRecord();
                testRecord.setUserId(new StringBuilder(String.valueOf(this.owner.activity.sportsApp.getSportUser().getUserId())).toString());
                testRecord.setType(this.owner.activity.measureType);
                testRecord.setValue(new StringBuilder(String.valueOf(this.owner.activity.count)).toString());
                testRecord.setTime(this.owner.activity.userId);
                testRecord.setUserName(this.owner.activity.userName);
                this.owner.activity.uploadRecord(testRecord);
                this.owner.activity.dataManager.saveRecord(true, testRecord);
                this.owner.activity.startActivity(new Intent(this.owner.activity, Xinlvcount.class));
            }
        }
        if (this.owner.activity.historyList.size() == 12) {
            // For 12 readings the slice is indexes 3 to 10, eight values, the same slice as for 14
            // readings. Only index 11 is dropped at the end here. A sum of 640 gives 640 / 8 = 80.
            this.owner.activity.count = (this.owner.activity.historyList.get(10).intValue() + this.owner.activity.historyList.get(9).intValue() + this.owner.activity.historyList.get(8).intValue() + this.owner.activity.historyList.get(7).intValue() + this.owner.activity.historyList.get(6).intValue() + this.owner.activity.historyList.get(5).intValue() + this.owner.activity.historyList.get(4).intValue() + this.owner.activity.historyList.get(3).intValue()) / 8;
            this.owner.activity.measuring = false;
            if (this.owner.activity.count < 50 || this.owner.activity.count > 130) {
                Toast.makeText(this.owner.activity, "测试失败，请按要求重新测试", Toast.LENGTH_SHORT).show();
                this.owner.activity.onDestroy();
                this.owner.activity.finish();
                this.owner.activity.startActivity(new Intent(this.owner.activity, XinlvActivity.class));
            } else {
                this.owner.activity.onDestroy();
                this.owner.activity.finish();
                this.owner.activity.endTime = System.currentTimeMillis();
                Date date = new Date(this.owner.activity.startTime);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                this.owner.activity.userId = simpleDateFormat.format(date);
                this.owner.activity.sampleTimer.cancel();
                TestResultRecord testRecord = new TestResultRecord();
                testRecord.setUserId(new StringBuilder(String.valueOf(this.owner.activity.sportsApp.getSportUser().getUserId())).toString());
                testRecord.setType(this.owner.activity.measureType);
                testRecord.setValue(new StringBuilder(String.valueOf(this.owner.activity.count)).toString());
                testRecord.setTime(this.owner.activity.userId);
                testRecord.setUserName(this.owner.activity.userName);
                this.owner.activity.uploadRecord(testRecord);
                this.owner.activity.dataManager.saveRecord(true, testRecord);
                this.owner.activity.startActivity(new Intent(this.owner.activity, Xinlvcount.class));
            }
        }
        if (this.owner.activity.historyList.size() == 11) {
            // For 11 readings the slice is indexes 3 to 9, seven values, the same slice as for 13
            // readings. Only index 10 is dropped at the end. A sum of 420 gives 420 / 7 = 60.
            this.owner.activity.count = (this.owner.activity.historyList.get(9).intValue() + this.owner.activity.historyList.get(8).intValue() + this.owner.activity.historyList.get(7).intValue() + this.owner.activity.historyList.get(6).intValue() + this.owner.activity.historyList.get(5).intValue() + this.owner.activity.historyList.get(4).intValue() + this.owner.activity.historyList.get(3).intValue()) / 7;
            this.owner.activity.measuring = false;
            if (this.owner.activity.count < 50 || this.owner.activity.count > 130) {
                Toast.makeText(this.owner.activity, "测试失败，请按要求重新测试", Toast.LENGTH_SHORT).show();
                this.owner.activity.onDestroy();
                this.owner.activity.finish();
                this.owner.activity.startActivity(new Intent(this.owner.activity, XinlvActivity.class));
            } else {
                this.owner.activity.onDestroy();
                this.owner.activity.finish();
                this.owner.activity.endTime = System.currentTimeMillis();
                Date date = new Date(this.owner.activity.startTime);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                this.owner.activity.userId = simpleDateFormat.format(date);
                this.owner.activity.sampleTimer.cancel();
                TestResultRecord testRecord = new TestResultRecord();
                testRecord.setUserId(new StringBuilder(String.valueOf(this.owner.activity.sportsApp.getSportUser().getUserId())).toString());
                testRecord.setType(this.owner.activity.measureType);
                testRecord.setValue(new StringBuilder(String.valueOf(this.owner.activity.count)).toString());
                testRecord.setTime(this.owner.activity.userId);
                testRecord.setUserName(this.owner.activity.userName);
                this.owner.activity.uploadRecord(testRecord);
                this.owner.activity.dataManager.saveRecord(true, testRecord);
                this.owner.activity.startActivity(new Intent(this.owner.activity, Xinlvcount.class));
            }
        }
        if (this.owner.activity.historyList.size() == 10) {
            // For 10 readings the slice is indexes 3 to 8, six values; only index 9 is dropped at
            // the end. A sum of 450 gives 450 / 6 = 75.
            this.owner.activity.count = (this.owner.activity.historyList.get(8).intValue() + this.owner.activity.historyList.get(7).intValue() + this.owner.activity.historyList.get(6).intValue() + this.owner.activity.historyList.get(5).intValue() + this.owner.activity.historyList.get(4).intValue() + this.owner.activity.historyList.get(3).intValue()) / 6;
            this.owner.activity.measuring = false;
            if (this.owner.activity.count < 50 || this.owner.activity.count > 130) {
                Toast.makeText(this.owner.activity, "测试失败，请按要求重新测试", Toast.LENGTH_SHORT).show();
                this.owner.activity.onDestroy();
                this.owner.activity.finish();
                this.owner.activity.startActivity(new Intent(this.owner.activity, XinlvActivity.class));
            } else {
                this.owner.activity.onDestroy();
                this.owner.activity.finish();
                this.owner.activity.endTime = System.currentTimeMillis();
                Date date = new Date(this.owner.activity.startTime);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                this.owner.activity.userId = simpleDateFormat.format(date);
                this.owner.activity.sampleTimer.cancel();
                TestResultRecord testRecord = new TestResultRecord();
                testRecord.setUserId(new StringBuilder(String.valueOf(this.owner.activity.sportsApp.getSportUser().getUserId())).toString());
                testRecord.setType(this.owner.activity.measureType);
                testRecord.setValue(new StringBuilder(String.valueOf(this.owner.activity.count)).toString());
                testRecord.setTime(this.owner.activity.userId);
                testRecord.setUserName(this.owner.activity.userName);
                this.owner.activity.uploadRecord(testRecord);
                this.owner.activity.dataManager.saveRecord(true, testRecord);
                this.owner.activity.startActivity(new Intent(this.owner.activity, Xinlvcount.class));
            }
        }
        if (this.owner.activity.historyList.size() == 9) {
            // For 9 readings the slice is indexes 3 to 8, six values, the same slice and divisor
            // as for 10 readings. Here the last reading is kept and only the first three are
            // dropped. A sum of 400 gives 400 / 6 = 66.
            this.owner.activity.count = (this.owner.activity.historyList.get(8).intValue() + this.owner.activity.historyList.get(7).intValue() + this.owner.activity.historyList.get(6).intValue() + this.owner.activity.historyList.get(5).intValue() + this.owner.activity.historyList.get(4).intValue() + this.owner.activity.historyList.get(3).intValue()) / 6;
            this.owner.activity.measuring = false;
            if (this.owner.activity.count < 50 || this.owner.activity.count > 130) {
                Toast.makeText(this.owner.activity, "测试失败，请按要求重新测试", Toast.LENGTH_SHORT).show();
                this.owner.activity.onDestroy();
                this.owner.activity.finish();
                this.owner.activity.startActivity(new Intent(this.owner.activity, XinlvActivity.class));
            } else {
                this.owner.activity.onDestroy();
                this.owner.activity.finish();
                this.owner.activity.endTime = System.currentTimeMillis();
                Date date = new Date(this.owner.activity.startTime);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                this.owner.activity.userId = simpleDateFormat.format(date);
                this.owner.activity.sampleTimer.cancel();
                TestResultRecord testRecord = new TestResultRecord();
                testRecord.setUserId(new StringBuilder(String.valueOf(this.owner.activity.sportsApp.getSportUser().getUserId())).toString());
                testRecord.setType(this.owner.activity.measureType);
                testRecord.setValue(new StringBuilder(String.valueOf(this.owner.activity.count)).toString());
                testRecord.setTime(this.owner.activity.userId);
                testRecord.setUserName(this.owner.activity.userName);
                this.owner.activity.uploadRecord(testRecord);
                this.owner.activity.dataManager.saveRecord(true, testRecord);
                this.owner.activity.startActivity(new Intent(this.owner.activity, Xinlvcount.class));
            }
        }
        if (this.owner.activity.historyList.size() == 8) {
            // For 8 readings the slice is indexes 3 to 7, five values. The last reading is kept. A
            // sum of 333 gives 333 / 5 = 66, truncated from 66.6.
            this.owner.activity.count = (this.owner.activity.historyList.get(7).intValue() + this.owner.activity.historyList.get(6).intValue() + this.owner.activity.historyList.get(5).intValue() + this.owner.activity.historyList.get(4).intValue() + this.owner.activity.historyList.get(3).intValue()) / 5;
            this.owner.activity.measuring = false;
            if (this.owner.activity.count < 50 || this.owner.activity.count > 130) {
                Toast.makeText(this.owner.activity, "测试失败，请按要求重新测试", Toast.LENGTH_SHORT).show();
                this.owner.activity.onDestroy();
                this.owner.activity.finish();
                this.owner.activity.startActivity(new Intent(this.owner.activity, XinlvActivity.class));
            } else {
                this.owner.activity.onDestroy();
                this.owner.activity.finish();
                this.owner.activity.endTime = System.currentTimeMillis();
                Date date = new Date(this.owner.activity.startTime);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                this.owner.activity.userId = simpleDateFormat.format(date);
                this.owner.activity.sampleTimer.cancel();
                TestResultRecord testRecord = new TestResultRecord();
                testRecord.setUserId(new StringBuilder(String.valueOf(this.owner.activity.sportsApp.getSportUser().getUserId())).toString());
                testRecord.setType(this.owner.activity.measureType);
                testRecord.setValue(new StringBuilder(String.valueOf(this.owner.activity.count)).toString());
                testRecord.setTime(this.owner.activity.userId);
                testRecord.setUserName(this.owner.activity.userName);
                this.owner.activity.uploadRecord(testRecord);
                this.owner.activity.dataManager.saveRecord(true, testRecord);
                this.owner.activity.startActivity(new Intent(this.owner.activity, Xinlvcount.class));
            }
        }
        if (this.owner.activity.historyList.size() == 7) {
            // For 7 readings the slice is indexes 3 to 6, four values. A sum of 250 gives 250 / 4
            // = 62, truncated from 62.5.
            this.owner.activity.count = (this.owner.activity.historyList.get(6).intValue() + this.owner.activity.historyList.get(5).intValue() + this.owner.activity.historyList.get(4).intValue() + this.owner.activity.historyList.get(3).intValue()) / 4;
            this.owner.activity.measuring = false;
            if (this.owner.activity.count < 50 || this.owner.activity.count > 130) {
                Toast.makeText(this.owner.activity, "测试失败，请按要求重新测试", Toast.LENGTH_SHORT).show();
                this.owner.activity.onDestroy();
                this.owner.activity.finish();
                this.owner.activity.startActivity(new Intent(this.owner.activity, XinlvActivity.class));
            } else {
                this.owner.activity.onDestroy();
                this.owner.activity.finish();
                this.owner.activity.endTime = System.currentTimeMillis();
                Date date = new Date(this.owner.activity.startTime);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                this.owner.activity.userId = simpleDateFormat.format(date);
                this.owner.activity.sampleTimer.cancel();
                TestResultRecord testRecord = new TestResultRecord();
                testRecord.setUserId(new StringBuilder(String.valueOf(this.owner.activity.sportsApp.getSportUser().getUserId())).toString());
                testRecord.setType(this.owner.activity.measureType);
                testRecord.setValue(new StringBuilder(String.valueOf(this.owner.activity.count)).toString());
                testRecord.setTime(this.owner.activity.userId);
                testRecord.setUserName(this.owner.activity.userName);
                this.owner.activity.uploadRecord(testRecord);
                this.owner.activity.dataManager.saveRecord(true, testRecord);
                this.owner.activity.startActivity(new Intent(this.owner.activity, Xinlvcount.class));
            }
        }
        if (this.owner.activity.historyList.size() == 6) {
            // For 6 readings the slice is indexes 3 to 5, three values. Readings 60, 61 and 62
            // give 183 / 3 = 61.
            this.owner.activity.count = (this.owner.activity.historyList.get(5).intValue() + this.owner.activity.historyList.get(4).intValue() + this.owner.activity.historyList.get(3).intValue()) / 3;
            this.owner.activity.measuring = false;
            if (this.owner.activity.count < 50 || this.owner.activity.count > 130) {
                Toast.makeText(this.owner.activity, "测试失败，请按要求重新测试", Toast.LENGTH_SHORT).show();
                this.owner.activity.onDestroy();
                this.owner.activity.finish();
                this.owner.activity.startActivity(new Intent(this.owner.activity, XinlvActivity.class));
            } else {
                this.owner.activity.onDestroy();
                this.owner.activity.finish();
                this.owner.activity.endTime = System.currentTimeMillis();
                Date date = new Date(this.owner.activity.startTime);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                this.owner.activity.userId = simpleDateFormat.format(date);
                this.owner.activity.sampleTimer.cancel();
                TestResultRecord testRecord = new TestResultRecord();
                testRecord.setUserId(new StringBuilder(String.valueOf(this.owner.activity.sportsApp.getSportUser().getUserId())).toString());
                testRecord.setType(this.owner.activity.measureType);
                testRecord.setValue(new StringBuilder(String.valueOf(this.owner.activity.count)).toString());
                testRecord.setTime(this.owner.activity.userId);
                testRecord.setUserName(this.owner.activity.userName);
                this.owner.activity.uploadRecord(testRecord);
                this.owner.activity.dataManager.saveRecord(true, testRecord);
                this.owner.activity.startActivity(new Intent(this.owner.activity, Xinlvcount.class));
            }
        }
        if (this.owner.activity.historyList.size() == 5) {
            // For 5 readings the slice starts one index earlier, at index 2, and covers indexes 2
            // to 4. Only the first two readings are dropped. Readings 55, 56 and 58 give 169 / 3 =
            // 56.
            this.owner.activity.count = (this.owner.activity.historyList.get(4).intValue() + this.owner.activity.historyList.get(3).intValue() + this.owner.activity.historyList.get(2).intValue()) / 3;
            this.owner.activity.measuring = false;
            if (this.owner.activity.count < 50 || this.owner.activity.count > 130) {
                Toast.makeText(this.owner.activity, "测试失败，请按要求重新测试", Toast.LENGTH_SHORT).show();
                this.owner.activity.onDestroy();
                this.owner.activity.finish();
                this.owner.activity.startActivity(new Intent(this.owner.activity, XinlvActivity.class));
            } else {
                this.owner.activity.onDestroy();
                this.owner.activity.finish();
                this.owner.activity.endTime = System.currentTimeMillis();
                Date date = new Date(this.owner.activity.startTime);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                this.owner.activity.userId = simpleDateFormat.format(date);
                this.owner.activity.sampleTimer.cancel();
                TestResultRecord testRecord = new TestResultRecord();
                testRecord.setUserId(new StringBuilder(String.valueOf(this.owner.activity.sportsApp.getSportUser().getUserId())).toString());
                testRecord.setType(this.owner.activity.measureType);
                testRecord.setValue(new StringBuilder(String.valueOf(this.owner.activity.count)).toString());
                testRecord.setTime(this.owner.activity.userId);
                testRecord.setUserName(this.owner.activity.userName);
                this.owner.activity.uploadRecord(testRecord);
                this.owner.activity.dataManager.saveRecord(true, testRecord);
                this.owner.activity.startActivity(new Intent(this.owner.activity, Xinlvcount.class));
            }
        }
        if (this.owner.activity.historyList.size() == 4) {
            // For 4 readings the count is the mean of indexes 2 and 3. Readings 49 and 52 give 101
            // / 2 = 50, which is accepted even though one reading is below 50.
            this.owner.activity.count = (this.owner.activity.historyList.get(3).intValue() + this.owner.activity.historyList.get(2).intValue()) / 2;
            this.owner.activity.measuring = false;
            if (this.owner.activity.count < 50 || this.owner.activity.count > 130) {
                Toast.makeText(this.owner.activity, "测试失败，请按要求重新测试", Toast.LENGTH_SHORT).show();
                this.owner.activity.onDestroy();
                this.owner.activity.finish();
                this.owner.activity.startActivity(new Intent(this.owner.activity, XinlvActivity.class));
            } else {
                this.owner.activity.onDestroy();
                this.owner.activity.finish();
                this.owner.activity.endTime = System.currentTimeMillis();
                Date date = new Date(this.owner.activity.startTime);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                this.owner.activity.userId = simpleDateFormat.format(date);
                this.owner.activity.sampleTimer.cancel();
                TestResultRecord testRecord = new TestResultRecord();
                testRecord.setUserId(new StringBuilder(String.valueOf(this.owner.activity.sportsApp.getSportUser().getUserId())).toString());
                testRecord.setType(this.owner.activity.measureType);
                testRecord.setValue(new StringBuilder(String.valueOf(this.owner.activity.count)).toString());
                testRecord.setTime(this.owner.activity.userId);
                testRecord.setUserName(this.owner.activity.userName);
                this.owner.activity.uploadRecord(testRecord);
                this.owner.activity.dataManager.saveRecord(true, testRecord);
                this.owner.activity.startActivity(new Intent(this.owner.activity, Xinlvcount.class));
            }
        }
        if (this.owner.activity.historyList.size() == 3) {
            // For 3 readings there is no averaging: the count is the single reading at index 2,
            // and the first two readings are ignored. A reading of 131 is rejected, while 130 is
            // accepted.
            this.owner.activity.count = this.owner.activity.historyList.get(2).intValue();
            this.owner.activity.measuring = false;
            if (this.owner.activity.count < 50 || this.owner.activity.count > 130) {
                Toast.makeText(this.owner.activity, "测试失败，请按要求重新测试", Toast.LENGTH_SHORT).show();
                this.owner.activity.onDestroy();
                this.owner.activity.finish();
                this.owner.activity.startActivity(new Intent(this.owner.activity, XinlvActivity.class));
                // This branch returns early. It is the last size check, so the
                // return only skips the success steps below.
                return;
            }
            // These are the same success steps as in the other blocks. No else is needed because
            // the failure branch above returns.
            this.owner.activity.onDestroy();
            this.owner.activity.finish();
            this.owner.activity.endTime = System.currentTimeMillis();
            Date date = new Date(this.owner.activity.startTime);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            this.owner.activity.userId = simpleDateFormat.format(date);
            this.owner.activity.sampleTimer.cancel();
            TestResultRecord testRecord = new TestResultRecord();
            testRecord.setUserId(new StringBuilder(String.valueOf(this.owner.activity.sportsApp.getSportUser().getUserId())).toString());
            testRecord.setType(this.owner.activity.measureType);
            testRecord.setValue(new StringBuilder(String.valueOf(this.owner.activity.count)).toString());
            testRecord.setTime(this.owner.activity.userId);
            testRecord.setUserName(this.owner.activity.userName);
            this.owner.activity.uploadRecord(testRecord);
            this.owner.activity.dataManager.saveRecord(true, testRecord);
            this.owner.activity.startActivity(new Intent(this.owner.activity, Xinlvcount.class));
        }
    }
}

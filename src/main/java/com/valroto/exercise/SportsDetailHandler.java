/*
 * Applies SportsDetailCallback messages to the SportsDetail views. Message 0 carries "type,date":
 * the type picks a header background from the backgrounds array, and the first ten characters of
 * the date fill three date labels. Messages 1, 2 and 4 set the item name, value and description
 * text.
 */
package com.valroto.exercise;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class SportsDetailHandler extends Handler {
    final SportsDetail detail;

    SportsDetailHandler(SportsDetail detail) {
        super();
        this.detail = detail;
    }

    @Override
    public void handleMessage(Message msg) {
        int index;
        switch(msg.what){
        case 0:{
            String temp=(String) msg.obj;
            Log.i("tyepdate", "typeDate:"+temp);
            // The type must parse as an integer inside the backgrounds array, and the part after
            // the first comma must have at least ten characters, or this throws. For
            // "1,abcdefghijkl,x" the result is index 1 and the date "abcdefghij", and everything
            // after the second comma is ignored.
            String strings[]=temp.split(",");
            String type=strings[0];
            index=Integer.valueOf(type);
            detail.headerView.setBackgroundDrawable(detail.getResources().getDrawable(detail.backgrounds[index]));
            String date=strings[1].substring(0,10);
            detail.dateText.setText(date);
            detail.dateLabel.setText(date);
            detail.dateSubtitle.setText(date);
            break;
        }
        case 1:{
            String name=(String) msg.obj;
            detail.itemNameText.setText(name);
            break;
        }
        case 2:{
            String value=(String) msg.obj;
            detail.itemValueText.setText(value);
            break;
        }
        case 3:{
            String date=(String) msg.obj;
            break;
        }
        case 4:{
            String desc=(String) msg.obj;
            detail.itemDescText.setText(desc);
            break;
        }
        }

    }
}

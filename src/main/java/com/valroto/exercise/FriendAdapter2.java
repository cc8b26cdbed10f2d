/*
 * Binds a list of FriendRecord objects to friend_item2 rows. Each row shows the avatar over a
 * placeholder chosen by sex, the name, how long ago the friend was added, and a task icon. The
 * avatar and the task icon each get a click listener that holds the row index and later reads the
 * record back from this adapter's items and context.
 */
package com.valroto.exercise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.util.RoundedImage;

import model.FriendRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class FriendAdapter2 extends BaseAdapter {

    /**
     * The caller's list is stored as it is, so clearItems also empties the caller's list, and each
     * element must be a FriendRecord for getView's casts to work.
     */
    ArrayList items=null;
    Context context=null;
    private LayoutInflater inflater=null;
    SportsApp app = SportsApp.getInstance();
    private ImageLoader smallImageLoader=null;
    private ImageLoader imageLoader = null;


    public FriendAdapter2(ArrayList items,Context context) {
        this.context=context;
        this.items=items;
        this.inflater=(LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        smallImageLoader = new ImageLoader(this.context);
        smallImageLoader.setImageType(2);

        // Avatars are loaded scaled to 90 by 90 with image type 1.
        imageLoader = new ImageLoader(this.context);
        imageLoader.setImageSize(90,90);
        imageLoader.setImageType(1);
    }

    public void clearItems(){
        items.clear();
    }
    public int getCount() {
        return items.size();
    }

    public Object getItem(int index) {
        return null;
    }

    public long getItemId(int index) {
        return 0;
    }

    public View getView(int index, View v, ViewGroup parent) {
        LinearLayout vv=null;
        // A recycled row is reused as it is, and only a missing row is inflated fresh.
        if(v==null) {
            vv=(LinearLayout)inflater.inflate(R.layout.friend_item2,null);
        }
        else vv=(LinearLayout)v;

        //下载用户头像
        final RoundedImage iv=(RoundedImage) vv.findViewById(R.id.isus_item_icon);
        // Clears the image left over from a recycled row so the sex-based background shows in its
        // place.
        iv.setImageDrawable(null);
        // Any sex value other than exactly "man", including null, gets the girl background.
        if("man".equals(((FriendRecord) items.get(index)).getSex())){
            iv.setBackgroundResource(R.drawable.boy);
        }else {
            iv.setBackgroundResource(R.drawable.girl);
        }
        imageLoader.displayImage(((FriendRecord) items.get(index)).getImg(),iv,null);
        iv.setOnClickListener(new FriendItemClickListener2(this, index));

        //名字
        TextView name =(TextView) vv.findViewById(R.id.isus_item_name);
        name.setText(((FriendRecord) items.get(index)).getName());

        TextView time =(TextView) vv.findViewById(R.id.isus_item_time);
        // getAddTime is in seconds and the product uses 1000L, so the time is worked out in long
        // milliseconds.
        long timem = System.currentTimeMillis()-((FriendRecord) items.get(index)).getAddTime()*1000L;
        
        // Up to one minute shows the less_min string. Up to an hour shows whole minutes, so 150000
        // ms shows 2 followed by the miniter string. Anything older shows the add date as
        // yyyy-MM-dd. An add time in the future gives a negative difference and lands in the first
        // branch.
        if(timem <= 60*1000){
        	time.setText(this.context.getResources().getString(R.string.less_min));
        }else if(timem <= 60*60*1000){
        	time.setText((int)(timem/1000/60)+this.context.getResources().getString(R.string.miniter));
        }else{
        	// The date is formatted with the device's default time zone and locale.
        	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        	String day = df.format(((FriendRecord) items.get(index)).getAddTime()*1000L);
        	time.setText(day);
        }
        
        
        RoundedImage iv2=(RoundedImage) vv.findViewById(R.id.isus_item_task);
        iv2.setBackgroundResource(BitmapDownloader.getTaskIconResource(((FriendRecord) items.get(index)).getVisibility(), ((FriendRecord) items.get(index)).getUnread()));
        iv2.setOnClickListener(new TaskItemClickListener2(this, index));
        return vv;
    }

}

/*
 * Backs the private chat list with Comment items added through addMessage, and picks a left or
 * right row layout by whether the sender is the current user. getView shows each row as a voice
 * clip, an image or emoticon text and picks its avatar. It sends clicks to MediaClickListener for
 * playback and, for admins only, to BuffClickListener. It reads shared state of the owning
 * SportsPersonalMsg, such as the image loader, the handler and the sender and receiver icons.
 */
package com.valroto.exercise;

import android.content.Context;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.Comment;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.util.RoundedImage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class PersonalMsgAdapter extends BaseAdapter {
	final SportsPersonalMsg owner;
    public PersonalMsgAdapter(SportsPersonalMsg ow,Context context) {
    	super();
        this.owner = ow;
    	this.context = context;
    	this.sportsApp = SportsApp.getInstance();
        // The user id is read once here, so rows are classed against the user who was logged in
        // when the adapter was made.
        this.userId = sportsApp.getSportUser().getUid();
        Log.d("SportsPersonalMsg","uid:"+userId);
        inflater = LayoutInflater.from(context);
        
    }

    private boolean isOtherUser(Comment msg) {
        return msg.getUid() != userId; 
    }

    private List items = new ArrayList();

    public void addMessage(Comment msg){items.add(msg);}

    public int getCount(){return items.size();}

    public Object getItem(int position){return items.get(position);}

    public long getItemId(int position){ return position; }

    /**
     * Type 0 is the other party's row and type 1 the user's own. Because getViewTypeCount returns
     * 2, the list only recycles a row into one with the same layout.
     */
    public int getItemViewType(int position) {
    	Comment entity = (Comment)items.get(position);
        return isOtherUser(entity) ? 0:1;
    }

    public int getViewTypeCount() {
        return 2;
    }

    public View getView(int position ,View convertView , ViewGroup parent){
        final Comment msg = (Comment) items.get(position);
        Log.d("SportsPersonalMsg","msg.getUid():" + msg.getUid());
        Log.d("SportsPersonalMsg","msg.getTouid():" + msg.getToUid());
        final boolean isComMsg = isOtherUser(msg);
        Log.d("SportsPersonalMsg","isComMsg:" + isComMsg);

        ViewHolderFields viewHolder ;

        // New rows inflate the layout for their side and keep their views in a holder stored as
        // the tag. Recycled rows reuse that holder, which works because the view type keeps the
        // two layouts apart.
        if(convertView==null){
                convertView = isComMsg ? inflater.inflate(R.layout.msg_other_item, null) : inflater.inflate(R.layout.msg_self_item, null);//加载
                viewHolder = new ViewHolderFields(this);//视图持有者
                viewHolder.layout = (LinearLayout)convertView.findViewById(R.id.mBuddyItem);
                viewHolder.icon=(ImageView) convertView.findViewById(R.id.mShowImg);
                viewHolder.timeView = (TextView) convertView.findViewById(R.id.mTime);
                viewHolder.roundedAvatar = (RoundedImage) convertView.findViewById(R.id.mFromIcon);
                viewHolder.countView = (TextView) convertView.findViewById(R.id.mPlayCount);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.mMessage);
                viewHolder.avatar= (ImageView) convertView.findViewById(R.id.mPlayImg);
            viewHolder.selected = isComMsg;
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolderFields) convertView.getTag();
        }


        String title = msg.getCommentText();

        // A row is a voice clip when it has a clip path and a positive duration; for example, 5
        // shows as 5″. It is an image when the text starts with four hash signs and contains the
        // host string, and the image URL is everything after those signs. Anything else is plain
        // text.
        if(msg.getCommentWav()!=null&&msg.getCommentDuration()>0){
            viewHolder.nameView.setVisibility(View.GONE);
            viewHolder.avatar.setVisibility(View.GONE);
            viewHolder.layout.setVisibility(View.VISIBLE);
            viewHolder.timeView.setText(msg.getCommentDuration()+"″");
        }else if(title!=null&&title.startsWith("####") && title.contains("http://app.example")){
        	String iconUrl = title.substring(title.indexOf("####")+4);
        	owner.imageLoader.loadImage(iconUrl,viewHolder.avatar,null,null,false);
        	// Also posts ShowPanelsRunnable to the handler, so binding an image row makes the
        	// activity's top and bottom panels visible.
        	owner.mHandler.post(new ShowPanelsRunnable(this));
        	viewHolder.avatar.setVisibility(View.VISIBLE);
            viewHolder.nameView.setVisibility(View.GONE);
            viewHolder.layout.setVisibility(View.GONE);
        }else{
        	viewHolder.nameView.setVisibility(View.VISIBLE);
            viewHolder.layout.setVisibility(View.GONE);
            viewHolder.avatar.setVisibility(View.GONE);
        }
        
        
            Log.d("SportsPersonalMsg", "senderIcon:" + owner.senderIcon);
            Log.d("SportsPersonalMsg", "receiverIcon:" + owner.receiverIcon);
        // The other party's rows use senderIcon and the user's own rows use receiverIcon. An empty
        // icon, or one ending in the host string, falls back to a built-in drawable chosen by sex.
        if(isComMsg){
            if(owner.senderIcon!=null&&!owner.senderIcon.endsWith("http://app.example")&&!owner.senderIcon.equals("")){
            	owner.imageLoader.loadImage(owner.senderIcon, viewHolder.roundedAvatar,null,null,false);//远程图片下载
            }else{
            	viewHolder.roundedAvatar.setImageResource("man".equals(owner.senderSex)?R.drawable.msg_self_icon:R.drawable.msg_other_icon); 
            }
        }else if(owner.receiverIcon!=null&&!owner.receiverIcon.endsWith("http://app.example")&&!owner.receiverIcon.equals("")){
        	owner.imageLoader.loadImage(owner.receiverIcon, viewHolder.roundedAvatar,null,null,false);//远程图片下载
        }else{
        	viewHolder.roundedAvatar.setImageResource(!"man".equals(sportsApp.getSportUser().getSex())?R.drawable.msg_other_icon:R.drawable.msg_self_icon);
        }

        final String mediaPath = msg.getCommentWav();//录音的存放路径
        final ImageView imageView = viewHolder.icon;

        Log.d("SportsPersonalMsg","mediaPath:" + mediaPath);

        // Listeners are replaced on every bind, so a recycled row never keeps the previous
        // message's clip path.
        viewHolder.layout.setOnClickListener(new MediaClickListener(this,new Object(),mediaPath,imageView));

        viewHolder.countView.setText(Paths.formatTime(msg.getAddTime()));
        
        
        String messageText = msg.getCommentText();
        // Each span from parseEmoticons is set in turn, so the text view ends with the last one.
        List<SpannableString> list = owner.parseEmoticons(owner.mContext,messageText);
        Iterator <SpannableString> it = list.iterator();
		while(it.hasNext()){
			viewHolder.nameView.setText(it.next());
		}
		
        viewHolder.content = msg.getCommentWav();
        
        viewHolder.nameView.setOnCreateContextMenuListener(new ContextMenuCreator(this));
        
		// Only admins get the dollar-sign command handling on message text.
		if (SportsApp.mIsAdmin) {
			viewHolder.nameView.setOnClickListener(new BuffClickListener(this,msg));
		}
		
        return convertView;
    }

    private SportsApp sportsApp;
    private LayoutInflater inflater; //视图容器

    private Context context;
    private int userId;

}

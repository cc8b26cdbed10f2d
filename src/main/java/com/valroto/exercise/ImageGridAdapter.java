/*
 * Backs a grid in one of two modes, chosen by the constructor. The scanner constructor shows the
 * paths in imagePaths, loaded through ImageScanner with an optional delete mark. The activity
 * constructor shows one page of emoji items. getView picks the mode by whether imagePaths is null,
 * since only the scanner constructor sets it.
 */
package com.valroto.exercise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import model.EmojiItem;

import com.valroto.exercise.image.loader.ImageScanner;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
	private Context context ;
	private List items ;
	final FindMeActivity activity;
	/** The photo folder's grid: its photos' paths, shown through the scanner. */
	ArrayList imagePaths;
	private LayoutInflater inflater;
	private ImageScanner imageScanner;
	boolean deleteMode;

	public ImageGridAdapter(LayoutInflater inflater, Context context, ImageScanner imageScanner) {
		this.activity = null;
		this.inflater = inflater;
		this.context = context;
		this.imageScanner = imageScanner;
		// items and imagePaths are the same list, so getCount and getItem see any path added to
		// imagePaths.
		this.items = this.imagePaths = new ArrayList();
	}

	/** In delete mode each photo shows its delete mark. */
	public void setDeleteMode(boolean deleteMode) {
		this.deleteMode = deleteMode;
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	/**
	 * Reuses convertView when one is given and otherwise inflates photo_item. The image and the
	 * mark's visibility are set every time, because a reused cell may still show another path.
	 */
	private View getPhotoView(int position, View convertView) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.photo_item, null);
		imageScanner.loadImage((String) imagePaths.get(position), (ImageView) convertView.findViewById(R.id.photo_image));
		convertView.findViewById(R.id.del_icon).setVisibility(deleteMode ? View.VISIBLE : View.GONE);
		return convertView;
	}
	
	public ImageGridAdapter(FindMeActivity activity, Context context, List items, int pageNum) {
		this.activity = activity;
		this.context = context ;
		this.items = new ArrayList() ;
		// 每页21项
		int start = pageNum * 21;
		int end = start + 21;
		while (start < items.size() && start < end) {
			this.items.add((EmojiItem) items.get(start));
			start++;
		}
	}
	
	//获取图片的个数  
    public int getCount() {  
        return items.size() ;  
    }  
    
    //获取图片 
    public Object getItem(int position) {  
        return items.get(position) ;  
    }  
  
    //获取图片ID  
    public long getItemId(int position) {  
        return position ;  
    }  
    
	  //获取每一个grid的view 
    public View getView(int position, View convertView, ViewGroup parent) {  
  
        if (imagePaths != null)
        	return getPhotoView(position, convertView);
        GridViewHolder2 holder = null;
        
        EmojiItem item = (EmojiItem) items.get(position);
        
        if (convertView == null) {
        	convertView = LayoutInflater.from(context).inflate(R.layout.emoji_item, null);
        	holder = new GridViewHolder2(this);
        	holder.image = (ImageView) convertView.findViewById(R.id.emoji_item_image);
        	convertView.setTag(holder);
        } else {
        	holder = (GridViewHolder2) convertView.getTag();
        }
        
        holder.image.setBackgroundResource(Integer.valueOf(item.getResId()));
        
        return convertView ;  
    }  
 
}

package com.valroto.exercise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import app.model.ImageItem;

public class FaceGridAdapter
  extends BaseAdapter
{
  final FindFragment fragment;
  private Context context;
  private List<ImageItem> items;
  
  public FaceGridAdapter(FindFragment fragment, Context context, List<ImageItem> list, int page)
  {
    this.fragment = fragment;
    this.context = context;
    this.items = new ArrayList();
    // Each page holds 21 faces
    int i = page * 21;
    int end = i + 21;
    while ((i < list.size()) && (i < end))
    {
      this.items.add(list.get(i));
      i++;
    }
  }
  
  @Override
  public int getCount()
  {
    return this.items.size();
  }
  
  @Override
  public Object getItem(int position)
  {
    return this.items.get(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    ImageItem item = this.items.get(position);
    FaceViewHolder holder;
    if (convertView == null)
    {
      convertView = LayoutInflater.from(this.context).inflate(2130903085, null);
      holder = new FaceViewHolder(this);
      holder.image = ((ImageView)convertView.findViewById(2131427655));
      convertView.setTag(holder);
    }
    else
    {
      holder = (FaceViewHolder)convertView.getTag();
    }
    holder.image.setBackgroundResource(item.getResId());
    return convertView;
  }
}

/*
 * Makes an expandable list behave as an accordion. When one group opens, every other group index
 * below groupList's size is collapsed.
 */
package com.valroto.exercise;

import android.widget.ExpandableListView;

import java.util.List;

class GroupExpandListener implements ExpandableListView.OnGroupExpandListener{
	private final List groupList;
	 private final ExpandableListView listView;
	 final MofflineMap mofflineMapFragment;

   GroupExpandListener(MofflineMap moffline,List list,ExpandableListView expandableListview) {
	   mofflineMapFragment=moffline;
	   this.groupList=list;
	    this.listView=expandableListview;
}

	/** OfflineMapGaodeActivity's groups: its provinceList. */
	GroupExpandListener(OfflineMapGaodeActivity activity, ExpandableListView expandableListview) {
		// The MofflineMap reference stays null here; onGroupExpand uses only the list and the
		// view.
		this(null, activity.provinceList, expandableListview);
	}

@Override
	public void onGroupExpand(int groupPosition) {
		for(int i=0;i<groupList.size();i++){
			if(groupPosition!=i){
				listView.collapseGroup(i);
			}
		}

	}
}

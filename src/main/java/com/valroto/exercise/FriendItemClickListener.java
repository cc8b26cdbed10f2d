/*
 * Opens PersonalPageMainActivity for a tapped friend, sending the friend's id under the "ID" extra
 * and starting it from the adapter's context. When SportsApp reports no open network, a long toast
 * is shown instead.
 */
package com.valroto.exercise;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import model.UserInfo;
import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.newversion.act.PersonalPageMainActivity;

class FriendItemClickListener implements View.OnClickListener{
  /**
   * The user bound to this listener when it was created, so each row's listener opens its own
   * friend.
   */
  private final UserInfo info;
  final FriendAdapter adapter;

  FriendItemClickListener( FriendAdapter paramFriendAdapter, UserInfo paramUserInfo){
    adapter = paramFriendAdapter;
    info = paramUserInfo;
  }
  @Override
  public void onClick(View localView){
    if ( !SportsApp.getInstance().isOpenNetwork()) {
      Toast.makeText( adapter.context, "网络未连接，请检查网络！", Toast.LENGTH_LONG).show();
    } else {
      Intent localIntent = new Intent( adapter.context, PersonalPageMainActivity.class);
      localIntent.putExtra("ID", this.info.getId());
      adapter.context.startActivity(localIntent);
    }
  }
}

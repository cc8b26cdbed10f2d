/*
 * Callback given to an adapter created for a later page. It copies the selected row's values into
 * the fragment's selected* fields and toggles the input bar using canShowPopup. When opening, it
 * first collapses bottomView if visible, sets a hint and shows the bar for id 1 or 2, then scrolls
 * the row above the bar. The next call closes the bar and re-arms canShowPopup.
 */
package com.valroto.exercise.newversion.act;

import android.util.Log;
import android.view.View;

import com.valroto.exercise.DetailsCallback;
import com.valroto.exercise.R;

class StatusRefreshListener implements DetailsCallback {
    final FindFriendsHandler handler;

    StatusRefreshListener(FindFriendsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDetailsSelected(int type, String name, int id,
                                  String uid, String uname) {// 弹出或关闭留言框
        // The fields take crossed names: type goes to selectedId, id to selectedType, uid to
        // selectedTitle and uname to selectedSubtitle. The send paths in RecordTouchListener read
        // them back in that mapping.
        handler.fragment.selectedId = type;
        handler.fragment.selectedName = name;
        handler.fragment.selectedType = id;
        handler.fragment.selectedTitle = uid;
        handler.fragment.selectedSubtitle = uname;
        if (handler.fragment.canShowPopup) {// 当可以打开软键盘时
            handler.fragment.canShowPopup = false;
            int state =handler.fragment.bottomView.getVisibility();
            Log.e("FindFriendsFragment", "ss------------"+ state);
            if(state == View.VISIBLE){
                handler.fragment.collapse();
            }
            // For an id other than 1 or 2, no hint is set and the bar is not shown, but
            // canShowPopup is still cleared and scrollTo still runs.
            if (id == 1) {
                handler.fragment.editText.setHint(handler.fragment.getActivity()
                        .getResources().getString(R.string.chat_content_say));// 设置哪个提示语句
                handler.fragment.inputBar.setVisibility(View.VISIBLE);// 留言框显示
                if (handler.fragment.popupState == 0) {
                    handler.fragment.animator.show(handler.fragment.inputBar);// 以动画显示留言框
                    handler.fragment.popupState = 1;
                }
            }
            if (id == 2) {
                // The reply hint is the chat_content_reply text followed by "  :" and uname.
                handler.fragment.editText.setHint(handler.fragment.getActivity()
                        .getResources().getString(R.string.chat_content_reply)
                        + "  :" + uname);// 设置哪个提示语句
                handler.fragment.inputBar.setVisibility(View.VISIBLE);// 留言框显示
                if (handler.fragment.popupState == 0) {
                    handler.fragment.animator.show(handler.fragment.inputBar);// 以动画显示留言框
                    handler.fragment.popupState = 1;
                }
            }
            // type is used as the list position, and scrollTo measures the row at type + 1.
            handler.scrollTo(type);
        } else {// 当不可以再打开软键盘的时候关闭留言框

            handler.fragment.inputBar.setVisibility(View.GONE);
            // The input is reset before the hide animation, whereas StatusUpdateListener resets it
            // after.
            handler.fragment.resetInput();
            handler.fragment.canShowPopup = true;
            if (handler.fragment.popupState == 1) {
                handler.fragment.animator.hide(handler.fragment.inputBar);// 以动画隐藏留言框
                handler.fragment.popupState = 0;
            }
        }
    }
}

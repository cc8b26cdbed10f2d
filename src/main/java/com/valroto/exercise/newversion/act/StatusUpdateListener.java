/*
 * Callback attached when the handler rebuilds the adapter for the first page. It copies the
 * selected row's values into the fragment's selected* fields, then uses canShowPopup to alternate
 * between opening and closing the input bar. Unlike StatusRefreshListener, it only logs
 * bottomView's visibility and never collapses it. When opening, id 1 sets the chat_content_say
 * hint and id 2 the reply hint with uname, each showing the bar and animating it in if popupState
 * is 0. scrollTo then positions the row above the bar.
 */
package com.valroto.exercise.newversion.act;

import android.util.Log;
import android.view.View;

import com.valroto.exercise.DetailsCallback;
import com.valroto.exercise.R;

class StatusUpdateListener implements DetailsCallback {
    final FindFriendsHandler handler;

    StatusUpdateListener(FindFriendsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDetailsSelected(int type, String name, int id,
                                  String uid, String uname) {// 弹出或关闭留言框
        // type is stored in selectedId and id in selectedType, uid in selectedTitle and uname in
        // selectedSubtitle. The send paths rely on this mapping.
        handler.fragment.selectedId = type;
        handler.fragment.selectedName = name;
        handler.fragment.selectedType = id;
        handler.fragment.selectedTitle = uid;
        handler.fragment.selectedSubtitle = uname;
        if (handler.fragment.canShowPopup) {// 当可以打开软键盘时
            handler.fragment.canShowPopup = false;
            Log.e("FindFriendsFragment", "ss------------"
                    + handler.fragment.bottomView.getVisibility());
            // For an id other than 1 or 2, the bar stays hidden, but canShowPopup is still
            // cleared, so the next call takes the closing branch.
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
                handler.fragment.editText.setHint(handler.fragment.getActivity()
                        .getResources().getString(R.string.chat_content_reply)
                        + "  :" + uname);// 设置哪个提示语句
                handler.fragment.inputBar.setVisibility(View.VISIBLE);// 留言框显示
                if (handler.fragment.popupState == 0) {
                    handler.fragment.animator.show(handler.fragment.inputBar);// 以动画显示留言框
                    handler.fragment.popupState = 1;
                }
            }
            // type is the row position, and scrollTo measures the row at type + 1.
            handler.scrollTo(type);
        } else {// 当不可以再打开软键盘的时候关闭留言框

            handler.fragment.inputBar.setVisibility(View.GONE);
            if (handler.fragment.popupState == 1) {
                handler.fragment.animator.hide(handler.fragment.inputBar);// 以动画隐藏留言框
                handler.fragment.popupState = 0;
            }
            // The input is reset only after the bar is hidden, then canShowPopup is set so the
            // next selection reopens it.
            handler.fragment.resetInput();
            handler.fragment.canShowPopup = true;
        }
    }
}

/*
 * Applies event-list results on the main thread; LoadEventsThread sends what 111 for a first page,
 * 113 for a later page and 112 when the query returned nothing. Code 111 fills the header from the
 * page's TopicInfo on the first load and replaces the events and hotEvents lists, 113 appends to
 * the list of the current tab, and 112 shows an error toast. Each of these three cases ends by
 * hiding the loader and dismissing the dialog if it is showing.
 */
package com.valroto.exercise.newversion.act;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.valroto.exercise.R;

import model.EventPage;
import order.TopicInfo;

class FindEventHandler extends Handler {
    final SportCircleFindEventActivity activity;

    FindEventHandler(SportCircleFindEventActivity act){
         activity = act;

     }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 111:
                EventPage page = (EventPage) msg.obj;

                // The adapter is created lazily on first delivery, before the list view is given
                // it below.
                if (activity.adapter == null) {
                    activity.adapter = new RequestTask(activity, activity.context);
                }

                // loadCount is incremented by LoadEventsThread before each query, so it is 1 only
                // for the first load; later refreshes leave the header, listener and adapter
                // binding as they are.
                if (activity.loadCount == 1) {
                    activity.sayResult = new TopicInfo();
                    activity.sayResult = page.getSayResult();

                    activity.imageLoader.loadImage(page.getSayResult().getImg(),activity.avatarView,null,null,false);
                    activity.avatarLoader.loadImage(page.getSayResult().getImg(),activity. avatarView,null);

                    activity.contentView.setText(activity.sayResult.getContent(), TextView.BufferType.NORMAL);

                    activity.listView.setPageListener(activity.pageListener);
                    activity.listView.setAdapter(activity.adapter);
                }
                // A list is replaced only when the page brings a non-empty one, so an empty
                // refresh keeps what is already shown.
                if (page.getEvents() != null && page.getEvents().size() > 0) {
                    activity.events = page.getEvents();
                }

                if (page.getHotEvents() != null && page.getHotEvents().size() > 0) {
                    activity.hotEvents = page.getHotEvents();
                }

                activity.adapter.notifyDataSetChanged();

                activity.loader.hide();

                if (activity.dialog != null && activity.dialog.isShowing()) {
                    activity.dialog.dismiss();
                }

                break;
            case 112:
                // Without network the generic network error text is shown; with network the
                // failure is reported as a load failure.
                if (!activity.app.isOpenNetwork()) {
                    Toast.makeText(activity.context, activity.getResources().getString(R.string.neterror),
                            Toast.LENGTH_SHORT).show();
                } else if (this != null) {
                    Toast.makeText(activity.context,
                            activity.getResources().getString(R.string.load_find_event_fail), Toast.LENGTH_SHORT).show();
                }

                if (activity.dialog != null && activity.dialog.isShowing()) {
                    activity.dialog.dismiss();
                }
                activity.loader.hide();

                break;
            case 113:
                if (this != null) {
                    EventPage page1 = (EventPage) msg.obj;

                    if (activity.adapter == null) {
                        activity.adapter = new com.valroto.exercise.newversion.act.RequestTask(activity, activity.context);
                    }

                    // Further pages are appended to events or hotEvents by tab type. An empty page
                    // shows the no-more toast.
                    if (activity.tabType == 1) {
                        if (page1.getEvents() != null && page1.getEvents().size() > 0) {
                            // addAll needs events to have been set by an earlier 111 message.
                            activity.events.addAll(page1.getEvents());
                        } else {
                            Toast.makeText(activity.context, activity.getResources().getString(R.string.no_more),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else if (activity.tabType == 2) {

                        if (page1.getHotEvents() != null && page1.getHotEvents().size() > 0) {
                            activity.hotEvents.addAll(page1.getHotEvents());
                        } else {
                            Toast.makeText(activity.context, activity.getResources().getString(R.string.no_more),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    // The adapter is notified even when nothing was appended, including for a
                    // tabType other than 1 or 2.
                    activity.adapter.notifyDataSetChanged();

                }

                if (activity.dialog != null && activity.dialog.isShowing()) {
                    activity.dialog.dismiss();
                }
                activity.loader.hide();
                break;

            default:

                break;
        }
    }
}

package com.valroto.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The message centre: a list of the message pages (system messages, comments, visitors, my private
 * messages) over the private message list, which PrivateMessageFragment fills. The fragment asks
 * for the empty view while it has no conversations. The comments and visitors pages are other
 * parts of the app, so they are named rather than linked.
 */
public class FoxSportsState extends FragmentActivity implements View.OnClickListener {
	private View emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fox_sports_state);
		findViewById(R.id.back_button).setOnClickListener(this);
		emptyView = findViewById(R.id.empty_view);
		ListView stateList = (ListView) findViewById(R.id.state_list);
		stateList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.message_centre_items)));
		stateList.setOnItemClickListener(new StateItemClickListener(this));
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.private_msg_container, new PrivateMessageFragment()).commit();
		}
	}

	void hideEmptyView() {
		emptyView.setVisibility(View.GONE);
	}

	void showEmptyView() {
		emptyView.setVisibility(View.VISIBLE);
	}

	void openFirstItem() {
		startActivity(new Intent(this, SysMessageMyActivity.class));
	}

	void openSecondItem() {
		startActivity(new Intent().setClassName(this, "com.valroto.exercise.newversion.newact.NewCommentsActivity"));
	}

	void openThirdItem() {
		startActivity(new Intent().setClassName(this, "com.valroto.exercise.VisitorMyActivity"));
	}

	void openFourthItem() {
		startActivity(new Intent(this, PrivateMessageMyActivity.class));
	}

	@Override
	public void onClick(View view) {
		finish();
	}
}

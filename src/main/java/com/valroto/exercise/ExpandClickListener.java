/*
 * Toggles a feed post between a collapsed preview and its full text, flipping the item's expanded
 * flag on each click. After each change it restyles the leading run of topics: everything up to
 * the last "#" is split on "#", each piece gets a clickable span, text before the first "#" is
 * drawn black, and text from the first to the last "#" is drawn blue. Matching tag indexes and
 * piece lengths are appended to the adapter's tagIndexes and tagLengths lists on every click, so
 * those lists keep growing.
 */
package com.valroto.exercise;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

class ExpandClickListener implements View.OnClickListener {
	final CopyFindOtherMoreAdapter owner;
	private int position;
	private TextView toggleView;

	private TextView contentView;

	public ExpandClickListener(CopyFindOtherMoreAdapter owner, int position, TextView toggleView, TextView contentView) {
		this.owner = owner;
		this.position = position;
		this.toggleView = toggleView;
		this.contentView = contentView;
	}

	@Override
	public void onClick(View v) {
		// The branch taken depends on the stored flag, and each branch sets the flag to the
		// opposite value.
		if (owner.items.get(position).isExpanded()) {
			toggleView.setText("全文");
			// The collapsed form is the first 100 characters plus "......". Content shorter than
			// 100 characters makes subSequence throw.
			contentView.setText(owner.items.get(position).getContent().subSequence(0, 100) + "......");
			owner.items.get(position).setExpanded(false);
			if (contentView.getText().toString() != null && !"".equals(contentView.getText().toString())) {
				// This holds when there is no space (-1) as well as when the last space is past
				// index 0. Only a last space at index 0 reaches the else branch, which hides the
				// header's content view.
				if (contentView.getText().toString().lastIndexOf(" ") != 0) {

					boolean containtopic_left = owner.items.get(position).getContent().contains(" ");
					boolean containtopic_right = owner.items.get(position).getContent().contains("#");
					// Spans are built only when the full content contains both a space and a "#".
					if (containtopic_left && containtopic_right) {

						// 拆分#话题
						String recommend = contentView.getText().toString().substring(0, contentView.getText().toString().lastIndexOf("#") + 1).toString();
						// For example, shown text "#Run#abc" gives recommend "#Run#" (up to and
						// including the last "#") and content "abc".
						String content = contentView.getText().toString().replace(recommend, "");
						
						// A leading "#" produces an empty first piece: "#Run#" splits into "" and
						// "Run".
						String[] contents = recommend.split("#");
						for (int i = 0; i < contents.length; i++) {
							// Only pieces found by indexOfTag are recorded; others are skipped.
							int index = owner.indexOfTag(contents[i]);
							if (index != -1) {
								owner.tagIndexes.add(index);
							}
						}

						SpannableStringBuilder styledText = new SpannableStringBuilder(recommend);
						String[] str = recommend.split("#");
						for (int i = 0; i < str.length; i++) {
							int temlength = str[i].length();
							// Every piece's length is recorded, so an empty leading piece adds 0.
							owner.tagLengths.add(temlength);
						}
						if (str.length > 0) {
							for (int i = 0; i < str.length; i++) {
								String sub = str[i];
								// indexOf finds the first occurrence, so a repeated piece is
								// spanned only at its first position, and an empty piece gives a
								// zero-length span at 0.
								int index = recommend.indexOf(sub);
								styledText.setSpan(new HashtagSpan(this,sub), index, index + sub.length(),
										0);
							}
						}
						SpannableStringBuilder builder = styledText.append(content);
						ForegroundColorSpan fcsBlue = new ForegroundColorSpan(Color.parseColor("#5BBBEC"));
						ForegroundColorSpan fcsBlack = new ForegroundColorSpan(Color.BLACK);
						// The black span is added only when the text does not start with "#".
						if (("" + builder).indexOf("#") != 0 && ("" + builder).contains("#")) {
							builder.setSpan(fcsBlack, 0, ("" + builder).indexOf("#"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
						if (("" + builder).contains("#")) {
							// Blue covers from the first "#" through the last "#", inclusive.
							builder.setSpan(fcsBlue, ("" + builder).indexOf("#"), ("" + builder).lastIndexOf("#") + 1,
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}

						contentView.setText(builder);
						// Without LinkMovementMethod, taps on the clickable spans would not reach
						// them.
						contentView.setMovementMethod(LinkMovementMethod.getInstance());
					}
				} else {
					owner.header.contentView.setVisibility(View.GONE);
				}
			}
		} else {
			
			// Expanding repeats the collapse steps on the full content, but attaches
			// ActivityLinkSpan instead of HashtagSpan.
			toggleView.setText("收起");
			contentView.setText(owner.items.get(position).getContent());
			owner.items.get(position).setExpanded(true);
			if (contentView.getText().toString() != null && !"".equals(contentView.getText().toString())) {
				if (contentView.getText().toString().lastIndexOf(" ") != 0) {

					boolean containtopic_left1 = owner.items.get(position).getContent().contains(" ");
					boolean containtopic_right1 = owner.items.get(position).getContent().contains("#");
					if (containtopic_left1 && containtopic_right1) {

						// 拆分#话题
						String recommend1 = contentView.getText().toString().substring(0, contentView.getText().toString().lastIndexOf("#") + 1).toString();
						String content1 = contentView.getText().toString().replace(recommend1, "");
						String[] contents = recommend1.split("#");
						for (int i = 0; i < contents.length; i++) {
							int index = owner.indexOfTag(contents[i]);
							if (index != -1) {
								owner.tagIndexes.add(index);
							}
						}

						SpannableStringBuilder styledText1 = new SpannableStringBuilder(recommend1);
						String[] str = recommend1.split("#");
						for (int i = 0; i < str.length; i++) {
							int temlength = str[i].length();
							owner.tagLengths.add(temlength);
						}
						if (str.length > 0) {
							for (int i = 0; i < str.length; i++) {
								String sub = str[i];
								int index = recommend1.indexOf(sub);
								styledText1.setSpan(new ActivityLinkSpan(this,sub), index, index + sub.length(),
										0);
							}
						}
						SpannableStringBuilder builder1 = styledText1.append(content1);
						ForegroundColorSpan fcsBlue = new ForegroundColorSpan(Color.parseColor("#5BBBEC"));
						ForegroundColorSpan fcsBlack = new ForegroundColorSpan(Color.BLACK);
						if (("" + builder1).indexOf("#") != 0 && ("" + builder1).contains("#")) {
							builder1.setSpan(fcsBlack, 0, ("" + builder1).indexOf("#"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
						if (("" + builder1).contains("#")) {
							builder1.setSpan(fcsBlue, ("" + builder1).indexOf("#"), ("" + builder1).lastIndexOf("#") + 1,
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}

						contentView.setText(builder1);
						contentView.setMovementMethod(LinkMovementMethod.getInstance());
					}
				} else {
					owner.header.contentView.setVisibility(View.GONE);
				}

			}
		}
	}
}

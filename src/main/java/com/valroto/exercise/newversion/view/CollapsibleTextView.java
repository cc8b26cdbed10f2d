/*
 * A text view with a toggle label that decides after layout whether its text needs collapsing.
 * Setting text or tapping the toggle clears lineCountChecked and requests layout. The next
 * onLayout then reads the laid-out line count and either hides the toggle or posts a
 * CollapsibleTextToggle.
 */
package com.valroto.exercise.newversion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroto.exercise.R;

public class CollapsibleTextView extends LinearLayout implements OnClickListener {

    String expandText;
    String collapseText;

    TextView contentView;
    TextView toggleView;

    int collapsedLines;

    /**
     * Set once the line count has been checked for the current layout request, so later layout
     * passes don't post the toggle again.
     */
    private boolean lineCountChecked;

    public CollapsibleTextView(Context context) {
       this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        expandText = context.getString(R.string.ads_toggle_full_text);
        collapseText = context.getString(R.string.ads_toggle_collapse_text);

        View view = inflate(context, R.layout.view_collapsible_textview, this);
        view.setPadding(0, -1, 0, 0);

        contentView = (TextView) view.findViewById(R.id.title_text_view);

        toggleView = (TextView) view.findViewById(R.id.toggle_open_text);
        toggleView.setOnClickListener(this);
    }

    public final void setCollapsibleText(CharSequence text, TextView.BufferType type) {
        contentView.setText(text, type);
        // Each new text starts from a two-line collapsed limit.
        collapsedLines = 2;
        lineCountChecked = false;
        requestLayout();
    }

    
    @Override
    public void onClick(View v)
    {
        lineCountChecked = false;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);

        // check the line count once per layout request
        if (!lineCountChecked)
        {
            lineCountChecked = true;

            // The line count is only valid after layout, which is why the check runs here. For
            // example, a 5-line text posts the toggle, while a 2-line text hides it and allows up
            // to 3 lines.
            int lineCount = contentView.getLineCount();
            if (lineCount <= 2)
            {
                collapsedLines = 0;
                toggleView.setVisibility(GONE);
                contentView.setMaxLines(3);
            } else
            {
                // Posting defers the toggle work until this layout pass has finished.
                post(new CollapsibleTextToggle(this));
            }
        }
    }
}

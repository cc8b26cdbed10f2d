/*
 * Shows the coin rules by placing a CurrencyRulesActivity fragment as the whole content view.
 */
package com.valroto.exercise;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/** The coin rules screen (酷币规则): hosts the CurrencyRulesActivity fragment. */
public class CoolCurrencyRulesActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only on first creation; after recreation the fragment manager restores the fragment
		// itself, so adding it again would stack a second one.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new CurrencyRulesActivity()).commit();
		}
	}
}

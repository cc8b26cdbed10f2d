/*
 * Recomputes StateActivity.totalEdit from the amount typed into amountEdit. The rate comes from
 * getRatePerUnit for the sport type saved in the user's "sport_state_<uid>" preferences. Amounts
 * are capped at 200.
 */
package com.valroto.exercise;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class ForwardAmountWatcher implements TextWatcher {
	final StateActivity owner;

	ForwardAmountWatcher(StateActivity statefragment) {
		super();
		this.owner = statefragment;
	}

	public void afterTextChanged(Editable editable) {
		owner.statePrefs = owner.getActivity().getSharedPreferences((new StringBuilder(
				"sport_state_")).append(
				owner.sportsApp.getSportUser().getUid()).toString(), Context.MODE_PRIVATE);
		int typeId = owner.statePrefs.getInt("typeId", 1);
		int typeDetailId = owner.statePrefs.getInt("typeDetailId", 0);
		if (!"".equals(owner.amountEdit.getText().toString())) {
			int num;
			try {
				num = Integer.parseInt(owner.amountEdit.getText().toString());
			} catch (NumberFormatException e) {
				// Too many digits for an int: the amount is far above the cap.
				num = Integer.MAX_VALUE;
			}
			// Setting a field's text runs its TextWatchers, and ReverseAmountWatcher uses the same
			// counter. A call that finds the count at 1 takes it to 2, resets it and writes
			// nothing, so a write to one field is not recomputed back into the other.
			owner.syncCount = owner.syncCount + 1;
			if (owner.syncCount == 2) {
				owner.syncCount = 0;
			} else {
				// The cast truncates the rate, e.g. 7.8 becomes 7.
				owner.ratePerUnit = (int) owner.getRatePerUnit(typeId, typeDetailId);
				if (!owner.amountEdit.getText().toString().equals("")
						&& null != owner.amountEdit.getText().toString()) {
					// Type ids not listed return here and leave totalEdit unchanged.
					switch (typeId) {
					default:
						return;

					case 1: // '\001'
					case 4: // '\004'
					case 6: // '\006'
					case 9: // '\t'
					case 0: // '\0'
					case 2: // '\002'
					case 3: // '\003'
					case 5: // '\005'
					case 11: // '\013'
						break;
					}
					// Example with a rate of 10: "250" becomes amount "200" and total "2000",
					// while "12" gives a total of "120".
					if (num > 200) {
						owner.amountEdit.setText("200");
						Toast.makeText(
								owner.getActivity(),
								owner.getActivity().getResources().getString(R.string.state_text11),
								Toast.LENGTH_SHORT).show();
						owner.totalEdit.setText((new StringBuilder(String
								.valueOf(owner.ratePerUnit * 200))).toString());
					} else {
						owner.totalEdit.setText((new StringBuilder(String
								.valueOf(num * owner.ratePerUnit))).toString());
					}
				}
			}
		}
	}

	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
	}
}

/*
 * Counterpart of ForwardAmountWatcher for owner.totalEdit: it derives the amount as the total
 * divided by the per-unit rate for the saved sport type, and caps the total at 200 units' worth.
 */
package com.valroto.exercise;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.Toast;

class ReverseAmountWatcher implements TextWatcher {
	final StateActivity owner;

	ReverseAmountWatcher(StateActivity statefragment) {
		super();
		this.owner = statefragment;
	}

	public void afterTextChanged(Editable editable) {
		owner.statePrefs = owner.getActivity().getSharedPreferences((new StringBuilder(
					"sport_state_")).append(
					owner.sportsApp.getSportUser().getUid()).toString(), Context.MODE_PRIVATE);
		    int typeId = owner.statePrefs.getInt("typeId", 1);
		    int typeDetailId = owner.statePrefs.getInt("typeDetailId", 0);
		    if(!"".equals(owner.totalEdit.getText().toString()))
		    {
		    	// Removes every input filter from totalEdit, so no length or character filter
		    	// limits the total.
		    	owner.totalEdit.setFilters(new InputFilter[0]);
		        int num;
		        try {
		        	num = Integer.parseInt(owner.totalEdit.getText().toString());
		        } catch (NumberFormatException e) {
		        	// Too many digits for an int: treat the total as above the cap.
		        	num = Integer.MAX_VALUE;
		        }
		        // A call that finds the count at 1 takes it to 2, resets it and returns, absorbing
		        // the call that the other watcher's write set off.
		        owner.syncCount = owner.syncCount + 1;
		        if(owner.syncCount == 2)
		        {
		        	owner.syncCount = 0;
		            return;
		        }
		        owner.ratePerUnit = (int)owner.getRatePerUnit(typeId, typeDetailId);
		        if(!owner.totalEdit.getText().toString().equals(""))
		            switch(typeId)
		            {
		            // Type ids not listed fall out of the switch and leave amountEdit unchanged.
		            case 1:
		            case 4:
		            case 6:
		            case 9:
		            case 0:
		            case 2:
		            case 3:
		            case 5:
		            case 11:
		                // Example with a rate of 10: a total of 2500 exceeds 2000, so the total
		                // becomes "2000" and the amount "200". A total of 125 gives an amount of
		                // 12, because integer division drops the remainder.
		                if(num > owner.ratePerUnit * 200)
		                {
		                	owner.totalEdit.setText((new StringBuilder(String.valueOf(owner.ratePerUnit * 200))).toString());
		                    Toast.makeText(owner.getActivity(), owner.getActivity().getResources().getString(R.string.state_text10), Toast.LENGTH_SHORT).show();
		                    owner.amountEdit.setText("200");
		                } else
		                {
		                	owner.amountEdit.setText((new StringBuilder(String.valueOf(num / owner.ratePerUnit))).toString());
		                }
		                break;
		            }
		        else
		        {
		        	owner.amountEdit.setText("");
		        }
		    }
	}

	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
	}
}

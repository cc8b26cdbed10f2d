/*
 * Dialog button handler that closes the dialog and opens the system location-source settings. The
 * screen is started for a result with request code 1, so the owner's onActivityResult receives it
 * under that code.
 */
package com.valroto.exercise;

import android.content.DialogInterface;
import android.content.Intent;

class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    final StateActivity owner;

    LocationSettingsClickListener(StateActivity statefragment) {
        super();
        this.owner = statefragment;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        owner.startActivityForResult(intent, 1);
    }
}

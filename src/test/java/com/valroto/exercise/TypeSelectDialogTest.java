/*
 * Shows TypeSelectDialog over a bare activity and clicks its picture label, then its audio button.
 * Each callback is recorded as "type typeId typeName", proving the picture passes 0 and the audio
 * 1, both with the id and name given to the constructor.
 */
package com.valroto.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The record-type dialog's buttons: the picture's icon or label choose 0, the audio's 1; each closes it. */
@RunWith(RobolectricTestRunner.class)
public class TypeSelectDialogTest {
	@Test
	public void pictureAndAudioButtonsPassTheirKindWithTheType() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		final List<String> chosen = new ArrayList<String>();
		OnTypeSelectedListener listener = (type, typeId, typeName) -> chosen.add(type + " " + typeId + " " + typeName);
		TypeSelectDialog dialog = new TypeSelectDialog(host, 7, "Swim", listener);
		dialog.show();
		dialog.findViewById(R.id.picTxt).performClick();
		// The first click closed the dialog, so it is shown again before the second click.
		assertFalse(dialog.isShowing());
		dialog.show();
		dialog.findViewById(R.id.audio).performClick();
		assertEquals("[0 7 Swim, 1 7 Swim]", chosen.toString());
	}
}

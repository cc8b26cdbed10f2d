/*
 * Dialog button listener that posts message 1 to the CapturePreview's handler on any button; the
 * button index is ignored.
 */
package com.valroto.exercise;

import android.content.DialogInterface;

class PreviewClickListener
  implements android.content.DialogInterface.OnClickListener
{

	PreviewClickListener(CapturePreview capturepreview)
	{
		super();
		preview = capturepreview;
	}

	public void onClick(DialogInterface dialoginterface, int i)
	{
		this.preview.handler.sendEmptyMessage(1);
	}

	final CapturePreview preview;
}

/*
 * Checked exception with no message or fields; PictureTakenCallback catches it when the preview
 * restarts.
 */
package com.valroto.exercise;

public class CameraException extends Exception
{
}

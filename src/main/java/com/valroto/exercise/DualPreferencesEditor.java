/*
 * Editor spanning the two SharedPreferences of a PreferencesPair. Every put writes only to prefsB,
 * while clear and remove act on both, so a key removed here disappears from prefsA as well. apply
 * and commit push both pending edits, and string sets are refused with
 * UnsupportedOperationException.
 */
package com.valroto.exercise;

import android.content.SharedPreferences;

import java.util.Set;

class DualPreferencesEditor
  implements android.content.SharedPreferences.Editor
{

	DualPreferencesEditor(PreferencesPair preferencespair)
	{
		super();
		pair = preferencespair;
		// Each editor is opened once here, so every call on this object lands in the same two
		// pending edits.
		editorA = preferencespair.prefsA.edit();
		editorB = preferencespair.prefsB.edit();
	}

	public void apply()
	{
		editorA.apply();
		editorB.apply();
	}

	public android.content.SharedPreferences.Editor clear()
	{
		editorA.clear();
		editorB.clear();
		return this;
	}

	public boolean commit()
	{
		boolean flag = editorA.commit();
		// editorB.commit() sits on the left of &&, so B is committed even when A failed; the
		// result is true only when both succeed.
		return editorB.commit() && flag;
	}

	public android.content.SharedPreferences.Editor putBoolean(String s, boolean flag)
	{
		editorB.putBoolean(s, flag);
		return this;
	}

	public android.content.SharedPreferences.Editor putFloat(String s, float f)
	{
		editorB.putFloat(s, f);
		return this;
	}

	public android.content.SharedPreferences.Editor putInt(String s, int i)
	{
		editorB.putInt(s, i);
		return this;
	}

	public android.content.SharedPreferences.Editor putLong(String s, long l)
	{
		editorB.putLong(s, l);
		return this;
	}

	public android.content.SharedPreferences.Editor putString(String s, String s1)
	{
		editorB.putString(s, s1);
		return this;
	}

	public android.content.SharedPreferences.Editor putStringSet(
			String s, Set set) {
		throw new UnsupportedOperationException();
	}

	public android.content.SharedPreferences.Editor remove(String s)
	{
		editorA.remove(s);
		editorB.remove(s);
		return this;
	}

	private android.content.SharedPreferences.Editor editorA;
	private android.content.SharedPreferences.Editor editorB;
	final PreferencesPair pair;
}

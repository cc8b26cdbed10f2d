/*
 * Copies the screen width and height from SportsApp once, when the class is loaded, with 30 taken
 * off the height; later changes in SportsApp are not seen.
 */
package com.valroto.exercise.newversion;

import cn.solvodor.indroidsync.SportsApp;

/**
 * @ClassName: ScreenSize
 * @Description: 获取屏幕大小
 */
public class ScreenSize {
	public static int screenWidth = SportsApp.ScreenWidth;
	public static int screenHeight = SportsApp.ScreenHeight - 30;

}

/*
 * Declares a static instance field that starts as null and a static lock object; the class has no
 * methods.
 */
package app.state;

import java.io.Serializable;

public class AppSingleton implements Serializable{
	private static AppSingleton instance = null;
	private static Object lock = new Object();
}

/*
 * A Binder that holds the SportsSession singleton, fetched when it is built.
 */
package com.valroto.exercise;

import android.os.Binder;

public class ServiceBinder extends Binder {
    private SportsSession helper=null;
    public ServiceBinder() {
        helper=SportsSession.getInstance();
    }

}

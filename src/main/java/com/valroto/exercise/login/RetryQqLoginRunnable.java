/*
 * Posted to the UI thread by QqUserInfoListener when the profile reply carries ret 100030. Its run
 * passes the activity, the argument "all" and a new QqLoginListener to tencentAuth.
 */
package com.valroto.exercise.login;

class RetryQqLoginRunnable implements Runnable {

    final QqUserInfoListener listener;

    RetryQqLoginRunnable(QqUserInfoListener paramQQUserInfoListener) {
        this.listener = paramQQUserInfoListener;
    }

    @Override
    public void run() {
        this.listener.loginListener.activity.tencentAuth.b(this.listener.loginListener.activity, "all", new QqLoginListener(this.listener.loginListener.activity));
    }
}

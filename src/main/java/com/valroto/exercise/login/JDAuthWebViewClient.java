/*
 * Watches the authorization WebView of JDAuthActivity. When a finished page's URL starts with the
 * activity's redirectUrl, its parameters are checked for an error; if there is none, the "code"
 * value goes to a JDAuthTokenTask. One fixed home page sends the view back to authUrl. Any other
 * page only hides the progress dialog that onPageStarted shows.
 */
package com.valroto.exercise.login;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class JDAuthWebViewClient extends WebViewClient{	
	final JDAuthActivity activity;
	
	JDAuthWebViewClient(JDAuthActivity activity){
		this.activity = activity;
	}
	  @Override
	  public void onPageFinished(WebView view, String url) {
		  super.onPageFinished(view, url);
		 System.out.println(url);
		
		 if(url.startsWith(this.activity.redirectUrl)){
			Bundle values = UrlUtil.parseUrl(url);
			String error = values.getString("error");
			// "error_type" is the fallback when "error" is absent; either one stops the token
			// exchange and shows its text.
			if (error == null) {
				error = values.getString("error_type");
			}

			if (error != null) {
				if (this.activity.progressDialog != null) {
					this.activity.progressDialog.dismiss();
				}
				Toast.makeText(this.activity, error, Toast.LENGTH_SHORT).show();
			}

			if (error == null) {
				String code = values.getString("code");
				JDAuthTokenTask tokenTask = new JDAuthTokenTask(this.activity);
				tokenTask.execute(code);
				
			}
			
		 }else if(url.startsWith("https://passport.m.jd.com/user/home.action")){
			 this.activity.webView.loadUrl(this.activity.authUrl);
		 }else{ 
			 if (this.activity.progressDialog != null) {
				 this.activity.progressDialog.dismiss();
			 }
		 }
	  }
	  
	  @Override
	  public boolean shouldOverrideUrlLoading(WebView view, String url) {
		  Log.e("url", url);
	    // Loads every link in the same WebView and returns true, so no outside browser opens.
	    this.activity.webView.loadUrl(url);
	    return true;
	  }
	  
	  @Override
	  public void onPageStarted(WebView view, String url, Bitmap favicon) {
		  // The parent is given authUrl instead of the URL that is starting.
		  super.onPageStarted(view, this.activity.authUrl, favicon);
		 if (this.activity.progressDialog != null) {
			 this.activity.progressDialog.show();
		 }
	 
	  }

}

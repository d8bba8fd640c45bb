package com.cylavo.more;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import talroVel.module.ModuleConstants;

/**
 * Shows the more-games page for this app, leaving out the sibling games already installed; the
 * page's store links open the store.
 */
public class MoreActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false lets the WebView load any link that is not a store link itself.
				if (!url.startsWith("market://"))
					return false;
				// Store links leave the page and go to whichever app handles them.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				return true;
			}
		});
		setContentView(webView);
		// The base page is picked at random on each create. The package name and the installed
		// list are appended with no separator added here.
		webView.loadUrl(MoreLinks.randomMoreUrl() + getPackageName() + ModuleConstants.EXCLUDE_MODE
				+ ModuleConstants.EXCLUDE + ModuleConstants.getInstalledElfList(this));
	}
}

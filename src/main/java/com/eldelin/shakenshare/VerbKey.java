package com.eldelin.shakenshare;

/**
 * Holds the store link and ad unit id as static, non-final strings, so they can be reassigned at
 * runtime.
 */
public class VerbKey {
	
	//link for more apps
	public static String MORE_APPS = "https://play.google.com/store/apps/developer?id=Example+Apps";
	
	//Ad mob code for Interstitial Ad
	public static String AM_KEY="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	


}

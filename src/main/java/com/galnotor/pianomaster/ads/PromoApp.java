/*
 * Holds one promo entry: a package name for the store link and a drawable id for its icon.
 */
package com.galnotor.pianomaster.ads;

public class PromoApp {
	String packageName;
	int iconResId;
	public PromoApp(String packageName, int iconResId){
		this.packageName = packageName;
		this.iconResId = iconResId;
	}
}

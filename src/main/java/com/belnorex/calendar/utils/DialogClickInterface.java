/*
 * Declares three no-argument callback methods that any implementing class must provide.
 */
package com.belnorex.calendar.utils;

public interface DialogClickInterface {

	public void onKnow();

	public void onOnlyWatch();

	public void onRefused();

}

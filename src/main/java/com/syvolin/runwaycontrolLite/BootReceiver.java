/*
 * On each broadcast it receives, it builds an AdController for a fixed section ID and asks it to
 * load a notification, keeping no state of its own.
 */
package com.syvolin.runwaycontrolLite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.Leadbolt.AdController;

public class BootReceiver extends BroadcastReceiver {
	
	

	@Override
	public void onReceive(Context context, Intent intent)
	{
		AdController mycontroller = new AdController(context, "YOUR_LEADBOLT_SECTION_ID"); 
	     mycontroller.loadNotification();
	}
	
	
}

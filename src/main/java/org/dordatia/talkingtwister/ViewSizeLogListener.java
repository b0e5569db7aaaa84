/*
 * Logs the clicked view's height and width in pixels at debug level, under the is_Run3= tag.
 */
package org.dordatia.talkingtwister;

import android.util.Log;
import android.view.View;

class ViewSizeLogListener implements View.OnClickListener {

	final MainActivity activity;

	ViewSizeLogListener (MainActivity mainAct){
		activity = mainAct;
	}
	@Override
	public void onClick(View v)
	{
		Log.d("is_Run3=","Height=" + v.getHeight() + " Width=" + v.getWidth());
	}
}

/*
 * Handles two DownloadManager broadcasts. A notification click starts MainActivity, reordered to
 * the front if it is already running. A finished download schedules a DownloadRefreshTask for the
 * current QuranFragment 500 ms later, then rebroadcasts the download id as extra id under
 * DownloadActivity.DOWNLOAD_ACTION, with FROM_ACTO set to 1.
 */
package rooh.apps.naaz.com.quran;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.melsarix.toolkit.muslim.daily.truth.MainActivity;
import com.melsarix.toolkit.muslim.daily.truth.fragments.QuranFragment;

public class QuranDownloadManager$DownloadManagerReceiver extends BroadcastReceiver 
	{
		@Override
		public synchronized void onReceive(Context context, Intent intent)
		{
			if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) 
			{
				Intent notificationIntent = new Intent(context, MainActivity.class);
				// A receiver's context is not an activity, so NEW_TASK is required to start one
				// from here.
				notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				context.startActivity(notificationIntent);
			} 
			else if(DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) 
			{
				// Errors while scheduling the refresh are only logged, so the rebroadcast below
				// still goes out.
				try 
				{
					final QuranFragment fragment = QuranFragment.getInstance();
					
					if (fragment!=null) new Handler().postDelayed(new DownloadRefreshTask(this,fragment),500);
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				
				long downloadId = intent.getExtras().getLong(DownloadManager.EXTRA_DOWNLOAD_ID);
				Intent downloadCompleteIntent = new Intent();
	            downloadCompleteIntent.setAction(DownloadActivity.DOWNLOAD_ACTION);
	            downloadCompleteIntent.putExtra("id",downloadId);
	            downloadCompleteIntent.putExtra("FROM_ACTO","1");
	            context.sendBroadcast(downloadCompleteIntent);
			}
		}
	}

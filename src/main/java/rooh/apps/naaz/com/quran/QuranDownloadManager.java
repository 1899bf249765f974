/*
 * Wraps the system DownloadManager for surah audio. startDownload turns the current reciter and a
 * track into a URL, a notification title and a public-storage destination, then enqueues it.
 * updateProgress, cancelActiveDownloads and getActiveDownloads each scan every download row and
 * act only on running or pending ones. Those scans recover reciter and track from each row's URI
 * through QuranFileUtils.parseAudioUri, which reverses the getAudioPath URL used to enqueue. The
 * constructor loads the surah list for titles and makes itself the static instance that
 * getInstance returns.
 */
package rooh.apps.naaz.com.quran;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.melsarix.toolkit.muslim.daily.truth.lite.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rooh.apps.naaz.com.quran.model.Surah;
import rooh.apps.naaz.com.quran.suras.SuraList;

public class QuranDownloadManager 
{
	private DownloadManager downloadManager;
	private Context context;
	private static QuranDownloadManager instance;
	private static Map<String, Long> downloadIds = new ConcurrentHashMap<String, Long>(); 
	private List<Surah> suras;
	
	public QuranDownloadManager(Context context) 
	{
		this.context = context;
		
		if (downloadManager == null) 
		{
			downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		}
		
		// Read as a zero-based list: startDownload takes the name for track n from index n - 1.
		suras = new SuraList(context).fetchSuras();
		
		// Every construction replaces the static instance, including a direct new call made after
		// getInstance has already run.
		instance = this;
	}
	
	public static QuranDownloadManager getInstance(Context context)
	{
		if(instance==null)
		{
			instance = new QuranDownloadManager(context);
		}
		return instance;
	}
	
	// Enqueues the audio file of the given track and returns its download id, or 0 on failure.
	public synchronized long startDownload(View view, String track) 
	{
		long id = 0;
		try 
		{
			String reciterName = QuranPreferences.getReciterName();
			String reciter = ReciterNames.getReciterDisplayName(reciterName);
			
			// track is a 1-based number string, e.g. "2" reads index 1; a non-numeric or
			// out-of-range track throws, and the catch below leaves id at 0.
			String surahName = suras.get(Integer.parseInt(track)-1).getSurahName();
			String title = surahName+" | "+reciter;
			
			String requestURI = QuranFileUtils.getAudioPath(reciterName,track);
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(requestURI));
			request.setTitle(title);
			request.setDescription(context.getString(R.string.downloader));
			
		    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
	        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI); 
			
			String dir = QuranFileUtils.getDownloadDirectory();
			// mkdir makes only this last level; getDownloadDirectory has just created its parent.
			// The folder is the same one as the public destination set below.
			File folder = new File(dir+reciterName);
			
			if (!folder.exists())
			{
				folder.mkdir();
			}
			
			// e.g. track "7" is saved as 007.mp3, the name findLocalAudioPath looks for.
			String fileName = QuranFileUtils.padTrackNumber(track)+".mp3";
			request.setDestinationInExternalPublicDir("/muslim_daily_quran/"+reciterName,fileName);
			
			id = downloadManager.enqueue(request);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return id;
	}
	
	public DownloadManager getDownloadManager() 
	{
		return downloadManager;
	}

	// Used for canceling an active download.
	public void removeDownload(long id) 
	{
		downloadManager.remove(id);
	}

	// Updates the progress bar for all active downloads.
	public void updateProgress(Map<String,List<Map<Integer,List<Object>>>> activeDownloads) 
	{
	    // activeDownloads maps a reciter to a list of maps from track number to a view list: a
	    // DonutProgress at index 0 and a spinner View at index 1. Only rows whose parsed reciter
	    // and track appear there are touched.
	    DownloadManager.Query downloadQuery = new DownloadManager.Query();
	    // The cursor is closed by try-with-resources; any exception, such as a malformed URI or a
	    // wrongly typed view, silently ends the whole scan.
	    try (Cursor cursor = getDownloadManager().query(downloadQuery))
	    {
	        int status;
	        
	        while (cursor.moveToNext()) 
	        {
	            status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
	            
	            if (DownloadManager.STATUS_RUNNING == status || DownloadManager.STATUS_PENDING == status) 
	            {
	        		String downloadUrl = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));
	        		String[] data = QuranFileUtils.parseAudioUri(downloadUrl);
	        		String reciter = data[0];
	        		String track = data[1];
	        		
	        		if (activeDownloads.containsKey(reciter))
	        		{
	        			List<Map<Integer,List<Object>>> reciterDownloads = activeDownloads.get(reciter);
	        			// Parsing drops the padding, e.g. "007" becomes 7, to match the integer
	        			// keys.
	        			int trackNumber = Integer.parseInt(track);
	        			
		        		for(Map<Integer,List<Object>> downloading : reciterDownloads)
		        		{
		        			if (downloading.containsKey(trackNumber))
		        			{
		        				List<Object> progressViews = downloading.get(trackNumber);
		        				int sizeIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
				                int downloadedIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);

				                // COLUMN_TOTAL_SIZE_BYTES is -1 while the size is unknown. Rows
				                // without a size above 0 leave the progress bar untouched.
				                long size = cursor.getInt(sizeIndex);
				                
				                if (size > 0) 
				                {
				                	long downloaded = cursor.getInt(downloadedIndex);
				                	// e.g. 1,500,000 of 6,000,000 bytes gives 1,500,000 * 100 /
				                	// 6,000,000 = 25; downloaded is a long, so the multiply by 100
				                	// happens in long arithmetic.
				                	int progress = (int) (downloaded * 100L / size);
				                	
				                	if (progress >= 0)
				                	{
				                		((DonutProgress)progressViews.get(0)).setProgress(progress);
				    		            View spinner = (View)progressViews.get(1);
					                	
					                	// The spinner stays up until the first whole percent
					                	// arrives, since a progress of 0 leaves it visible.
					                	if(progress>0)
					                	{
					                		spinner.setVisibility(View.GONE);
							                spinner.clearAnimation();
					                	}
				                	}
				                }
		        			}
		        		}
	        		}
	            }
	        }
	    }
	    catch(Exception e)
	    {
	    	
	    }
	}
	
	// Cancel all active downloads.
	public void cancelActiveDownloads()
	{
		DownloadManager.Query downloadQuery = new DownloadManager.Query();
	    Cursor cursor = downloadManager.query(downloadQuery);
	    int status;
	    
	    while (cursor.moveToNext()) 
	    {
	        status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
	        
	    	// Finished, failed and paused downloads are kept; remove stops each matching one and
	    	// deletes any partial file.
	    	if (DownloadManager.STATUS_RUNNING == status || DownloadManager.STATUS_PENDING == status) 
	        {
	        	long id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
	        	downloadManager.remove(id);
	        }
	    }
	    cursor.close();
	}
	
	// Returns all active downloads.
	public Map<String, List<Integer>> getActiveDownloads()
	{
		// Keys are reciter names parsed from row URIs and values their unpadded track numbers in
		// cursor order; with no active downloads, or after any exception, whatever was collected
		// so far is returned, often an empty map.
		Map<String, List<Integer>> activeDownloads = new HashMap<String, List<Integer>>(); 
		
		DownloadManager.Query downloadQuery = new DownloadManager.Query();
		try (Cursor cursor = downloadManager.query(downloadQuery))
		{
			int status;
			
			while (cursor.moveToNext()) 
			{
				status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
				
				if (DownloadManager.STATUS_RUNNING == status || DownloadManager.STATUS_PENDING == status) 
				{
					String downloadUrl = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));
					String[] data = QuranFileUtils.parseAudioUri(downloadUrl);
					String reciter = data[0];
					String track = data[1];
					
					// The first track seen for a reciter creates that reciter's list.
					if (activeDownloads.get(reciter) == null)
					{
						activeDownloads.put(reciter, new ArrayList<Integer>());
					}
					
					activeDownloads.get(reciter).add(Integer.parseInt(track));
				}
			}
		}
		catch(Exception e)
		{
	    	
	    }
		return activeDownloads;
	}
}

/*
 * Static helpers for surah audio: they build a track's download URL, name and find its local mp3
 * in a muslim_daily_quran folder on external storage, parse reciter and track back out of a
 * download URL, format durations and test connectivity. Tracks pass through padTrackNumber so
 * URLs, saved names and local lookups agree on three-digit names such as 007.mp3, and
 * parseAudioUri undoes the URL shape getAudioPath builds. Reciters outside the switch in
 * getAudioPath are fetched from a numbered mp3quran.net server picked by name ending in
 * getServerNumber, and findLocalAudioPath treats a .00t file beside an mp3 as a sign the mp3 is
 * incomplete.
 */
package rooh.apps.naaz.com.quran;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v7.widget.Toolbar;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * All members are static and no instance state is kept.
 */
public class QuranFileUtils {

	// Returns the given context unchanged.
	public static Context pickContext(String languageCode, Context context, Toolbar toolbar, boolean isAppShortcut)
	{
		// languageCode, toolbar and isAppShortcut are ignored, so no locale or toolbar change is
		// made.
		return context;
	}
	
	// Navigates to the path where downloaded audio files are stored.
	public static String getDownloadDirectory()
	{
		// The folder sits directly under the shared external storage root, the same base that
		// startDownload's public destination and findLocalAudioPath use.
		File f = new File(Environment.getExternalStorageDirectory().getPath()+"/muslim_daily_quran/");
		
		if (!f.exists())
		{
			// mkdir makes only this one level, which suffices because the storage root already
			// exists; a failed mkdir is ignored and the path is returned anyway.
			f.mkdir();
		}
		// The trailing slash lets callers append a reciter name straight away, as startDownload
		// does.
		return f.getAbsolutePath()+ "/";
	}
	
	// Formats the duration of a mp3 file in milliseconds to a format of hh:mm:ss.
	public static String formatDuration(long duration)
	{
		// Each field subtracts the whole larger units already counted. For 3,725,000 ms: hours 1;
		// minutes 62 - 60 = 2; seconds 3725 - 3720 = 5; result 01:02:05. Hours are not wrapped at
		// 24, so 90,000,000 ms gives 25:00:00, and %02d only sets a minimum width.
		return String.format("%02d:%02d:%02d", 
		    TimeUnit.MILLISECONDS.toHours(duration),
		    TimeUnit.MILLISECONDS.toMinutes(duration) - 
		    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)), 
		    TimeUnit.MILLISECONDS.toSeconds(duration) - 
		    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
		);
	}
	
	// Pads one- and two-digit track numbers with preceding zeroes, as used in the audio file names.
	public static String padTrackNumber(String track)
	{
		// Length is counted in characters: "7" becomes "007", "42" becomes "042", and "114" or
		// anything longer comes back as is. A null track throws NullPointerException.
		if (track.length() == 1)
		{
			track = "00"+track;
		}
		else if (track.length() == 2)
		{
			track = "0"+track;
		}
		return track;
	}
	
	// Returns the download URL of the audio file for a given reciter and surah.
	public static String getAudioPath(String reciterName, String track)
	{
		// Every URL therefore ends in a three-digit file name such as 002.mp3, the shape
		// parseAudioUri relies on to split reciter from track.
		track = padTrackNumber(track);
		String audioPath = null;
		
		// A null reciterName throws NullPointerException in the String switch. The named cases
		// append the padded track and .mp3 to a base URL from DownloadUrls; every other name is
		// built from an mp3quran.net server chosen by getServerNumber.
		switch (reciterName) 
		{
			case "Hindi":
				audioPath = DownloadUrls.getHindiUrl()+track+".mp3";
				break;
			case "Bangla":
				audioPath = DownloadUrls.getBanglaUrl()+track+".mp3";
				break;
			case "Chinese":
				audioPath = DownloadUrls.getChineseUrl()+track+".mp3";
				break;
			case "French":
				audioPath = DownloadUrls.getFrenchUrl()+track+".mp3";
				break;
			case "Indonesian":
				audioPath = DownloadUrls.getIndonesianUrl()+track+".mp3";
				break;
			case "Kurdish":
				audioPath = DownloadUrls.getKurdishUrl()+track+".mp3";
				break;
			case "Russian":
				audioPath = DownloadUrls.getRussianUrl()+track+".mp3";
				break;
			case "Spanish":
				audioPath = DownloadUrls.getSpanishUrl()+track+".mp3";
				break;
			case "Arabic-Urdu":
				audioPath = DownloadUrls.getArabicUrduUrl()+track+".mp3";
				break;
			case "Turkish":
				audioPath = DownloadUrls.getTurkishUrl()+track+".mp3";
				break;	
			case "German":
					audioPath = DownloadUrls.getGermanUrl()+track+".mp3";
					break;
            case "Italian":
	   					audioPath = DownloadUrls.getItalianUrl()+track+".mp3";
	   					break;
			default:
				String serverNumber = getServerNumber(reciterName);
				// track is already padded, so the second padTrackNumber changes nothing. The host
				// is server plus the number from getServerNumber and the reciter name is the
				// folder, e.g. number 8 and track "1" give host server8 and path
				// reciterName/001.mp3.
				audioPath = "http://server" + serverNumber + ".mp3quran.net/" + reciterName + "/" + padTrackNumber(track) + ".mp3";
				break;
		}
		// Each branch assigns audioPath a concatenated string, so the result is never null.
		return audioPath;
	}
	
	// Returns the local file name for a given surah.
	/**
	 * 
	 * @param reciterName The name of the reciter
	 * @param track The track number
	 * @param isDownloading True while the track is among the active downloads; the local lookup is then skipped.
	 * @return Returns the downloaded audio file, or null if there is none or it is incomplete (incomplete files are deleted).
	 */
	public static String findLocalAudioPath(String reciterName, String track, boolean isDownloading)
	{
		// Stays null unless a complete mp3 is found below.
		String result = null;
		
		// When isDownloading is true, this always returns null without touching the disk.
		if (!isDownloading) 
		{
			// This is the folder startDownload saves into, so a finished download is found by
			// reciter folder plus padded name.
			File f = new File(Environment.getExternalStorageDirectory().getPath() + "/muslim_daily_quran/"+reciterName);
			
			if (f.exists()) 
			{
				// Padding lets track "7" find 007.mp3.
				track = QuranFileUtils.padTrackNumber(track);
				File fileCheck = new File(f.getAbsolutePath(),track+".mp3");
				
				if (fileCheck.exists())
				{
					// A .00t file with the same padded name beside the mp3, e.g. 007.00t, marks
					// the mp3 as incomplete.
					File marker = new File(f.getAbsolutePath(),track+".00t");
					
					if (marker.exists())
					{
						// Both files are deleted and null is returned, so a later call also finds
						// no audio for this track.
						fileCheck.delete();
						marker.delete();
					}
					else
					{
						// Return the local audio path
						result = fileCheck.getAbsolutePath();
					}
				}
			}
		}
		return result;
	}

	// Checks whether a network connection is available.
	public static boolean isNetworkAvailable(Context context) 
	{
	   // Reading network state needs the ACCESS_NETWORK_STATE permission.
	   ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	   NetworkInfo activeNetworkInfo = connectivity.getActiveNetworkInfo();
	   // getActiveNetworkInfo is null when no network is active; isConnected then rules out a
	   // network that is only connecting.
	   return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	// Extracts the reciter name and surah track from a given string URL.
	public static String[] parseAudioUri(String download) 
	{
		String track;
		String reciter;

		// Assumes the file name is exactly three characters before .mp3, as padTrackNumber makes
		// it. Tracing x/afs/007.mp3: lastIndexOf(".mp3") is 9, so lastIndex is 6 and track becomes
		// 007. Without .mp3 the index is -4 and substring throws StringIndexOutOfBoundsException.
		int lastIndex = download.lastIndexOf(".mp3") - 3;
		track = download.substring(lastIndex);
		track = track.replace(".mp3","");
		// Continuing the example: /007.mp3 starts at 5, so the text before it is x/afs, whose last
		// slash is at 1.
		lastIndex = download.indexOf("/"+track+".mp3");
		reciter = download.substring(0, lastIndex);
		int i = reciter.lastIndexOf('/');
		// The cut restarts from the full string, giving afs/007.mp3, and removing /007.mp3 leaves
		// afs. The reciter is thus the path segment right before the file, whatever the host.
		reciter = download.substring(i+1);
		reciter = reciter.replace("/"+track+".mp3","");
		return new String[] {reciter,track};
	}
	
	// Returns the mp3quran server number associated with a given reciter.
	public static String getServerNumber(String reciterName)
	{
		// 11 is also the result for any name that matches none of the endings. The tests run top
		// to bottom and the first matching ending wins.
		String serverNumber = "11";
		
		// endsWith compares the end of the whole name and is case-sensitive, so Aamer and
		// IbrahemSadan match only with those capitals.
		if(reciterName.endsWith("shatri"))
		{
			serverNumber="11";
		}
		else if(reciterName.endsWith("ahmad_huth"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("hawashi"))
		{
			serverNumber="11";
		}
		else if(reciterName.endsWith("trabulsi"))
		{
			serverNumber="10";
		}
		else if(reciterName.endsWith("ajm"))
		{
			serverNumber="10";
		}
		else if(reciterName.endsWith("trablsi"))
		{
			serverNumber="10";
		}
		else if(reciterName.endsWith("saud"))
		{
			serverNumber="11";
		}
		else if(reciterName.endsWith("saber"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("Aamer"))
		{
			serverNumber="10";
		}
		else if(reciterName.endsWith("ahmad_nu"))
		{
			serverNumber="11";
		}
		else if(reciterName.endsWith("akil"))
		{
			serverNumber="12";
		}
		else if(reciterName.endsWith("akrm"))
		{
			serverNumber="9";
		}
		else if(reciterName.endsWith("akdr"))
		{
			serverNumber="6";
		}
		else if(reciterName.endsWith("IbrahemSadan"))
		{
			serverNumber="10";
		}
		else if(reciterName.endsWith("abkr"))
		{
			serverNumber="6";
		}
		else if(reciterName.endsWith("jbreen"))
		{
			serverNumber="6";
		}
		else if(reciterName.endsWith("jormy"))
		{
			serverNumber="11";
		}
		else if(reciterName.endsWith("ibrahim_dosri_warsh"))
		{
			serverNumber="10";
		}
		else if(reciterName.endsWith("3siri"))
		{
			serverNumber="6";
		}
		else if(reciterName.endsWith("zamri"))
		{
			serverNumber="12";
		}
		else if(reciterName.endsWith("3zazi"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("dokali"))
		{
			serverNumber="7";
		}
		else if(reciterName.endsWith("alzain"))
		{
			serverNumber="9";
		}
		else if(reciterName.endsWith("omran"))
		{
			serverNumber="9";
		}
		else if(reciterName.endsWith("koshi"))
		{
			serverNumber="11";
		}
		else if(reciterName.endsWith("fateh"))
		{
			serverNumber="6";
		}
		else if(reciterName.endsWith("qari"))
		{
			serverNumber="11";
		}
		else if(reciterName.endsWith("twfeeq"))
		{
			serverNumber="6";
		}
		else if(reciterName.endsWith("jamal"))
		{
			serverNumber="6";
		}
		else if(reciterName.endsWith("jaman"))
		{
			serverNumber="6";
		}
		else if(reciterName.endsWith("hatem"))
		{
			serverNumber="11";
		}
		else if(reciterName.endsWith("qht"))
		{
			serverNumber="10";
		}
		else if(reciterName.endsWith("mohna"))
		{
			serverNumber="11";
		}
		else if(reciterName.endsWith("kafi"))
		{
			serverNumber="11";
		}
		else if(reciterName.endsWith("tnjy"))
		{
			serverNumber="12";
		}
		else if(reciterName.endsWith("hamza"))
		{
			serverNumber="9";
		}
		else if(reciterName.endsWith("ifrad"))
		{
			serverNumber="12";
		}
		else if(reciterName.endsWith("zaki"))
		{
			serverNumber="9";
		}
		else if(reciterName.endsWith("sami_dosr"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("s_gmd"))
		{
			serverNumber="7";
		}
		else if(reciterName.endsWith("shur"))
		{
			serverNumber="7";
		}
		else if(reciterName.endsWith("shl"))
		{
			serverNumber="6";
		}
		else if(reciterName.endsWith("sayed"))
		{
			serverNumber="12";
		}
		else if(reciterName.endsWith("taher"))
		{
			serverNumber="12";
		}
		else if(reciterName.endsWith("hkm"))
		{
			serverNumber="12";
		}
		else if(reciterName.endsWith("sahood"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("s_bud"))
		{
			serverNumber="6";
		}
		else if(reciterName.endsWith("salah_hashim_m"))
		{
			serverNumber="12";
		}
		else if(reciterName.endsWith("bu_khtr"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("tareq"))
		{
			serverNumber="10";
		}
		else if(reciterName.endsWith("a_klb"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("ryan"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("thubti"))
		{
			serverNumber="6";
		}
		else if(reciterName.endsWith("bari"))
		{
			serverNumber="12";
		}
		else if(reciterName.endsWith("bari_molm"))
		{
			// bari_molm ends in molm, so the bari test above does not catch it and it reaches this
			// one, giving 10.
			serverNumber="10";
		}
		else if(reciterName.endsWith("basit"))
		{
			serverNumber="7";
		}
		else if(reciterName.endsWith("basit_warsh"))
		{
			// basit, basit_warsh and basit_mjwd are distinct endings, so none of these three tests
			// shadows another: they give 7, 10 and 13.
			serverNumber="10";
		}
		else if(reciterName.endsWith("basit_mjwd"))
		{
			serverNumber="13";
		}
		else if(reciterName.endsWith("sds"))
		{
			serverNumber="11";
		}
		else if(reciterName.endsWith("soufi_klf"))
		{
			serverNumber="9";
		}
		else if(reciterName.endsWith("soufi"))
		{
			// soufi_klf ends in klf, so the order of the two soufi tests does not matter; both
			// give 9.
			serverNumber="9";
		}
		else if(reciterName.endsWith("a_ahmed"))
		{
			serverNumber="11";
		}
		else if(reciterName.endsWith("brmi"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("Abdullahk"))
		{
			serverNumber="10";
		}
		else if(reciterName.endsWith("mtrod"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("bsfr"))
		{
			serverNumber="6";
		}
		else if(reciterName.endsWith("kyat"))
		{
			serverNumber="12";
		}
		else if(reciterName.endsWith("jhn"))
		{
			serverNumber="13";
		}
		else if(reciterName.endsWith("mohsin_harthi"))
		{
			// mohsin_harthi also ends with harthi, but being tested first it gets 6 here instead
			// of the 8 that the later harthi test would give.
			serverNumber="6";
		}
		else if(reciterName.endsWith("obk"))
		{
			serverNumber="12";
		}
		else if(reciterName.endsWith("qasm"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("kanakeri"))
		{
			serverNumber="6";
		}
		else if(reciterName.endsWith("wdod"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("abo_hashim"))
		{
			serverNumber="9";
		}
		else if(reciterName.endsWith("huthifi_qalon"))
		{
			serverNumber="9";
		}
		else if(reciterName.endsWith("hthfi"))
		{
			serverNumber="9";
		}
		else if(reciterName.endsWith("a_jbr"))
		{
			serverNumber="11";
		}
		else if(reciterName.endsWith("hajjaj"))
		{
			serverNumber="9";
		}
		else if(reciterName.endsWith("hafz"))
		{
			serverNumber="6";
		}
		else if(reciterName.endsWith("frs_a"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("lafi"))
		{
			serverNumber="6";
		}
		else if(reciterName.endsWith("zaml"))
		{
			serverNumber="9";
		}
		else if(reciterName.endsWith("shaibat"))
		{
			serverNumber="9";
		}
		else if(reciterName.endsWith("maher_m"))
		{
			// maher_m ends in _m, not maher, so this test and the plain maher test below never
			// overlap; both give 12.
			serverNumber="12";
		}
		else if(reciterName.endsWith("maher"))
		{
			serverNumber="12";
		}
		else if(reciterName.endsWith("shaksh"))
		{
			serverNumber="10";
		}
		else if(reciterName.endsWith("ayyub"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("braak"))
		{
			serverNumber="13";
		}
		else if(reciterName.endsWith("tblawi"))
		{
			serverNumber="12";
		}
		else if(reciterName.endsWith("mhsny"))
		{
			serverNumber="11";
		}
		else if(reciterName.endsWith("monshed"))
		{
			serverNumber="10";
		}
		else if(reciterName.endsWith("jbrl"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("rashad"))
		{
			serverNumber="10";
		}
		else if(reciterName.endsWith("shah"))
		{
			serverNumber="12";
		}
		else if(reciterName.endsWith("minsh"))
		{
			serverNumber="10";
		}
		else if(reciterName.endsWith("minsh_mjwd"))
		{
			// minsh_mjwd does not end with minsh, so the earlier minsh test lets it through and it
			// gets 11 rather than 10.
			serverNumber="11";
		}
		else if(reciterName.endsWith("abdullah_dori"))
		{
			serverNumber="12";
		}
		else if(reciterName.endsWith("khan"))
		{
			serverNumber="6";
		}
		else if(reciterName.endsWith("mrifai"))
		{
			serverNumber="11";
		}
		else if(reciterName.endsWith("sheimy"))
		{
			serverNumber="10";
		}
		else if(reciterName.endsWith("husr"))
		{
			serverNumber="13";
		}
		else if(reciterName.endsWith("bna_mjwd"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("afs"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("mustafa"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("lahoni"))
		{
			serverNumber="6";
		}
		else if(reciterName.endsWith("ra3ad"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("harthi"))
		{
			// Any name ending in mohsin_harthi was already caught above, so only other harthi
			// endings get 8 here.
			serverNumber="8";
		}
		else if(reciterName.endsWith("muftah_thakwan"))
		{
			serverNumber="11";
		}
		else if(reciterName.endsWith("bilal"))
		{
			serverNumber="11";
		}
		else if(reciterName.endsWith("qtm"))
		{
			serverNumber="6";
		}
		else if(reciterName.endsWith("nabil"))
		{
			serverNumber="9";
		}
		else if(reciterName.endsWith("namh"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("hani"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("waleed"))
		{
			serverNumber="9";
		}
		else if(reciterName.endsWith("yasser"))
		{
			serverNumber="11";
		}
		else if(reciterName.endsWith("qurashi"))
		{
			serverNumber="9";
		}
		else if(reciterName.endsWith("mzroyee"))
		{
			serverNumber="9";
		}
		else if(reciterName.endsWith("yahya"))
		{
			serverNumber="12";
		}
		else if(reciterName.endsWith("yousef"))
		{
			serverNumber="9";
		}
		else if(reciterName.endsWith("noah"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("shatri"))
		{
			serverNumber="11";
		}
		else if(reciterName.endsWith("ahmad_huth"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("hawashi"))
		{
			serverNumber="11";
		}
		else if(reciterName.endsWith("trabulsi"))
		{
			serverNumber="10";
		}
		else if(reciterName.endsWith("ajm"))
		{
			serverNumber="10";
		}
		else if(reciterName.endsWith("trablsi"))
		{
			serverNumber="10";
		}
		else if(reciterName.endsWith("saud"))
		{
			serverNumber="11";
		}
		else if(reciterName.endsWith("saber"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("Aamer"))
		{
			serverNumber="10";
		}
		else if(reciterName.endsWith("ahmad_nu"))
		{
			serverNumber="11";
		}
		else if(reciterName.endsWith("akil"))
		{
			serverNumber="12";
		}
		else if(reciterName.endsWith("akrm"))
		{
			serverNumber="9";
		}
		else if(reciterName.endsWith("akdr"))
		{
			serverNumber="6";
		}
		else if(reciterName.endsWith("IbrahemSadan"))
		{
			serverNumber="10";
		}
		else if(reciterName.endsWith("abkr"))
		{
			serverNumber="6";
		}
		else if(reciterName.endsWith("jbreen"))
		{
			serverNumber="6";
		}
		else if(reciterName.endsWith("jormy"))
		{
			serverNumber="11";
		}
		else if(reciterName.endsWith("ibrahim_dosri_warsh"))
		{
			serverNumber="10";
		}
		else if(reciterName.endsWith("3siri"))
		{
			serverNumber="6";
		}
		else if(reciterName.endsWith("zamri"))
		{
			serverNumber="12";
		}
		else if(reciterName.endsWith("3zazi"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("dokali"))
		{
			serverNumber="7";
		}
		else if(reciterName.endsWith("alzain"))
		{
			serverNumber="9";
		}
		else if(reciterName.endsWith("omran"))
		{
			serverNumber="9";
		}
		else if(reciterName.endsWith("koshi"))
		{
			serverNumber="11";
		}
		else if(reciterName.endsWith("fateh"))
		{
			serverNumber="6";
		}
		else if(reciterName.endsWith("qari"))
		{
			serverNumber="11";
		}
		else if(reciterName.endsWith("twfeeq"))
		{
			serverNumber="6";
		}
		else if(reciterName.endsWith("jamal"))
		{
			serverNumber="6";
		}
		else if(reciterName.endsWith("jaman"))
		{
			serverNumber="6";
		}
		else if(reciterName.endsWith("hatem"))
		{
			serverNumber="11";
		}
		else if(reciterName.endsWith("qht"))
		{
			serverNumber="10";
		}
		else if(reciterName.endsWith("mohna"))
		{
			serverNumber="11";
		}
		else if(reciterName.endsWith("kafi"))
		{
			serverNumber="11";
		}
		else if(reciterName.endsWith("tnjy"))
		{
			serverNumber="12";
		}
		else if(reciterName.endsWith("hamza"))
		{
			serverNumber="9";
		}
		else if(reciterName.endsWith("ifrad"))
		{
			serverNumber="12";
		}
		else if(reciterName.endsWith("zaki"))
		{
			serverNumber="9";
		}
		else if(reciterName.endsWith("sami_dosr"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("s_gmd"))
		{
			serverNumber="7";
		}
		else if(reciterName.endsWith("shur"))
		{
			serverNumber="7";
		}
		else if(reciterName.endsWith("shl"))
		{
			serverNumber="6";
		}
		else if(reciterName.endsWith("sayed"))
		{
			serverNumber="12";
		}
		else if(reciterName.endsWith("taher"))
		{
			serverNumber="12";
		}
		else if(reciterName.endsWith("hkm"))
		{
			serverNumber="12";
		}
		else if(reciterName.endsWith("sahood"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("s_bud"))
		{
			serverNumber="6";
		}
		else if(reciterName.endsWith("salah_hashim_m"))
		{
			serverNumber="12";
		}
		else if(reciterName.endsWith("bu_khtr"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("tareq"))
		{
			serverNumber="10";
		}
		else if(reciterName.endsWith("a_klb"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("ryan"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("thubti"))
		{
			serverNumber="6";
		}
		else if(reciterName.endsWith("bari"))
		{
			serverNumber="12";
		}
		else if(reciterName.endsWith("bari_molm"))
		{
			serverNumber="10";
		}
		else if(reciterName.endsWith("basit"))
		{
			serverNumber="7";
		}
		else if(reciterName.endsWith("basit_warsh"))
		{
			serverNumber="10";
		}
		else if(reciterName.endsWith("basit_mjwd"))
		{
			serverNumber="13";
		}
		else if(reciterName.endsWith("sds"))
		{
			serverNumber="11";
		}
		else if(reciterName.endsWith("soufi_klf"))
		{
			serverNumber="9";
		}
		else if(reciterName.endsWith("soufi"))
		{
			serverNumber="9";
		}
		else if(reciterName.endsWith("a_ahmed"))
		{
			serverNumber="11";
		}
		else if(reciterName.endsWith("brmi"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("Abdullahk"))
		{
			serverNumber="10";
		}
		else if(reciterName.endsWith("mtrod"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("bsfr"))
		{
			serverNumber="6";
		}
		else if(reciterName.endsWith("kyat"))
		{
			serverNumber="12";
		}
		else if(reciterName.endsWith("jhn"))
		{
			serverNumber="13";
		}
		else if(reciterName.endsWith("mohsin_harthi"))
		{
			serverNumber="6";
		}
		else if(reciterName.endsWith("obk"))
		{
			serverNumber="12";
		}
		else if(reciterName.endsWith("qasm"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("kanakeri"))
		{
			serverNumber="6";
		}
		else if(reciterName.endsWith("wdod"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("abo_hashim"))
		{
			serverNumber="9";
		}
		else if(reciterName.endsWith("huthifi_qalon"))
		{
			serverNumber="9";
		}
		else if(reciterName.endsWith("hthfi"))
		{
			serverNumber="9";
		}
		else if(reciterName.endsWith("a_jbr"))
		{
			serverNumber="11";
		}
		else if(reciterName.endsWith("hajjaj"))
		{
			serverNumber="9";
		}
		else if(reciterName.endsWith("hafz"))
		{
			serverNumber="6";
		}
		else if(reciterName.endsWith("frs_a"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("lafi"))
		{
			serverNumber="6";
		}
		else if(reciterName.endsWith("zaml"))
		{
			serverNumber="9";
		}
		else if(reciterName.endsWith("shaibat"))
		{
			serverNumber="9";
		}
		else if(reciterName.endsWith("maher_m"))
		{
			serverNumber="12";
		}
		else if(reciterName.endsWith("maher"))
		{
			serverNumber="12";
		}
		else if(reciterName.endsWith("shaksh"))
		{
			serverNumber="10";
		}
		else if(reciterName.endsWith("ayyub"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("braak"))
		{
			serverNumber="13";
		}
		else if(reciterName.endsWith("tblawi"))
		{
			serverNumber="12";
		}
		else if(reciterName.endsWith("mhsny"))
		{
			serverNumber="11";
		}
		else if(reciterName.endsWith("monshed"))
		{
			serverNumber="10";
		}
		else if(reciterName.endsWith("jbrl"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("rashad"))
		{
			serverNumber="10";
		}
		else if(reciterName.endsWith("shah"))
		{
			serverNumber="12";
		}
		else if(reciterName.endsWith("minsh"))
		{
			serverNumber="10";
		}
		else if(reciterName.endsWith("minsh_mjwd"))
		{
			serverNumber="11";
		}
		else if(reciterName.endsWith("abdullah_dori"))
		{
			serverNumber="12";
		}
		else if(reciterName.endsWith("khan"))
		{
			serverNumber="6";
		}
		else if(reciterName.endsWith("mrifai"))
		{
			serverNumber="11";
		}
		else if(reciterName.endsWith("sheimy"))
		{
			serverNumber="10";
		}
		else if(reciterName.endsWith("husr"))
		{
			serverNumber="13";
		}
		else if(reciterName.endsWith("bna_mjwd"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("afs"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("mustafa"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("lahoni"))
		{
			serverNumber="6";
		}
		else if(reciterName.endsWith("ra3ad"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("harthi"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("muftah_thakwan"))
		{
			serverNumber="11";
		}
		else if(reciterName.endsWith("bilal"))
		{
			serverNumber="11";
		}
		else if(reciterName.endsWith("qtm"))
		{
			serverNumber="6";
		}
		else if(reciterName.endsWith("nabil"))
		{
			serverNumber="9";
		}
		else if(reciterName.endsWith("namh"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("hani"))
		{
			serverNumber="8";
		}
		else if(reciterName.endsWith("waleed"))
		{
			serverNumber="9";
		}
		else if(reciterName.endsWith("yasser"))
		{
			serverNumber="11";
		}
		else if(reciterName.endsWith("qurashi"))
		{
			serverNumber="9";
		}
		else if(reciterName.endsWith("mzroyee"))
		{
			serverNumber="9";
		}
		else if(reciterName.endsWith("yahya"))
		{
			serverNumber="12";
		}
		else if(reciterName.endsWith("yousef"))
		{
			serverNumber="9";
		}
		else if(reciterName.endsWith("noah"))
		{
			serverNumber="8";
		}
		// Returned as text because getAudioPath concatenates it straight into the server host
		// name.
		return serverNumber;
	}
}

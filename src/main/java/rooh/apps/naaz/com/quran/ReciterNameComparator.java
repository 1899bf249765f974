package rooh.apps.naaz.com.quran;

import java.util.Comparator;

/**
 * Orders reciters by name with String.compareTo, which is case-sensitive.
 */
class ReciterNameComparator
    implements Comparator
{

    final DownloadActivity activity;

    ReciterNameComparator(DownloadActivity downloadactivity)
    {
        activity = downloadactivity;
    }

    public int compare(Reciter reciter, Reciter reciter1)
    {
        return reciter.getName().compareTo(reciter1.getName());
    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        // Raw Comparator bridge; anything other than a Reciter throws ClassCastException.
        return compare((Reciter)obj, (Reciter)obj1);
    }
}

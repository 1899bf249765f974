/*
 * Orders reciters by getName() using String.compareTo, which is case-sensitive, so uppercase
 * initials sort before lowercase ones.
 */
package rooh.apps.naaz.com.quran;

import java.util.Comparator;

class ReciterNameComparator
    implements Comparator
{

    final DownloadActivity activity;

    ReciterNameComparator(DownloadActivity activity)
    {
        this.activity = activity;
    }

    public int compare(Reciter first, Reciter second)
    {
        return first.getName().compareTo(second.getName());
    }

    @Override
    public int compare(Object first, Object second)
    {
        // Entry point for the raw Comparator; a non-Reciter argument throws ClassCastException.
        return compare((Reciter)first, (Reciter)second);
    }
}

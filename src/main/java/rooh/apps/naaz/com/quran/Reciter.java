/*
 * Immutable holder filled once by the package-private constructor and read back through three
 * getters; all fields are final, so a row's values never change after it is built.
 */
package rooh.apps.naaz.com.quran;

/**
 * One active download as the downloads screen lists it: its title (surah and reciter), its
 * DownloadManager id and its address.
 */
class Reciter
{

    private final String name;
    private final long downloadId;
    private final String uri;

    Reciter(String name, long downloadId, String uri)
    {
        this.name = name;
        this.downloadId = downloadId;
        this.uri = uri;
    }

    String getName()
    {
        return name;
    }

    long getDownloadId()
    {
        return downloadId;
    }

    String getUri()
    {
        return uri;
    }
}

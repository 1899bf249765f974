/*
 * UI-thread step of DownloadRefreshTask: asks the parent's fragment to refresh its list and
 * swallows any exception.
 */
package rooh.apps.naaz.com.quran;

class RefreshUiTask
    implements Runnable
{

    final DownloadRefreshTask parentTask;

    RefreshUiTask(DownloadRefreshTask parentTask)
    {
        this.parentTask = parentTask;
    }

    @Override
    public void run()
    {
        try
        {
            parentTask.fragment.refreshList();
            return;
        }
        catch (Exception exception) { }
    }
}

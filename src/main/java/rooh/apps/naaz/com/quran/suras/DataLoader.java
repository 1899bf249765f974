package rooh.apps.naaz.com.quran.suras;

import android.content.Context;

// Loader base that caches its last result.
public abstract class DataLoader<T> extends android.support.v4.content.a_2<T> {

    /**
     * Last result passed to b while j() is false; cleared again in r.
     */
    protected T data;

    public DataLoader(Context context) {
        super(context);
    }

    @Override
    public void b(T data) {
        if(!j()) {
            this.data = data;
            if(h()) {
                super.b(data);
            }
        }
    }

    @Override
    protected void l() {
        // A cached result is handed back through b first; with nothing cached, n is always called.
        if(data != null) {
            b(data);
        }
        if(s() || data == null) {
            n();
        }
    }

    @Override
    protected void p() {
        m();
    }

    @Override
    protected void r() {
        super.r();

        p();

        // Cleared after p so a later l finds no cached result and calls n.
        data = null;
    }
}

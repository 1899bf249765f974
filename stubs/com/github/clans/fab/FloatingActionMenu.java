// Stand-in for the FloatingActionMenu library: only its menu toggle listener.
package com.github.clans.fab;

public class FloatingActionMenu {

    public interface OnMenuToggleListener {

        void onMenuToggle(boolean opened);
    }
}

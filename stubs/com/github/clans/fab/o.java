// Stand-in for the FloatingActionMenu's menu toggle listener (obfuscated name o).
package com.github.clans.fab;

public interface o {

    // onMenuToggle
    void a(boolean opened);
}

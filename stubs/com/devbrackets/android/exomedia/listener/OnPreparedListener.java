/* Stand-in for ExoMedia 4's OnPreparedListener (only ExoMedia 5 is served, without this API). */
package com.devbrackets.android.exomedia.listener;

public interface OnPreparedListener {
    void onPrepared();
}

/* Stand-in for ExoMedia 4's OnErrorListener (only ExoMedia 5 is served, without this API). */
package com.devbrackets.android.exomedia.listener;

public interface OnErrorListener {
    boolean onError(Exception e);
}

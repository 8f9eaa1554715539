/*
 * Gives each repository a tag equal to its runtime simple class name.
 */
package com.pridelix.broadband.api;

public class BaseRepository {
    protected String tag;

    public BaseRepository(){
        tag = getClass().getSimpleName();
    }
}

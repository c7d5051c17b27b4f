/*
 * Declares callback contracts: a generic observer, plus a player listener for item clicks and
 * playback end.
 */
package com.telsatec.videoapplication;

public interface CallBacks {
    void callbackObserver(Object mObject);
    interface playerCallBack {
        void onItemClickOnItem(Integer mObject);
        void onPlayingEnd();
    }

}

package com.bralero.common.scan.interfaces;

/** Told, on the main thread, where an exported file was written ("" if it could not be). */
public interface ShareFileListener {
    void finish(String path);
}

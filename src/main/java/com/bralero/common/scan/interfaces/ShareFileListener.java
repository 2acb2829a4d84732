package com.bralero.common.scan.interfaces;

/** Told the path of the file made for sharing once it is written. */
public interface ShareFileListener {
    void finish(String filePath);
}

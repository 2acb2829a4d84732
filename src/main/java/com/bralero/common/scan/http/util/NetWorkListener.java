package com.bralero.common.scan.http.util;

/**
 * Result of one call to the app's server, delivered on the main thread: onSucc for code 200,
 * onFail for any other answer (the bean holds code and msg), onNetError when no answer could be
 * read.
 */
public interface NetWorkListener<T> {
    void onSucc(T bean);

    void onFail(T bean);

    void onNetError(Throwable throwable);
}

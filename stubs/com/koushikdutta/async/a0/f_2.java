package com.koushikdutta.async.a0;

import com.koushikdutta.async.future.FutureCallback;

/**
 * Stand-in for the app code's name of AndroidAsync's FutureCallback: a(exception, result) is
 * what the real onCompleted calls.
 */
public interface f_2<T> extends FutureCallback<T> {

    void a(Exception e, T result);

    @Override
    default void onCompleted(Exception e, T result) {
        a(e, result);
    }
}

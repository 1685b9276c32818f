package com.b.d;

/** Implemented by the host activity: no survey is available. */
public interface e {
    void a();
}

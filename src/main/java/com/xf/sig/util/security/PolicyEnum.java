package com.xf.sig.util.security;

/**
 * Who may take a quiz: everybody, or the owners of the TESTS feature.
 */
public enum PolicyEnum {
    FREE,
    PREMIUM
}

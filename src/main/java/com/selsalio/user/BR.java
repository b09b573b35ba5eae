/*
 * Holds a single public integer constant, _all, whose value is 0.
 */
package com.selsalio.user;

public class BR {
    public static final int _all = 0;
}

/* Stand-in for the TSnackbar library (not served): the kinds of snack message. */
package com.trycatch.mysnackbar;

public enum Prompt {
    SUCCESS, ERROR, WARNING
}

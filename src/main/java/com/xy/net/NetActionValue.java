/*
 * Two named Integer constants that separate sending (0) from getting (1) feedback messages.
 */
package com.xy.net;

public class NetActionValue {
    public static final Integer SEND_FEEDBACK_MESSAGE = 0;
    public static final Integer GET_FEEDBACK_MESSAGE = 1;
}

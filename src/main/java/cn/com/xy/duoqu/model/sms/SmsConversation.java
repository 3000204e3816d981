package cn.com.xy.duoqu.model.sms;

/**
 * A conversation of the phone's SMS list (element of Constant's conversation lists).
 */
public class SmsConversation {
}

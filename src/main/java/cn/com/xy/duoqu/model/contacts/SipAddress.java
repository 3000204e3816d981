package cn.com.xy.duoqu.model.contacts;

/** A SIP address of a contact; ContactAPISdk5 reads none. */
public class SipAddress {
}

package cn.com.xy.duoqu.model.contacts;

/** The phone's main SIM; ContactAPISdk5.getMasterSim knows none. */
public class MasterPhoneSim {
}

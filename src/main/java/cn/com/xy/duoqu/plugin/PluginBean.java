package cn.com.xy.duoqu.plugin;

/**
 * A plug-in the app knows of (PluginUtil.appPlugin); this build installs none.
 */
public class PluginBean {
}

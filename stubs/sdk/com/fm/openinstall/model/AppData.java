// Stand-in for OpenInstall's attribution data, which can't be had here (see OpenInstall).
package com.fm.openinstall.model;

public class AppData {
    private final String channel;
    private final String data;

    public AppData() {
        this("", "");
    }

    public AppData(String channel, String data) {
        this.channel = channel;
        this.data = data;
    }

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }
}

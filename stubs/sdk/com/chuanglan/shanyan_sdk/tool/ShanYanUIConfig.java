// Stand-in for the Shanyan one-key login SDK's auth page UI config, which can't be had here (see
// OneKeyLoginManager). No auth page is shown here, so it holds nothing.
package com.chuanglan.shanyan_sdk.tool;

public class ShanYanUIConfig {
    public static class Builder {
        public ShanYanUIConfig build() {
            return new ShanYanUIConfig();
        }
    }
}

// Stand-in for MarqueeView's item interface (see MarqueeView): an item that is not text gives its
// shown text through this.
package com.sunfusheng.marqueeview;

public interface IMarqueeItem {
    CharSequence marqueeMessage();
}

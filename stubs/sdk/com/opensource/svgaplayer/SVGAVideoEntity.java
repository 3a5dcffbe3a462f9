// Stand-in for SVGAPlayer's parsed animation, which can't be had here (see SVGAParser). Nothing is
// decoded, so it only names its source.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final String source;

    SVGAVideoEntity(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return "SVGAVideoEntity{" + source + "}";
    }
}

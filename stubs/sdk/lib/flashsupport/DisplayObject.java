// Stand-in for the flash renderer's display node (see FlashGLView): the app only creates one.
package lib.flashsupport;

public class DisplayObject {
}

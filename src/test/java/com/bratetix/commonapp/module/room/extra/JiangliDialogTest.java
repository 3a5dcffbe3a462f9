/*
 * Gives JiangliDialog a listener that records the name of each callback in a list, clicks every
 * choice, and checks the order in which the listener heard them. The dialog opens on its main
 * choice panel with the video panel hidden. setVideoChooseLL swaps the two panels, so the video
 * buttons are clicked only after that call. Only the close button is expected to dismiss the
 * dialog.
 */
package com.bratetix.commonapp.module.room.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.bratetix.commonapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JiangliDialogTest {

    @Test
    public void forwardsEachChoiceAndClosesOnClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One list equality at the end checks both which callbacks fired and their order.
        List<String> heard = new ArrayList<>();
        JiangliDialog dialog = new JiangliDialog(activity);
        dialog.setListener(new JiangliDialog.Listener() {
            public void onDongtai() { heard.add("dongtai"); }
            public void onPaidui() { heard.add("paidui"); }
            public void onYouxi() { heard.add("youxi"); }
            public void onZhibo() { heard.add("zhibo"); }
            public void onClose() { heard.add("close"); }
            public void onLocalVideo() { heard.add("local"); }
            public void onTakeVideo() { heard.add("take"); }
        });
        dialog.show();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_11).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.videochooseLL).getVisibility());

        // The clicks follow this array, so the expected list starts zhibo, youxi, paidui, dongtai,
        // not the order in which the listener declares its methods.
        int[] ids = {R.id.ll_fabu_zhibo, R.id.ll_fabu_youxi, R.id.ll_fabu_paidui, R.id.ll_fabu_dongtai};
        for (int id : ids) {
            dialog.findViewById(id).performClick();
        }
        dialog.setVideoChooseLL();
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_11).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.videochooseLL).getVisibility());
        dialog.findViewById(R.id.tv_local_video).performClick();
        dialog.findViewById(R.id.tv_take_video).performClick();
        // After six clicks the dialog is still up, so none of the choices dismisses it.
        assertTrue(dialog.isShowing());

        // Close is clicked last, so its entry ends the list and the dismissal is checked on its
        // own.
        dialog.findViewById(R.id.iv_close).performClick();
        assertEquals(List.of("zhibo", "youxi", "paidui", "dongtai", "local", "take", "close"), heard);
        assertFalse(dialog.isShowing());
    }
}

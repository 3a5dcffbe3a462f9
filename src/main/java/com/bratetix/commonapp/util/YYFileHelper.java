/*
 * Appends timestamped text entries to a file in app-private storage named from
 * TimeUtil.getDayTemp() plus ".txt", and reads a named file back as one string. The single
 * instance is created lazily by the first getInstance call and keeps that call's Context; later
 * calls ignore their argument. The file name is rebuilt on every save, so each entry goes to
 * whichever file name is current when it is written.
 */
package com.bratetix.commonapp.util;

import android.content.Context;

import com.bratetix.commonapp.application.base.TimeUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class YYFileHelper {

    private Context mContext;

    private YYFileHelper(Context context) {
        mContext = context;
    }

    private static YYFileHelper yyFileHelper;

    public static YYFileHelper getInstance(Context context) {
        if (yyFileHelper == null) {
            yyFileHelper = new YYFileHelper(context);
        }
        return yyFileHelper;
    }

    /**
     * MODE_APPEND creates the file if it is missing and otherwise adds to its end; each entry is
     * followed by two CRLFs, leaving a blank line between entries. IOExceptions are printed, not
     * rethrown.
     */
    public void save(String content) {
        content = TimeUtil.getTimeTemp() + "=======" + content;
        FileOutputStream fout = null;
        try {
            fout = mContext.openFileOutput(getFileName(), Context.MODE_APPEND);
            fout.write(content.getBytes());
            fout.write("\r\n".getBytes());
            fout.write("\r\n".getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Throws if the file does not exist; read returns -1 at end of stream, which ends the loop,
     * and toString decodes with the platform default charset.
     */
    public String read(String file) throws IOException {
        FileInputStream fin = mContext.openFileInput(file);
        byte[] buffer = new byte[1024];
        int len = 0;
        // The bytes are decoded once all are read, so a character split between two reads stays whole.
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        while ((len = fin.read(buffer)) > 0) {
            result.write(buffer, 0, len);
        }
        fin.close();
        return result.toString();
    }

    private String getFileName() {
        return TimeUtil.getDayTemp() + ".txt";
    }

}

/*
 * Provides a generic screen that shows a title bar and lists the extras of its intent, plus a
 * static open that starts any subclass. open fills in the target class on the given intent or on a
 * new one, so callers can put extras on the intent first. BaseActivity's hooks then set the
 * layout, wire back to finish, and print each extra as a "key: value" line sorted by key.
 */
package com.bratetix.commonapp.application.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bratetix.commonapp.R;

import java.util.TreeSet;

/**
 * The plainest form of a screen that the app only opens: a title bar with back, titled by the
 * activity's label, and the values handed to it in its intent.
 */
public class PlainScreenActivity extends BaseActivity {

    public static void open(Context context, Intent intent, Class<? extends Activity> screen) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(context, screen);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_plain);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(getTitle());
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // Each extra ends with a newline and the trailing one is trimmed before display; an intent
        // without extras leaves the list empty.
        StringBuilder values = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The keys are copied into a TreeSet so the lines come out in alphabetical order:
            // extras {b=2, a=1} print as "a: 1" and then "b: 2".
            for (String key : new TreeSet<>(extras.keySet())) {
                // append writes the string form of the stored object, and a null value prints as
                // "null".
                values.append(key).append(": ").append(extras.get(key)).append('\n');
            }
        }
        ((TextView) findViewById(R.id.tv_values)).setText(values.toString().trim());
    }
}

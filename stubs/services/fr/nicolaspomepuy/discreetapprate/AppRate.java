// Replacement for the discreet app-rate library (not served by any registry here), written from
// the game's calls: it counts its calls in the app's preferences and, once the count is reached,
// lays a bar with the text and a close control over the top or bottom of the activity's content.
package fr.nicolaspomepuy.discreetapprate;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppRate {
    private static final String PREFS = "app_rate";
    private static final String COUNT = "count";
    private static final String NEXT_SHOWING = "next_showing";
    private static final String DISMISSALS = "dismissals";
    private static final String CLICKED = "clicked";

    private final Activity activity;
    private final SharedPreferences prefs;
    private int textId;
    private int initialLaunchCount;
    private boolean fromTop;
    private RetryPolicy retryPolicy = RetryPolicy.INCREMENTAL;
    private OnShowListener listener;

    private AppRate(Activity activity) {
        this.activity = activity;
        this.prefs = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
    }

    public static AppRate with(Activity activity) {
        return new AppRate(activity);
    }

    public AppRate text(int textId) {
        this.textId = textId;
        return this;
    }

    public AppRate initialLaunchCount(int count) {
        this.initialLaunchCount = count;
        return this;
    }

    public AppRate fromTop(boolean fromTop) {
        this.fromTop = fromTop;
        return this;
    }

    public AppRate retryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public AppRate listener(OnShowListener listener) {
        this.listener = listener;
        return this;
    }

    public void checkAndShow() {
        if (prefs.getBoolean(CLICKED, false)) return;
        int count = prefs.getInt(COUNT, 0) + 1;
        prefs.edit().putInt(COUNT, count).apply();
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (count >= prefs.getInt(NEXT_SHOWING, initialLaunchCount) && content.findViewWithTag(PREFS) == null) {
            show(content);
        }
    }

    private void show(final ViewGroup content) {
        final LinearLayout bar = new LinearLayout(activity);
        bar.setTag(PREFS);
        bar.setBackgroundColor(Color.rgb(40, 40, 48));

        TextView text = new TextView(activity);
        text.setText(textId);
        text.setTextColor(Color.WHITE);
        text.setPadding(24, 24, 24, 24);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content.removeView(bar);
                prefs.edit().putBoolean(CLICKED, true).apply();
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName())));
                if (listener != null) listener.onRateAppClicked();
            }
        });
        bar.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        TextView close = new TextView(activity);
        close.setText("\u00d7");
        close.setTextColor(Color.WHITE);
        close.setPadding(24, 24, 24, 24);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content.removeView(bar);
                int dismissals = prefs.getInt(DISMISSALS, 0) + 1;
                prefs.edit().putInt(DISMISSALS, dismissals)
                        .putInt(NEXT_SHOWING, prefs.getInt(COUNT, 0)
                                + retryPolicy.callsBeforeRetry(initialLaunchCount, dismissals))
                        .apply();
                if (listener != null) listener.onRateAppDismissed();
            }
        });
        bar.addView(close);

        content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, fromTop ? Gravity.TOP : Gravity.BOTTOM));
        if (listener != null) listener.onRateAppShowing(this, bar);
    }

    public interface OnShowListener {
        void onRateAppShowing(AppRate appRate, View rootView);

        void onRateAppDismissed();

        void onRateAppClicked();
    }
}

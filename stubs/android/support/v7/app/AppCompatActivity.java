// Stand-in for the appcompat AppCompatActivity: support-v4 r7's FragmentActivity under that name.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * Plain FragmentActivity, without appcompat's action bar or theme support.
 */
public class AppCompatActivity extends FragmentActivity {
}

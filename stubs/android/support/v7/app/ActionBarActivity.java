/*
 * Stand-in: ActionBarActivity was a bare deprecated subclass of AppCompatActivity and is gone from
 * the support library served here (28.0.0), so this one class keeps the app's name for it.
 */
package android.support.v7.app;

@Deprecated
public class ActionBarActivity extends AppCompatActivity {
}

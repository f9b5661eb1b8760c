/*
 * Hosts a single fragment named by its launch intent. launch stores the fragment class name under
 * "fragment_name", moves an optional "launch_mode" int from the extras into the intent flags, and
 * starts the activity. onCreate reverses this: it reads the name, strips it from the extras and
 * instantiates the fragment with the remaining extras as arguments. It then places the fragment in
 * R.id.container_body. Back key presses are routed through onBackPressed.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;

public class EmptyContainerActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_container);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        String fragmentName = intent.getStringExtra("fragment_name");
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Get rid of the fragment launch key
            extras.remove("fragment_name");
        }

        Fragment fragment = Fragment.instantiate(this, fragmentName);

        if (extras != null) {
            fragment.setArguments(extras);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // R.id.container_body comes from the layout set above, so setContentView must run before
        // this transaction.
        fragmentTransaction.add(R.id.container_body, fragment, null);
        fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        fragmentTransaction.commit();
    }

    @SuppressWarnings("JavaDoc")
    public static void launch(final Context context, String fragmentName, Bundle extras) {
        if (context == null) return;

        Intent intent = new Intent(context, EmptyContainerActivity.class);

        if (!TextUtils.isEmpty(fragmentName)) {
            intent.putExtra("fragment_name", fragmentName);
        }

        if(extras != null) {
            if (extras.containsKey("launch_mode")) {
                // The value is added to the intent's flags rather than replacing them, for example
                // FLAG_ACTIVITY_CLEAR_TOP. The key is removed from the caller's own bundle so it
                // is not passed on as a fragment argument.
                intent.addFlags(extras.getInt("launch_mode", Intent.FLAG_ACTIVITY_NEW_TASK));
                extras.remove("launch_mode");
            }
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Only the first key-down of a back press, with repeat count 0, calls onBackPressed and
        // consumes the event; super.onKeyDown runs for every other event.
        if(keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0){
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

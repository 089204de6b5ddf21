/*
 * Shows the guest main layout; the companion's start opens this screen from any Context.
 */
package global.melritec.android.compliance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import global.melritec.android.R

/**
 * The guest main screen: where a guest lands when leaving a compliance page.
 */
class GuestMainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guest_main)
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, GuestMainActivity::class.java)
            // Starting an activity from a context that is not an Activity, such as the
            // application, needs FLAG_ACTIVITY_NEW_TASK or Android refuses the launch.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}

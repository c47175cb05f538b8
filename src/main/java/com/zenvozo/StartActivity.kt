package com.zenvozo

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The launcher. Push taps open it with the extras "additional_data" and "notification_name".
 */
class StartActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)
    }
}

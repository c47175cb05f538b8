/*
 * Hosts the comparison flow. It sets a layout that contains a fragment container and puts the
 * compare management fragment into that container.
 */
package com.zenvozo.diamonds.impl.compare

import androidx.appcompat.app.AppCompatActivity
import com.zenvozo.core.utils.FragmentUtils
import com.zenvozo.price.impl.R

public class CompareActivityV2 : AppCompatActivity() {

    companion object {
        public fun createIntent(context: android.content.Context): android.content.Intent {
            return android.content.Intent(context, CompareActivityV2::class.java)
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_compare_v2)

        // The fragment manager restores existing fragments after recreation, so adding one again
        // in that case would stack a second copy.
        if (savedInstanceState == null) {
            FragmentUtils.addFragmentNoAnimation(
                CompareManagementFragment.newInstance(),
                this,
                R.id.fragment_container
            )
        }
    }
}

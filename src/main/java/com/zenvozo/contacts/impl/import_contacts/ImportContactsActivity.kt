/*
 * Shows a contact import screen and hands the chosen contacts back to the activity that started
 * it. Going back only calls onBackPressed and sets no result here. On a result, each contact
 * becomes a ContactParcel stored as a list under the "contacts result" extra with RESULT_OK, then
 * the activity finishes.
 */
package com.zenvozo.contacts.impl.import_contacts

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.g_2
import androidx.compose.ui.Modifier
import contacts.ContactParcel
import app.contacts.cursor.ImportContactsScreen
import j0.t2_2
import k1.o1_2
import theme.AppTheme

class ImportContactsActivity: ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AppTheme {
                // An empty selection still sets RESULT_OK, with an empty list under the same key.
                t2_2.a(
                    modifier = g_2.f(Modifier),
                    color = o1_2.b.g(),
                    content = {
                        ImportContactsScreen(
                            onBack = { onBackPressed() },
                            onResult = { contacts ->
                                val intent = Intent()
                                intent.putExtra(
                                    "contacts result",
                                    arrayListOf(*contacts.map { ContactParcel(it) }.toTypedArray())
                                )
                                setResult(RESULT_OK, intent)
                                finish()
                            }
                        )
                    },
                )
            }
        }
    }
}

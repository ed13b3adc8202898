package com.fenterio.app

import android.content.Context
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import coil.ImageLoader
import com.fenterio.app.data.remote.GameCard
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Temporary: proves the build (Compose, library R classes, app resources, Coil, DataStore, serialization) works under Robolectric. */
@RunWith(AndroidJUnit4::class)
class BuildSmokeTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun composeButtonClickChangesText() {
        compose.setContent {
            MaterialTheme {
                var label by remember { mutableStateOf("Hi") }
                Button(onClick = { label = "Clicked" }) { Text(label) }
            }
        }
        compose.onNodeWithText("Hi").performClick()
        compose.onNodeWithText("Clicked").assertIsDisplayed()
    }

    @Test
    fun librariesLoad() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Generated R of a library and of the app, resolved through target/resources.ap_
        assertTrue(androidx.core.R.id.accessibility_action_clickable_span != 0)
        assertEquals("FenteRio", context.getString(R.string.app_name))
        // Coil
        assertNotNull(ImageLoader.Builder(context).build())
        // DataStore preferences
        val store = PreferenceDataStoreFactory.create { File(context.filesDir, "smoke.preferences_pb") }
        val key = stringPreferencesKey("k")
        runBlocking {
            store.edit { it[key] = "v" }
            assertEquals("v", store.data.first()[key])
        }
        // kotlinx.serialization on a real app file
        assertEquals(GameCard(rank = "admin"), Json.decodeFromString<GameCard>(Json.encodeToString(GameCard(rank = "admin"))))
    }
}
